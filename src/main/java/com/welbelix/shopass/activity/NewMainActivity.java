/*
 * Builds the home grid from the account's permission list: each tile type in TILES that the list
 * contains is added in TILES order, and the settings tile always comes last, so with no
 * permissions only settings shows. Tapping a tile maps its type to a screen in onItemClick. Extras
 * on the first or any later intent go through onExtras, which can log out, open a table or open
 * the bill list. Back toggles an exit dialog whose cancel callback stops the push service and ends
 * the process.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.NewMainGridViewAdapter;
import com.welbelix.shopass.model.MainGridviewModel;
import com.welbelix.shopass.model.SAJurDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.mqtt.MqttContentServer;
import com.welbelix.shopass.view.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Home screen after login: one tile for each function the account's permissions (GetConfig's
 * JurList) allow, plus settings (99). After an order is submitted (isordersuess) it opens the
 * table list on that table.
 */
@EActivity(R.layout.newmain_layout)
public class NewMainActivity extends ModelActivity implements AdapterView.OnItemClickListener, BaseDialog.BaseListener {

    /** The tile types MainGridViewItem draws, in grid order. */
    private static final List<Integer> TILES = Arrays.asList(4, 2, 14, 13, 11, 12, 18, 16, 5, 6, 7, 8, 9, 10, 100, 101, 102, 104, 105);
    /**
     * Type of the settings tile; it is not in TILES and is added after the permitted tiles
     * whatever the permissions are.
     */
    private static final int SETTINGS = 99;

    @ViewById
    GridView gridView;
    @Bean
    NewMainGridViewAdapter adapter;
    private List<MainGridviewModel> tiles;
    private BaseDialog baseDialog;

    @AfterViews
    void init() {
        setTitle(getAppContext().getMemberUser().getRName());
        // Action tag 1 goes back to both dialog callbacks; neither of them reads it.
        baseDialog = new BaseDialog(this, this, "是否退出餐厅助手?", "取消", "退出", 1);
        tiles = new ArrayList<MainGridviewModel>();
        SAJurDTO saJurDTO = getAppContext().getSaJurDTO();
        // A missing config or permission set leaves jurList null, so no permission tile is added.
        List<Integer> jurList = saJurDTO == null || saJurDTO.getAccountJurConfig() == null ? null : saJurDTO.getAccountJurConfig().getJurList();
        for (Integer type : TILES) {
            // contains compares Integer values with equals, so a permission of 4 matches tile 4.
            if (jurList != null && jurList.contains(type)) {
                tiles.add(new MainGridviewModel(type, false));
            }
        }
        tiles.add(new MainGridviewModel(SETTINGS, false));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        adapter.updata(tiles);
        // The first intent is handled here; later ones arrive through onNewIntent.
        onExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the one the screen
        // started with.
        setIntent(intent);
        onExtras(intent);
    }

    /**
     * exit: the settings screen's log-out; exitohter: MQTT message 6, the account logged in
     * elsewhere. Both close the push connection and bring the login screen back. BusinessType 10
     * opens the cashier bill list.
     */
    private void onExtras(Intent intent) {
        // Either flag logs out; isLoginOut carries true only for the exitohter case.
        if (intent.getBooleanExtra("exit", false) || intent.getBooleanExtra("exitohter", false)) {
            stopService(new Intent(this, MqttContentServer.class));
            LoginActivity_.intent(this).isLoginOut(intent.getBooleanExtra("exitohter", false)).start();
            // Finishing removes the home screen, so back from the login screen does not return to
            // it.
            finish();
        } else if (intent.getBooleanExtra("isordersuess", false)) {
            // An order was just submitted: the table list opens that table.
            MainTableManergerActivity_.intent(this).tableId(intent.getStringExtra("tableId")).tableName(intent.getStringExtra("tablename")).start();
        } else if (intent.getIntExtra("BusinessType", 0) == 10) {
            // The failed-payment screen's [收银管理] link: the cashier bill list.
            PayHistorActivity_.intent(this).start();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tile opens its screen once that screen is in the build.
        switch (tiles.get(position).getType()) {
            case 4:
                DianCaiContolActivity_.intent(this).start();
                break;
            case 2:
                UnDoneOrderActivity_.intent(this).start();
                break;
            case 5:
                ShowClassActivity_.intent(this).start();
                break;
            case 6:
                QuickShowActivity_.intent(this).start();
                break;
            case 7:
                AnnounceActivity_.intent(this).start();
                break;
            case 8:
                UpLoadFoodPictureActivity_.intent(this).start();
                break;
            case 9:
                CaptureActivity_.intent(this).start();
                break;
            case 10:
                AireMangerActivity_.intent(this).start();
                break;
            case 13:
                ReceiveNoBillActivity_.intent(this).start();
                break;
            case 104:
                PayHistorActivity_.intent(this).start();
                break;
            case 11:
                BookOrderActivity_.intent(this).start();
                break;
            case 12:
                PreOrderActivity_.intent(this).start();
                break;
            case 100:
                FoodMangerActivity_.intent(this).start();
                break;
            case 105:
                YingXiaoActivity_.intent(this).start();
                break;
            case 14:
                ThirdSellOutUnDoneActivity_.intent(this).start();
                break;
            case 16:
                MemberSearchActivity_.intent(this).start();
                break;
            case 102:
                VerificationActivity_.intent(this).start();
                break;
            case SETTINGS:
                SetActivity_.intent(this).startForResult(100);
                break;
            case 101:
                ReWardActivity_.intent(this).start();
                break;
            case 18:
                KouBeiSearchOrderActivity_.intent(this).start();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never closes the screen directly: it shows the exit dialog, or hides it if
            // already showing, and returning true consumes the key.
            if (baseDialog.isShowing()) {
                baseDialog.dismiss();
            } else {
                baseDialog.show();
            }
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOkClick(int actionTag) {
    }

    @Override
    public void onCancelClick(int actionTag) {
        // Reports the process end to the analytics agent before the service stops and the process
        // exits.
        MobclickAgent.onKillProcess(this);
        stopService(new Intent(this, MqttContentServer.class));
        finish();
        // System.exit ends the whole process, not just this screen, so no other activity or
        // in-memory state survives.
        System.exit(0);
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
