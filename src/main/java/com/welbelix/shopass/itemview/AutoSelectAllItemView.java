/*
 * Select-all row. It shows a selected or unselected image based on the given TableMsg's flag, and
 * a tap flips that flag and passes the model to BuffetCallBack.selectAll.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.BuffetCallBack;
import com.welbelix.shopass.model.TableMsg;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 全选
 */
@EViewGroup(R.layout.autoselectall_item)
public class AutoSelectAllItemView extends LinearLayout {
    public AutoSelectAllItemView(Context context) {
        super(context);
    }

    @ViewById
    ImageView imgSelect;

    private BuffetCallBack callBack;
    private TableMsg tableMsg;

    public void init(TableMsg tableMsg, BuffetCallBack callBack) {
        this.callBack = callBack;
        this.tableMsg = tableMsg;
        // Both branches set the background, so a reused view never keeps the earlier image.
        if (tableMsg.isBuffetSelect()) {
            imgSelect.setBackgroundResource(R.drawable.addorderitem_select);
        } else {
            imgSelect.setBackgroundResource(R.drawable.discountunselect);
        }
    }

    @Click
    void layoutSelect() {
        // The flag is flipped before the callback runs, so selectAll sees the new state; tableMsg
        // must already have been set by init.
        tableMsg.setBuffetSelect(!tableMsg.isBuffetSelect());
        if (callBack != null) {
            callBack.selectAll(tableMsg);
        }
    }
}
