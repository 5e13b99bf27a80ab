// Replaces SmartRefreshLayout's RefreshLayout interface under the obfuscated name the code uses (a.i).
package com.scwang.smartrefresh.layout.a;

/** What a refresh listener is handed: the layout that is refreshing. */
public interface i {
}
