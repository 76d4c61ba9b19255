package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for the LRecyclerView library's listener (not served by any registry reached here):
 * called for an LRecyclerView scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
