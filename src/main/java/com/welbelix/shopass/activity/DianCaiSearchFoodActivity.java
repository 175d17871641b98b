/*
 * Lets staff search the dish catalogue and add, change or remove dishes for a table's order, while
 * keeping a running item count and total price. On start it reads the catalogue from the shared
 * application map and flattens every category's dishes into foods. It then inserts already ordered
 * entries as child rows under their dish. Typing filters foods into searchFoods, which the adapter
 * shows. Row taps and the adapter's plus and minus callbacks either change counts directly or open
 * a screen chosen by dish type; that screen's Food comes back through the shared map under FCT and
 * is merged into alreadFoods, foods and the totals, which most methods update together.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiSearchFoodAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.buiniss.DianCaiSearchFoodBuiniss;
import com.welbelix.shopass.callback.DianCaiMenuCallBack;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.FoodMenuDish;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.until.NoClickDouble;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.PullDownView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Activity built through AndroidAnnotations; the interfaces it implements deliver the server
 * reply, list clicks, pull refresh, touches, dialog buttons and the adapter's plus, minus and
 * weight actions.
 */
@EActivity(R.layout.diancaisearchfood_layout)
public class DianCaiSearchFoodActivity extends ModelActivity implements BaseFinal.GetDataListener,
        AdapterView.OnItemClickListener, PullDownView.OnPullDownListener, View.OnTouchListener, BaseDialog.BaseListener,
        DianCaiMenuCallBack {
    /**
     * Renders searchFoods; every change to that list is followed by adapter.updata to redraw.
     */
    @Bean
    DianCaiSearchFoodAdapter adapter;
    /**
     * Filters foods by the search text; created in init.
     */
    private DianCaiSearchFoodBuiniss buiniss;
    @ViewById
    PullDownView listView;
    @ViewById
    TextView tvNum, tvMoney;
    @ViewById
    EditText edtSerch;
    /**
     * listData is a Gson JSON array of Food that is parsed into alreadFoods; the other strings are
     * handed on to the order cart screen.
     */
    @Extra
    String memberId, TableId, listData, OrderStepID, orderId, tableName, Note;// 已加入的订单数据
    /**
     * The running totals, updated by every add, minus and modify step and shown in tvMoney and
     * tvNum.
     */
    @Extra
    Double price, num;// 已经加入的数量和总金额
    @Extra
    int peoploNum;// 人数
    /**
     * Holds main rows (ItemType 0) with ordered entries inserted right after their dish as child
     * rows.
     */
    private List<Food> foods;// 所有菜数据
    /**
     * The filtered rows the list shows; list positions index into this list.
     */
    private List<Food> searchFoods;// 搜索数据
    private Food MainFood;// 用于添加某一子类的父类菜品
    /**
     * Set on every item click; it is the entry replaced when a CHOOCEModify result arrives.
     */
    private Food modifyFood;// 更改的菜品
    /**
     * The entries actually ordered, each with its own count; this list goes to the order cart and
     * back to the caller as JSON.
     */
    private List<Food> alreadFoods;
    private BaseDialog baseDialog;// 弹出框
    private String helpContent = "是否放弃点菜?";
    /**
     * Request codes: CHOOCETAGACTIVITY for adding from a dish screen and CHOOCEModify for editing
     * a child row; the order cart uses 1.
     */
    public final int CHOOCETAGACTIVITY = 400;// 多选标签
    public final int CHOOCEModify = 500;// 更改标签
    /**
     * Kept so that after an add clears the box, the list can still show the results of that query.
     */
    String search = "";// 上一次的搜索内容

    @AfterViews
    void init() {
        foods = new ArrayList<Food>();
        // Only a non-empty listData is parsed; matchingFood later turns these entries into child
        // rows.
        if (listData != null && !listData.equals(""))
            alreadFoods = new Gson().fromJson(listData, new TypeToken<List<Food>>() {
            }.getType());
        // 此界面需要的所有菜品数据
        List<FoodMenuDish> dishlistData = (List<FoodMenuDish>) getAppContext().hashMap.get("allFood");
        // The whole shared map is cleared, not just allFood, so the catalogue can be read only
        // once per hand-off.
        getAppContext().hashMap.clear();
        // 将套菜和具体菜同步到一起
        String foodString = new Gson().toJson(dishlistData);
        List<FoodMenuDish> dishlistData1 = new Gson().fromJson(foodString, new TypeToken<List<FoodMenuDish>>() {
        }.getType());
        // A missing allFood key gives toJson(null), which is "null" and parses back to null, so
        // this check skips the copy.
        if (dishlistData1 != null) {
            for (int i = 0; i < dishlistData1.size(); i++) {
                // 菜品
                foods.addAll(dishlistData1.get(i).getDishesList());
            }
        }
        // Places the already ordered entries under their dishes before the list is first bound.
        matchingFood();
        setTitle("快速点菜");
        buiniss = new DianCaiSearchFoodBuiniss();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnPullDownListener(this);
        listView.setHideHeader();
        listView.setHideFooter();
        listView.setOnTouchListener(this);
        baseDialog = new BaseDialog(this, this, helpContent, "取消", "确定", 1);
        tvNum.setText(DoubleAdd.getmun(num));
        tvMoney.setText(DoubleAdd.getmun(price));
    }

    @Override
    public void getData(Object data, String type) {
        // Both indicators are stopped before the reply is checked, so a null or non-list reply
        // still ends them.
        listView.RefreshComplete();
        listView.notifyDidMore();
        if (data != null) {
            if (data instanceof List<?>) {
                foods = (List<Food>) data;
                // When nothing is ordered it returns here, before clearing or re-running the
                // search.
                if (alreadFoods == null || alreadFoods.size() == 0)
                    return;
                // 清空数据
                clearData();
                // clearData just stripped child rows and zeroed counts, so matchingFood reinserts
                // each ordered entry once.
                matchingFood();
                // The filter is re-applied only when there is a query.
                if (!edtSerch.getText().toString().equals("")) {
                    edtSerch();
                }
            }
        }
    }

    /**
     * On failure only the pull indicators are reset; foods and the totals stay as they were.
     */
    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    /**
     * Runs after every edit of the search box, including setText in addFoodClearInputEdit; an
     * empty query is passed to SearchFood as is.
     */
    @AfterTextChange
    void edtSerch() {
        searchFoods = buiniss.SearchFood(edtSerch.getText().toString(), foods);
        adapter.updata(searchFoods, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of an add screen; the chosen Food arrives through the shared map under FCT, not
        // in the Intent, and the map is cleared after reading.
        if (requestCode == CHOOCETAGACTIVITY && resultCode == RESULT_OK) {

            BinGoToast.showRightToast(this, "已加入订单", 0);
            Food food = (Food) getAppContext().hashMap.get("FCT");
            getAppContext().hashMap.clear();
            if (food != null) {
                // Types 1, 2 and 5 always become a new entry and count as one item in num whatever
                // their own count; MainFood, the row tapped before launching, gets its count
                // raised by one.
                if (food.getDishType() == 1 || food.getDishType() == 2 || food.getDishType() == 5) {
                    MainFood.setOrderCount(MainFood.getOrderCount() + 1);
                    alreadFoods.add(food);
                    setMoeny(food);
                    insertChooseFood(food);
                } else if (food.getDishType() == 4 || food.getDishType() == 3) {
                    // Types 3 and 4 also become a new entry, but num grows by the entry's count
                    // via addFood.
                    alreadFoods.add(food);
                    addFood(food, false);
                    insertChooseFood(food);
                } else if (food.getDishType() == 0) {
                    // Plain dishes are merged into a matching entry if one exists: weighed ones
                    // through addFoodWeight, others through addFoodWithTag.
                    if (food.getIsWeight() == 1) {
                        addFoodWeight(food);
                    } else {
                        addFoodWithTag(food);
                    }
                }
                // Clears the box but keeps the list on the last query, so the new child row shows
                // under its dish.
                addFoodClearInputEdit();
            }
        } else if (requestCode == 1 && resultCode == 800) {

            // Return from the order cart (request 1, result 800); tvSelected already stripped
            // child rows from foods, so matchingFood rebuilds them from the cart's list.
            String strdata = data.getStringExtra("listdata");
            alreadFoods = new Gson().fromJson(strdata, new TypeToken<List<Food>>() {
            }.getType());
            matchingFood();
            // Totals and note are taken from the cart, since entries may have been changed or
            // removed there.
            price = data.getDoubleExtra("allcost", 0);
            num = data.getDoubleExtra("allcount", 0);
            Note = data.getStringExtra("note");
            tvMoney.setText("" + DoubleAdd.getmun(price));
            tvNum.setText(DoubleAdd.getmun(num));
            addFoodClearInputEdit();
        } else if (requestCode == CHOOCEModify && resultCode == RESULT_OK) {

            // Result of an edit screen; the returned Food's values replace those of modifyFood,
            // the child row clicked before launching.
            Food food = (Food) getAppContext().hashMap.get("FCT");
            getAppContext().hashMap.clear();
            if (food != null) {
                modifyFoodForChange(modifyFood, food);
                addFoodClearInputEdit();
            }

        }

    }

    /**
     * Routes a main-row tap or plus press by dish type and keeps MainFood for the result handler.
     * isClickMainItem is true for a row tap, which always opens a screen for plain dishes, and
     * false for the plus button, which may add a plain dish directly.
     */
    private void addMainFoodOnItem(int pos, boolean isClickMainItem) {

        SoftKey.closeSoft(edtSerch, this);
        MainFood = searchFoods.get(pos);
        // A sold-out dish (SoldOut 1) stops here with a toast and nothing is added.
        if (MainFood.getSoldOut() == 1) {
            BinGoToast.showToast(this, "已卖完", 0);
            return;
        }
        if (MainFood.getDishType() == 1) {
            // The count is forced to 1 only while serializing, so the screen receives a single
            // portion; it is then restored so the row still shows the dish's ordered total.
            double count = MainFood.getOrderCount();
            MainFood.setOrderCount(1d);
            // 荤菜
            DianCaiSetMeatActivity_.intent(this).foodJson(new Gson().toJson(MainFood))
                    .startForResult(CHOOCETAGACTIVITY);
            MainFood.setOrderCount(count);

        } else if (MainFood.getDishType() == 2) {
            // Same temporary count of 1 as for type 1.
            double count = MainFood.getOrderCount();
            MainFood.setOrderCount(1d);
            // 特殊菜单
            DianCaiSpecialActivity_.intent(this).foodJson(new Gson().toJson(MainFood))
                    .startForResult(CHOOCETAGACTIVITY);
            MainFood.setOrderCount(count);
        } else if (MainFood.getDishType() == 3) {

            // Types 3 and 4 are serialized with their current count and also receive the running
            // total price.
            DianCaiPingHeActivity_.intent(this).foodJson(new Gson().toJson(MainFood)).totalPrice(price)
                    .startForResult(CHOOCETAGACTIVITY);

        } else if (MainFood.getDishType() == 4) {

            // IsWeight 1 selects the weighing screen; any other value the tag screen.
            if (MainFood.getIsWeight() == 1) {
                // 加料菜(称重)
                DianCaiJialiaoWeightActivity_.intent(this).foodJson(new Gson().toJson(MainFood)).totalPrice(price)
                        .startForResult(CHOOCETAGACTIVITY);
            } else {
                // 加料菜(标签记录)
                DianCaiAdditiveDishesActivity_.intent(this).foodJson(new Gson().toJson(MainFood)).totalPrice(price)
                        .startForResult(CHOOCETAGACTIVITY);
            }

        } else if (MainFood.getDishType() == 0) {
            // 普通菜品
            if (isClickMainItem) {
                if (MainFood.getIsWeight() == 1) {
                    DianCaiWeightActivity_.intent(this).foodJson(new Gson().toJson(MainFood)).totalPrice(price)
                            .startForResult(CHOOCETAGACTIVITY);
                } else {
                    // dishTag
                    DianCaiChooseFoodApproach_.intent(this).foodJson(new Gson().toJson(MainFood)).type(0)
                            .totalPrice(price).startForResult(CHOOCETAGACTIVITY);
                }
            } else {
                // From the plus button, weighed dishes still open the weighing screen, and dishes
                // with tags, sizes or a maturity choice open the choice screen; only a dish with
                // none of these is added at once.
                if (MainFood.getIsWeight() == 1) {
                    DianCaiWeightActivity_.intent(this).foodJson(new Gson().toJson(MainFood)).totalPrice(price)
                            .startForResult(CHOOCETAGACTIVITY);
                } else if ((MainFood.getDishTags() != null && MainFood.getDishTags().size() != 0)
                        || (MainFood.getExperienceDishSizeDtOs() != null
                        && MainFood.getExperienceDishSizeDtOs().size() != 0) || MainFood.isIsMature()) {
                    DianCaiChooseFoodApproach_.intent(this).foodJson(new Gson().toJson(MainFood)).type(0)
                            .totalPrice(price).startForResult(CHOOCETAGACTIVITY);
                } else {
                    // The Gson round trip makes an independent copy, so setting its count to 1
                    // leaves the list row untouched; addFoodWithTag then adds 1 to MainFood, e.g.
                    // a row count of 2 becomes 3.
                    Food temp = new Gson().fromJson(new Gson().toJson(MainFood), Food.class);
                    temp.setOrderCount(1d);
                    addFoodWithTag(temp);
                    addFoodClearInputEdit();
                }
            }
        } else if (MainFood.getDishType() == 5) {

            // Same temporary count of 1 as for type 1.
            double count = MainFood.getOrderCount();
            MainFood.setOrderCount(1d);
            DiancaiMultiselectHeCanActivity_.intent(this).foodJson(new Gson().toJson(MainFood))
                    .startForResult(CHOOCETAGACTIVITY);
            MainFood.setOrderCount(count);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {

        // The click position is one higher than the searchFoods index, so one is subtracted;
        // AddCallBack passes pos + 1 to reach the same index.
        modifyFood = searchFoods.get(arg2 - 1);

        // ItemType 0 is a catalogue dish; other values mark ordered entries inserted by
        // matchingFood or insertChooseFood, which are edited instead of added.
        if (modifyFood.getItemType() == 0) {
            // item是主菜
            addMainFoodOnItem(arg2 - 1, true);
        } else {
            // item是子菜
            modifyChildrenFood();
        }

    }

    /**
     * 子类被点击后修改操作
     */
    private void modifyChildrenFood() {
        // 更改菜品
        if (modifyFood.getDishType() == 2) {
            // 特殊菜
            DianCaiSpecialActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).ismodfiy(true)
                    .startForResult(CHOOCEModify);
        } else if (modifyFood.getDishType() == 1) {
            // 荤菜
            DianCaiSetMeatActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).startForResult(CHOOCEModify);
        } else if (modifyFood.getDishType() == 0) {
            // 普通菜
            if (modifyFood.getIsWeight() == 1) {
                // Edit screens are started with CHOOCEModify so their result replaces modifyFood;
                // the tag screens get type(1) here, while adds through the choice screen pass
                // type(0).
                DianCaiWeightActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).totalPrice(price)
                        .startForResult(CHOOCEModify);
            } else {
                // dishTag
                DianCaiChooseFoodApproach_.intent(this).foodJson(new Gson().toJson(modifyFood)).totalPrice(price)
                        .type(1).startForResult(CHOOCEModify);
            }
        } else if (modifyFood.getDishType() == 4) {
            // 加料菜
            if (modifyFood.getIsWeight() == 1) {
                // 称重
                DianCaiJialiaoWeightActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).totalPrice(price)
                        .startForResult(CHOOCEModify);
            } else {
                // 标签记录
                DianCaiAdditiveDishesActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).totalPrice(price)
                        .type(1).startForResult(CHOOCEModify);
            }
        } else if (modifyFood.getDishType() == 3) {
            DianCaiPingHeActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).totalPrice(price)
                    .startForResult(CHOOCEModify);
        } else if (modifyFood.getDishType() == 5) {
            DiancaiMultiselectHeCanActivity_.intent(this).foodJson(new Gson().toJson(modifyFood)).ismodfiy(true)
                    .startForResult(CHOOCEModify);

        }
    }

    /**
     * Adds the entry's full price, unit price times count, but only one to num, so it counts as
     * one item; e.g. price 10 and count 3 add 30 to price and 1 to num.
     */
    private void setMoeny(Food food) {
        price = DoubleAdd.add((food.getPrice() * food.getOrderCount()), price);
        num = num + 1;
        tvMoney.setText(DoubleAdd.getmun(price));
        tvNum.setText(DoubleAdd.getmun(num));
    }

    /**
     * Merges a plain dish: an entry with the same type ID, ID, tag string, unit, maturity and note
     * gets the new count added, otherwise the dish is appended; either way the totals rise by
     * price times count.
     */
    private void addNorMalFood(Food food) {
        // 普通菜品
        boolean isSame = false;
        if (alreadFoods.size() != 0) {

            for (int i = 0; i < alreadFoods.size(); i++) {
                Food alreadFood = alreadFoods.get(i);
                // 用来判断类型和id以及特点(是否成熟和标签)
                if (alreadFood.getDishesTypeID().equals(food.getDishesTypeID())
                        && alreadFood.getID().equals(food.getID()) && alreadFood.getStrTag().equals(food.getStrTag())
                        && alreadFood.getUnit().equals(food.getUnit()) && alreadFood.getMature() == food.getMature()
                        && alreadFood.getNote().equals(food.getNote())) {

                    alreadFood.setOrderCount(DoubleAdd.add(alreadFood.getOrderCount(), food.getOrderCount()));
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                alreadFoods.add(food);
            }

        } else {
            alreadFoods.add(food);

        }
        // 总价和数量改变
        addFood(food, false);
        addFoodClearInputEdit();
    }

    /**
     * Same merge rule as addNorMalFood, but a new entry is also inserted into foods under its
     * dish, and MainFood's count grows by the added count; e.g. 2 plus an entry of 3 gives 5.
     */
    private void addFoodWithTag(Food food) {
        // 带标签特征的菜
        boolean isSame = false;
        if (alreadFoods.size() != 0) {
            for (int i = 0; i < alreadFoods.size(); i++) {
                Food alreadFood = alreadFoods.get(i);
                // 用来判断类型和id以及特点(是否成熟和标签)
                if (alreadFood.getDishesTypeID().equals(food.getDishesTypeID())
                        && alreadFood.getID().equals(food.getID()) && alreadFood.getStrTag().equals(food.getStrTag())
                        && alreadFood.getUnit().equals(food.getUnit()) && alreadFood.getMature() == food.getMature()
                        && alreadFood.getNote().equals(food.getNote())) {

                    alreadFood.setOrderCount(DoubleAdd.add(alreadFood.getOrderCount(), food.getOrderCount()));
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                alreadFoods.add(food);
                // 将带标签的菜品位置提升到同名一起
                insertChooseFood(food);
            }
            MainFood.setOrderCount(MainFood.getOrderCount() + food.getOrderCount());

        } else {
            alreadFoods.add(food);
            // With no prior entries, MainFood's count is set to the added count rather than
            // increased.
            MainFood.setOrderCount(food.getOrderCount());
            // 将带标签的菜品位置提升到同名一起
            insertChooseFood(food);
        }
        // 总价和数量改变
        addFood(food, false);

    }

    /**
     * Weighed dishes merge differently: a matching entry keeps its count while weights and prices
     * are combined into it.
     */
    private void addFoodWeight(Food food) {
        // 称重菜品
        Food orangeFood = null;
        boolean isSame = false;
        if (alreadFoods.size() != 0) {
            for (int i = 0; i < alreadFoods.size(); i++) {
                Food alreadFood = alreadFoods.get(i);
                // 用来判断类型和id以及特点(是否成熟和标签)
                if (alreadFood.getDishesTypeID().equals(food.getDishesTypeID())
                        && alreadFood.getID().equals(food.getID()) && alreadFood.getStrTag().equals(food.getStrTag())
                        && alreadFood.getUnit().equals(food.getUnit()) && alreadFood.getMature() == food.getMature()
                        && alreadFood.getNote().equals(food.getNote())) {
                    orangeFood = alreadFood;
                    isSame = true;
                    break;
                }
            }
            // A new weighed entry adds one to MainFood whatever its weight.
            if (!isSame) {
                alreadFoods.add(food);
                // 总价和数量改变
                addFood(food, false);
                MainFood.setOrderCount(MainFood.getOrderCount() + 1);
                // 将带标签的菜品位置提升到同名一起
                insertChooseFood(food);
            } else {
                // 总价和数量改变
                food.setJinCount(DoubleAdd.add(food.getJinCount(), orangeFood.getJinCount()));
                // tempri sums the new food's tag prices; adding the old entry's price and
                // subtracting tempri keeps one set of tag prices, e.g. old 30, new 20 with tags 5:
                // 30 + 20 - 5 = 45.
                double tempri = 0d;
                if (food.getAlreadTagList() != null) {
                    for (int i = 0; i < food.getAlreadTagList().size(); i++) {
                        tempri = DoubleAdd.add(tempri, food.getAlreadTagList().get(i).getDishPrice());
                    }
                }
                // 去掉之前的加料价格再重新赋值
                food.setPrice(DoubleAdd.add(food.getPrice(), orangeFood.getPrice()));
                food.setPrice(DoubleAdd.sub(food.getPrice(), tempri));
                // 更新总价和数量
                modifyFoodMoth(orangeFood, food);
            }

        } else {
            alreadFoods.add(food);
            // 总价和数量改变
            addFood(food, false);
            MainFood.setOrderCount(food.getOrderCount());
            // 将带标签的菜品位置提升到同名一起
            insertChooseFood(food);
        }
        tvNum.setText("" + DoubleAdd.getmun(num));
        tvMoney.setText(DoubleAdd.getmun(price));

    }

    /**
     * addOneFood true adds one unit: price once and one to num, as used for plus presses on a
     * child row. False adds the whole entry: price times count, and the count to num; e.g. price 8
     * and count 2.5 add 20 and 2.5.
     */
    private void addFood(Food food, boolean addOneFood) {
        // +1份
        price = DoubleAdd.add(price, addOneFood ? food.getPrice() : (food.getPrice() * food.getOrderCount()));
        num = num + (addOneFood ? 1 : food.getOrderCount());
        tvMoney.setText(DoubleAdd.getmun(price));
        tvNum.setText(DoubleAdd.getmun(num));
    }

    /**
     * Removes one unit from the food's own count, from price (one unit price) and from num;
     * callers handle a count reaching 0.
     */
    private void minFood(Food food) {
        food.setOrderCount(food.getOrderCount() - 1);
        price = DoubleAdd.sub(price, food.getPrice());
        num = num - 1;
        tvMoney.setText(DoubleAdd.getmun(price));
        tvNum.setText(DoubleAdd.getmun(num));

    }

    /**
     * Swaps food's share of the totals for modifyFood's, then copies modifyFood's fields into food
     * so the existing entry object shows the change. The totals must be adjusted first, since they
     * read food's old price and count; e.g. old 2 × 10 and new 3 × 10 take 20 off price, add 30,
     * and raise num by 1.
     */
    private void modifyFoodMoth(Food food, Food modifyFood) {
        // 发生改变修改价格和数量
        price = DoubleAdd.sub(price, (food.getPrice() * food.getOrderCount()));
        price = DoubleAdd.add(price, (modifyFood.getPrice() * modifyFood.getOrderCount()));
        num = DoubleAdd.sub(num, food.getOrderCount());
        num = DoubleAdd.add(num, modifyFood.getOrderCount());
        tvMoney.setText(DoubleAdd.getmun(price));
        tvNum.setText(DoubleAdd.getmun(num));
        // 更新数据
        food.setUnit(modifyFood.getUnit());
        food.setJinCount(modifyFood.getJinCount());
        food.setPrice(modifyFood.getPrice());
        food.setAlreadTagList(modifyFood.getAlreadTagList());
        food.setDishTags(modifyFood.getDishTags());
        food.setStrTag(modifyFood.getStrTag());
        food.setAlreadExperience(modifyFood.getAlreadExperience());
        food.setOrderCount(modifyFood.getOrderCount());
        food.setExperienceDishSizeDtOs(modifyFood.getExperienceDishSizeDtOs());
        food.setMature(modifyFood.getMature());

    }

    /**
     * Matches on type ID, ID, tag string, unit and note, ignoring maturity; a new entry is
     * appended with its count set to 1 and adds one unit price to the totals.
     */
    private void addNormal(Food food) {
        boolean isSame = false;
        Food orangeFood = null;
        for (int i = 0; i < alreadFoods.size(); i++) {
            Food alreadFood = alreadFoods.get(i);
            if (alreadFood.getDishesTypeID().equals(food.getDishesTypeID()) && alreadFood.getID().equals(food.getID())
                    && alreadFood.getStrTag().equals(food.getStrTag()) && alreadFood.getUnit().equals(food.getUnit())
                    && alreadFood.getNote().equals(food.getNote())) {
                orangeFood = alreadFood;
                isSame = true;
                break;
            }
        }
        if (!isSame) {
            food.setOrderCount(1d);
            alreadFoods.add(food);
            addFood(food, false);
        } else {
            orangeFood.setOrderCount(DoubleAdd.sub(orangeFood.getOrderCount(), 1d));
            addFood(food, true);
        }
    }

    /**
     * Opens the order cart with request code 1 after checking that something is ordered.
     */
    @Click
    void tvSelected() {
        // 提交菜
        if (alreadFoods == null || alreadFoods.size() <= 0) {
            BinGoToast.showToast(this, "您还未点任何菜", 0);
            return;
        }
        // Child rows are removed and main counts zeroed before leaving, because the cart's reply
        // rebuilds them from its own list through matchingFood.
        clearData();
        DianCaiOrderCar_.intent(this).memberId(memberId).allCost(price).allCount(num).DeskId(TableId).orderId(orderId)
                .tableName(tableName).ExOrderCode(OrderStepID).Note(Note).listData(new Gson().toJson(alreadFoods))
                .peo(peoploNum).startForResult(1);
    }

    /**
     * Requests the dish list for the logged-in member's RID; the reply arrives in getData or
     * getDataError.
     */
    @Override
    public void onRefresh() {
        // 获取数据
        new ServerFactory().getServer().GetSADishList(this, getAppContext().getMemberUser().getRID(), this, "");

    }

    @Override
    public void onMore() {

    }

    /**
     * Any touch on the list hides the keyboard; returning false lets the list still handle the
     * touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SoftKey.closeSoft(edtSerch, this);
        return false;
    }

    @Override
    public void onOkClick(int actionTag) {

    }

    /**
     * Leaves without calling setResult.
     */
    @Override
    public void onCancelClick(int actionTag) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Plus button from the adapter; pos is the searchFoods index.
     */
    @Override
    public void AddCallBack(Food food, int pos) {
        if (NoClickDouble.isFastDoubleClick()) {

            // A main row goes through the add routing with isClickMainItem false.
            if (food.getItemType() == 0) {
                addMainFoodOnItem(pos, false);
            } else if (food.getIsWeight() == 1) {
                // A weighed child is not raised by one unit; it opens its edit screen instead,
                // with pos + 1 offsetting the minus one in onItemClick.
                onItemClick(null, null, pos + 1, pos + 1);
            } else {
                // Other children gain one unit on the entry itself, on the totals and on the first
                // matching row in searchFoods.
                food.setOrderCount(food.getOrderCount() + 1);
                addFood(food, true);
                mainFoodAdd(food);
                addFoodClearInputEdit();
            }
        }
    }

    /**
     * Lowers the first alreadFoods entry with the same ID and type ID by one and drops it at 0;
     * entries of the same dish with other tags are not examined.
     */
    private void AlreadFoodMin(Food food) {

        for (int i = 0; i < alreadFoods.size(); i++) {
            Food alread = alreadFoods.get(i);

            if (alread.getID().equals(food.getID()) && alread.getDishesTypeID().equals(food.getDishesTypeID())) {
                alread.setOrderCount(alread.getOrderCount() - 1);
                if (alread.getOrderCount() == 0) {
                    // The break right after remove ends the loop, so the shifted indexes are never
                    // used.
                    alreadFoods.remove(i);
                }
                break;
            }
        }

    }

    /**
     * Raises the first row in searchFoods with the same ID and type ID by one; nothing changes if
     * no row matches.
     */
    private void mainFoodAdd(Food food) {
        for (int i = 0; i < searchFoods.size(); i++) {
            Food mainFood = searchFoods.get(i);
            if (mainFood.getID().equals(food.getID()) && mainFood.getDishesTypeID().equals(food.getDishesTypeID())) {
                mainFood.setOrderCount(mainFood.getOrderCount() + 1);
                break;
            }
        }
    }

    /**
     * Mirror of mainFoodAdd: lowers the first matching row in searchFoods by one.
     */
    private void mainFoodMin(Food food) {
        for (int i = 0; i < searchFoods.size(); i++) {
            Food mainFood = searchFoods.get(i);
            if (mainFood.getID().equals(food.getID()) && mainFood.getDishesTypeID().equals(food.getDishesTypeID())) {
                mainFood.setOrderCount(mainFood.getOrderCount() - 1);
                break;
            }
        }
    }

    @Override
    public void minusCallBack(Food food, int pos) {
        // For a main row, the totals drop by one portion, and the first ordered entry with the same
        // ID and type loses one. An entry reaching 0 is removed.
        if (food.getItemType() == 0) {
            // 主框减更新已加入
            minFood(food);
            AlreadFoodMin(food);

        } else {

            // For a child row the entry itself, its dish's first matching row and the totals drop
            // by one; at 0 the same object is removed from foods, searchFoods and alreadFoods.
            minFood(food);
            mainFoodMin(food);
            // 子框改变
            if (food.getOrderCount() == 0) {
                foods.remove(food);
                searchFoods.remove(food);
                alreadFoods.remove(food);
            }
        }
        // Redraws with the changed counts for both branches.
        adapter.updata(searchFoods, this);
    }

    /**
     * 点菜选项界面点击确定加入后，重置普通菜品数据
     *
     * @param food
     */
    private void insertChooseFood(Food food) {
        // ItemType marks the child row's kind: 3 for dish types 3 and 4, 2 for weighed dishes, 1
        // otherwise.
        if ((food.getDishType() == 3 || food.getDishType() == 4)) {
            food.setItemType(3);
        } else {
            if (food.getIsWeight() == 1) {
                food.setItemType(2);
            } else {
                food.setItemType(1);
            }
        }
        // Scanning from the end finds the last row of this dish, so a new entry goes below earlier
        // entries of it; if no row matches, the food is not put into foods.
        for (int i = foods.size() - 1; i >= 0; i--) {
            Food f = foods.get(i);
            if (f.getID().equals(food.getID()) && f.getDishesTypeID().equals(food.getDishesTypeID())) {
                foods.add(i + 1, food);
                break;
            }
        }
    }

    /**
     * 修改子Item时需要将新菜品加入并移除老菜品
     */
    private void modifyFoodForChange(Food orFood, Food modifyFood) {
        // 因为修改的菜可能是主菜的子版
        price = DoubleAdd.sub(price, (orFood.getPrice() * orFood.getOrderCount()));
        // Totals lose the old entry's price times count and its count, then gain the new ones;
        // this must happen before orFood is overwritten.
        num = DoubleAdd.sub(num, orFood.getOrderCount());
        price = DoubleAdd.add(price, (modifyFood.getPrice() * modifyFood.getOrderCount()));
        num = DoubleAdd.add(num, modifyFood.getOrderCount());
        tvMoney.setText(DoubleAdd.getmun(price));
        tvNum.setText(DoubleAdd.getmun(num));
        // 更新数据
        double subCount = modifyFood.getOrderCount() - orFood.getOrderCount();
        // subCount, taken before the copy, is the change in portions; e.g. old count 2 and new 3
        // give 1, so the dish's row in searchFoods rises by 1.
        orFood.setPrice(modifyFood.getPrice());
        orFood.setOrderCount(modifyFood.getOrderCount());
        orFood.setUnit(modifyFood.getUnit());
        orFood.setJinCount(modifyFood.getJinCount());
        orFood.setAlreadTagList(modifyFood.getAlreadTagList());
        orFood.setDishTags(modifyFood.getDishTags());
        orFood.setStrTag(modifyFood.getStrTag());
        orFood.setAlreadExperience(modifyFood.getAlreadExperience());
        orFood.setExperienceDishSizeDtOs(modifyFood.getExperienceDishSizeDtOs());
        orFood.setSetMealExperienceDtos(modifyFood.getSetMealExperienceDtos());
        orFood.setMature(modifyFood.getMature());
        // Unlike modifyFoodMoth, the note and set-meal data are copied too.
        orFood.setNote(modifyFood.getNote());
        // 找到搜索数据中的主菜品并修改订购量
        for (int i = 0; i < searchFoods.size(); i++) {
            Food mainSearchFood = searchFoods.get(i);
            if (mainSearchFood.getID().equals(orFood.getID())
                    && mainSearchFood.getDishesTypeID().equals(orFood.getDishesTypeID())) {
                mainSearchFood.setOrderCount(mainSearchFood.getOrderCount() + subCount);
                break;
            }
        }

    }

    /**
     * 清除主菜品的订购量和子类菜品
     */
    private void clearData() {
        if (foods != null) {
            for (Iterator<Food> sListIterator = foods.iterator(); sListIterator.hasNext();) {
                // The iterator's remove deletes child rows during the walk without a
                // ConcurrentModificationException; main rows stay with their counts set to 0.
                Food food2 = sListIterator.next();
                if (food2.getItemType() == 0) {
                    food2.setOrderCount(0d);
                } else {
                    sListIterator.remove();
                }
            }
        }

    }

    private void matchingFood() {
        // 将已加入的同类型菜品插入到同类型菜下方
        for (int i = alreadFoods.size() - 1; i >= 0; i--) {
            // Entries are walked backwards and each goes right after its first matching row, so
            // they keep their order; e.g. A1 and A2 of dish A: A2 after A, then A1 after A, giving
            // A, A1, A2.
            Food F = alreadFoods.get(i);
            for (int j = 0; j < foods.size(); j++) {
                Food MatchFood = foods.get(j);
                // An entry with no matching row is not added to foods.
                if (MatchFood.getID().equals(F.getID()) && MatchFood.getDishesTypeID().equals(F.getDishesTypeID())) {
                    if (F.getDishType() == 3 || F.getDishType() == 4) {
                        F.setItemType(3);
                    } else {
                        if (F.getIsWeight() == 1) {
                            F.setItemType(2);
                        } else {
                            F.setItemType(1);
                        }
                    }
                    // The break right after the insert keeps the shifted list from being scanned
                    // further.
                    foods.add(j + 1, F);
                    break;
                }
            }

        }
    }

    @Click
    void btnModelBack() {
        // Returns result 800 with the keys allcount, allcost, note and listdata, the same ones the
        // request 1 branch of onActivityResult reads, plus peo.
        Bundle bundle = new Bundle();
        bundle.putInt("peo", peoploNum);
        bundle.putDouble("allcount", num);
        bundle.putDouble("allcost", price);
        bundle.putString("note", Note);
        bundle.putString("listdata", new Gson().toJson(alreadFoods));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(800, intent);

        finish();

    }

    /**
     * Remembers a non-empty query, clears the box and filters with the remembered query. setText
     * fires edtSerch with an empty query first, and the SearchFood call that follows replaces that
     * result, so the list stays on the earlier search.
     */
    private void addFoodClearInputEdit() {
        if (!edtSerch.getText().toString().equals(""))
            search = edtSerch.getText().toString();
        edtSerch.setText("");
        searchFoods = buiniss.SearchFood(search, foods);
        adapter.updata(searchFoods, this);
    }

    /**
     * Handled like a plus press, so a weighed child opens its edit screen.
     */
    @Override
    public void changeWeight(int position, Food food, double weight) {
        // 不把foods加入orderCar而是单独回调设置重量
        AddCallBack(food, position);
    }

}
