package com.welbelix.shopass.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Money field: digits with at most one point and two decimals, so the text always parses as a
 * double (or is empty).
 */
public class MyEditView extends EditText {

    public MyEditView(Context context) {
        super(context);
        init();
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // An edit that would leave e.g. "1.234", ".5" or "1..2" is refused.
                return result.matches("(\\d+(\\.\\d{0,2})?)?") ? null : "";
            }
        }});
    }
}
