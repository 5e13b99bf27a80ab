// Replaces SmartRefreshLayout 1.x: a layout around one content child with pull-to-refresh and load-more states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.e.d;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A refresh or load-more starts through autoRefresh() / autoLoadMore(); each runs its listener at once
 * and stays running until finished (a refresh with no listener ends at once). Only one runs at a time.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private d refreshListener;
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

    /** setOnRefreshListener; a listener that also takes load-more is set for that too. */
    public void a(d listener) {
        refreshListener = listener;
        if (listener instanceof OnLoadMoreListener) {
            loadMoreListener = (OnLoadMoreListener) listener;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** setEnableLoadMore. */
    public void ct(boolean enabled) {
        setEnableLoadMore(enabled);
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

    /** autoRefresh. */
    public void apU() {
        autoRefresh();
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

    /** finishRefresh. */
    public void apQ() {
        finishRefresh();
    }

    /** finishRefresh after the delay in milliseconds. */
    public void mx(int delayed) {
        new Handler(Looper.getMainLooper()).postDelayed(this::finishRefresh, delayed);
    }

    public void finishLoadMore() {
        loading = false;
    }

    /** finishLoadMore. */
    public void apR() {
        finishLoadMore();
    }

    /** finishLoadMore after the delay in milliseconds; a failed load (success false) ends the same way. */
    public void T(int delayed, boolean success) {
        new Handler(Looper.getMainLooper()).postDelayed(this::finishLoadMore, delayed);
    }

    /** Called once before the listeners are set: puts the layout at rest (nothing running). */
    public void apL() {
        refreshing = false;
        loading = false;
    }
}
