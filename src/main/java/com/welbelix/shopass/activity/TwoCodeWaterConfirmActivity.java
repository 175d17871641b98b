/*
 * Binds a scanned code to a waiter after collecting a name and a phone number. btnBind checks the
 * fields in order and stops at the first failure with a toast. It then calls SetDeskCode with type
 * "2", the name and the phone. On a 200 result it opens TwoCodeAlreadyBindActivity with the code,
 * type 2, name and phone, then finishes. onPause closes the soft keyboard for both fields.
 */
package com.welbelix.shopass.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.SoftKey;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.twocodewaterconfig_layout)
public class TwoCodeWaterConfirmActivity extends ModelActivity implements BaseFinal.GetDataListener {
    @ViewById
    EditText edtWaterName, edtWaterPhone;
    @Extra
    String code;
    /**
     * Kept as fields so getData can pass the submitted values on to the next screen.
     */
    String name, phone;

    @AfterViews
    void init() {
        setTitle("服务员身份确认码");
    }

    @Click
    void btnBind() {
        name = edtWaterName.getText().toString();
        if (name.isEmpty()) {
            BinGoToast.showToast(TwoCodeWaterConfirmActivity.this, "名字不能为空", Toast.LENGTH_SHORT);
            return;
        }
        phone = edtWaterPhone.getText().toString();
        if (phone.isEmpty()) {
            BinGoToast.showToast(TwoCodeWaterConfirmActivity.this, "电话不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // Only the length is checked, so any 11-character entry passes while 10 or 12 characters
        // are rejected.
        if (phone.length() != 11) {
            BinGoToast.showToast(TwoCodeWaterConfirmActivity.this, "请输入正确的电话号码", Toast.LENGTH_SHORT);
            return;
        }
        // Type "2", then the name, then "0", then the phone in the slot that the shop-code screen
        // leaves empty.
        new ServerFactory().getServer().SetDeskCode(TwoCodeWaterConfirmActivity.this, AppContext.getInstance().getMemberUser().getRID(), code,
                "2", name, "0", phone, this, "");
    }

    @Override
    public void getData(Object data, String type) {
        if (data != null && data instanceof HttpsDataResult) {
            HttpsDataResult dataResult = (HttpsDataResult) data;
            // Any other code, or an error reported to the empty getDataError, keeps the user here
            // without a message.
            if (dataResult.getCode() == 200) {
                TwoCodeAlreadyBindActivity_.intent(TwoCodeWaterConfirmActivity.this).
                        code(code).codeType(2).showContent(name).phone(phone).start();
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the keyboard for both fields covers whichever one had focus when the screen was
        // paused.
        SoftKey.closeSoft(edtWaterName, TwoCodeWaterConfirmActivity.this);
        SoftKey.closeSoft(edtWaterPhone, TwoCodeWaterConfirmActivity.this);
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }
}
