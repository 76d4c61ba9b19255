package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Stand-in for the LRecyclerView library's listener (not served by any registry reached here):
 * called for a tapped row of an LRecyclerViewAdapter, with the wrapped adapter's own position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
