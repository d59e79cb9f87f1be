/*
 * Extends FrameLayout and draws no progress spinner, unlike the AndroidX layout, which extends
 * ViewGroup and shows a progress circle while refreshing.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's SwipeRefreshLayout: a layout around one list. A downward drag
 * that starts while the list is at its top and passes DRAG_DP sets refreshing and calls onRefresh.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private static final int DRAG_DP = 64;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float dragStartY = -1;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View list = getChildAt(0);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragStartY = list != null && list.canScrollVertically(-1) ? -1 : event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragStartY >= 0
                && event.getY() - dragStartY > DRAG_DP * getResources().getDisplayMetrics().density) {
            dragStartY = -1;
            if (!refreshing) {
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        }
        // Every event still reaches the list; the library's layout intercepts the touches once a
        // drag starts.
        return super.dispatchTouchEvent(event);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
