/*
 * Stacks a 44dp tab bar, a hairline and a weighted container vertically. setDropDownMenu fills the
 * container with the content view, then the mask, then one frame holding every popup, so each
 * later child draws above the earlier ones. currentTabPosition is the only state. switchMenu,
 * closeMenu and setTabText all read it, and styleTab redraws text colour and arrow whenever it
 * changes. Tabs exist only after setDropDownMenu, and calling it again rebuilds everything.
 */
package com.renvarix.edu.mobile.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter bar over a content view. Each tab owns one popup view; tapping a tab opens its popup
 * under the bar, over the content, with a dim mask over the rest. Tapping the open tab again or
 * the mask closes it, tapping another tab switches popups. The open tab is drawn in the theme's
 * colorAccent with an upward arrow; setTabText renames the open tab (the caller does this when an
 * entry of the popup is chosen, then calls closeMenu).
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int MASK_COLOR = 0x88888888;

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /**
     * tabs holds the TextViews, not the clickable cells, indexed by position; popups uses the same
     * order, and the two lists may differ in length.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    private final int selectedColor;
    private final int arrowSize;

    /** Index of the tab whose popup is open, -1 when closed. */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 8dp at density 1.33 gives (int) 11.14 = 11. arrowSize is
        // the arrow's width; its height is half of that.
        arrowSize = (int) (8 * density + 0.5f);

        TypedValue value = new TypedValue();
        // Falls back to a fixed colour when the theme has no colorAccent, or when it does not
        // resolve to a plain colour value.
        if (context.getTheme().resolveAttribute(R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            selectedColor = value.data;
        } else {
            selectedColor = 0xFF2196F3;
        }

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(0xFFFFFFFF);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density + 0.5f)));

        View underline = new View(context);
        underline.setBackgroundColor(DIVIDER_COLOR);
        // Kept at least 1 px so the line never vanishes: density 1.5 gives (int) 0.75 = 0, which
        // is raised to 1.
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        containerView = new FrameLayout(context);
        // Height 0 with weight 1 makes the container take all the height left under the bar and
        // the line.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        maskView = new View(context);
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });

        // Created here but only attached to the container in setDropDownMenu.
        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setVisibility(GONE);
    }

    /**
     * @param tabTexts   one title per tab
     * @param popupViews the popup of each tab, in the same order
     * @param contentView the view shown under the bar
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Resetting the index first keeps a menu that was open from pointing into the new tab
        // list.
        currentTabPosition = -1;
        tabMenuView.removeAllViews();
        tabs.clear();
        popups.clear();
        popupMenuViews.removeAllViews();
        // This also detaches maskView and popupMenuViews, so they can be re-added below without
        // the "already has a parent" exception from addView.
        containerView.removeAllViews();

        // Tabs come only from tabTexts. popupViews may be shorter, and a tab without a popup only
        // shows the mask (see switchMenu).
        for (int i = 0; i < tabTexts.size(); i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(DIVIDER_COLOR);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        Math.max(1, (int) (0.5f * getResources().getDisplayMetrics().density)), LayoutParams.MATCH_PARENT);
                // Dividers are inset 1.5 arrow sizes at top and bottom; arrowSize 16 gives 24 px
                // on each side.
                dividerParams.topMargin = dividerParams.bottomMargin = arrowSize * 3 / 2;
                tabMenuView.addView(divider, dividerParams);
            }
            addTab(tabTexts.get(i), i);
        }

        containerView.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The mask sits over the content and catches its taps while a popup is open.
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setVisibility(GONE);
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        popupMenuViews.setVisibility(GONE);
        for (View popupView : popupViews) {
            // Every popup starts hidden; switchMenu shows only the one matching the tapped tab.
            popupView.setVisibility(GONE);
            // Keeps taps inside the popup from falling through to the mask.
            popupView.setClickable(true);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            popups.add(popupView);
        }
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setGravity(Gravity.CENTER);
        // Half an arrow's width separates the text from the arrow drawable.
        tab.setCompoundDrawablePadding(arrowSize / 2);
        // The text and arrow are centred within a cell that takes an equal share of the bar; taps
        // on the text reach the cell.
        LinearLayout tabCell = new LinearLayout(getContext());
        tabCell.setGravity(Gravity.CENTER);
        tabCell.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tabCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per tab, so it matches the index in tabs and popups.
                switchMenu(position);
            }
        });
        tabMenuView.addView(tabCell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabs.add(tab);
        // New tabs start unselected, with the downward arrow in the normal text colour.
        styleTab(tab, false);
    }

    /**
     * Tapping the open tab closes it. Otherwise the old tab is restyled before the index moves,
     * because styleTab needs the old index. The mask shows even when the tab has no popup: with 3
     * tabs and 2 popups, tapping tab 2 hides the popup frame but still dims the content.
     */
    private void switchMenu(int position) {
        if (position == currentTabPosition) {
            closeMenu();
            return;
        }
        if (currentTabPosition != -1) {
            styleTab(tabs.get(currentTabPosition), false);
        }
        currentTabPosition = position;
        styleTab(tabs.get(position), true);
        for (int i = 0; i < popups.size(); i++) {
            popups.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        popupMenuViews.setVisibility(position < popups.size() ? VISIBLE : GONE);
        maskView.setVisibility(VISIBLE);
    }

    /**
     * Renames the tab whose popup is open; does nothing while the menu is closed.
     */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            // Only the TextView's text changes; the tab's style and arrow stay as they are.
            tabs.get(currentTabPosition).setText(text);
        }
    }

    /**
     * Hides the open popup and the mask and shows the tab as not selected again.
     */
    public void closeMenu() {
        // A closed menu makes this a no-op, so taps on the mask or repeated calls are harmless.
        if (currentTabPosition == -1) {
            return;
        }
        // The popup views keep their individual visibility; hiding the frame is enough, and
        // switchMenu resets them on the next open.
        styleTab(tabs.get(currentTabPosition), false);
        currentTabPosition = -1;
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
    }

    private void styleTab(TextView tab, boolean selected) {
        // Text and arrow always share one colour, and a new arrow drawable is built on every call.
        int color = selected ? selectedColor : TEXT_COLOR;
        tab.setTextColor(color);
        tab.setCompoundDrawables(null, null, arrow(selected, color), null);
    }

    /**
     * A small triangle pointing up (menu open) or down (menu closed).
     */
    private Drawable arrow(boolean up, int color) {
        // Points lie in a 2 by 1 box that PathShape stretches to the bounds set below.
        Path path = new Path();
        if (up) {
            path.moveTo(0, 1);
            path.lineTo(2, 1);
            path.lineTo(1, 0);
        } else {
            path.moveTo(0, 0);
            path.lineTo(2, 0);
            path.lineTo(1, 1);
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 2, 1));
        drawable.getPaint().setColor(color);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here; arrowSize
        // 16 gives a 16 by 8 px triangle.
        drawable.setBounds(0, 0, arrowSize, arrowSize / 2);
        return drawable;
    }
}
