/*
 * Sets up one dish before it is ordered: size, flavour tags, doneness, note, add-on dishes and
 * quantity. The dish arrives as JSON in foodJson, and totalPrice is the order total passed in.
 * price holds the unit price, which the size, tag and add-on callbacks adjust, and count holds the
 * quantity. getTotalPrice shows totalPriceWithThis plus price times count, where
 * totalPriceWithThis is the order total without this dish. tvTotalOk checks the required choices,
 * writes them back into the Food and leaves it in AppContext's hashMap under "FCT" before
 * returning RESULT_OK.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiFoodApproachGridViewAdapter;
import com.welbelix.shopass.adapter.DianCaiFoodChooseWeightAdapter;
import com.welbelix.shopass.adapter.DiancaiAddItiveAdapter;
import com.welbelix.shopass.callback.DiancaiAdditiveCallBack;
import com.welbelix.shopass.callback.foodChooseAppoach;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SADishAddition;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.AdditiveMiddleView;
import com.welbelix.shopass.view.HeightListView;
import com.welbelix.shopass.view.MarkView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 功能 :规格个性的页面
 */
@EActivity(R.layout.diancaiadditive_layout)
public class DianCaiAdditiveDishesActivity extends ModelActivity implements foodChooseAppoach, DiancaiAdditiveCallBack {
    @ViewById
    TextView tvUntil, tvName, tvPrice, tvNum, tvTotalPrice, tvRipe;
    @ViewById
    MarkView Mark;
    @Bean
    DianCaiFoodChooseWeightAdapter foodWeightAdapter;
    @Bean
    DianCaiFoodApproachGridViewAdapter foodApproachAdapter;
    //加料菜
    @Bean
    DiancaiAddItiveAdapter adapter;
    @ViewById
    TextView tvMustChoose;
    @ViewById
    GridView gridViewWeight, gridViewPractice;
    @ViewById
    LinearLayout layoutWeight, layoutPractice;
    @ViewById
    RelativeLayout layoutRip;
    @ViewById
    EditText edtMark;
    @ViewById
    HeightListView listView;
    @ViewById
    AdditiveMiddleView addMiddle;
    private Food food;
    @Extra
    int type;
    @Extra
    double totalPrice;
    @Extra
    String foodJson;
    /**
     * count is the quantity and never drops below 1. price is the unit price, including size, tags
     * and add-ons.
     */
    private double count = 1, price;

    private List<ShowDishTagDTO> ExperienceDishSizeDtOs;
    private List<ShowDishTagDTO> dishTags, alreadShowDishTagDTOs;
    private ShowDishTagDTO alreadExperienc;
    private int Mature;
    private FoodContor contor;
    /**
     * The order total without this dish, so the shown total can be rebuilt each time price or
     * count changes.
     */
    private double totalPriceWithThis;
    private int maxCount = 0;//最大加料数量
    private int alreadCount = 0;//已经选择的加料个数

    @AfterViews
    void init() {
        contor = new FoodContor();
        food = new Gson().fromJson(foodJson, Food.class);
        setTitle(food.getName());
        price = food.getPrice();
        tvPrice.setText("￥" + price + "/");
        // An order count of 0 means the dish is not yet in totalPrice, so the shown total adds one
        // unit. Otherwise totalPrice already holds price*count, and that share is taken out.
        // Example: totalPrice 50, price 10, count 2 gives totalPriceWithThis 30 and a shown total
        // of 50.
        if (food.getOrderCount() == 0) {
            count = 1;//初始是1
            totalPriceWithThis = totalPrice;
            tvTotalPrice.setText(DoubleAdd.getmun(DoubleAdd.add(totalPrice, price)));
        } else {
            count = food.getOrderCount() == 0 ? 1 : food.getOrderCount();
            totalPriceWithThis = totalPrice - price * count;
            tvTotalPrice.setText(DoubleAdd.getmun(totalPrice));
        }
        tvUntil.setText(food.getUnit());
        tvName.setText(food.getName());
        tvNum.setText(DoubleAdd.getmun(count));
        ExperienceDishSizeDtOs = food.getExperienceDishSizeDtOs();
        dishTags = food.getDishTags();
        alreadShowDishTagDTOs = food.getAlreadTagList();
        if (dishTags != null && dishTags.size() != 0) {
            if (food.isIsMustTag()) {
                tvMustChoose.setVisibility(View.VISIBLE);
            } else {
                tvMustChoose.setVisibility(View.GONE);
            }
            gridViewPractice.setAdapter(foodApproachAdapter);
            foodApproachAdapter.updata(dishTags, this);
        } else {
            layoutPractice.setVisibility(View.GONE);
        }
        if (ExperienceDishSizeDtOs == null || ExperienceDishSizeDtOs.size() == 0) {
            layoutWeight.setVisibility(View.GONE);
        } else {
            // If several sizes are flagged as default, the last one wins as the preselected size.
            for (int i = 0; i < food.getExperienceDishSizeDtOs().size(); i++) {
                if (food.getExperienceDishSizeDtOs().get(i).isAcquiescence()) {
                    alreadExperienc = food.getExperienceDishSizeDtOs().get(i);
                }
            }
            gridViewWeight.setAdapter(foodWeightAdapter);
            foodWeightAdapter.updata(ExperienceDishSizeDtOs);
        }
        if (food.isIsMature()) {
            layoutRip.setVisibility(View.VISIBLE);
            Mature = food.getMature();
            tvRipe.setText(Mature + "");
        } else {
            layoutRip.setVisibility(View.GONE);
        }
        // The note box shows only when the account config allows remarks on dishes.
        if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isRemarkofDish()) {
            Mark.setVisibility(View.VISIBLE);
            edtMark.setText(food.getNote());
        } else {
            Mark.setVisibility(View.GONE);
        }
        listView.setAdapter(adapter);
        maxCount = food.getAdditiveLim();//最大加料个数
        // Starts the add-on counter at the sum of the amounts already on the dish. For example,
        // amounts 1 and 2 give 3.
        for (int i = 0; i < food.getAdditiveDishes().size(); i++) {
            alreadCount += food.getAdditiveDishes().get(i).getAmount();
        }
        addMiddle.setView(maxCount, alreadCount, food.getAdditiveDishMin());
        updataUi();
    }

    @ItemClick
    void gridViewWeight(int pos) {
        // Clears the default flag on the previous size so only one size is flagged.
        if (alreadExperienc != null) {
            alreadExperienc.setAcquiescence(false);
        }
        alreadExperienc = ExperienceDishSizeDtOs.get(pos);
        alreadExperienc.setAcquiescence(true);
        // Rebuilds the unit price from the new size's price, then from the chosen tags, then adds
        // each add-on's price times its amount. For example, a size at 20 with two add-ons at 3
        // gives 26 before tags.
        price = alreadExperienc.getDishPrice();
        if (alreadShowDishTagDTOs != null && alreadShowDishTagDTOs.size() != 0) {
            price = contor.getChangeWeihtTotalPrice(price, alreadShowDishTagDTOs);
        } else {
            price = price;
        }
        for (int i = 0; i < food.getAdditiveDishes().size(); i++) {
            price = DoubleAdd.add(price, food.getAdditiveDishes().get(i).getPrice() * food.getAdditiveDishes().get(i).getAmount());
        }
        tvUntil.setText(alreadExperienc.getTagName());
        tvPrice.setText("￥" + price + "/");
        getTotalPrice();
        // The adapter highlights the picked size.
        foodWeightAdapter.setChoose(pos);

    }

    @Click
    void imgAdd() {
        count++;
        tvNum.setText(DoubleAdd.getmun(count));
        getTotalPrice();
    }

    @Click
    void imgMin() {
        // Refuses to go below 1, but still refreshes the display.
        if (count > 1)
            count--;
        tvNum.setText(DoubleAdd.getmun(count));
        getTotalPrice();
    }

    @Click
    void tvTotalOk() {
        // A size must be picked whenever the size section is visible.
        if (layoutWeight.getVisibility() == View.VISIBLE && alreadExperienc == null) {
            BinGoToast.showToast(DianCaiAdditiveDishesActivity.this, "请选择相应的份量", 0);
        } else {
            // Rebuilds the chosen tags from each tag's default flag, replacing the list that
            // choose and unChoose kept.
            if (dishTags != null && dishTags.size() != 0) {
                if (alreadShowDishTagDTOs == null) {
                    alreadShowDishTagDTOs = new ArrayList<>();
                }
                alreadShowDishTagDTOs.clear();
                for (int i = 0; i < dishTags.size(); i++) {
                    if (dishTags.get(i).isAcquiescence()) {
                        alreadShowDishTagDTOs.add(dishTags.get(i));
                    }
                }
            }
            // The checks run in order: required flavour, then doneness, then minimum add-ons. Only
            // the first failure is shown.
            if (food.isIsMustTag() && (alreadShowDishTagDTOs == null || alreadShowDishTagDTOs.size() == 0)) {
                BinGoToast.showToast(this, "请选择口味", 0);
            } else if (food.isIsMature() && Mature == 0) {
                BinGoToast.showToast(this, "请选择几成熟", 0);
            } else if (food.getAdditiveDishMin() > alreadCount && food.getAdditiveDishMin() != 0) {
                BinGoToast.showToast(this, "加料菜最少选择" + food.getAdditiveDishMin() + "份", 0);
            } else {
                // Unit and size are written only when sizes exist for this dish.
                if (layoutWeight.getVisibility() == View.VISIBLE) {
                    food.setUnit(alreadExperienc.getTagName());
                    food.setAlreadExperience(alreadExperienc);
                }
                if (alreadShowDishTagDTOs == null) {
                    alreadShowDishTagDTOs = new ArrayList<>();
                }
                food.setAlreadTagList(alreadShowDishTagDTOs);
                if (alreadShowDishTagDTOs != null) {
                    food.setStrTag(new ShowDishTagChangeString().change(alreadShowDishTagDTOs));
                }
                food.setOrderCount(count);
                // The stored price is the unit price, not the line total.
                food.setPrice(price);
                food.setMature(Mature);
                food.setNote(edtMark.getText().toString());
                // The result intent carries no data. The edited food goes back through
                // AppContext's hashMap under the key "FCT".
                AppContext.getInstance().hashMap.put("FCT", food);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void choose(ShowDishTagDTO model) {
        if (alreadShowDishTagDTOs == null) {
            alreadShowDishTagDTOs = new ArrayList<>();
        }
        alreadShowDishTagDTOs.add(model);
        // Adds the tag's price to the unit price; unChoose takes it off again.
        price = DoubleAdd.add(model.getDishPrice(), price);
        tvPrice.setText("￥" + price + "/");
        getTotalPrice();
    }

    @Override
    public void unChoose(ShowDishTagDTO model) {
        if (alreadShowDishTagDTOs == null) {
            alreadShowDishTagDTOs = new ArrayList<>();
        }
        alreadShowDishTagDTOs.remove(model);
        price = DoubleAdd.sub(price, model.getDishPrice());
        tvPrice.setText("￥" + price + "/");
        getTotalPrice();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Click
    void tvRipe() {
        // Request code 1 matches the check in onActivityResult.
        RollChooseActivity_.intent(DianCaiAdditiveDishesActivity.this).max(food.getMaxMature()).min(food.getMinMature()).startForResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Falls back to 0 if the extra is missing, which tvTotalOk treats as no doneness
            // chosen when doneness is required.
            Mature = data.getIntExtra("num", 0);
            tvRipe.setText(Mature + "");
        }
    }

    /**
     * 获得总价
     */
    private void getTotalPrice() {
        // Refreshes the add-on counter with the current limit, count and minimum before showing
        // the total.
        addMiddle.setView(maxCount, alreadCount, food.getAdditiveDishMin());
        tvTotalPrice.setText(DoubleAdd.getmun(DoubleAdd.add(totalPriceWithThis, price * count)));//总价
    }

    private void updataUi() {
        tvPrice.setText("￥" + price + "/");
        adapter.upData(food.getAdditiveDishes(), this);
    }

    @Override
    public void addAdditive(SADishAddition setMeat, int pos) {
        // A limit of 0 means no limit. With a limit of 3 and 3 already chosen, the toast shows and
        // nothing changes.
        if (maxCount == alreadCount && maxCount != 0) {
            BinGoToast.showToast(DianCaiAdditiveDishesActivity.this, "加料菜最多选" + maxCount + "份", 0);
        } else {
            alreadCount++;
            price = DoubleAdd.add(price, setMeat.getPrice());
            // The amount is stored on the add-on object itself, so the food's add-on list and the
            // size recalculation both see it.
            setMeat.setAmount(setMeat.getAmount() + 1);
            updataUi();
            getTotalPrice();
        }
    }

    @Override
    public void minAdditive(SADishAddition setMeat, int pos) {
        // Does nothing at amount 0, so alreadCount stays equal to the sum of the add-on amounts.
        if (setMeat.getAmount() != 0) {
            alreadCount--;
            price = DoubleAdd.sub(price, setMeat.getPrice());
            setMeat.setAmount(setMeat.getAmount() - 1);
            updataUi();
            getTotalPrice();
        }
    }
}
