/*
 * Collects a new payment to receive, made up of the method, the amount, a non-discountable amount
 * and a reason, and hands it to the waiting-for-payment screen. The method comes back from the
 * choose-paytype screen under request 1. When exactly one method is configured, init feeds that
 * entry through onActivityResult itself, so the same code sets the type and the discount flag.
 * tvOk validates the input and starts PayWaitPayActivity with business type 2.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.MyEditView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.payreceivables_layout)
public class PayReceiveActivity extends ModelActivity {

    @ViewById
    TextView tvPayType;
    @ViewById
    MyEditView edtMonet;
    @ViewById
    MyEditView edtNoSellOutMonet;
    @ViewById
    EditText edtLiyou;
    @ViewById
    RelativeLayout layoutBudazhe;

    private int payType = -1;
    double payMoney = 0;
    private List<PayMethodConfig> list;
    double notselloff = 0;
    String payResult ;
    boolean dis;

    @AfterViews
    void init() {
        setTitle("收款");
        list = AppContext.getInstance().getSaJurDTO().getPayMethodConfig();
        // With a single configured method the choice screen is skipped, and the loop runs exactly
        // once.
        if (list.size() == 1) {
            Intent intent = new Intent();
            for (int i = 0; i < list.size(); i++) {
                PayMethodConfig configDTO = list.get(i);
                intent.putExtra("dis", configDTO.isDiscount());
                intent.putExtra("type", configDTO.getPayType());
                onActivityResult(1, RESULT_OK, intent);
            }
        }
    }

    @Click
    void layoutPayType() {
        PayChoosePaytypeActivity_.intent(this).startForResult(1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Type 1 gets the Alipay QR label, and every other value, including -1 when the extra
            // is missing, gets the WeChat label. The non-discount row is shown only for type 1
            // with dis set.
            payType = data.getIntExtra("type", -1);
            dis = data.getBooleanExtra("dis", false);
            if (payType == 1) {
                tvPayType.setText("支付宝二维码支付");
                if (dis)
                    layoutBudazhe.setVisibility(View.VISIBLE);
                else
                    layoutBudazhe.setVisibility(View.GONE);
            } else {
                tvPayType.setText("微信二维码支付");
                layoutBudazhe.setVisibility(View.GONE);
            }
        }
    }


    @Click
    void tvOk() {
         // An empty field reads as 0, and any other text goes through Double.valueOf. All fields
         // are read before validation.
         notselloff = Double.valueOf(edtNoSellOutMonet.getText().toString().equals("")?"0":edtNoSellOutMonet.getText().toString());
         payResult = edtLiyou.getText().toString();
         payMoney = Double.valueOf(edtMonet.getText().toString().equals("")?"0":edtMonet.getText().toString());

           if (payType == -1) {
            BinGoToast.showToast(this, "请选择收款方式", Toast.LENGTH_SHORT);
        } else if (payMoney == 0) {
            BinGoToast.showToast(this, "请输入收款金额", Toast.LENGTH_SHORT);
        } else {
            // When the method has no discount flag, the non-discount amount is forced to 0, so the
            // next check passes. For example, with pay 100 and a non-discount of 120 under dis,
            // the screen shows a toast, while a non-discount of 100 is accepted.
            if(!dis){
                notselloff=0;
            }
             if (notselloff > payMoney ) {
                BinGoToast.showToast(this, "不打折金额必须小于等于应付金额", Toast.LENGTH_SHORT);
            } else {
                 // Type 2 always sends a non-discount amount of 0.
                 if(payType==2){
                     notselloff=0;
                 }
                 // Finishing means going back from the waiting screen skips this form.
                 PayWaitPayActivity_.intent(this).payMoney(payMoney).payResult(payResult).payType(payType).notselloff(notselloff).PayBusinessType(2).start();
                finish();
            }
        }
    }

}
