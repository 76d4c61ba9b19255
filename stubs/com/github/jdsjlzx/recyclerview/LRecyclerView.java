/*
 * Refresh and load-more exist here only as flags and listener calls, and nothing is drawn while
 * either runs, unlike LRecyclerView, which shows a refresh header while pulled and a loading
 * footer at the end of the list.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Stand-in for the LRecyclerView library's list (not served by any registry reached here): a
 * RecyclerView where pulling down at the top fires onRefresh, and scrolling to the last row fires
 * onLoadMore until setNoMore(true). refreshComplete ends the refresh or load under way; an empty
 * view, when set, shows in place of the list while the wrapped adapter has no rows.
 */
public class LRecyclerView extends RecyclerView {
    private static final float PULL_DISTANCE_DP = 60;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private View emptyView;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
    }

    /** Ends the refresh or load-more under way; the count of rows loaded is not needed here. */
    public void refreshComplete(int pageSize) {
        refreshing = false;
        loadingMore = false;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(emptyObserver);
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        Adapter adapter = getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            adapter = ((LRecyclerViewAdapter) adapter).getInnerAdapter();
        }
        boolean empty = adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = event.getY() - downY;
            if (pullRefreshEnabled && !refreshing && onRefreshListener != null && !canScrollVertically(-1)
                    && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                refreshing = true;
                onRefreshListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager layoutManager = getLayoutManager();
        if (!loadMoreEnabled || noMore || loadingMore || refreshing || onLoadMoreListener == null
                || layoutManager == null || !canScrollVertically(-1)) {
            return;
        }
        View last = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        if (last != null && getChildAdapterPosition(last) == layoutManager.getItemCount() - 1) {
            loadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }
}
