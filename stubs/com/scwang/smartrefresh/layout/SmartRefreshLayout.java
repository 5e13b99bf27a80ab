// Replaces SmartRefreshLayout 1.x: a layout around one content child with pull-to-refresh and load-more states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A refresh or load-more starts through autoRefresh() / autoLoadMore(); each runs its listener at once
 * and stays running until finished (a refresh with no listener ends at once). Only one runs at a time.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** One listener for both the refresh and the load-more. */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Starts a refresh and runs the refresh listener; false when one is already running. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = refreshListener != null;
        if (refreshing) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more and runs its listener; false when load-more is off or something runs. */
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    /** finishRefresh after the delay in milliseconds. */
    public void finishRefresh(int delayed) {
        new Handler(Looper.getMainLooper()).postDelayed(this::finishRefresh, delayed);
    }

    public void finishLoadMore() {
        loading = false;
    }

    /** finishLoadMore after the delay in milliseconds; a failed load and one with no more data end the same way. */
    public void finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        new Handler(Looper.getMainLooper()).postDelayed(this::finishLoadMore, delayed);
    }

    /**
     * Called once before the listeners are set: puts the layout at rest (nothing running). Kept under
     * the obfuscated name the code calls, as no served build shows its own.
     */
    public void apL() {
        refreshing = false;
        loading = false;
    }
}
