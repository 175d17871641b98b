/*
 * Collects a four-part add-dish code from four EditTexts and returns it to the caller. Each of the
 * first three fields moves focus to the next one whenever its text changes. tvOk joins the four
 * texts in order and returns them as the "ma" extra with RESULT_OK, or shows a toast if any field
 * is empty.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 输入加菜码
 */
@EActivity(R.layout.diancaiinaddma_layout)
public class DianCaiInputAddDishActivity extends ModelActivity {


    @ViewById
    EditText edtone;
    @ViewById
    EditText edttwo;
    @ViewById
    EditText edtthree;
    @ViewById
    EditText edtfour;


    @AfterViews
    void init() {

        setTitle("请输入加菜码");

    }

    @Click
    void tvOk() {
        String one = edtone.getText().toString();
        String two = edttwo.getText().toString();
        String three = edtthree.getText().toString();
        String four = edtfour.getText().toString();


        // This code only checks that no field is empty: "1", "2", "3", "4" give "1234", and a
        // field holding more characters would make the code longer.
        if (!one.equals("")&&(!two.equals("")&&(!three.equals("")&&(!four.equals(""))))){
            Intent intent=new Intent();
            intent.putExtra("ma",one+two+three+four);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            BinGoToast.showToast(this,"加菜码必须有四位",0);
        }



    }

    @AfterTextChange
    void edtone() {
        edtone.clearFocus();
        edtthree.clearFocus();
        edtfour.clearFocus();

        edttwo.requestFocus();

    }

    @AfterTextChange
    void edttwo() {
        edtone.clearFocus();
        edttwo.clearFocus();
        edtfour.clearFocus();

        edtthree.requestFocus();
    }

    @AfterTextChange
    void edtthree() {
        edtone.clearFocus();
        edttwo.clearFocus();
        edtthree.clearFocus();

        edtfour.requestFocus();

    }

}
