/*
 * Editable dish row for reordering dishes and showing or hiding them. init binds an EXDish and
 * fills the sort number, name, price per unit and image. After that, the number field writes back
 * to the dish as it changes and again on the keyboard's done action, and tvModify flips isDisplay.
 * The dish is changed in place, and only the done action calls back.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.EditClassEdittextviewCallBack;
import com.welbelix.shopass.model.EXDish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.systemedit_item)
public class SystemEditView extends RelativeLayout {

    @ViewById
    TextView tvName,tvModify,tvUntil;
    @ViewById
    EditText edtNum;
    @ViewById
    ImageView imgPic;
    private int pos;//下标
    /**
     * The dish's pos as text at bind time; an empty number field falls back to it.
     */
    private String num;//原始下标
    private EditClassEdittextviewCallBack back;
    private Context context;
    private EXDish dish;




    public SystemEditView(Context context) {
        super(context);
        this.context = context;
    }


    public void init(final EXDish dish,int pos,final EditClassEdittextviewCallBack back,DisplayImageOptions options){

        this.back = back;
        // dish is stored before setText on edtNum, which fires the text-change handler. In the
        // other order that handler would write to the previous dish, or fail on null at the first
        // bind.
        this.dish=dish;
        this.pos = pos;
        edtNum.setText(""+dish.getSort());
        num=""+dish.getPos();
        tvName.setText(dish.getDishName());
        // Shown as "￥" + price + "/" + unit, so 12.5 and 份 give "￥12.5/份".
        tvUntil.setText("￥"+dish.getPrice()+"/"+dish.getUnit());

        if (dish.isIsDisplay()){
            tvModify.setBackgroundResource(R.drawable.pinkredbg);
            tvModify.setTextColor(context.getResources().getColor(R.color.tablered));
            tvModify.setText("隐藏");
        }else{
            tvModify.setBackgroundResource(R.drawable.graystorebg);
            tvModify.setTextColor(context.getResources().getColor(R.color.Gray));
            tvModify.setText("显示");
        }

        ImageLoader.getInstance().displayImage(dish.getImageUrl(),imgPic,options);
        edtNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is consumed: it hides the keyboard, stores the typed number
                // as pos (or num if the field is empty) and calls editFinishCallBack. Other
                // actions return false so they get default handling.
                if( actionId == EditorInfo.IME_ACTION_DONE ){
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtNum.getWindowToken(), 0);
                    //放下动作
                    dish.setPos(Integer.valueOf(edtNum.getText().toString().equals("")?num:edtNum.getText().toString()));
                    back.editFinishCallBack();
                    return true;
                }
                return false;
            }
        });
    }

    @AfterTextChange
    void edtNum(){

        // Each edit updates sort at once: typing 12 sets sort to 12, and clearing the field sets
        // it to num.
        dish.setSort(Integer.valueOf(edtNum.getText().toString().equals("")?num:edtNum.getText().toString()));

    }

    @Click
    void tvModify(){
        // The button shows the opposite action: a shown dish reads "隐藏" (hide) on pink, and a
        // hidden one reads "显示" (show) on gray.
        if (dish.isIsDisplay()){
            tvModify.setBackgroundResource(R.drawable.graystorebg);
            tvModify.setTextColor(context.getResources().getColor(R.color.Gray));
            tvModify.setText("显示");
            dish.setIsDisplay(false);
        }else{
            tvModify.setBackgroundResource(R.drawable.pinkredbg);
            tvModify.setTextColor(context.getResources().getColor(R.color.tablered));
            tvModify.setText("隐藏");
            dish.setIsDisplay(true);
        }
    }




}
