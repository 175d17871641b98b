/*
 * Edits a dish category: its name and the ordered list of dishes in it. init loads the dishes for
 * ID and State from the server. The list can then be replaced by AddOrderActivity results,
 * shortened through delectOrder, and re-sorted through editFinishCallBack, which come from the
 * callback interface handed to the adapter. tvSave sends each dish's ID, sort value and set-meal
 * flag with the name, the member's RID and the category ID; a DataResult flag of 1 closes the
 * screen with RESULT_OK. The back key and back button toggle a confirm dialog whose cancel
 * callback leaves without saving.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.EditClassAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.EditClassEdittextviewCallBack;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.Dish;
import com.welbelix.shopass.model.EXDish;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.view.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.editcalass_layout)
public class EditClassActivity extends ModelActivity implements EditClassEdittextviewCallBack, BaseFinal.GetDataListener, BaseDialog.BaseListener {
    @Extra
    String orderName, State, ID;
    @ViewById
    EditText edtName;
    @ViewById
    TextView tvAddOrder;
    @ViewById
    ListView listView;
    @Bean
    EditClassAdapter adapter;
    private List<EXDish> dishs;
    private Gson gson;
    /**
     * False for State "0" system categories. It is passed to the adapter on every refresh.
     */
    private boolean isCust;
    private BaseDialog baseDialog;

    @AfterViews
    void init() {
        baseDialog = new BaseDialog(EditClassActivity.this, this, "是否取消保存分类？", "取消", "确定", 1);

        setTitle("编辑分类");
        gson = new Gson();
        dishs = new ArrayList<EXDish>();
        edtName.setText(orderName);
        // State "0" marks a system category, so its name and the add-dishes button are locked.
        if (State.equals("0")) {// 系统
            isCust = false;
            edtName.setEnabled(false);
            tvAddOrder.setEnabled(false);
            tvAddOrder.setBackgroundResource(R.drawable.grayconnerview);
        } else {
            isCust = true;
        }
        if (ID != null && State != null) {
            // The dish list comes back in getData as a List.
            new ServerFactory().getServer().GetDishTypeDishList(this, ID, State, this, "");
        }
        listView.setAdapter(adapter);
    }

    /**
     * 快速排序
     *
     * @param dishs
     * @param lo0
     * @param hi0
     */
    public void quickSort(List<EXDish> dishs, int lo0, int hi0) {
        // Sorts the range lo0..hi0 (inclusive) in place by getSort, largest first. The pivot
        // starts at lo and sits at whichever end is not moving. When the element at lo has a
        // smaller sort than the one at hi, the two are swapped and the moving end flips. Example:
        // [1,3,2] swaps to [2,3,1], then the left end advances to the meeting point; the left part
        // [2,3] then becomes [3,2], giving [3,2,1]. Equal sort values are never swapped.
        int lo = lo0;
        int hi = hi0;
        if (lo < hi) {
            boolean transfer = true;
            while (lo != hi) {
                if (dishs.get(lo).getSort() < dishs.get(hi).getSort()) {
                    EXDish tmp = dishs.get(hi);
                    EXDish tmp2 = dishs.get(lo);
                    dishs.set(hi, tmp2);
                    dishs.set(lo, tmp);
                    if (transfer) {
                        transfer = false;
                    } else {
                        transfer = true;
                    }
                }
                if (transfer) {
                    hi--;
                } else {
                    lo++;
                }
            }
            // The pivot ends where lo and hi meet. Stepping one past it on each side leaves it out
            // of both recursive calls.
            lo--;
            hi++;
            quickSort(dishs, lo0, lo);
            quickSort(dishs, hi, hi0);
        }
    }

    /*
     * 重新排序后刷新ListView的adapter
     */
    @Override
    public void editFinishCallBack() {
        // For an empty list hi0 is -1, so quickSort does nothing.
        quickSort(dishs, 0, dishs.size() - 1);
        adapter.updata(dishs, EditClassActivity.this, isCust);
    }

    @Click
    void tvAddOrder() {
        if (dishs != null && dishs.size() > 0) {
            // The current dishes go as JSON so AddOrderActivity can start from them. An empty
            // string is sent when there are none.
            AddOrderActivity_.intent(EditClassActivity.this).orderJson(gson.toJson(dishs)).startForResult(100);
        } else
            AddOrderActivity_.intent(EditClassActivity.this).orderJson("").startForResult(100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The "result" JSON replaces the whole list, and a missing or empty value yields an
            // empty list. Either way the list is re-sorted and redrawn.
            String json = data.getStringExtra("result");
            if (json != null && !json.equals("")) {
                dishs = gson.fromJson(json, new TypeToken<List<EXDish>>() {
                }.getType());
            } else {
                dishs = new ArrayList<EXDish>();
            }
            listView.setVisibility(View.VISIBLE);
            editFinishCallBack();
        }
    }

    @Override
    public void getData(Object data, String type) {
        // A List reply comes from the initial load, and a DataResult reply comes from the save.
        // The cast assumes the list holds EXDish items.
        if (data != null && data instanceof List) {
            listView.setVisibility(View.VISIBLE);
            dishs = (List<EXDish>) data;
            adapter.updata(dishs, EditClassActivity.this, isCust);
        } else if (data != null && data instanceof DataResult) {
            DataResult dataResult = (DataResult) data;
            if (dataResult.getFlag() == 1) {
                BinGoToast.showToast(this, dataResult.getMsg(), 0);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    @Click
    void tvSave() {
        if (dishs == null || dishs.size() == 0) {
            BinGoToast.showToast(EditClassActivity.this, "未选择任何菜品", 0);
            return;
        }
        if (edtName.getText().toString().equals("")) {
            BinGoToast.showToast(EditClassActivity.this, "请填写分类名称", 0);
            return;
        }
        // Only ID, sort and set-meal flag are sent. They are copied into plain Dish objects and
        // serialized as JSON.
        List<Dish> result = new ArrayList<Dish>();
        for (int i = 0; i < dishs.size(); i++) {
            EXDish dish = dishs.get(i);
            Dish d = new Dish();
            d.setDishID(dish.getDishID());
            d.setSort(dish.getSort());
            d.setIsSetMeal(dish.isIsSetMeal());
            result.add(d);
        }
        new ServerFactory()
                .getServer()
                .SetRestaurantDishType(EditClassActivity.this, new Gson().toJson(result), edtName.getText().toString(), getAppContext().getMemberUser().getRID(), ID, this, "");
    }

    @Override
    public void delectOrder(int pos) {
        // pos indexes dishs directly, which matches the adapter because the adapter is always fed
        // this same list.
        dishs.remove(pos);
        adapter.updata(dishs, EditClassActivity.this, isCust);
    }

    @Override
    public void onOkClick(int actionTag) {

    }

    @Override
    public void onCancelClick(int actionTag) {
        // The dialog's cancel callback leaves without saving, while its ok callback does nothing.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the default handling. It only toggles the confirm dialog and
        // is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (baseDialog.isShowing()) {
                baseDialog.dismiss();
            } else {
                baseDialog.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Click
    void btnModelBack() {
        if (baseDialog.isShowing()) {
            baseDialog.dismiss();
        } else {
            baseDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard tied to the name field when the screen goes to the background.
        SoftKey.closeSoft(edtName, this);
        MobclickAgent.onPause(this);
    }

}
