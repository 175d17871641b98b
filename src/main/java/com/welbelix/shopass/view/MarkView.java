/*
 * The layout mark_layout is inflated and its EditText edtMark is injected by AndroidAnnotations
 * through a generated subclass. edtMark is only set once that has happened, not inside these
 * constructors, which just pass their arguments to RelativeLayout.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Dish note field. Screens show or hide it and read edtMark for the note.
 */
@EViewGroup(R.layout.mark_layout)
public class MarkView extends RelativeLayout {
    @ViewById
    EditText edtMark;

    public MarkView(Context context) {
        super(context);
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
