/*
 * Reduces a RecyclerView, or any view tree, to plain strings so a test can compare what a screen
 * shows with one equals. `of` waits for the adapter to report the expected row count and forces a
 * layout large enough to bind every row. It then turns each row into text through `text` and the
 * recursive `collect`, which walk the tree depth first and keep only visible, non-empty TextViews.
 */
package com.renvarix.edu.mobile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what a list shows, one line of its visible texts per row. */
public final class Rows {
    private Rows() {
    }

    /** Waits until the list holds count rows, lays it out and returns each row's texts. */
    public static List<String> of(RecyclerView list, int count) {
        // The adapter is checked for null first, so the wait does not fail while the screen is
        // still loading.
        ApiStandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Exact 1080 by 10000 pixel specs give the list room to bind every row; an unbound row has
        // no view holder, and the lookup below would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(text(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    /** The texts of the visible TextViews under the view, joined by spaces. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString().trim();
    }

    /**
     * The walk is depth first, so texts come out in layout order; EditTexts and Buttons are
     * TextViews too, so their labels are included.
     */
    private static void collect(View view, StringBuilder text) {
        // INVISIBLE, as well as GONE, prunes the whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so they add no extra spaces; each kept text gets one trailing
        // space, which trim removes, so "A" and "B" give "A B".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
