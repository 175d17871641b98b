/*
 * Binds a table code, passed in as code, to one of the restaurant's desks. On start it loads the
 * desk code list with tag "all"; tapping a grid item makes it the only selected entry. tvBind and
 * tvChange send SetDeskCode for the selected desk, differing only in the sixth argument ("0" or
 * "2"), both tagged "change". The isChange extra decides which of the two buttons shows at first,
 * and onOkClick picks between the same two requests. A reply with code 200 opens a success dialog,
 * whose OK starts TwoCodeAlreadyBindActivity_ with the code and desk name and closes this screen.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ChangeTableCodeAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.ShowBindDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.BaseSingleDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 功能 :桌码绑定
 */
@EActivity(R.layout.changetwocode_layout)
public class ChangeTableCodeActivity extends ModelActivity implements BaseFinal.GetDataListener, BaseDialog.BaseListener, BaseSingleDialog.BaseSingleListener {
    @Bean
    ChangeTableCodeAdapter adapter;
    @ViewById
    GridView gvMain;
    @ViewById
    TextView tvBind, tvChange;
    private BaseDialog changeTipDialog;
    private BaseSingleDialog singleDialog;
    private List<ShowBindDTO> datalist;
    private ShowBindDTO selectMdoel;
    @Extra
    String code, DeskID, DeskName;
    @Extra
    boolean State, isChange;

    @AfterViews
    void init() {
        setTitle("餐桌码");
        // Stays empty until the "all" reply replaces it.
        datalist = new ArrayList<>();
        gvMain.setAdapter(adapter);
        gvMain.setVerticalSpacing(30);
        gvMain.setHorizontalSpacing(30);
        // The "all" tag routes this reply to the list branch of getData.
        new ServerFactory().getServer().GetDeskCodeList(this, getAppContext().getMemberUser().getRID(), this, "all");
        // Change mode shows only the change button; bind mode shows only the bind button.
        if (isChange) {
            tvBind.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);
        } else {
            tvBind.setVisibility(View.VISIBLE);
            tvChange.setVisibility(View.GONE);
        }
    }

    private void showChangeTipDialog() {
        // Each dialog is built once on first use and reused after that.
        if (changeTipDialog == null) {
            changeTipDialog = new BaseDialog(this, this, "该餐桌已被绑定，是否继续绑定？", "替换", "取消", 0);
            changeTipDialog.setCancelable(false);
        }
        changeTipDialog.show();
    }

    private void showSingleDialog() {
        if (singleDialog == null) {
            singleDialog = new BaseSingleDialog(this, this, "二维码绑定成功！");
            singleDialog.setCancelable(false);
        }
        singleDialog.show();
    }

    @Click
    void tvBind() {
        if (selectMdoel != null) {
            // Same request as tvChange except that the sixth argument is "0" instead of "2".
            new ServerFactory().getServer().SetDeskCode(this, AppContext.getInstance().getMemberUser().getRID(), code, "1", selectMdoel.getID(), "0", "", this, "change");
        } else {
            BinGoToast.showToast(this, "请选中餐桌", 0);
        }
    }

    @Click
    void tvChange() {
        if (selectMdoel != null) {
            new ServerFactory().getServer().SetDeskCode(this, AppContext.getInstance().getMemberUser().getRID(), code, "1", selectMdoel.getID(), "2", "", this, "change");
        } else {
            BinGoToast.showToast(this, "请选中餐桌", 0);
        }
    }

    @Override
    public void getData(Object data, String strId) {
        // strId separates the two replies: "all" carries the desk list and "change" carries the
        // bind result.
        if (strId.equals("all") && data != null && data instanceof List) {
            datalist = (List<ShowBindDTO>) data;
            adapter.updata(datalist);
        }
        if (strId.equals("change") && data != null && data instanceof HttpsDataResult) {
            HttpsDataResult dataResult = (HttpsDataResult) data;
            // Any other code shows nothing, so the user stays on this screen.
            if (dataResult.getCode() == 200) {
                showSingleDialog();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    @ItemClick
    void gvMain(int pos) {
        // Clears every other item so exactly one entry is selected and kept in selectMdoel.
        for (int i = 0; i < datalist.size(); i++) {
            if (i == pos) {
                datalist.get(i).setSelect(true);
                selectMdoel = datalist.get(i);
            } else {
                datalist.get(i).setSelect(false);
            }
        }
        // In bind mode, picking a desk whose state is true also shows the change button. Nothing
        // here hides it again when a different desk is picked later.
        if (selectMdoel.isState() && !isChange) {
            tvChange.setVisibility(View.VISIBLE);
        }
        adapter.updata(datalist);
    }

    @Override
    public void onOkClick(int tag) {
        // Sends the same request as the visible button: "2" in change mode, "0" in bind mode.
        if (isChange) {
            new ServerFactory().getServer().SetDeskCode(this, AppContext.getInstance().getMemberUser().getRID(), code, "1", selectMdoel.getID(), "2", "", this, "change");
        } else {
            new ServerFactory().getServer().SetDeskCode(this, AppContext.getInstance().getMemberUser().getRID(), code, "1", selectMdoel.getID(), "0", "", this, "change");
        }
    }

    @Override
    public void onCancelClick(int tag) {

    }

    @Override
    public void onOkSingleClick() {
        // Sets result code 200 rather than RESULT_OK, then opens the bound-code screen with
        // codeType 1.
        setResult(200);
        TwoCodeAlreadyBindActivity_.intent(this).code(code).showContent(selectMdoel.getName()).codeType(1).start();
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics needs the onResume and onPause pair to track time on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
