package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for the SmartRefresh library's load-more callback: called when the user pulls up. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
