/*
 * Displays one entry's name, phone and remark from an RAManagDTO. When its edit text is tapped, it
 * reports the position it was given to an AireMangerCallBack.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.AireMangerCallBack;
import com.welbelix.shopass.model.RAManagDTO;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.airemangeritem)
public class AireMangerItemView extends LinearLayout {
    public AireMangerItemView(Context context) {
        super(context);
    }

    @ViewById
    TextView tvName,tvPhone,tvRemark,tvEdit;
    private AireMangerCallBack aireMangerCallBack;
    private int pos;
    /**
     * pos and the callback are kept for the edit click, and calling init again for another row
     * replaces both.
     */
    public void init(RAManagDTO dto,AireMangerCallBack aireMangerCallBack,int pos){
        this.pos=pos;
        this.aireMangerCallBack=aireMangerCallBack;
        tvName.setText(dto.getName());
        tvPhone.setText(dto.getPhone());
        tvRemark.setText(dto.getRemark());
    }

    @Click
    void tvEdit(){
        // With no callback set, the tap is ignored.
        if (aireMangerCallBack!=null){
            aireMangerCallBack.aireCall(pos);
        }
    }
}
