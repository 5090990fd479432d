/*
 * Stand-in for com.wyj.common.utlil.TextViewHtmlUtils (the maker's own common library, not
 * served): HTML text made into styled text for a TextView.
 */
package com.wyj.common.utlil;

import android.content.Context;
import android.text.Html;

public class TextViewHtmlUtils {
    public static CharSequence createSpanned(String html, Html.ImageGetter imageGetter, Context context) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html, imageGetter, null);
    }
}
