/*
 * Lets the user swap one grouped set-meal item for another in the same group and returns the price
 * difference to the caller. The item list arrives through the shared app hash map under "setmeat",
 * and the whole map is cleared once it is read. Items with taste tags or a maturity option first
 * open a practice screen under request 100, and the difference is finished in onActivityResult.
 * Other items compute the difference right on click. Either way SelectResult puts the chosen item
 * back under "setmeat", sets RESULT_OK with a "dif" extra and closes.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.SetMeatChangeAdapter;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.DoubleAdd;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 套餐更换（无checkbox单选）的套餐选项
 */
@EActivity(R.layout.setmeatchangelistview)
public class SetMeatChangeActivity extends ModelActivity {
    @Bean
    SetMeatChangeAdapter adapter;
    @ViewById
    ListView listview;
    @Extra
    int pos;// 已选套餐选项

    /**
     * 前一个页面获取的套餐
     */
    private List<SetMealExperienceDtos> list;
    @Extra
    String title;
    @Extra
    Double price;
    /**
     * 价格比较
     */
    private Double diffPrive;
    /**
     * 已选套餐
     */
    private SetMealExperienceDtos setmeat;
    private double tagPrice;
    /**
     * -1 means no switch has been made yet; onActivityResult only compares against the old item's
     * price once this holds a real index.
     */
    private int oldPos = -1;
    private boolean isfarst = false;

    @AfterViews
    void init() {
        // The whole map is cleared right after, so any other entry left by the previous screen is
        // dropped as well; a missing list closes the screen at once.
        list = (List<SetMealExperienceDtos>) getAppContext().hashMap.get("setmeat");
        getAppContext().hashMap.clear();
        if (list == null) {
            finish();
            return;
        }
        setTitle(title);
        listview.setAdapter(adapter);
        adapter.updata(list, pos, price);
        // setmeat starts as the preselected item, so the first click can clear that item's default
        // flag.
        setmeat = list.get(pos);
    }

    @ItemClick
    void listview(int position) {
        // The item being replaced loses its default flag before setmeat moves on to the new one.
        setmeat.setIsDefault(false);
        setmeat = list.get(position);
        // oldPos keeps the previous index so both branches can price the old item against the new
        // one.
        oldPos = pos;
        pos = position;
        // 成熟度和口味
        if ((setmeat.getDishTags() != null && setmeat.getDishTags().size() > 0) || setmeat.isIsMature()) {
            // 需要再次选择口味和成熟度的套餐项
            getAppContext().hashMap.put("setmeat", setmeat);
            // The result comes back in onActivityResult under request 100, which finishes the
            // price difference.
            DianCaiSetMetChildChangePraciceActivity_.intent(SetMeatChangeActivity.this).startForResult(100);
            // 保存带调整的口味和成熟度选项
            tagPrice = setmeat.getStrPrice();
        } else {
            // Difference = new add-on price − (old add-on price + old strPrice); e.g. new add-on
            // 5, old add-on 2 and old strPrice 1 gives 5 − 3 = 2.
            diffPrive = DoubleAdd.sub(setmeat.getAddtionPrice(),
                    DoubleAdd.add(list.get(oldPos).getAddtionPrice(), list.get(oldPos).getStrPrice()));
            adapter.setIsSelect(position);
            SelectResult();
        }
    }

    private void SelectResult() {
        // The Intent only carries "dif"; setResult delivers it to whichever screen started this
        // one, and the item itself travels through the map.
        getAppContext().hashMap.put("setmeat", setmeat);
        Intent intent = new Intent(this, SetMeatChangeDeatailActivity_.class);
        intent.putExtra("dif", diffPrive);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 套餐下某个套餐结果返回值
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // 获取下级菜单返回的选项结果
            SetMealExperienceDtos changeSetMealExperienceDtos = (SetMealExperienceDtos) getAppContext().hashMap
                    .get("SetMeatA");
            // The whole map is cleared after "SetMeatA" is read, so no entry lingers for later
            // screens.
            getAppContext().hashMap.clear();
            // 两个套餐比较的相差值
            diffPrive = data.getDoubleExtra("dif", 0);
            // 套餐是否已经选择更轮项目
            if (oldPos != -1) {
                // 获取上一套餐旧项目
                SetMealExperienceDtos old = list.get(oldPos);
                // 获取原项目价格和加价
                double oldprice = DoubleAdd.add(old.getAddtionPrice(), old.getStrPrice());
                // 从下级菜单得到的带调整项目加价加入当前套餐原价
                double newPrice = DoubleAdd.add(changeSetMealExperienceDtos.getStrPrice(), diffPrive);
                // 套餐修改后价格加上与修改的价格差价
                changeSetMealExperienceDtos.setStrPrice(newPrice);
                // Worked case: old add-on 2 and strPrice 0 (oldprice 2), child dif 3, new strPrice
                // 0 and add-on 4 → strPrice becomes 3, price 7, dif 7 − 2 = 5.
                double price = DoubleAdd.add(changeSetMealExperienceDtos.getAddtionPrice(),
                        changeSetMealExperienceDtos.getStrPrice());
                // 与以前的整个套餐做差价
                diffPrive = DoubleAdd.sub(price, oldprice);
            }
            // The returned item is marked as the new default before it is handed back.
            changeSetMealExperienceDtos.setIsDefault(true);
            SelectResult();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.page_SetMeatChangeActivity));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.page_SetMeatChangeActivity));
        MobclickAgent.onPause(this);
    }
}
