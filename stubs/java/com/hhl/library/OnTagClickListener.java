// Stand-in for FlowTagLayout's OnTagClickListener (not served by Maven Central): told which tag was clicked.
package com.hhl.library;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
