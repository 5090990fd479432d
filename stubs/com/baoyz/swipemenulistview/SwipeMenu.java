/* Stand-in for com.baoyz.swipemenulistview.SwipeMenu (library SwipeMenuListView, not served):
 * the items a row reveals when swiped left. */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
