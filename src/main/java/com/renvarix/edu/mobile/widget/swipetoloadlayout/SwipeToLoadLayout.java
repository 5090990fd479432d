/*
 * Moves a content child up and down in answer to pull gestures and to the refreshing and
 * loading-more flags. A header above the content and a footer below it slide in along with it.
 * Touches pass to the children until onInterceptTouchEvent sees a move past the touch slop in a
 * direction the scroll target can no longer scroll. From then on, onTouchEvent moves the content
 * and finishDrag decides what happens on release. All movement goes through moveTo, and the two
 * flags block new pulls until setRefreshing(false) or setLoadingMore(false) clears them.
 */
package com.renvarix.edu.mobile.widget.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;

/**
 * Pull-to-refresh and pull-to-load-more container. The scrolling view inside it has the id
 * swipe_target (it may sit deeper, e.g. inside a MultipleStatusView); the direct child holding it
 * is the content that moves. When the target cannot scroll further up, pulling down shows a
 * header and, once pulled past the header height, releasing starts a refresh. When it cannot
 * scroll further down, pulling up does the same for load-more, but only if a load-more listener
 * is set.
 * <p>
 * The callers start their loads through this view: setRefreshing(true) enters the refreshing
 * state and calls onRefresh(), every time it is called; setLoadingMore(true) enters the
 * loading-more state and calls onLoadMore(), unless a refresh or a load-more is already running.
 * setRefreshing(false) / setLoadingMore(false) only hide the header / footer again.
 */
public class SwipeToLoadLayout extends FrameLayout {

    /**
     * Holds which pull the current gesture is, if any. startDrag sets it once per gesture; it is
     * cleared on touch-down, on release and when a load starts.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    /** Height of the header and footer, also the pull distance that triggers them. */
    private final int indicatorHeight;

    private final LinearLayout headerView;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final LinearLayout footerView;
    private final ProgressBar footerProgress;
    private final TextView footerText;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;

    /**
     * Y of the touch-down. Every move's distance is measured from it, so the pull includes the
     * distance already travelled within the slop.
     */
    private float downY;
    private int dragMode = DRAG_NONE;
    /**
     * Clamped content offset of the current gesture: positive while pulling down, negative while
     * pulling up. finishDrag resets it to 0.
     */
    private float dragOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);

        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerText = new TextView(context);
        headerView = createIndicator(headerProgress, headerText);
        // The header and footer are the first two children, added before any child from XML;
        // getContentView skips them when it finds no swipe_target.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.TOP));

        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footerView = createIndicator(footerProgress, footerText);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.BOTTOM));

        // Places the header one indicator height above the top edge and the footer one below the
        // bottom edge, both invisible.
        moveTo(0);
    }

    private LinearLayout createIndicator(ProgressBar progressBar, TextView textView) {
        LinearLayout indicator = new LinearLayout(getContext());
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        indicator.addView(progressBar);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        textView.setPadding(indicatorHeight / 6, 0, 0, 0);
        indicator.addView(textView);
        return indicator;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * true shows the header and calls the refresh listener (also when a refresh is already
     * running, so a changed filter is always requested); a running load-more is dropped from the
     * state. false hides the header.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            this.loadingMore = false;
            this.refreshing = true;
            // Stops the gesture in progress from moving the content; startDrag refuses new pulls
            // while refreshing is set.
            dragMode = DRAG_NONE;
            headerProgress.setVisibility(VISIBLE);
            headerText.setText("正在刷新...");
            moveTo(indicatorHeight);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (this.refreshing) {
            this.refreshing = false;
            moveTo(0);
        }
    }

    /**
     * true shows the footer and calls the load-more listener, unless there is no listener or a
     * refresh or load-more is already running (that would ask for the same page twice). false
     * hides the footer.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (this.loadingMore || refreshing || onLoadMoreListener == null) {
                return;
            }
            this.loadingMore = true;
            dragMode = DRAG_NONE;
            footerProgress.setVisibility(VISIBLE);
            footerText.setText("正在加载...");
            moveTo(-indicatorHeight);
            onLoadMoreListener.onLoadMore();
        } else if (this.loadingMore) {
            this.loadingMore = false;
            moveTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    dragMode = startDrag(ev.getY() - downY);
                }
                break;
            default:
                break;
        }
        // Once a pull starts, this returns true and the layout takes the rest of the gesture. The
        // child receives ACTION_CANCEL, and later events come to onTouchEvent with downY and
        // dragMode as set here.
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (e.g. an empty list): keep the
                // gesture so that it can still become a pull.
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragMode == DRAG_NONE) {
                    // When the layout took the gesture at touch-down, onInterceptTouchEvent is no
                    // longer called, so the pull has to start here.
                    dragMode = startDrag(dy);
                }
                if (dragMode == DRAG_REFRESH) {
                    // The content moves half as far as the finger, clamped to 0..2 *
                    // indicatorHeight. With a 120 px indicator, a 300 px pull gives 150 px, which
                    // passes the 120 px threshold, so the text switches to the release prompt. A
                    // 600 px pull stops at 240 px.
                    dragOffset = Math.max(0, Math.min(dy * DRAG_RATE, 2 * indicatorHeight));
                    headerProgress.setVisibility(GONE);
                    headerText.setText(dragOffset >= indicatorHeight ? "释放刷新" : "下拉刷新");
                    moveTo(dragOffset);
                } else if (dragMode == DRAG_LOAD_MORE) {
                    // Same as the pull-down case with the signs reversed: a dy of -300 gives -150,
                    // and -dragOffset is what is compared with the threshold.
                    dragOffset = Math.min(0, Math.max(dy * DRAG_RATE, -2 * indicatorHeight));
                    footerProgress.setVisibility(GONE);
                    footerText.setText(-dragOffset >= indicatorHeight ? "释放加载更多" : "上拉加载更多");
                    moveTo(dragOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                finishDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * Decides whether a vertical move of dy px from the touch-down point starts a pull.
     */
    private int startDrag(float dy) {
        // No new pull starts while a load runs, nor until the finger has moved more than the slop
        // in either direction.
        if (refreshing || loadingMore || Math.abs(dy) <= touchSlop) {
            return DRAG_NONE;
        }
        View target = getScrollTarget();
        if (target == null) {
            return DRAG_NONE;
        }
        // canScrollVertically(-1) returns false when the target is at its top. A pull-down needs a
        // refresh listener and a pull-up needs a load-more listener, so a missing listener
        // disables that direction.
        if (dy > 0 && onRefreshListener != null && !target.canScrollVertically(-1)) {
            return DRAG_REFRESH;
        }
        if (dy < 0 && onLoadMoreListener != null && !target.canScrollVertically(1)) {
            return DRAG_LOAD_MORE;
        }
        return DRAG_NONE;
    }

    private void finishDrag(boolean released) {
        // dragMode is cleared before setRefreshing or setLoadingMore runs, so they always see a
        // finished gesture.
        int mode = dragMode;
        dragMode = DRAG_NONE;
        // Only a release past one indicator height starts a load. A cancel or a shorter pull falls
        // through and snaps back.
        if (released && mode == DRAG_REFRESH && dragOffset >= indicatorHeight) {
            setRefreshing(true);
        } else if (released && mode == DRAG_LOAD_MORE && -dragOffset >= indicatorHeight) {
            setLoadingMore(true);
        } else if (mode != DRAG_NONE) {
            moveTo(0);
        }
        dragOffset = 0;
    }

    /**
     * Moves the content by offset px (positive: down, showing the header; negative: up, showing
     * the footer) and lets the header or footer follow its edge.
     */
    private void moveTo(float offset) {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        // The header's resting place is the top edge, and shifting it by offset - indicatorHeight
        // keeps its bottom edge on the content's top edge. At offset 120 with a height of 120, it
        // sits at 0, fully shown.
        headerView.setTranslationY(offset - indicatorHeight);
        headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footerView.setTranslationY(offset + indicatorHeight);
        // Both indicators are invisible at offset 0, so neither shows through when nothing is
        // pulled or loading.
        footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    /**
     * The view whose scroll position decides whether a pull may start: swipe_target, or the
     * content child when there is none.
     */
    private View getScrollTarget() {
        View target = findViewById(R.id.swipe_target);
        return target != null ? target : getContentView();
    }

    /**
     * The direct child that holds swipe_target, or else the first child that is not the header or
     * the footer.
     */
    private View getContentView() {
        View view = findViewById(R.id.swipe_target);
        // Climbs from swipe_target through its parents until it finds the one whose parent is this
        // layout. It stops when a parent is not a View.
        while (view != null && view != this) {
            ViewParent parent = view.getParent();
            if (parent == this) {
                return view;
            }
            view = parent instanceof View ? (View) parent : null;
        }
        // With no swipe_target, this is the first child other than the header and footer, which is
        // the first child from the XML layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }
}
