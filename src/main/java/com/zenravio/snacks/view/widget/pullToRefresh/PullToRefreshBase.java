/*
 * Places a hidden header line above the view a subclass creates in createRefreshableView. When
 * isReadyForPull holds and a drag goes down beyond touch slop, the touches are taken: the header
 * grows by half the drag and its text changes once it reaches the 50 dp header height. Releasing
 * at that height or more sets refreshing, shows the refreshing text and calls the listener. While
 * refreshing, touches pass through until onRefreshComplete hides the header and clears the flag.
 */
package com.zenravio.snacks.view.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A view under a header line: pulled down from its top, it shows the header and on release past it calls the refresh listener. */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView headerView;
    private final T refreshableView;
    /**
     * 50 dp in pixels: the release threshold and the header's height while refreshing.
     */
    private final int headerHeight;
    private OnRefreshListener<T> refreshListener;
    private boolean refreshing;
    private float startY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setVisibility(GONE);
        addView(headerView, LayoutParams.MATCH_PARENT, headerHeight);
        // Called from this constructor, so the subclass override runs before the subclass's own
        // fields are initialised.
        refreshableView = createRefreshableView(context);
        addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the refreshable view shows its top, so a pull down starts a refresh. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return refreshableView;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing nothing is taken over, so the inner view scrolls normally.
        if (refreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Intercepts only a downward move beyond touch slop while the inner view is at its
            // top.
            return isReadyForPull() && ev.getY() - startY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        // The header follows half the drag, e.g. a 200 px pull gives 100 px, which meets the
        // threshold at density 2.
        int pulled = (int) (ev.getY() - startY) / 2;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                headerView.setVisibility(pulled > 0 ? VISIBLE : GONE);
                // Never set below 1 px.
                headerView.getLayoutParams().height = Math.max(pulled, 1);
                headerView.setText(pulled >= headerHeight ? "松开刷新" : "下拉刷新");
                headerView.requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Back to full height, so the refreshing text shows at the header's normal size.
                headerView.getLayoutParams().height = headerHeight;
                // A cancel never starts a refresh, nor does a release short of the threshold or
                // with no listener set.
                if (ev.getAction() == MotionEvent.ACTION_UP && pulled >= headerHeight && refreshListener != null) {
                    refreshing = true;
                    headerView.setText("正在刷新...");
                    refreshListener.onRefresh(this);
                } else {
                    headerView.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
