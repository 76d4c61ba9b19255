package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for the LRecyclerView library's listener (not served by any registry reached here):
 * called for pull-down at the top of an LRecyclerView.
 */
public interface OnRefreshListener {
    void onRefresh();
}
