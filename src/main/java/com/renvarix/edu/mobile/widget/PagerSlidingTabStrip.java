/*
 * Wraps a horizontal LinearLayout of TextView tabs. setViewPager builds the tabs and registers the
 * inner PageListener. That listener then updates currentPosition and its offset, which drive the
 * indicator and the scrolling, and selectedPosition, which drives the text colour. onDraw paints a
 * hairline across the tabs and the indicator at the bottom, placing the indicator between the
 * current tab and the next according to the offset. setViewPager must run after the pager has its
 * adapter, or no tabs are built.
 */
package com.renvarix.edu.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;

/**
 * Horizontally scrolling tab strip for a ViewPager: one tab per page title, a tap on a tab selects
 * its page, and an indicator line under the tabs follows the pager while it scrolls. When the tabs
 * are narrower than the strip they share its width; otherwise the strip scrolls and keeps the
 * selected tab in view. The selected tab and the indicator use the theme's colorAccent.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int UNDERLINE_COLOR = 0x1A000000;

    private final LinearLayout tabsContainer;
    /**
     * One paint serves both the hairline and the indicator; its colour is set before each rect.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PageListener pageListener = new PageListener();
    private final int selectedColor;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;
    private final int defaultHeight;

    private ViewPager pager;
    /** Page at the left edge of the current scroll, and how far (0..1) it is scrolled to the next. */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Page last reported by onPageSelected. During a swipe it can differ from currentPosition.
     */
    private int selectedPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches tabsContainer to the strip's width when the tabs are narrower, so
        // the weights from addTab can share out the space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default; this turns it back on so the lines are drawn.
        setWillNotDraw(false);

        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density + 0.5f);
        // Kept at least 1 px; for example, density 1.5 gives 0, which is raised to 1.
        underlineHeight = Math.max(1, (int) (0.5f * density));
        tabPadding = (int) (16 * density + 0.5f);
        defaultHeight = (int) (44 * density + 0.5f);

        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            selectedColor = value.data;
        } else {
            selectedColor = 0xFF2196F3;
        }

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter and follows the pager from now on. Calling it again
     * (e.g. after the pager got a new adapter) rebuilds the tabs.
     */
    public void setViewPager(ViewPager pager) {
        // The old pager's listener is removed so that it cannot keep moving this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // pager must be non-null; a null value fails here.
        pager.addOnPageChangeListener(pageListener);

        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A missing adapter gives zero tabs. The adapter is read only here, so later changes to
        // its pages need another call.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab rather than a missing one, keeping the tab indices
            // aligned with the pages.
            addTab(i, title == null ? "" : title);
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        selectedPosition = currentPosition;
        updateTabStyles();
        // Deferred because the new tabs are not yet laid out, so their getLeft and getWidth would
        // still read 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    // setCurrentItem leads to the PageListener callbacks, which update the colours
                    // and the indicator; the tab does not restyle itself.
                    pager.setCurrentItem(position);
                }
            }
        });
        // Weight only takes effect when the tabs are narrower than the strip (fillViewport).
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selectedPosition ? selectedColor : TEXT_COLOR);
        }
    }

    /**
     * Scrolls so that the tab at position, moved on by offset px, stands in the middle of the strip
     * where the strip is scrollable at all.
     */
    private void scrollToChild(int position, int offset) {
        // getChildAt returns null for an index outside the tabs, so a stale position does nothing.
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // A strip 360 px wide with a tab whose left is 500 and width is 120 gives 500 - 120 = 380.
        // Math.max stops scrolling past the left edge, and scrollTo clamps at the right edge.
        int scrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, scrollX), 0);
    }

    /**
     * Without a fixed height from the layout the strip is 44dp high (at most what the parent
     * allows).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AT_MOST 30 px and a default of 88 px the height is 30; with UNSPECIFIED it is 88.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int height = mode == MeasureSpec.AT_MOST
                    ? Math.min(defaultHeight, MeasureSpec.getSize(heightMeasureSpec)) : defaultHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Skipped in the layout editor and when there are no tabs, since the code below reads tabs
        // by index.
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();

        paint.setColor(UNDERLINE_COLOR);
        // Drawn in content coordinates across tabsContainer's full width, so the line scrolls with
        // the tabs and covers all of them.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        // Math.min guards against a currentPosition left beyond the last tab after a rebuild with
        // fewer pages.
        View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // While the pager scrolls, the line slides towards the next tab.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // With the current tab spanning 0 to 100, the next tab 100 to 260 and offset 0.5, the
            // indicator spans 50 to 180.
            left += currentPositionOffset * (nextTab.getLeft() - left);
            right += currentPositionOffset * (nextTab.getRight() - right);
        }
        paint.setColor(selectedColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Pages with no tab are ignored, so scroll events can never index past the tab list.
            if (position >= tabsContainer.getChildCount()) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            // The offset is converted into pixels of the current tab's width, so the strip scrolls
            // gradually during the swipe.
            scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // At rest the strip snaps to the pager's page and clears any leftover offset, so the
            // indicator sits exactly under one tab.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
        }
    }
}
