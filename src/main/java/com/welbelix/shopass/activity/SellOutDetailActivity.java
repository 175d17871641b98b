package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.SellOutAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.SelloutChooseCallBack;
import com.welbelix.shopass.contor.SelloutChangeData;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.print.MikePrint;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.PullDownView;
import com.welbelix.shopass.view.SellOutChooseResultDialog;
import com.welbelix.shopass.view.SellOutDetailTopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 接单
 */
@EActivity(R.layout.sellout_layout)
public class SellOutDetailActivity extends ModelActivity implements BaseFinal.GetDataListener,
        PullDownView.OnPullDownListener, SelloutChooseCallBack, BaseDialog.BaseListener {

    @ViewById
    LinearLayout layoutDone;
    @ViewById
    PullDownView listView;
    @ViewById
    Button btnInfo;
    @Extra
    String DeliveryID, title;
    @Extra
    boolean isSearch, unDone;
    @ViewById
    RelativeLayout layouyRongqi;
    @ViewById
    LinearLayout layoutAcc, layoutPrintOut, layoutPrint, layoutSuessful, layoutbottom;

    @ViewById
    ImageView imgline;
    @Bean
    SellOutAdapter adapter;
    private BaseDialog baseDialog;
    private SelloutChangeData changeData;
    private List<TableMsg> list;
    private DeliveryOrderForAppDTO appDTO;
    private SellOutDetailTopView detailTopView;
    private SellOutChooseResultDialog chooseResultDialog;

    @AfterViews
    void init() {
        if (isSearch) {
            btnInfo.setVisibility(View.VISIBLE);
            // A zero resource removes the button background, leaving text only.
            btnInfo.setBackgroundResource(0);
            btnInfo.setText("列表");
            btnInfo.setTextColor(getResources().getColor(R.color.background));
        }
        if (changeData == null) {
            changeData = new SelloutChangeData();
        }
        listView.getListView().setDivider(null);
        listView.getListView().setDividerHeight(0);
        listView.getListView().setSelector(android.R.color.transparent);
        listView.setOnPullDownListener(this);
        setTitle(title + "号单详情");
        onRefresh();

    }

    @Override
    public void onRefresh() {
        new ServerFactory().getServer().GetDeliveryOrder(this, DeliveryID, this, "");
    }

    @Override
    public void onMore() {

    }

    @Override
    public void getData(Object data, String type) {
        // Both calls stop the pull-down indicator, whichever gesture started the request.
        listView.RefreshComplete();
        listView.notifyDidMore();

        // The order fetch delivers the order object here, while status changes deliver a
        // DataResult whose type is the state code sent with the request.
        if (data != null && data instanceof DeliveryOrderForAppDTO) {
            appDTO = (DeliveryOrderForAppDTO) data;
            // The header is built only on the first load, so later refreshes don't stack extra
            // headers. It is added before setAdapter, the order older ListView versions require.
            if (detailTopView == null) {
                detailTopView = new SellOutDetailTopView(this);
                listView.getListView().addHeaderView(detailTopView);
                listView.setAdapter(adapter);
                listView.setHideFooter();
            }
            // The rows are rebuilt from the latest order on every load, so the adapter always
            // shows the server's current items.
            list = changeData.setData(appDTO);
            detailTopView.updata(appDTO);
            setBottom();
            adapter.updata(list, appDTO);
        } else if (data != null && data instanceof DataResult && type != null) {
            DataResult dataResult = (DataResult) data;
            if (dataResult.getFlag() == 1) {
                //订单处理成功
                BinGoToast.showRightToast(this, dataResult.getMsg(), 0);
                // type carries the state code sent with ExamineDeliveryOrder, so the local order
                // moves to the new state without a refetch. A non-numeric type would throw here.
                appDTO.setState(Integer.valueOf(type));
                //改变了状态后设置底部
                setBottom();
            }
        }
    }


    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    /**
     * 设置下未开始接单底部
     */
    private void setUnderOrder() {
        layouyRongqi.setVisibility(View.VISIBLE);
        layoutAcc.setVisibility(View.GONE);
        layoutbottom.setVisibility(View.VISIBLE);
        imgline.setVisibility(View.VISIBLE);
        layoutPrintOut.setVisibility(View.GONE);
        layoutSuessful.setVisibility(View.GONE);
        layoutPrint.setVisibility(View.GONE);
        layoutDone.setVisibility(View.VISIBLE);
    }

    /**
     * 修改底部
     */
    private void setBottom() {
        // Each state shows one bottom panel: 1 offers accept, 2 offers 餐台去就餐 until the order
        // is sent and then complete and print, and 3, 4 and 5 show only the print-out bar. Any
        // other state leaves the views as they were.
        if (appDTO.getState() == 1) {
            layouyRongqi.setVisibility(View.VISIBLE);
            layoutAcc.setVisibility(View.VISIBLE);
            layoutbottom.setVisibility(View.GONE);
            imgline.setVisibility(View.VISIBLE);
            layoutPrintOut.setVisibility(View.GONE);
        } else if (appDTO.getState() == 2 && !appDTO.isOrder()) {
            setUnderOrder();
        } else if (appDTO.getState() == 2) {
            layouyRongqi.setVisibility(View.VISIBLE);
            layoutAcc.setVisibility(View.GONE);
            layoutbottom.setVisibility(View.VISIBLE);
            imgline.setVisibility(View.VISIBLE);
            layoutPrintOut.setVisibility(View.GONE);
            layoutDone.setVisibility(View.GONE);
            layoutSuessful.setVisibility(View.VISIBLE);
            layoutPrint.setVisibility(View.VISIBLE);
        } else if (appDTO.getState() == 4) {
            layouyRongqi.setVisibility(View.GONE);
            imgline.setVisibility(View.GONE);
            layoutPrintOut.setVisibility(View.VISIBLE);
        } else if (appDTO.getState() == 3) {
            layouyRongqi.setVisibility(View.GONE);
            imgline.setVisibility(View.GONE);
            layoutPrintOut.setVisibility(View.VISIBLE);
        } else if (appDTO.getState() == 5) {
            layouyRongqi.setVisibility(View.GONE);
            imgline.setVisibility(View.GONE);
            layoutPrintOut.setVisibility(View.VISIBLE);
        }
        // The header must already exist. It is created on the first successful load, before
        // setBottom is first called.
        detailTopView.settvOrder(appDTO.getState(), appDTO.getDeliveryType());

    }


    @Click
    void layoutCloces() {
        layoutorderCloces();
    }

    /**
     * 关闭订单确认
     */
    @Click
    void layoutorderCloces() {
        // The dialog is built once and reused. Its own listener sends close (state 5), so the
        // activity's onOkClick stays empty.
        if (baseDialog == null) {
            baseDialog = new BaseDialog(this, new BaseDialog.BaseListener() {

                @Override
                public void onOkClick(int actionTag) {
                    new ServerFactory().getServer().ExamineDeliveryOrder(
                            SellOutDetailActivity.this, DeliveryID,
                            "5", "",
                            SellOutDetailActivity.this, "5");
                }

                @Override
                public void onCancelClick(int actionTag) {

                }
            }, getResources().getString(R.string.takeawayclosemsg));
        }
        baseDialog.show();
    }

    /**
     * 立即接单
     */
    @Click
    void layoutaccepte() {
        // The trailing "2" comes back as type in getData and becomes the new local state.
        new ServerFactory().getServer().ExamineDeliveryOrder(this, DeliveryID,
                "2", "", this, "2");
    }

    /**
     * 订单打印
     */
    @Click
    void layoutPrint() {
        MikePrint.getInstance().getData(appDTO, "");
    }

    /**
     * 已出餐打印
     */
    @Click
    void layoutPrintOut() {
        // Printing after food is out uses the same order print.
        layoutPrint();
    }

    /**
     * 拒绝下单
     */
    @Click
    void layoutRefrue() {
        if (chooseResultDialog == null) {
            // The dialog reports the chosen reason through onRight.
            chooseResultDialog = new SellOutChooseResultDialog(this, this);
        }
        chooseResultDialog.show();
    }

    /**
     * 订单完成
     */
    @Click
    void layoutSuessful() {
        new ServerFactory().getServer().ExamineDeliveryOrder(this, DeliveryID,
                "4", "", this, "4");

    }

    //拒绝原因
    String remark;

    /**
     * 拒绝下单(附带原因)
     */
    @Override
    public void onRight(String data) {
        remark = data;
        // Reject is state 3 and carries the reason as remark.
        new ServerFactory().getServer().ExamineDeliveryOrder(this, DeliveryID,
                "3", remark, this, "3");
    }

    @Override
    public void onLeft(String data) {

    }

    @Override
    public void onOkClick(int actionTag) {
    }

    @Override
    public void onCancelClick(int actionTag) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Click
    void btnInfo() {
        // RESULT_OK tells the search screen to close as well, so the user returns to the list.
        // This button is shown only when opened from search.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 餐台去就餐
     */
    @Click
    void layoutDone() {
        // The order is marked and the bottom refreshed on both success and error. Only a 200
        // response shows a toast.
        new ServerFactory().getServer().OrderToRest(this, appDTO.getID(), new BaseFinal.GetDataListener() {
            @Override
            public void getData(Object object, String type) {
                if (object != null && object instanceof HttpsDataResult) {
                    HttpsDataResult data = (HttpsDataResult) object;
                    if (data.getCode() == 200) {
                        BinGoToast.showRightToast(SellOutDetailActivity.this, data.getMsg(), 0);
                    }
                }
                appDTO.setOrder(true);
                setBottom();
            }

            @Override
            public void getDataError(Throwable t, String strMsg) {
                appDTO.setOrder(true);
                setBottom();

            }
        }, "");
    }
}
