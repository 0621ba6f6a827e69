package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Plain stand-in for SmartRefreshLayout 1.x, which no registry serves: a frame around its list
 * that hands a load-more request to its listener when its content, already at its end, is dragged
 * up. It draws no header or footer.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    /** Takes over a drag up that starts once the content can scroll no further down. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && draggedUp(event)
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(1);
    }

    private boolean draggedUp(MotionEvent event) {
        return downY - event.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /** Receives the rest of a drag taken over above; letting it go loads more. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && draggedUp(event)) {
            autoLoadMore();
        }
        return true;
    }

    /** Starts loading more, as a pull-up at the end of the list does. */
    public boolean autoLoadMore() {
        if (loading || onLoadMoreListener == null) {
            return false;
        }
        loading = true;
        onLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }
}
