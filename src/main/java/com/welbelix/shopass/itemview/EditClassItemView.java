/*
 * Row for editing a dish's order in its class. It shows the picture, name, price per unit, an
 * editable number, and a modify button that asks the EditClassEdittextviewCallBack to remove the
 * row at its position. Each text change writes the typed number into the dish's sort. Pressing
 * Done or Next hides the keyboard, writes the number into the dish's pos and tells the callback
 * that editing has finished. init must run before any typing, since the text handler uses the dish
 * it stores.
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
import com.welbelix.shopass.until.DoubleAdd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.editclass_item)
public class EditClassItemView extends RelativeLayout {

    @ViewById
    ImageView imgPic;
    @ViewById
    EditText edtNum;
    @ViewById
    TextView tvUntil, tvName;
    @ViewById
    TextView tvModify;
    /**
     * Kept from the constructor so init can read colors and the editor listener can reach the
     * input method service.
     */
    private Context context;
    private int pos;
    private EditClassEdittextviewCallBack back;
    private EXDish dish;
    /**
     * The dish's pos as text at init time, used in place of an empty field so Integer.valueOf gets
     * a number.
     */
    private String num;

    public EditClassItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void init(final EXDish dish, int pos, final EditClassEdittextviewCallBack back,
                     boolean canEdit, DisplayImageOptions options) {
        this.back = back;
        this.dish = dish;
        this.pos = pos;
        edtNum.setText(dish.getSort() + "");
        num = dish.getPos() + "";

        tvName.setText(dish.getDishName());

        tvUntil.setText("￥" + DoubleAdd.getmun(dish.getPrice()) + "/" + dish.getUnit());

        // When editing is off the button is greyed and disabled, so its click handler is not
        // reached.
        if (canEdit) {
            tvModify.setEnabled(true);
            tvModify.setBackgroundResource(R.drawable.pinkredbg);
            tvModify.setTextColor(context.getResources().getColor(R.color.tablered));
        } else {
            tvModify.setBackgroundResource(R.drawable.graystorebg);
            tvModify.setTextColor(context.getResources().getColor(R.color.Gray));
            tvModify.setEnabled(false);
        }

        // Images load through the shared Universal Image Loader instance with the caller's display
        // options.
        ImageLoader.getInstance().displayImage(dish.getImageUrl(), imgPic, options);

        edtNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done and Next commit the value; other actions return false so the system
                // handles them as usual. An empty field commits the saved pos, so with pos 4 a
                // cleared field keeps 4.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtNum.getWindowToken(), 0);
                    dish.setPos(Integer.valueOf(edtNum.getText().toString().equals("") ? num : edtNum.getText().toString()));
                    back.editFinishCallBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs after every text change, including the setText in init, so the dish's sort follows the
     * field as the user types.
     */
    @AfterTextChange
    void edtNum() {
        dish.setSort(Integer.valueOf(edtNum.getText().toString().equals("") ? num : edtNum.getText().toString()));
    }

    /**
     * Asks the callback to delete the row at the position stored by init.
     */
    @Click
    void tvModify() {
        if (back != null) {
            back.delectOrder(pos);
        }
    }
}
