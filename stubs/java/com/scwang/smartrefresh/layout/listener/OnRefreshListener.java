package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for the SmartRefresh library's refresh callback: called when the user pulls down. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
