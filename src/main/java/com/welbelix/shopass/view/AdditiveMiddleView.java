/*
 * Compound row showing a title and up to two count panels: one with the count that can be chosen,
 * one with the remaining count. It is filled through setView and setTitle. Its @ViewById fields
 * are bound only after the underscore subclass inflates its layout, so both setters need an
 * inflated instance.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.additivemiddle_layout)
public class AdditiveMiddleView extends RelativeLayout {
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvAlreadChoose;
    @ViewById
    TextView tvCanChoose;
    @ViewById
    TextView tvLess;
    @ViewById
    TextView tvMaxText;
    @ViewById
    LinearLayout layoutLess;
    @ViewById
    LinearLayout layoutCan;

    public AdditiveMiddleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AdditiveMiddleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdditiveMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AdditiveMiddleView(Context context) {
        super(context);
    }

    /**
     * The visible panels follow the signs of canChoose and lessChoose. (3,1,0) shows only
     * layoutCan with the first label, (0,1,2) only layoutLess, and (3,1,2) both with the second
     * label. If neither is positive, both hide. tvMaxText keeps its previous text in that case and
     * in the less-only case.
     */
    public void setView(int canChoose, int alreadChoose, int lessChoose) {
        if (canChoose > 0 && lessChoose == 0) {
            layoutCan.setVisibility(VISIBLE);
            layoutLess.setVisibility(GONE);
            tvMaxText.setText("可选");
        } else if (lessChoose > 0 && canChoose == 0) {
            layoutLess.setVisibility(VISIBLE);
            layoutCan.setVisibility(GONE);
        } else if (lessChoose > 0 && canChoose > 0) {
            layoutCan.setVisibility(VISIBLE);
            layoutLess.setVisibility(VISIBLE);
            tvMaxText.setText("最多选");
        } else {
            layoutCan.setVisibility(GONE);
            layoutLess.setVisibility(GONE);
        }
        // All three counts are written even when their panel is hidden.
        tvLess.setText(lessChoose + "");
        tvAlreadChoose.setText(alreadChoose + "");
        tvCanChoose.setText(canChoose + "");
    }

    public void setTitle(String title) {
        tvName.setText(title);
    }

}
