/*
 * Binds a scanned code as the shop's payment code. init sets the title and shows the shop name,
 * adding the branch name in parentheses when one is set. btnBind sends the code through
 * SetDeskCode with type "3". A 200 result opens TwoCodeAlreadyBindActivity with the same code,
 * type 3 and the displayed name, then finishes this screen.
 */
package com.welbelix.shopass.activity;

import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.httpsmodel.User;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.twocodshoppay_layout)
public class TwoCodeShopPayActivity extends ModelActivity implements BaseFinal.GetDataListener {
    @ViewById
    TextView tvShopName;
    @Extra
    String code;

    @AfterViews
    void init() {
        setTitle("门店付款码");
        User user = AppContext.getInstance().getMemberUser();
        // For example, RName "A" with branch "B" shows "A(B)", while a null or empty branch shows
        // "A".
        if (user.getBranchShopName() == null || user.getBranchShopName().equals("")) {
            tvShopName.setText(user.getRName());
        } else {
            tvShopName.setText(user.getRName() + "(" + user.getBranchShopName() + ")");
        }
    }

    @Click
    void btnBind() {
        // The "3" sent here matches the codeType(3) passed on success. The waiter name and phone
        // slots stay empty for a shop code.
        new ServerFactory().getServer().SetDeskCode(TwoCodeShopPayActivity.this, AppContext.getInstance().getMemberUser().getRID(), code, "3",
                "", "0", "", this, "");
    }

    @Override
    public void getData(Object data, String type) {
        if (data != null && data instanceof HttpsDataResult) {
            HttpsDataResult dataResult = (HttpsDataResult) data;
            // Any other code, and any failed request (getDataError is empty), leaves the user on
            // this screen with no message.
            if (dataResult.getCode() == 200) {
                TwoCodeAlreadyBindActivity_.intent(TwoCodeShopPayActivity.this).
                        code(code).codeType(3).showContent(tvShopName.getText().toString()).start();
                finish();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }
}
