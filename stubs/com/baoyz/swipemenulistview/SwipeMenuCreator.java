/* Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (library SwipeMenuListView, not
 * served): fills the menu of each row shown by SwipeMenuListView. */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
