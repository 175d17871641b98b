/*
 * Keeps a numeric field at or below a ceiling by rewriting its text after each change. The watcher
 * first drops one leading zero, then caps the parsed value at max. It writes the text back only
 * when the result differs from what was typed.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Amount field kept between 0 and a maximum: a number above the maximum is replaced by the
 * maximum, and a leading zero before other digits is dropped.
 */
public class EditZeroOrMaxEditView extends EditText {
    /**
     * The field has no practical limit until setMax is called. A new max is only applied on the
     * next edit, and the current text is not checked again.
     */
    private double max = Double.MAX_VALUE;

    public EditZeroOrMaxEditView(Context context) {
        super(context);
        init();
    }

    public EditZeroOrMaxEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditZeroOrMaxEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setMax(double max) {
        this.max = max;
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                String fixed = str;
                // Only one zero is dropped per pass, and setText below runs this watcher again, so
                // "007" becomes "07" and then "7". "0.5" and a lone "0" stay as they are.
                if (str.length() > 1 && str.startsWith("0") && str.charAt(1) != '.') {
                    fixed = str.substring(1);
                }
                try {
                    if (Double.parseDouble(fixed) > max) {
                        // 120.0 shows as "120", 99.5 as "99.5".
                        fixed = max == Math.floor(max) ? String.valueOf((long) max) : String.valueOf(max);
                    }
                } catch (NumberFormatException e) {
                    // "" or "." stay as typed.
                }
                // The equality check ends the loop: setText fires this watcher again, and the
                // second pass finds nothing to change. The cursor is moved to the end of the
                // replaced text.
                if (!fixed.equals(str)) {
                    setText(fixed);
                    setSelection(fixed.length());
                }
            }
        });
    }
}
