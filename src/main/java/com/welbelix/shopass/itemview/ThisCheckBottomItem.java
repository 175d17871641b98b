/*
 * Bottom row of a table check list, with no data or behaviour of its own. The AndroidAnnotations
 * subclass inflates the tablecheckbottom layout.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.tablecheckbottom)
public class ThisCheckBottomItem extends LinearLayout {
    public ThisCheckBottomItem(Context context) {
        super(context);
    }
}
