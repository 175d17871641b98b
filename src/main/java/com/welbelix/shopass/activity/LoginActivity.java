/*
 * Runs the phone-and-password sign-in and then picks a shop. btnLogin sends the MD5 of the
 * password to the server, and replies come back through getData. A LoginModel with exactly one
 * brand and one restaurant goes straight to setUser; any other LoginModel hands its brand list to
 * ShopChooseActivity, and the chosen restaurant comes back in onActivityResult. setUser saves the
 * member and asks for the config, whose SAJurDTO reply opens the main screen and starts the MQTT
 * and WorkService services. Data passes to and from other screens through the AppContext hashMap,
 * under the keys "1", "login" and "choose", and the map is cleared after each read.
 */
package com.welbelix.shopass.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.AccountAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.LoginDelectAccoountCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.db.DbAccount;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.db.DbMember;
import com.welbelix.shopass.httpsmodel.User;
import com.welbelix.shopass.model.AccountModel;
import com.welbelix.shopass.model.Brand;
import com.welbelix.shopass.model.IpAndPort;
import com.welbelix.shopass.model.LoginModel;
import com.welbelix.shopass.model.Restaurant;
import com.welbelix.shopass.model.SAJurDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.mqtt.MqttContentServer;
import com.welbelix.shopass.print.WorkService;
import com.welbelix.shopass.until.AppHelper;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.view.BaseSingleDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.login_layout)
public class LoginActivity extends ModelActivity implements BaseFinal.GetDataListener, AdapterView.OnItemClickListener, LoginDelectAccoountCallBack, View.OnTouchListener {

    private String alias;
    @Bean
    AccountAdapter adapter;
    /**
     * True while the saved-account dropdown is showing. imgAccow toggles it and close resets it.
     */
    private boolean isOpen = false;
    @ViewById
    EditText edtAcount;
    @ViewById
    EditText edtPassword;
    @ViewById
    ListView listView;
    @ViewById
    ImageView imgAccowDown;

    /**
     * Loaded from DbAccount only on the first time the dropdown opens. onItemClick and delecet
     * both index into this same list, so adapter positions must match it.
     */
    private List<AccountModel> accountModels;
    @ViewById
    TextView tvVersion;
    @Extra
    boolean isChangeShop;
    @Extra
    boolean isLoginOut = false;
    @ViewById
    ImageView ivAgreement;
    @ViewById
    ScrollView layoutScrollview;
    /**
     * The remember-password flag, shown by ivAgreement. relative toggles it, but it is written to
     * DbConfig only after a LoginModel arrives in getData.
     */
    private boolean mCheckGreement = false;

    private BaseSingleDialog baseSingleDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitle(false);
    }

    private DbConfig dbConfig;

    @AfterViews
    void init() {
        dbConfig = new DbConfig();
        tvVersion.setText("V " + getAppContext().getCurrentVersion());
        // A stored "isremenber" value of "0" means the box is checked, so the icon is shown and
        // the saved password is filled in below.
        mCheckGreement = dbConfig.getVaule(this, "isremenber").equals("0");
        if (!mCheckGreement) {
            ivAgreement.setVisibility(View.GONE);
        } else {
            ivAgreement.setVisibility(View.VISIBLE);
        }
        // The saved phone is filled in whenever a member exists, but the saved password only when
        // remember is checked.
        if (getAppContext().getMemberUser() != null && getAppContext().getMemberUser().getPhone() != null) {
            edtAcount.setText(getAppContext().getMemberUser().getPhone());
            if (mCheckGreement) {
                edtPassword.setText(getAppContext().getMemberUser().getPSW());
            }
        }

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // When switching shops, the stored password is filled in even if remember is off, and
        // login starts at once without user input.
        if (isChangeShop) {
            edtPassword.setText(getAppContext().getMemberUser().getPSW());
            btnLogin();
        }
        if (isLoginOut) {
            // The dialog is created once and reused. Touching outside does not close it, and its
            // OK handler does nothing beyond closing it.
            if (baseSingleDialog == null) {
                baseSingleDialog = new BaseSingleDialog(LoginActivity.this, new BaseSingleDialog.BaseSingleListener() {
                    @Override
                    public void onOkSingleClick() {

                    }
                }, "您的账户在别的机子上登录了");
                baseSingleDialog.setCanceledOnTouchOutside(false);
            }
            baseSingleDialog.show();
        }
    }


    @Click
    void btnLogin() {
        String uname = edtAcount.getText().toString();
        String upwd = edtPassword.getText().toString();
        // The phone must be exactly 11 characters and the password at least 6, so a 10-digit
        // "1380013800" or a 5-character "abc12" is rejected with a toast.
        if (uname == null || "".equals(uname) || uname.length() != 11) {
            BinGoToast.showToast(LoginActivity.this, getResources().getString(R.string.input_phone), 0);
        } else if (upwd == null || "".equals(upwd) || upwd.length() < 6) {
            BinGoToast.showToast(LoginActivity.this, getResources().getString(R.string.login_input_password), 0);
        } else {
            SoftKey.closeSoft(edtAcount, LoginActivity.this);
            SoftKey.closeSoft(edtPassword, LoginActivity.this);
            // Only the MD5 of the password is sent. This activity is the listener, so the
            // LoginModel reply lands in getData.
            new ServerFactory().getServer().Login(LoginActivity.this, uname, AppHelper.MD5(upwd), this, "");
        }
    }


    @Click
    void tvFoget() {
        // A successful reset comes back to onActivityResult with LOGIN_requestCode, carrying a
        // login result in the shared map.
        FindPassWordActivity_.intent(this).startForResult(Config.LOGIN_requestCode);
    }

    @Click
    void imgAccow() {
        if (isOpen) {
            imgAccowDown.setBackgroundResource(R.drawable.loginarrowdown);
            listView.setVisibility(View.GONE);
            isOpen = false;
        } else {
            imgAccowDown.setBackgroundResource(R.drawable.loginup);
            listView.setVisibility(View.VISIBLE);
            isOpen = true;
            // The list is read once and reused on every later opening, so deletions made through
            // delecet stay in effect until the activity ends.
            if (accountModels == null) {
                accountModels = new DbAccount(this).SelectAll();
            }
            adapter.updata(accountModels, this);
        }
    }

    private LoginModel loginModel;

    @Override
    public void getData(Object data, String type) {
        if (data != null && data instanceof LoginModel) {
            // The MQTT address request runs on its own listener, alongside the rest of this
            // branch, and does not hold up shop selection.
            getSocetPort();
            dbConfig.setVaule(this, "isremenber", mCheckGreement ? "0" : "1");//记住密码，0记住，1取消
            loginModel = (LoginModel) data;
            // The shop is chosen automatically only when there is exactly one non-null brand and
            // it has exactly one restaurant. With one brand and two restaurants, or two brands,
            // the chooser is shown instead.
            if (loginModel.getBrandList() != null && loginModel.getBrandList().size() == 1 && loginModel.getBrandList().get(0) != null && loginModel.getBrandList().get(0).getRestaurantList() != null && loginModel.getBrandList().get(0).getRestaurantList().size() == 1) {
                setUser(loginModel.getBrandList().get(0).getName(), loginModel.getBrandList().get(0).getId(), loginModel.getBrandList().get(0).getRestaurantList().get(0), false);
            } else {
                // The chooser reads the brand list under key "1", and its pick returns under
                // "choose" with request code 100.
                getAppContext().hashMap.put("1", loginModel.getBrandList());
                ShopChooseActivity_.intent(LoginActivity.this).startForResult(100);
            }
        } else if (data != null && data instanceof SAJurDTO) {
            SAJurDTO saJurDTO = (SAJurDTO) data;
            setUserJurisdiction(saJurDTO);
        }
    }

    /**
     * Builds the session User from loginModel's account and the chosen brand and restaurant.
     * loginModel must already be set by getData; the request-100 path depends on that too.
     * isChange is stored so later screens know a shop switch happened.
     */
    private void setUser(String RName, String brandId, Restaurant ra, boolean isChange) {
        new DbConfig().setChangeShop(this, isChange);
        user = new User();
        user.setId(loginModel.getAccount().getId());
        user.setPhone(loginModel.getAccount().getPhone());
        user.setName(loginModel.getAccount().getName());
        user.setBrandId(brandId);
        // Both branches use the same RName. Only the branch shop name changes, falling back to ""
        // when the restaurant has no sub-name.
        if (ra.getSubName() != null && !ra.getSubName().equals("")) {
            user.setRName(RName);
            user.setBranchShopName(ra.getSubName());
        } else {
            user.setRName(RName);
            user.setBranchShopName("");
        }
        user.setRID(ra.getId());
        user.setPSW(edtPassword.getText().toString());
        // The phone typed in the field replaces the account phone set above, so the saved member
        // matches what the user entered.
        user.setPhone(edtAcount.getText().toString());
        int[] ints = new int[1];
        ints[0] = 0;
        new DbMember(this).update(user);
        // The config request is the second stage of login, and its SAJurDTO reply is handled by
        // setUserJurisdiction.
        new ServerFactory().getServer().GetConfig(LoginActivity.this, user.getRID(), user.getId(), ints, brandId, this, "");
    }

    private User user;

    private void setUserJurisdiction(SAJurDTO saJurDTO) {
        // The account is saved to the dropdown history only after the config reply arrives, so a
        // failed shop or config step leaves no history entry.
        new DbAccount(this).insertAccount(edtAcount.getText().toString().trim(), edtPassword.getText().toString().trim());
        new DbMember(this).saveSAJurDTO(saJurDTO);
        NewMainActivity_.intent(this).start();
        initJush();
        finish();
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a password reset, the login object left in the map is passed through getData as if
        // the Login call had returned it. The map is cleared first so the object is not read
        // again.
        if (requestCode == Config.LOGIN_requestCode && resultCode == Config.LOGIN_Success) {
            Object object = getAppContext().hashMap.get("login");
            getAppContext().hashMap.clear();
            getData(object, "");
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            Restaurant restaurant = (Restaurant) getAppContext().hashMap.get("choose");
            getAppContext().hashMap.clear();
            if (restaurant != null) {
                setUser(restaurant.getName(), restaurant.getBrandId(), restaurant, true);
            }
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

    private void initJush() {
        String memberId;
        // Dashes are removed from the member id and the restaurant id, which are then joined and
        // lowercased. For example, "A-1" and "B-2" become "a1b2", and its lowercase MD5 is the
        // alias. An empty string is used when there is no member.
        memberId = AppContext.getInstance().getMemberUser() == null ? "" : AppContext.getInstance().getMemberUser().getId().replace("-", "");
        String omrodId = AppContext.getInstance().getMemberUser() == null ? "" : AppContext.getInstance().getMemberUser().getRID().replace("-", "");
        String aliast = memberId + omrodId;
        aliast = aliast.toLowerCase();
        alias = AppHelper.MD5(aliast).toLowerCase();
        new DbConfig().setClientId(this, alias);
        // The alias is stored as the client id and passed to the MQTT service. WorkService is
        // started afterwards with no extras.
        Intent close = new Intent(LoginActivity.this, MqttContentServer.class);
        close.putExtra("alias", alias);
        startService(close);
        Intent BTServer = new Intent(this, WorkService.class);
        startService(BTServer);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a saved account fills in only the phone and clears the password, so the user
        // must type it again.
        AccountModel accountModel = accountModels.get(position);
        edtAcount.setText(accountModel.getPhone());
        edtPassword.setText("");
        close();
    }

    @Override
    public void delecet(int pos) {
        // Removes the entry at pos from the shared list. When the last one is gone, the dropdown
        // is hidden and its arrow reset before the adapter refreshes.
        if (accountModels != null) {
            accountModels.remove(pos);
            if (accountModels.size() == 0) {
                listView.setVisibility(View.GONE);
                close();
            }
            adapter.updata(accountModels, this);
        }
    }


    private void close() {
        imgAccowDown.setBackgroundResource(R.drawable.loginarrowdown);
        listView.setVisibility(View.GONE);
        isOpen = false;
    }


    @Click
    void edtAcount() {
        close();
    }

    @Click
    void relative() {
        // Only flips the checkmark in memory; getData saves it after the next successful login.
        if (mCheckGreement) {
            ivAgreement.setVisibility(View.GONE);
            mCheckGreement = false;
        } else {
            ivAgreement.setVisibility(View.VISIBLE);
            mCheckGreement = true;
        }
    }

    /**
     * 端口地址
     */
    private void getSocetPort() {
        new ServerFactory().getServer().getMqttServerAndPort(this, new BaseFinal.GetDataListener() {
            @Override
            public void getData(Object data, String type) {
                // Integer.valueOf throws NumberFormatException if the port string is not numeric,
                // and nothing here catches it.
                if (data != null && data instanceof IpAndPort) {
                    IpAndPort ipAndPort = (IpAndPort) data;
                    DbConfig dbConfig = new DbConfig();
                    dbConfig.sendIp(LoginActivity.this, ipAndPort.getIp());
                    dbConfig.sentPort(LoginActivity.this, Integer.valueOf(ipAndPort.getPort()));
                }
            }

            @Override
            public void getDataError(Throwable t, String strMsg) {

            }
        }, "");
    }


    /**
     * 监听退出
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the screen and then ends the whole process, so the super call below is
            // never reached for this key.
            finish();
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the listened view closes the dropdown and hides the keyboard. When nothing
        // has focus, the token of a fresh View is used.
        close();

        // hide the soft keyboard
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final View currentFocusedView = getCurrentFocus();
        if (currentFocusedView == null)
            imm.hideSoftInputFromWindow(new View(LoginActivity.this).getWindowToken(), 0);
        else
            imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so normal handling of the event still
        // happens.
        return false;
    }
}
