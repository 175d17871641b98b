package com.welbelix.shopass.activity;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.modelactivity.ModelActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * Tells that the new password is set; its button returns 201 so the screens before it log in.
 */
@EActivity(R.layout.findpasswordsuccess_layout)
public class FindPassWordSuessfulySctivity extends ModelActivity {

    @AfterViews
    void init() {
        setTitle(getResources().getString(R.string.find_password_getpassword));
    }

    @Click
    void btnSure() {
        setResult(Config.LOGIN_Success);
        finish();
    }
}
