// Replaces SmartRefreshLayout's OnRefreshListener under the obfuscated name the code uses (e.d).
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.a.i;

public interface d {
    void onRefresh(i refreshLayout);
}
