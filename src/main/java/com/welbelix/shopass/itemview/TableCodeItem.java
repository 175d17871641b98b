/*
 * Table tile used in two lists: init styles a ShowBindDTO and init2 styles an
 * AllTableManagerModel. Both set the name and then a background and text colour.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.AllTableManagerModel;
import com.welbelix.shopass.model.ShowBindDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_tablecode)
public class TableCodeItem extends RelativeLayout {

    @ViewById
    TextView tvName;
    @ViewById
    RelativeLayout bgMain;

    /**
     * The Context the view was built with, used for colour lookups.
     */
    private Context context;

    public TableCodeItem(Context context) {
        super(context);
        this.context = context;
    }


    public void init(ShowBindDTO model){

        tvName.setText(model.getName());
        // Selection outranks state: select gives the red circle whatever the state. Otherwise,
        // state true gives twocodetablechoose, and false gives the white circle with gray text.
        if (model.isSelect()){
            bgMain.setBackgroundResource(R.drawable.red_bluet_circle);
            tvName.setTextColor(context.getResources().getColor(R.color.background));
        }else{
            if (model.isState()){
                bgMain.setBackgroundResource(R.drawable.twocodetablechoose);
                tvName.setTextColor(context.getResources().getColor(R.color.background));

            } else {
                bgMain.setBackgroundResource(R.drawable.white_bluet_circle);
                tvName.setTextColor(context.getResources().getColor(R.color.norGray));
            }
        }

    }

    public void init2(AllTableManagerModel model){

        tvName.setText(model.getName());

        // Only state is read here, so there are two looks: the red circle with background-coloured
        // text, or the white circle with gray text.
        if (model.isState()){
            bgMain.setBackgroundResource(R.drawable.red_bluet_circle);
            tvName.setTextColor(context.getResources().getColor(R.color.background));
        }else{

            bgMain.setBackgroundResource(R.drawable.white_bluet_circle);
            tvName.setTextColor(context.getResources().getColor(R.color.norGray));

        }
    }

}
