/*
 * A layout that hands pull-down refreshes and push-up load-mores to listeners, gated by a busy
 * flag until a finish call. This stub draws no header or footer and fires on any release past the
 * touch slop. The library instead shows a header and triggers only past its height.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served; the served 2.x kernel needs the old support
 * library): a layout around one content view. Pulling down where the content is at its top
 * refreshes; pushing up where it is at its end loads more, while that is enabled and not ended.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean busy;
    private float downY;
    private final int slop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void finishRefresh() {
        busy = false;
        noMoreData = false;
    }

    public void finishLoadMore() {
        busy = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        busy = false;
        noMoreData = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        float dy = event.getY() - downY;
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0
                && (dy > slop && !getChildAt(0).canScrollVertically(-1) || dy < -slop && !getChildAt(0).canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !busy) {
            float dy = event.getY() - downY;
            // A refresh here also clears noMoreData through finishRefresh.
            if (dy > slop && refreshListener != null) {
                busy = true;
                refreshListener.onRefresh(this);
            } else if (dy < -slop && enableLoadMore && !noMoreData && loadMoreListener != null) {
                busy = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }
}
