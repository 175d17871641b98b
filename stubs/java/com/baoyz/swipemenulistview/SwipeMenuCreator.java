// Stand-in for SwipeMenuListView's SwipeMenuCreator (not served by Maven Central): fills the menu of a row view type.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
