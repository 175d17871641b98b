/*
 * Edits a dish's custom name of up to 30 characters and saves it with SetOtherName. The account's
 * isOpenErp flag picks the layout in onCreate. The same flag decides whether an empty name is
 * refused and whether the passed changeName prefills the field. It also decides the extra key,
 * "name" or "tag", under which the saved name returns to the caller. EditNumByZifuChange reports
 * counts and limit events through chatNum, limttle and limttleHide, which update the counter and
 * the error text.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.EditNumByZifuChange;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 菜品名字自定义
 */
@EActivity
public class EditFoodNameActivity extends ModelActivity implements BaseFinal.GetDataListener, EditNumByZifuChange.EditChatNumCallBack {
    @ViewById
    TextView tvError, tvNum, tvName;
    @ViewById
    Button btnNext;
    @ViewById
    EditText editChange;
    @Extra(value = "changeName")
    String changeName;
    @Extra
    String orlName;
    @Extra
    boolean isSetMeat;
    @Extra
    String dishId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @AfterViews
    void init() {
        setTitle("编辑");
        btnNext.setText("保存");
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setBackground(null);
        tvName.setText(orlName);
        // The watcher's limit of 30 matches the 30 used in chatNum's counter.
        editChange.addTextChangedListener(new EditNumByZifuChange(editChange, this, 30));
        editChange.setFocusable(true);
        editChange.setFocusableInTouchMode(true);
        editChange.requestFocus();
        if (!AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenErp()) {
            // The field is prefilled only in non-ERP mode. With ERP on, it starts empty while
            // tvName shows orlName.
            if (changeName != null) {
                editChange.setText(changeName);
                editChange.setSelection(changeName.length());
            }
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initView() {
        if (!AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenErp()) {//菜品
            setContentView(R.layout.editfoodnameunerp_layout);
        } else {
            setContentView(R.layout.editfoodname_layout);
        }
    }

    public void getData(Object data, String type) {
        if (data != null && data instanceof HttpsDataResult) {
            HttpsDataResult d = (HttpsDataResult) data;
            BinGoToast.showRightToast(this, d.getMsg(), 0);
            // The server message is shown whatever the code, but only 200 returns a result. By now
            // changeName holds the text that btnNext sent.
            if (d.getCode() == 200) {
                Intent intent = new Intent();
                if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenErp()) {//菜品
                    intent.putExtra("name", changeName);
                } else {
                    intent.putExtra("tag", changeName);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    @Click
    void btnNext() {
        changeName = editChange.getText().toString();
        if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenErp()) {//菜品
            // An empty name is blocked only in ERP mode. Otherwise the empty string is sent as is.
            if (changeName == null || changeName.equals("")) {
                setEditNull();
                return;
            }
        }
        new ServerFactory().getServer().SetOtherName(this, dishId, isSetMeat, changeName, this, "");
    }

    @Override
    public void chatNum(int Num, int id) {
        // The counter shows the characters left; for example, 12 typed shows 18. At exactly 30 the
        // error text is left alone, so a limit message shown by limttle stays visible.
        tvNum.setText((30 - Num) + "");
        if (Num != 30) {
            setEditEmpty();
        }
    }

    @Override
    public void limttle() {
        setLittle();
    }

    @Override
    public void limttleHide() {
        tvError.setVisibility(View.GONE);
    }

    private void setEditNull() {
        tvError.setText("未输入内容");
        tvError.setVisibility(View.VISIBLE);
        editChange.setBackgroundResource(R.drawable.littlegraysoil);
    }

    private void setLittle() {
        tvError.setText("只能输入30个字");
        tvError.setVisibility(View.VISIBLE);
    }

    private void setEditEmpty() {
        tvError.setVisibility(View.GONE);
        editChange.setBackgroundResource(R.drawable.littlegraysoild);
    }
}
