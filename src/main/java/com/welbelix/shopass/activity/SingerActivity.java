/*
 * Signature settings screen: the user types a signature or taps one of five preset lines. Each
 * text change updates `singerString` and re-marks which preset, if any, matches it exactly.
 * `EditNumChange` is given a limit of 30 and reports the typed count back through `chatNum` for
 * the counter label.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.SingerAdapter;
import com.welbelix.shopass.model.SingerModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.EditNumChange;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.singer_layout)
public class SingerActivity extends ModelActivity implements
        EditNumChange.EditChatNumCallBack, AdapterView.OnItemClickListener {
    @ViewById
    EditText edtSinger;

    @ViewById
    TextView tvNum;

    @ViewById
    Button btnNext;

    @ViewById
    ListView listView;

    @Bean
    SingerAdapter adapter;

    @Extra
    String singerString;

    private List<SingerModel> list;

    @AfterViews
    void init() {
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setText("确定");
        // Passing 0 removes the button's background resource, leaving only the "确定" text.
        btnNext.setBackgroundResource(0);
        setTitle("签名设置");
        edtSinger.addTextChangedListener(new EditNumChange(edtSinger, this, 30));
        list = new ArrayList<SingerModel>();
        SingerModel s = new SingerModel();
        s.setMsg("前世為你做牛做马,只为今生求得你的打赏。");
        SingerModel s1 = new SingerModel();
        s1.setMsg("打劫！一人打赏一次，不打不放菜。");
        SingerModel s2 = new SingerModel();
        s2.setMsg("温暖我的是打赏，感动你的是服务。");
        SingerModel s3 = new SingerModel();
        s3.setMsg("你的打赏，我的笑。");
        SingerModel s4 = new SingerModel();
        s4.setMsg("今天的打赏我包了，想吃什么随便点,AA啊！");
        list.add(s);
        list.add(s1);
        list.add(s2);
        list.add(s3);
        list.add(s4);
        // `checkHas` calls `equals` on `singerString`, so it runs here only for a non-empty extra;
        // later calls come after the field has set the value.
        if (singerString != null && !singerString.equals(""))
            checkHas();
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        adapter.upData(list);
    }

    @AfterTextChange
    void edtSinger() {
        // Every edit, typed or set by a tap, re-runs the match, so the highlight always follows
        // the field text.
        singerString = edtSinger.getText().toString();
        checkHas();
    }

    @Override
    public void chatNum(int Num, int id) {
        // Shows the characters left. With 12 typed, 30 - 12 is computed first, giving "18/30".
        tvNum.setText(30 - Num + "/" + 30);
    }

    private void checkHas() {
        // Clears every flag first, so at most one preset, the exact match, stays selected; editing
        // a preset by one character deselects it.
        for (int i = 0; i < list.size(); i++) {
            SingerModel s = list.get(i);
            s.setSelect(false);
            String msg = s.getMsg();
            if (singerString.equals(msg)) {
                s.setSelect(true);
            }
        }
        adapter.upData(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SingerModel s = list.get(position);
        singerString = s.getMsg();
        // `setText` already triggers `edtSinger()` and its match; the explicit `checkHas` after it
        // repeats the same result.
        edtSinger.setText(singerString);
        edtSinger.requestFocus();
        // Puts the cursor after the last character so the user can keep typing.
        edtSinger.setSelection(edtSinger.getText().toString().length());
        checkHas();
    }
}
