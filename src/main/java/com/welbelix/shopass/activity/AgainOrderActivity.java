/*
 * Lets the user order one more copy of a set meal, after optionally swapping or re-specifying its
 * default dishes. On start it takes the ordered foods from the shared app hashMap under "setmeat"
 * and parses the set meal from the foodJson extra. It then collects the meal's default dishes into
 * isDefaulList and sums their prices as the struck-through original price. Tapping a grouped dish
 * opens SetMeatChangeActivity (request 100) with the same-group alternatives placed in the
 * hashMap. Tapping an ungrouped dish that has tags opens SetmeatChangePraciceActivity (request
 * 200). onActivityResult applies the returned "dif" extra to the prices, and tvSelected appends
 * the food and hands the list back under "setmeat".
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

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

//从已点套餐点击进入添加规格
@EActivity(R.layout.setmeatchangedetail_layout)
public class AgainOrderActivity extends ModelActivity {
    @Bean
    SetMeatChangeDetailAdapter adapter;
    //所有套餐数据
    private List<SetMealExperienceDtos> list;
    //已点套餐数据
    private List<SetMealExperienceDtos> isDefaulList;
    //已点菜品信息
    private List<Food> alreadOrderSetMeats;
    /**
     * Dishes of the meal that share the tapped dish's group name; getGroupFood rebuilds it on each
     * tap and it is handed to the change screen.
     */
    private List<SetMealExperienceDtos> sameTagSetMeat;
    /**
     * Sum of the default dishes' prices, shown as the original price; it starts at 0.0 and each
     * change result adjusts it.
     */
    private Double totalPriceDouble = 0.0;
    /**
     * Price difference a change screen returns in the "dif" extra; it defaults to 0.0 when the
     * extra is absent.
     */
    private Double dif;
    private Food food;
    //默认选项数量
    int count = 0;
    /**
     * Index of the tapped dish within sameTagSetMeat, sent to the change screen as its preselected
     * position.
     */
    private int samepos;
    //点选选项
    private int isSelect;
    @Extra
    String foodJson;
    @ViewById
    ListView listview;
    @ViewById
    TextView tvMoney, tvOriginaPprice;

    @AfterViews
    void init() {
        // The hashMap is cleared right after it is read so the key does not carry over to the next
        // screen; without an ordered list there is nothing to append to, so the screen closes.
        alreadOrderSetMeats = (List<Food>) getAppContext().hashMap.get("setmeat");
        getAppContext().hashMap.clear();
        if (alreadOrderSetMeats == null) {
            finish();
            return;
        }
        isDefaulList = new ArrayList<SetMealExperienceDtos>();
        // foodJson must hold a Food; its SetMealExperienceDtos are all dishes of the meal,
        // defaults and alternatives alike.
        food = new Gson().fromJson(foodJson, Food.class);
        list = food.getSetMealExperienceDtos();
        // This has to run before the views are filled, because it builds isDefaulList and
        // totalPriceDouble.
        getIsDefault();
        setTitle(food.getName());
        listview.setAdapter(adapter);
        adapter.updata(isDefaulList);
        tvMoney.setText(food.getPrice() + "");
        tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
        tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Click
    void tvSelected() {
        if ((alreadOrderSetMeats == null)) {
            alreadOrderSetMeats = new ArrayList<>();
        }
        //食物数量
        food.setOrderCount(1.0);
        food.setSelected(true);
        alreadOrderSetMeats.add(food);
        getAppContext().hashMap.put("setmeat", alreadOrderSetMeats);
        setResult(RESULT_OK);
        finish();
    }

    @ItemClick
    void listview(int pos) {
        // Remembered so that onActivityResult replaces the row that was tapped.
        isSelect = pos;
        //判断哪个是点选过的
        if ((isDefaulList.get(pos).getGroupName() != null) && !(isDefaulList.get(pos).getGroupName().equals(""))) {
            //判断是单点还是多点,获取相同的的套餐类型
            getGroupFood(isDefaulList.get(pos).getGroupName(), isDefaulList.get(pos).getDishID());
            getAppContext().hashMap.put("setmeat", sameTagSetMeat);
            //套餐标题,更改的套餐原价格,规格标签,及其默认选中项的位置
            SetMeatChangeActivity_.intent(this).title(food.getName()).price(DoubleAdd.add(isDefaulList.get(pos).getAddtionPrice(), isDefaulList.get(pos).getStrPrice())).pos(samepos).startForResult(100);
        } else {
            // An ungrouped dish opens the practice screen only when it has dish tags; otherwise
            // the tap does nothing.
            if ((isDefaulList.get(pos).getDishTags() != null) && (isDefaulList.get(pos).getDishTags().size() > 0)) {
                getAppContext().hashMap.put("setmeat", isDefaulList.get(pos));
                SetmeatChangePraciceActivity_.intent(this).startForResult(200);
            }
        }
    }
    //获取到和这个套餐dishid相等的,相同标签的单点套餐的价格
    private void getGroupFood(String tag, String dishId) {
        // The list is created lazily and cleared on each call so that it holds only the current
        // group. samepos becomes the index where the matching dish lands: if items 0, 3 and 5 of
        // list share the tag and item 3 matches, samepos is 1. If no item matches, samepos keeps
        // its earlier value.
        if (sameTagSetMeat == null) {
            sameTagSetMeat = new ArrayList<>();
        }
        sameTagSetMeat.clear();
        for (int i = 0; i < list.size(); i++) {
            if ((list.get(i).getGroupName() != null) && (list.get(i).getGroupName().equals(tag))) {
                sameTagSetMeat.add(list.get(i));
                if (list.get(i).getDishID().equals(dishId)) {
                    //获取到点选整条套餐的位置;
                    samepos = sameTagSetMeat.size() - 1;
                }
            }
        }
    }
    //点击cell后的方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //同标签,相同类型链表数据中的对应数据
            SetMealExperienceDtos temp = (SetMealExperienceDtos) getAppContext().hashMap.get("setmeat");
            getAppContext().hashMap.clear();
            // The old dish's price is swapped out of the total and the chosen one's price swapped
            // in: a total of 30 with an old price of 8 and a new price of 10 gives 32. The row is
            // then replaced at the same index, so the row order stays the same.
            totalPriceDouble = DoubleAdd.sub(totalPriceDouble, isDefaulList.get(isSelect).getPrice());
            totalPriceDouble = DoubleAdd.add(totalPriceDouble, temp.getPrice());
            isDefaulList.remove(isSelect);
            //temp套餐
            isDefaulList.add(isSelect, temp);
            //差值计算
            dif = data.getDoubleExtra("dif", 0.0);
            adapter.updata(isDefaulList);
            // The selling price moves by the returned dif, not by the change in the original
            // total.
            food.setPrice(DoubleAdd.add(dif, food.getPrice()));
            tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
            tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvMoney.setText(food.getPrice() + "");
        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            SetMealExperienceDtos dtos = (SetMealExperienceDtos) getAppContext().hashMap.get("SetMeatA");
            getAppContext().hashMap.clear();
            // For a practice change, dif alone is added to both the selling price and the original
            // total; the rows are kept and redrawn.
            dif = data.getDoubleExtra("dif", 0.0);
            food.setPrice(DoubleAdd.add(dif, food.getPrice()));
            totalPriceDouble = DoubleAdd.add(totalPriceDouble, dif);
            tvOriginaPprice.setText("原价：" + totalPriceDouble + "元");
            tvOriginaPprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvMoney.setText(food.getPrice() + "");
            adapter.updata(isDefaulList);
        }
    }
    //计算,判断默认
    private void getIsDefault() {
        isDefaulList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIsDefault()) {
                totalPriceDouble = DoubleAdd.add(totalPriceDouble, list.get(i).getPrice());
                isDefaulList.add(list.get(i));
                count++;
            }
            if (i == list.size() - 1) {
                food.setSetmeatCount(count);
            }
        }
    }
    private void checkBack(Context context) {
        finish();
    }
    //返回按钮
    @Click
    void btnModelBack() {
        checkBack(this);
    }
    //回退箭头

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen before the event goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkBack(this);
        }
        return super.onKeyDown(keyCode, event);
    }

}
