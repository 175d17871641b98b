// Stand-in for FlowTagLayout's OnTagSelectListener (not served by Maven Central): told the selected positions after each click.
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
