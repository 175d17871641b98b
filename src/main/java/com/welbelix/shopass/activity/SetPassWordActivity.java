/*
 * Final step of password recovery: the user enters a new password for the phone number passed in.
 * The password is checked for length, hashed with MD5 and sent with the phone to the server's
 * FindPassword call. A LoginModel reply is stored in the shared map under "login" and opens the
 * success screen. When that screen returns LOGIN_Success, the code is passed on and this screen
 * closes. A row click toggles the field between masked and visible input.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.model.LoginModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.AppHelper;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.HtmlStyle;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 输入新密码
 */
@EActivity(R.layout.findpasswordsecond_layout)
public class SetPassWordActivity extends ModelActivity implements BaseFinal.GetDataListener {

    /**
     * Despite its name, this field holds the new password.
     */
    @ViewById
    EditText edtPhone;
    @ViewById
    ImageView ivAgreement;
    /**
     * Starts true; the first toggle masks the input and hides the icon.
     */
    private boolean mCheckGreement = true;
    @Extra
    String phone;
    String p;

    @AfterViews
    void init() {
        setTitle(getResources().getString(R.string.find_password_getpassword));
    }

    @Click
    void btnSure() {
        p = edtPhone.getText().toString();
        // Fewer than six characters shows a hint on the field through HtmlStyle and sends nothing.
        if (p == null || "".equals(p) || p.length() < 6) {
            HtmlStyle.getHtml(getString(R.string.input_password_len), edtPhone, this);
            return;
        }
        // Only the MD5 hash of the password is sent; this activity serves as both context and
        // result listener.
        new ServerFactory().getServer().FindPassword(this, phone, AppHelper.MD5(p), this, "");
    }

    @Override
    public void getData(Object data, String type) {
        // Replies of any other type are ignored.
        if (data != null && data instanceof LoginModel) {
            getAppContext().hashMap.put("login", data);
            FindPassWordSuessfulySctivity_.intent(this).startForResult(Config.LOGIN_requestCode);
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success on the next screen is relayed to this screen's caller.
        if (requestCode == Config.LOGIN_requestCode && resultCode == Config.LOGIN_Success) {
            setResult(Config.LOGIN_Success);
            finish();
        }
    }
    @Click
    void relative(){
    	 // true → masked password and hidden icon; false → visible password and shown icon, with
    	 // the flag flipped each time.
    	 if (mCheckGreement) {
             ivAgreement.setVisibility(View.GONE);
             mCheckGreement = false;
             edtPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

         } else {
             ivAgreement.setVisibility(View.VISIBLE);
             mCheckGreement = true;
             edtPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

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
        MobclickAgent.onPause(this);

    }

}
