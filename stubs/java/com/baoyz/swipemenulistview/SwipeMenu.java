// Stand-in for SwipeMenuListView's SwipeMenu (not served by Maven Central): the menu items of one row view type.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final int viewType;
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public int getViewType() {
        return viewType;
    }
}
