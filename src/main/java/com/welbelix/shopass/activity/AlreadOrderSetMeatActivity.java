/*
 * Shows the set meals ordered so far as one flat list: a title row for each meal followed by its
 * default dishes. The user can remove a meal or order another copy. The ordered foods come from
 * the app hashMap under "setmeat"; SetData rebuilds the row list from them and tags each row with
 * an item type for the adapter. layoutAgain opens AgainOrderActivity with the last food and puts
 * the list back under "setmeat"; on RESULT_OK, init reruns to reread the list. The delete callback
 * removes a food and rebuilds the rows, and both done and back return RESULT_OK.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.AlreadOrderSetMeatAdapter;
import com.welbelix.shopass.callback.AlreadOrderDelectCallBack;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.alreadbooksetmeat_layout)
public class AlreadOrderSetMeatActivity extends ModelActivity implements AlreadOrderDelectCallBack {
    @Bean
    AlreadOrderSetMeatAdapter adapter;
    @ViewById
    ListView listView;
    /**
     * Set by the caller; when true, the empty-selection toast is skipped.
     */
    @Extra
    boolean FoodActivityHasFood;
    private List<Food> list;
    /**
     * Flat row list fed to the adapter: title rows and default-dish rows in display order.
     */
    private List<SetMealExperienceDtos> SetMealExperienceDtos;

    @AfterViews
    void init() {
        setTitle("已点套餐");
        list = (List<Food>) getAppContext().hashMap.get("setmeat");
        listView.setAdapter(adapter);
        SetData();
    }

    @Click
    void layoutAgain() {
        // The last ordered food serves as the template, so this needs a non-empty list. The list
        // is put back after starting, and AgainOrderActivity reads it in its own init.
        AgainOrderActivity_.intent(this).foodJson(new Gson().toJson(list.get(list.size() - 1))).startForResult(100);
        getAppContext().hashMap.put("setmeat", list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // init rereads "setmeat", which AgainOrderActivity filled with the list plus the new
            // copy.
            init();
        }
    }

    @Click
    void layoutDone() {
        // The toast only informs the user; the result is set and the screen closes either way.
        if (!FoodActivityHasFood && (SetMealExperienceDtos == null || SetMealExperienceDtos.size() == 0)) {
            BinGoToast.showToast(getApplicationContext(), "您还未选择任何套餐", 0);
        }
        setResult(RESULT_OK);
        finish();
    }

    private void SetData() {
        if (SetMealExperienceDtos == null) {
            SetMealExperienceDtos = new ArrayList<>();
        }
        SetMealExperienceDtos.clear();
        for (int i = 0; i < list.size(); i++) {
            Food food = list.get(i);
            //SetmeatCount为默认菜品数量,为0时重新计算
            if (food.getSetmeatCount() == 0) {
                getSetmeatCount(food);
            }
            //已点套餐的第一条数据,将其转换成SetMealExperienceDtos进行数据赋值明确知道自己是标题
            SetMealExperienceDtos dtos = new SetMealExperienceDtos();
            dtos.setName(food.getName());
            dtos.setID(food.getID());
            dtos.setPrice(food.getPrice());
            // Title rows use item type 0, and their DishID holds the food's index in list as a
            // string.
            dtos.setItemTye(0);
            dtos.setDishID(i + "");
            SetMealExperienceDtos.add(dtos);
            //上面添加标题

            //下面添加默认菜品
            int setmeat = 0;
            for (int j = 0; j < food.getSetMealExperienceDtos().size(); j++) {
                SetMealExperienceDtos setMealExperienceDtos = food.getSetMealExperienceDtos().get(j);
                //是默认的,准备添加到已点套餐列表,将默认套餐和可选单品进行区分
                if (setMealExperienceDtos.isIsDefault()) {
                    setmeat++;
                    //下面对其单独的进行规范角标
                    int type;
                    //最后一个默认菜品
                    if (food.getSetmeatCount() == setmeat) {
                        if ((setMealExperienceDtos.getAlreadyShowDishTagDTO() == null) || (setMealExperienceDtos.getAlreadyShowDishTagDTO().size() == 0)) {
                            if (setMealExperienceDtos.isIsMature()) {
                                type = 2;
                            } else {
                                type = 4;
                            }
                        } else {
                            type = 2;
                        }
                    } else {
                        if ((setMealExperienceDtos.getAlreadyShowDishTagDTO() == null) || (setMealExperienceDtos.getAlreadyShowDishTagDTO().size() == 0)) {
                            if (setMealExperienceDtos.isIsMature()) {
                                type = 1;
                            } else {
                                type = 3;
                            }
                        } else {
                            type = 1;
                        }
                    }
                    setMealExperienceDtos.setItemTye(type);
                    // The dish object itself is added, so the item type set here is also stored on
                    // the dish inside the food.
                    SetMealExperienceDtos.add(setMealExperienceDtos);
                }
            }
            // The adapter is updated once per food, and the last call carries the full row list.
            adapter.updata(SetMealExperienceDtos, this);
        }
    }

    @Override
    public void alreadOrderDelectCallBack(int pos) {
        list.remove(pos);
        // When no food is left the rows are cleared directly; otherwise SetData rebuilds them from
        // the remaining foods.
        if (list.size() == 0) {
            SetMealExperienceDtos.clear();
            adapter.updata(SetMealExperienceDtos, this);
        } else {
            SetData();
        }

    }

    /**
     * Counts the dishes whose isDefault flag is set, starting from 0, and stores the count as the
     * food's SetmeatCount.
     */
    private void getSetmeatCount(Food food) {
        food.setSetmeatCount(0);
        for (int i = 0; i < food.getSetMealExperienceDtos().size(); i++) {
            SetMealExperienceDtos SetMealExperienceDtos = food.getSetMealExperienceDtos().get(i);
            if (SetMealExperienceDtos.isIsDefault()) {
                food.setSetmeatCount(food.getSetmeatCount() + 1);
            }
        }
    }

    //返回按钮
    @Click
    void btnModelBack() {
        // Back behaves like done, so the caller always receives RESULT_OK.
        layoutDone();
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.page_AlreadOrderSetMeatActivity));
        MobclickAgent.onResume(AlreadOrderSetMeatActivity.this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.page_AlreadOrderSetMeatActivity));
        MobclickAgent.onPause(AlreadOrderSetMeatActivity.this);
    }
}
