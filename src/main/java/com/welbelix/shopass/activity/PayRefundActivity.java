/*
 * Asks for a refund amount and returns it to the caller as the "refundMoney" result extra. With
 * noModify the paid amount is shown read-only and returned as it is. Otherwise the typed amount is
 * checked first.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelix.shopass.R;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.MyEditView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.payrefund_layout)
public class PayRefundActivity extends Activity {
    @ViewById
    MyEditView edtMustPay;
    @ViewById
    TextView tvMustPay;
    @Extra
    boolean noModify;
    @Extra
    double payMoney;


    double refundMoney;

    @AfterViews
    void init() {
        if (noModify) {
            tvMustPay.setText(payMoney + "");
            tvMustPay.setVisibility(View.VISIBLE);
            edtMustPay.setVisibility(View.GONE);
        } else {
            edtMustPay.setVisibility(View.VISIBLE);
            tvMustPay.setVisibility(View.GONE);
        }
    }

    @Click
    void tvOk() {
        if (!noModify) {
            // An empty field reads as 0 and is rejected, as is any amount above payMoney. For
            // example, with 50 paid, a refund of 60 shows a toast while 50 is accepted.
            refundMoney = Double.valueOf(edtMustPay.getText().toString().equals("") ? "0" : edtMustPay.getText().toString());
            if (refundMoney == 0) {
                BinGoToast.showToast(this, "退款金额不能为0", Toast.LENGTH_SHORT);
                return;
            }
            if (payMoney < refundMoney) {
                BinGoToast.showToast(this, "退款金额不能大于实付金额", Toast.LENGTH_SHORT);
                return;
            }
        } else {
            refundMoney = payMoney;
        }
        Intent intent = new Intent();
        intent.putExtra("refundMoney", refundMoney);
        // The result is set only on this path. The early returns above keep the screen open with
        // no result.
        setResult(RESULT_OK, intent);
        finish();
    }
}
