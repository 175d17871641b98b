/*
 * Verifies a member or user for an order and binds them to it through BindMember, using either a
 * phone number plus SMS code or a code returned by a scan screen. Sending a code calls
 * SendVerifyCode tagged "sendcode". A 200 reply starts a 60-second countdown whose ticks reach
 * reciprocalTimeCallBack and lock the send button and phone field until the count reads "0". A
 * successful bind returns an Order, which is stored in AppContext's shared map under "order"
 * before the screen returns RESULT_OK. The CRM flag decides both the title and whether the scan
 * entry is shown.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.AutoGetMessage;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.HtmlStyle;
import com.welbelix.shopass.until.ReciprocalTime;
import com.welbelix.shopass.until.SoftKey;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.membersearch_layout)
public class OrderSendCodeActivity extends ModelActivity implements
        BaseFinal.GetDataListener, ReciprocalTime.ReciprocalTimeCallBack {

    @ViewById
    EditText edtCode, edtPhone;

    @ViewById
    Button btnCode;

    private ReciprocalTime reciprocalTime;
    /**
     * Tag that getData compares against to recognise the send-code reply.
     */
    private String sent = "sendcode";
    /**
     * Countdown start in seconds; ticks come every 1000 ms.
     */
    private int time = 60;

    private AutoGetMessage autoGetMessage;

    @Extra
    String orderId, TableId;

    /**
     * Phone captured when the code is sent; btnSure reads the field again instead of using this.
     */
    private String firstPhone;

    @ViewById
    LinearLayout layoutScan;

    /**
     * Filled lazily in layoutScan and then reused.
     */
    String title;

    @AfterViews
    void init() {
        if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) {
            setTitle("会员验证");
            layoutScan.setVisibility(View.VISIBLE);
        } else {
            setTitle("用户验证");
            layoutScan.setVisibility(View.GONE);
        }
        autoGetMessage = new AutoGetMessage();
        // Attaches AutoGetMessage to the code field; onDestroy stops it and drops the reference.
        autoGetMessage.initMessage(edtCode, this);
        initEdit();
    }

    @Click
    void btnCode() {
        String phone = edtPhone.getText().toString();
        // Anything other than exactly 11 characters shows the input_phone hint on the field
        // instead of sending.
        if (phone == null || "".equals(phone) || phone.length() != 11) {
            HtmlStyle.getHtml(getString(R.string.input_phone), edtPhone,
                    this);
        } else {
            firstPhone = phone;
            SoftKey.closeSoft(edtPhone, this);
            ServerFactory serverFactory = new ServerFactory();
            serverFactory.getServer().SendVerifyCode(this, firstPhone, this, sent);
            // Disabled at once to stop repeat sends; if the reply fails or is not 200, it stays
            // disabled until editing the phone to 11 or more characters re-enables it through the
            // watcher.
            btnCode.setEnabled(false);
        }
    }

    @Click
    void btnSure() {
        String code = edtCode.getText().toString();
        if (code == null || "".equals(code)) {
            HtmlStyle.getHtml(getString(R.string.input_validatecode), edtCode,
                    this);
        } else {
            String phone = edtPhone.getText().toString();
            // Checked again because the phone may have been edited after the code was sent.
            if (phone == null || "".equals(phone) || phone.length() != 11) {
                HtmlStyle.getHtml(getString(R.string.input_phone), edtPhone,
                        this);
            } else {
                SoftKey.closeSoft(edtCode, this);
                ServerFactory serverFactory = new ServerFactory();
                // The typed path sends an empty dynamic code, while the scan path in
                // onActivityResult sends empty phone and code instead.
                serverFactory.getServer().BindMember(this, AppContext.getInstance().getMemberUser().getBrandId(),
                        orderId, phone, code, TableId, "", this, "code");
            }
        }
    }

    /**
     * Failures are silent, so no countdown starts and the send button stays as btnCode left it.
     */
    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    @Override
    public void getData(Object data, String type) {
        // The send-code reply is recognised by class and tag together, while a bind reply is
        // recognised only by being an Order.
        if (data != null && data instanceof HttpsDataResult
                && type.equals(sent)) {
            HttpsDataResult httpsDataResult = (HttpsDataResult) data;
            if (httpsDataResult.getCode() == 200) {
                BinGoToast.showToast(this, httpsDataResult.getMsg(), 0);
                if (reciprocalTime == null) {
                    reciprocalTime = new ReciprocalTime(this);
                }
                // One ReciprocalTime is reused; each successful send restarts it from 60.
                reciprocalTime.init(time, 1000);
            }
        } else if (data != null && data instanceof Order) {
            AppContext.getInstance().hashMap.put("order", data);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SoftKey.closeSoft(edtCode, this);
        SoftKey.closeSoft(edtPhone, this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void reciprocalTimeCallBack(String tmt) {
        // Ticks arrive as strings; any value but "0" shows the seconds left and locks input, e.g.
        // "42" gives "倒计时42s", and "0" restores the label and unlocks.
        if (!tmt.equals("0")) {
            btnCode.setText("倒计时" + tmt + "s");
            setSendCode(false);
        } else {
            btnCode.setText("获取验证码");
            setSendCode(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 201 result for request 303 is passed straight back as this screen's result; request 1
        // is the scan screen, and its "code" extra is bound as the dynamic code.
        if (requestCode == 303 && resultCode == 201) {
            setResult(201);
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            String DynameicCode = data.getStringExtra("code");
            ServerFactory serverFactory = new ServerFactory();
            serverFactory.getServer().BindMember(this,
                    AppContext.getInstance().getMemberUser().getBrandId(), orderId, "", "", TableId,
                    DynameicCode, this, "code");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        autoGetMessage.stopGetMessage(this);
        autoGetMessage = null;
    }

    private void initEdit() {
        edtPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String phone = edtPhone.getText().toString();
                // Enables sending at 11 or more characters, but btnCode still rejects any length
                // other than exactly 11.
                if (phone.length() >= 11) {
                    btnCode.setEnabled(true);
                } else {
                    btnCode.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setSendCode(boolean flag) {
        btnCode.setEnabled(flag);
        edtPhone.setEnabled(flag);
    }

    @Click
    void layoutScan() {
        if (title == null) {
            if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) {
                title = "会员验证";
            } else {
                title = "用户验证";
            }
        }
        // Request code 1 matches the branch in onActivityResult that binds the scanned code.
        MemberScanActivity_.intent(this).title(title).startForResult(1);
    }
}
