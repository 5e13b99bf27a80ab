// Replaces SmartRefreshLayout's api.RefreshLayout: the layout as listeners receive it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
