/*
 * Shows the dishes that failed, which arrive as a JSON array in the fail extra. init parses them
 * into FailureDish objects and hands them to DianCaiFailAdapter for the list, and the OK button
 * closes with RESULT_OK.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiFailAdapter;
import com.welbelix.shopass.modeldiancai.FailureDish;

import java.lang.reflect.Type;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 更新菜谱不通过 显示
 */
@EActivity(R.layout.diancaifail_layout)
public class DianCaiFaileActivity extends Activity {

    @ViewById
    ListView listview;

    @Extra
    String fail;

    private List<FailureDish> dishs;
    private DianCaiFailAdapter adapter;


    @AfterViews
    void init() {
        Gson gson = new Gson();

        // TypeToken keeps the List<FailureDish> element type, which a plain class literal would
        // lose to erasure.
        Type tp = new TypeToken<List<FailureDish>>() {
        }.getType();
        dishs = gson.fromJson(fail, tp);

        adapter = new DianCaiFailAdapter();

        listview.setAdapter(adapter);

        adapter.UpData(this, dishs);

    }


    @Click
    void tvOk() {
        setResult(RESULT_OK);
        finish();
    }

}
