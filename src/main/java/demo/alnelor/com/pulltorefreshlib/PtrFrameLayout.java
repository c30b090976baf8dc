/*
 * Watches touches in dispatchTouchEvent without consuming them and measures the vertical distance
 * from ACTION_DOWN. Once that distance passes the touch slop, a pull down asks the handler's
 * checkCanDoRefresh and a pull up asks checkCanDoLoadMore; on a yes it sets loading and calls the
 * matching begin method. loading blocks further starts until refreshComplete clears it.
 * pullToRefresh decides whether this check runs on every move or only when the finger lifts.
 */
package demo.alnelor.com.pulltorefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import unnamed.PtrRefreshListener;

/**
 * Frame around a scrolling content view: a pull down at the top starts a refresh, a pull up at
 * the bottom starts a load-more, each once the handler allows it, until refreshComplete().
 */
public class PtrFrameLayout extends FrameLayout {

    private PtrRefreshListener handler;
    private boolean pullToRefresh = true;
    /**
     * Set for a refresh and for a load-more alike, and reported by isRefreshing.
     */
    private boolean loading;
    private final int touchSlop;
    private float downY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The platform's scaled touch slop, used as the minimum pull distance.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrRefreshListener handler) {
        this.handler = handler;
    }

    /**
     * True starts the refresh as soon as the pull passes the slop; false waits for the release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public boolean isPullToRefresh() {
        return pullToRefresh;
    }

    public boolean isRefreshing() {
        return loading;
    }

    /** The pull distance, in pixels, past which a pull starts a refresh. */
    public int getOffsetToRefresh() {
        return touchSlop;
    }

    public View getContentView() {
        // The last child, which a FrameLayout draws on top.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public void refreshComplete() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullToRefresh) {
                    // dy is measured from ACTION_DOWN, not from the last move: with a slop of 24,
                    // a finger down at 100 that moves to 130 gives 30, which is enough to start.
                    pulled(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!pullToRefresh) {
                    pulled(ev.getY() - downY);
                }
                break;
        }
        // Events always reach the children; the pull is only watched.
        return super.dispatchTouchEvent(ev);
    }

    private void pulled(float dy) {
        // With no handler, or while loading, pulls are ignored; a pull the handler refuses is
        // asked again on the next move, or on release in release mode.
        if (handler == null || loading || Math.abs(dy) <= touchSlop) {
            return;
        }
        View content = getContentView();
        // The third argument passed to the handler is always null here.
        if (dy > 0 && handler.checkCanDoRefresh(this, content, null)) {
            loading = true;
            handler.onRefreshBegin(this);
        } else if (dy < 0 && handler.checkCanDoLoadMore(this, content, null)) {
            loading = true;
            handler.onLoadMoreBegin(this);
        }
    }
}
