/*
 * One dish-category row with edit, delete and show/hide controls. init stores the model, row
 * position and callback, then styles the row: custom categories get an active delete button, and
 * the rest get a gray, disabled one. Edit and delete only report the position to the callback. The
 * show/hide icon flips isDisplay on the model directly and does not tell the callback.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.ShowClassUpAndDownCallBack;
import com.welbelix.shopass.model.ClassTypeModel;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.showclass_item)
public class ShowClassItemView extends RelativeLayout {

    @ViewById
    TextView tvEdit,tvName,tvDelect;
    @ViewById
    ImageView imgIsShow;
    @ViewById
    RelativeLayout layout;
    /**
     * The position handed back in Edit and Delect is the value from the latest init, so a reused
     * row must be initialised again.
     */
    private int pos;
    private ClassTypeModel model;
    private ShowClassUpAndDownCallBack callBack;
    private  Context context;
    public ShowClassItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void init(ClassTypeModel model , int pos , ShowClassUpAndDownCallBack callBack){

        this.model =model;
        this.pos = pos;
        this.callBack = callBack;
        tvName.setText(model.getDishesTypeName());

        if (model.isIsDisplay()){
            imgIsShow.setBackgroundResource(R.drawable.show);
        }else{
            imgIsShow.setBackgroundResource(R.drawable.unshow);
        }

        if (model.isIsCustom()){
            layout.setBackgroundResource(R.drawable.lvkongxin);
            tvName.setTextColor(context.getResources().getColor(R.color.tital_bg));
            tvDelect.setEnabled(true);
            tvDelect.setTextColor(context.getResources().getColor(R.color.tablered));
            tvDelect.setBackgroundResource(R.drawable.pinkredbg);

        }else{
            tvName.setTextColor(context.getResources().getColor(R.color.SetGry));
            layout.setBackgroundResource(R.drawable.graystorebg);
            // Disabling the button stops taps from reaching tvDelect, so only custom categories
            // can be deleted from the row.
            tvDelect.setEnabled(false);
            tvDelect.setTextColor(context.getResources().getColor(R.color.hintcolor));
            tvDelect.setBackgroundResource(R.drawable.graystorebg);

        }

    }

    @Click
    void tvDelect(){
        // A null callback turns both buttons into no-ops.
        if (callBack !=null){
            callBack.Delect(pos);
        }
    }

    @Click
    void tvEdit(){
        if (callBack !=null){
            callBack.Edit(pos);
        }
    }

    @Click
    void imgIsShow(){
        // Needs init first, since model is null until then. The icon is changed together with the
        // flag so the two stay in step.
        if (model.isIsDisplay()){
            model.setIsDisplay(false);
            imgIsShow.setBackgroundResource(R.drawable.unshow);
        }else{
            model.setIsDisplay(true);
            imgIsShow.setBackgroundResource(R.drawable.show);
        }
    }

}
