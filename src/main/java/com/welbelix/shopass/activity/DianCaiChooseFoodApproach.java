/*
 * Lets the user configure one dish before it goes into the order. The dish arrives as JSON in
 * foodJson and is parsed into a Food, and its taste tags, size options, doneness and note are
 * shown only when the dish has them. The per-unit price starts at the dish price and changes on
 * size clicks (gridViewWeight) and when the tag adapter calls choose or unChoose on this activity.
 * Every such change ends in getTotalPrice, which adds price times count to the order total without
 * this dish. tvTotalOk validates the choices, writes them onto the Food, puts it in
 * AppContext.hashMap under "FCT" and finishes with RESULT_OK, so the caller reads that key after
 * the result.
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
import com.welbelix.shopass.callback.foodChooseAppoach;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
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

@EActivity(R.layout.diancaifoodchooceapproach)
public class DianCaiChooseFoodApproach extends ModelActivity implements foodChooseAppoach {

    @ViewById
    GridView gridViewPractice;
    @ViewById
    GridView gridViewWeight;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvNum;
    @ViewById
    TextView tvUntil;
    @ViewById
    TextView tvPrice;
    @ViewById
    TextView tvMustChoose;
    @ViewById
    TextView tvRipe;
    @ViewById
    TextView tvTotalPrice;
    @ViewById
    LinearLayout layoutPractice;
    @ViewById
    LinearLayout layoutWeight;
    @ViewById
    RelativeLayout layoutRip;
    @ViewById
    MarkView Mark;
    @ViewById
    EditText edtMark;

    @Bean
    DianCaiFoodApproachGridViewAdapter foodApproachAdapter;
    @Bean
    DianCaiFoodChooseWeightAdapter foodWeightAdapter;

    @Extra
    String foodJson;
    @Extra
    int type;
    //0菜牌 1 修改
    private double count = 1;
    /**
     * Per-unit price of the dish as currently configured; it starts at food.getPrice() and is
     * shifted by size and tag choices.
     */
    private double price;

    private Food food;

    private List<ShowDishTagDTO> ExperienceDishSizeDtOs;
    private List<ShowDishTagDTO> dishTags;
    /**
     * Selected tags. choose and unChoose add and remove entries as the user taps, and tvTotalOk
     * rebuilds the list from the tags' isAcquiescence flags.
     */
    private List<ShowDishTagDTO> alreadShowDishTagDTOs;

    /**
     * Order total passed in by the caller; for type 1 it already includes this dish at its saved
     * price and count.
     */
    @Extra
    double totalPrice;
    private double totalPriceWithThis; //减去自己的实际价格
    private ShowDishTagDTO alreadExperienc;

    @AfterViews
    void init() {
        contor = new FoodContor();

        food = new Gson().fromJson(foodJson, Food.class);
        setTitle(food.getName());

        price = food.getPrice();
        tvPrice.setText("￥" + price + "/");

        // For type 0 the dish is new, so one unit is added to the shown total. Example: totalPrice
        // 50 and price 10 show 60, and totalPriceWithThis stays 50.
        if (type == 0) {
            count = 1;
            totalPriceWithThis = totalPrice;
            tvTotalPrice.setText(DoubleAdd.getmun(DoubleAdd.add(totalPrice, price)));
        } else  if (type == 1) {
            // For type 1 an order count of 0 is treated as 1, and the dish's old share is taken
            // out so recalculation does not count it twice. Example: totalPrice 50, price 10 and
            // count 2 give totalPriceWithThis 30; pressing add makes count 3 and the total 30 + 30
            // = 60.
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

        // With no tags the section is hidden, and tvTotalOk then skips rebuilding the selected
        // list.
        if (dishTags == null || dishTags.size() == 0) {
            layoutPractice.setVisibility(View.GONE);
        } else {
            if (food.isIsMustTag())
                tvMustChoose.setVisibility(View.VISIBLE);
            else {
                tvMustChoose.setVisibility(View.GONE);
            }
            // The adapter is given this activity as its foodChooseAppoach callback, which is how
            // choose and unChoose get called.
            gridViewPractice.setAdapter(foodApproachAdapter);
            foodApproachAdapter.updata(dishTags, this);
        }
        if (ExperienceDishSizeDtOs == null || ExperienceDishSizeDtOs.size() == 0) {
            layoutWeight.setVisibility(View.GONE);
        } else {

            // Pre-selects the size flagged isAcquiescence; if several are flagged, the last one
            // wins.
            for (int i = 0; i < food.getExperienceDishSizeDtOs().size(); i++) {
                if (food.getExperienceDishSizeDtOs().get(i).isAcquiescence()) {
                    alreadExperienc = food.getExperienceDishSizeDtOs().get(i);
                }
            }

            gridViewWeight.setAdapter(foodWeightAdapter);
            foodWeightAdapter.updata(ExperienceDishSizeDtOs);
        }


        // Mature keeps the dish's stored doneness; tvTotalOk reads 0 as not yet chosen.
        if (food.isIsMature()) {
            layoutRip.setVisibility(View.VISIBLE);

            Mature = food.getMature();
            tvRipe.setText(Mature + "");
        } else {
            layoutRip.setVisibility(View.GONE);
        }

        // The note field is shown only when the account's permission config allows dish remarks.
        if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isRemarkofDish()) {
            Mark.setVisibility(View.VISIBLE);
            edtMark.setText(food.getNote());
        }else{
            Mark.setVisibility(View.GONE);
        }

    }

    /**
     * Created in init, so it exists before any size click uses it.
     */
    private FoodContor contor;


    @ItemClick
    void gridViewWeight(int pos) {
        // Clears the flag on the previous size so that only the newly clicked one stays marked.
        if (alreadExperienc != null) {
            alreadExperienc.setAcquiescence(false);
        }
        alreadExperienc = ExperienceDishSizeDtOs.get(pos);
        alreadExperienc.setAcquiescence(true);
        // The size price replaces the per-unit price outright, which drops any tag amounts added
        // earlier. When tags are already selected, contor recomputes the price from the size price
        // and that tag list.
        price = alreadExperienc.getDishPrice();

        if (alreadShowDishTagDTOs != null && alreadShowDishTagDTOs.size() != 0)
            price = contor.getChangeWeihtTotalPrice(price, alreadShowDishTagDTOs);
        else
            price = price;


        tvUntil.setText(alreadExperienc.getTagName());
        tvPrice.setText("￥" + price + "/");


        foodWeightAdapter.setChoose(pos);
        getTotalPrice();
    }

    @Click
    void imgAdd() {
        count += 1;
        tvNum.setText(DoubleAdd.getmun(count));

        getTotalPrice();
    }

    @Click
    void imgMin() {
        // Count never goes below 1 through this button; at 1 the press only refreshes the display.
        if (count > 1) {
            count -= 1;
        }
        tvNum.setText(DoubleAdd.getmun(count));
        getTotalPrice();
    }

    @Click
    void tvTotalOk() {
        // The size section is visible only when sizes exist, and in that case a size must be
        // chosen.
        if (layoutWeight.getVisibility() == View.VISIBLE) {
            if (alreadExperienc == null) {
                BinGoToast.showToast(this, "请选择相应的份量", 0);
                return;
            }
        }

        // The selected list is rebuilt from each tag's isAcquiescence flag rather than kept as
        // choose and unChoose left it.
        if (dishTags != null && dishTags.size() != 0) {
            if (alreadShowDishTagDTOs == null)
                alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();
            alreadShowDishTagDTOs.clear();
            for (int i = 0; i < dishTags.size(); i++) {
                if (dishTags.get(i).isAcquiescence()) {
                    alreadShowDishTagDTOs.add(dishTags.get(i));
                }
            }
        }
        // A dish that requires a tag stops here when none is selected.
        if (food.isIsMustTag() && (alreadShowDishTagDTOs == null || alreadShowDishTagDTOs.size() == 0)) {
            BinGoToast.showToast(this, "请选择口味", 0);
            return;
        }

        // 0 is Mature's field default and also the fallback in onActivityResult, so it means no
        // doneness was picked.
        if (food.isIsMature() && Mature == 0) {
            BinGoToast.showToast(this, "请选择几成熟", 0);
            return;
        }

        if (layoutWeight.getVisibility() == View.VISIBLE) {
            food.setUnit(alreadExperienc.getTagName());
            food.setAlreadExperience(alreadExperienc);
        }


        // Ensures the Food gets a non-null tag list even for dishes without tags.
        if (alreadShowDishTagDTOs == null)
            alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();

        food.setAlreadTagList(alreadShowDishTagDTOs);

        if (alreadShowDishTagDTOs != null) {
            food.setStrTag(new ShowDishTagChangeString().change(alreadShowDishTagDTOs));
        }
        food.setOrderCount(count);
        // The saved value is the configured per-unit price, which type 1 reads back through
        // food.getPrice() when the dish is edited again.
        food.setPrice(price);
        food.setMature(Mature);
        food.setNote(edtMark.getText().toString());
        // The caller picks up the configured dish from this shared map key after RESULT_OK.
        AppContext.getInstance().hashMap.put("FCT", food);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void choose(ShowDishTagDTO dishTags) {
        if (alreadShowDishTagDTOs == null)
            alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();

        alreadShowDishTagDTOs.add(dishTags);
        price = DoubleAdd.add(dishTags.getDishPrice(), price);

        tvPrice.setText("￥" + price + "/");

        getTotalPrice();
    }

    @Override
    public void unChoose(ShowDishTagDTO dishTags) {
        if (alreadShowDishTagDTOs == null)
            alreadShowDishTagDTOs = new ArrayList<ShowDishTagDTO>();

        alreadShowDishTagDTOs.remove(dishTags);

        price = DoubleAdd.sub(price, dishTags.getDishPrice());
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

    private int Mature; //几成熟

    @Click
    void tvRipe() {
        // Opens the doneness picker bounded by the dish's min and max; the result returns under
        // request code 1.
        RollChooseActivity_.intent(this).max(food.getMaxMature()).min(food.getMinMature()).startForResult(1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The "num" key falls back to 0, which tvTotalOk treats as unchosen.
            Mature = data.getIntExtra("num", 0);
            tvRipe.setText(Mature + "");
        }
    }

    /**
     * The total is the other dishes' total plus per-unit price times count, formatted by
     * DoubleAdd.getmun.
     */
    private void getTotalPrice() {
        tvTotalPrice.setText(DoubleAdd.getmun(DoubleAdd.add(totalPriceWithThis, price * count)));
    }
}
