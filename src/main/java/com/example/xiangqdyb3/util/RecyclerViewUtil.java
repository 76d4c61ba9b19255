package com.example.xiangqdyb3.util;

import android.support.v7.widget.DividerItemDecoration;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * 列表的统一样式
 */
public class RecyclerViewUtil {
    /**
     * Draws a thin line between the rows of a pulled list.
     */
    public static void setStyle(LRecyclerView recyclerView) {
        // Each call adds one more decoration, so calling it twice on one list draws each line
        // twice.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }
}
