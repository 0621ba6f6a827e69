package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Plain stand-in for SmartRefreshLayout 1.x, which no registry serves: a frame around its list
 * that hands a load-more request to its listener. It draws no header or footer.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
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
