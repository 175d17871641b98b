/*
 * Shows the heading row of a set meal: its name and a unit price. It also has a delete text that,
 * when tapped, passes the meal's dish ID as an int to an AlreadOrderDelectCallBack.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.AlreadOrderDelectCallBack;
import com.welbelix.shopass.model.SetMealExperienceDtos;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.alreadordersetmeattop_item)
public class AlreadOrderSetmeatTopItemView extends LinearLayout {

    private Context context;
    public AlreadOrderSetmeatTopItemView(Context context) {
        super(context);
        this.context=context;
    }
    private AlreadOrderDelectCallBack callBack;
    @ViewById
    TextView tvName,tvDelect,tvPrive;
    private SetMealExperienceDtos dtos;

    public void init(SetMealExperienceDtos dtos,AlreadOrderDelectCallBack callBack){
        this.dtos=dtos;
        this.callBack=callBack;
        tvName.setText(dtos.getName());
        // The price text is the R.string.RMB text, then the raw getPrice value, a slash and the
        // R.string.takeAway_Share text.
        tvPrive.setText(context.getResources().getString(R.string.RMB)+
                dtos.getPrice()+"/"+context.getResources().getString(R.string.takeAway_Share));
    }

    @Click
    void tvDelect(){
        if (callBack!=null){
            // init must run before a tap because dtos is read here. A dish ID that is not a
            // decimal integer makes Integer.parseInt throw NumberFormatException.
            callBack.alreadOrderDelectCallBack(Integer.parseInt(dtos.getDishID()));
        }
    }
}
