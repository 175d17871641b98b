/*
 * Shows a set meal's default items, lets the user change them and tracks two prices. One is the
 * struck-through original total, the sum of the default items' prices. The other is the food's
 * selling price, which moves by each returned "dif". The food arrives as JSON in foodJson, and
 * already-ordered set meals arrive through the shared hash map under "setmeat". Grouped items open
 * a group chooser (request 100), items with tags or maturity open a practice screen (request 200),
 * and the ordered-list screen uses request 1. Results come back through the shared map plus a
 * "dif" extra, and each reader clears the whole map.
 */
package com.welbelix.shopass.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.SetMeatChangeDetailAdapter;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.setmeatchangedetail_layout)
public class SetMeatChangeDeatailActivity extends ModelActivity {

    @Bean
    SetMeatChangeDetailAdapter adapter;
    @ViewById
    ListView listview;
    @ViewById
    TextView tvMoney, tvOriginaPprice;
    // 选中主菜单项标识

    private int isSelect;
    private Double dif;
    @Extra
    String foodJson;

    /**
     * 接收的总套餐项
     */
    private List<SetMealExperienceDtos> list;
    /**
     * 已选菜品
     */
    private Food food;

    private List<SetMealExperienceDtos> isDefaulList;
    /**
     * Running sum of default item prices; getIsDefault adds to it without resetting, so callers
     * zero it first.
     */
    private Double totalPriceDouble = 0d;
    /**
     * Count of default items; getIsDefault also does not reset it.
     */
    int count = 0;
    private BaseDialog dialog;
    private List<Food> alreadOrderSetMeats;
    /**
     * 存放同组套餐项
     */
    private List<SetMealExperienceDtos> sameTagSetMeat;
    /**
     * 存放同组的已选项目
     */
    private int samepos;

    @AfterViews
    void init() {
        // A missing list closes the screen, but an empty one still goes on.
        alreadOrderSetMeats = (List<Food>) getAppContext().hashMap.get("setmeat");
        getAppContext().hashMap.clear();
        if (alreadOrderSetMeats == null) {
            finish();
            return;
        }
        if (alreadOrderSetMeats.size() > 0) {
            // With set meals already ordered, the ordered-list screen opens at once under request
            // 1, and the list is put back into the map right after the start call.
            AlreadOrderSetMeatActivity_.intent(this).FoodActivityHasFood(true).startForResult(1);
            getAppContext().hashMap.put("setmeat", alreadOrderSetMeats);
        }
        // 默认套餐集合
        isDefaulList = new ArrayList<SetMealExperienceDtos>();
        // list holds every item of the set meal, and getIsDefault picks the defaults out of it.
        food = new Gson().fromJson(foodJson, Food.class);
        list = food.getSetMealExperienceDtos();
        getIsDefault();
        setTitle(food.getName());
        listview.setAdapter(adapter);
        adapter.updata(isDefaulList);
        tvMoney.setText(food.getPrice() + "");
        tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through.
        tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * 点击已选点菜
     */
    @Click
    void tvSelected() {
        // 添加当前套餐到已点套餐集合
        if (alreadOrderSetMeats == null) {
            alreadOrderSetMeats = new ArrayList<Food>();
        }

        // Quantity is fixed to one and the food is marked selected before it is appended and the
        // ordered-list screen opens.
        food.setOrderCount(1.0);
        food.setSelected(true);
        alreadOrderSetMeats.add(food);
        AlreadOrderSetMeatActivity_.intent(this).startForResult(1);
        getAppContext().hashMap.put("setmeat", alreadOrderSetMeats);
    }

    /**
     * listview的监听
     */
    @ItemClick
    void listview(int pos) {
        // 获取套餐项目位置
        isSelect = pos;
        // 获取同组套餐项目表称
        if (isDefaulList.get(pos).getGroupName() != null && !isDefaulList.get(pos).getGroupName().equals("")) {
            // 处理单选套餐，跳转套餐列表
            getGroupFood(isDefaulList.get(pos).getGroupName(), isDefaulList.get(pos).getDishID());
            getAppContext().hashMap.put("setmeat", sameTagSetMeat);

            // The chooser gets the row's add-on plus strPrice as price and the dish's index inside
            // its group as pos.
            DianCaiSetMeatChangeActivity_.intent(SetMeatChangeDeatailActivity.this)
                    .title(food.getName())
                    .price(DoubleAdd.add(isDefaulList.get(pos).getAddtionPrice(), isDefaulList.get(pos).getStrPrice()))
                    .pos(samepos).startForResult(100);
        }
        // 处理非单选菜单项
        else {
            // Ungrouped items open the practice screen only when they have tags or a maturity
            // option; otherwise a click does nothing.
            if ((isDefaulList.get(pos).getDishTags() != null && isDefaulList.get(pos).getDishTags().size() > 0)
                    || isDefaulList.get(pos).isIsMature()) {
                // 需要再次选择口味和成熟度的套餐项
                getAppContext().hashMap.put("setmeat", isDefaulList.get(pos));
                DianCaiSetMetChildChangePraciceActivity_.intent(this).startForResult(200);
            }
        }

    }

    /**
     * 获取同组套餐项目
     * 
     * @param tag
     *            分组标签
     * @param dishId
     *            已选中套餐项目的菜品ID
     */
    private void getGroupFood(String tag, String dishId) {
        // The list is created lazily and cleared on each call, so it only ever holds the current
        // group's items.
        if (sameTagSetMeat == null) {
            sameTagSetMeat = new ArrayList<SetMealExperienceDtos>();
        }
        sameTagSetMeat.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGroupName() != null && list.get(i).getGroupName().equals(tag)) {
                sameTagSetMeat.add(list.get(i));
                // If no dish ID matches, samepos keeps its previous value (0 before any match);
                // grouped items need a non-null dish ID here.
                if (list.get(i).getDishID().equals(dishId)) {
                    samepos = sameTagSetMeat.size() - 1;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取分组项目的数据结果
        if (requestCode == 100 && resultCode == RESULT_OK) {
            SetMealExperienceDtos dtos = isDefaulList.get(isSelect);
            SetMealExperienceDtos temp = (SetMealExperienceDtos) getAppContext().hashMap.get("setmeat");
            getAppContext().hashMap.clear();
            // The total swaps the old item's price for the returned one, e.g. 30 − 10 + 12 = 32,
            // and the returned item then takes the old row's index.
            totalPriceDouble = DoubleAdd.sub(totalPriceDouble, isDefaulList.get(isSelect).getPrice());
            totalPriceDouble = DoubleAdd.add(totalPriceDouble, temp.getPrice());
            isDefaulList.remove(isSelect);
            isDefaulList.add(isSelect, temp);
            dif = data.getDoubleExtra("dif", 0);
            adapter.updata(isDefaulList);
            // The selling price moves by the chooser's dif, separately from the original total.
            food.setPrice(DoubleAdd.add(dif, food.getPrice()));
            tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
            tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvMoney.setText(food.getPrice() + "");

        }
        // The ordered-list screen confirmed: the list is handed back through the map and this
        // screen closes with RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getAppContext().hashMap.put("setmeat", alreadOrderSetMeats);
            setResult(RESULT_OK);
            finish();
        }

        // Result code 220 carries an edited set meal as JSON; the state is rebuilt as in init,
        // with count and total zeroed first.
        if (requestCode == 1 && resultCode == 220) {
            if (data.getStringExtra("foodJson") != null && !data.getStringExtra("foodJson").equals("")) {

                food = new Gson().fromJson(data.getStringExtra("foodJson"), Food.class);
                list = food.getSetMealExperienceDtos();
                count = 0;
                totalPriceDouble = 0d;
                getIsDefault();
                listview.setAdapter(adapter);
                adapter.updata(isDefaulList);
                tvMoney.setText(food.getPrice() + "");
                tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
                tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            }
        }

        // Rows are not replaced here; only the prices change, with dif added to both the selling
        // price and the original total before the list refreshes.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            SetMealExperienceDtos dtos = (SetMealExperienceDtos) getAppContext().hashMap.get("SetMeatA");
            getAppContext().hashMap.clear();
            dif = data.getDoubleExtra("dif", 0);
            food.setPrice(DoubleAdd.add(dif, food.getPrice()));
            totalPriceDouble = DoubleAdd.add(totalPriceDouble, dif);
            tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
            tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvMoney.setText(food.getPrice() + "");
            adapter.updata(isDefaulList);
        }

    }

    /**
     * E.g. three items where two defaults cost 10 and 15 adds 25 to the total and 2 to count.
     */
    private void getIsDefault() {
        isDefaulList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIsDefault()) {
                totalPriceDouble = DoubleAdd.add(totalPriceDouble, list.get(i).getPrice());
                isDefaulList.add(list.get(i));
                count++;
            }
            // The count is stored on the food at the last index, so an empty list leaves it unset.
            if (i == list.size() - 1) {
                food.setSetmeatCount(count);
            }
        }

    }

    private void checkBack(Context context) {
        // With no orders the screen just closes; otherwise a dialog asks whether to abandon the
        // chosen set meals.
        if (alreadOrderSetMeats == null || alreadOrderSetMeats.size() <= 0) {
            finish();
        } else {
            // The dialog is built once and reused: OK closes the screen, cancel does nothing, and
            // a second call while it is visible dismisses it.
            if (dialog == null) {
                dialog = new BaseDialog(context, new BaseDialog.BaseListener() {

                    @Override
                    public void onOkClick(int actionTag) {
                        SetMeatChangeDeatailActivity.this.finish();
                    }

                    @Override
                    public void onCancelClick(int actionTag) {
                    }
                }, "您是否放弃已选套餐？");
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            } else {
                dialog.show();
            }
        }

    }

    @Click
    void btnModelBack() {
        checkBack(SetMeatChangeDeatailActivity.this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // checkBack runs before the key code is tested; returning true for back stops the default
        // handling, so only checkBack decides whether to close.
        checkBack(SetMeatChangeDeatailActivity.this);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
