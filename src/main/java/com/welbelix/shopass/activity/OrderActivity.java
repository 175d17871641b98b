/*
 * Shows one order fetched by oID, lists its items under a header holding the member info, remark
 * and phone, and lets staff send one of three TakeMeal requests for it. init and the refresh
 * button both call onRefresh, whose reply reaches getData as an Order; that Order is stored in
 * order, handed to the adapter and used to choose which bottom controls show. The three click
 * handlers do nothing until the first Order has arrived, then post TakeMeal with a code and a type
 * tag. A successful DataResult for "close" or "takemeat" sets RESULT_OK and finishes, while
 * "callmeat" only shows the toast.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.TableMsgAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.contor.TableChaneData;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.itemview.OrderTopView;
import com.welbelix.shopass.itemview.OrderTopView_;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ordertable_layout)
public class OrderActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener {
    @ViewById
    PullDownView listView;
    @Bean
    TableMsgAdapter adapter;
    @Extra
    String tableId;
    @Extra
    String title;
    @Extra
    String oID;
    @ViewById
    Button btnNext;
    @ViewById
    LinearLayout layoutCloces, layoutMeat;
    @ViewById
    ImageView imgline;
    /**
     * Built once, when the first Order arrives, and reused; later refreshes only call init on it
     * again.
     */
    OrderTopView topView;
    private List<TableMsg> list;
    private TableChaneData chaneData;
    private Order order;

    @Click
    void btnNext() {
        onRefresh();
    }

    @AfterViews
    void init() {
        // Created before onRefresh so that getData can use it to turn the reply into rows.
        chaneData = new TableChaneData();
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setBackgroundResource(R.drawable.refresh);
        listView.setAdapter(adapter);
        listView.setOnPullDownListener(this);
        listView.getListView().setDivider(null);
        // The footer is hidden because onMore has no action on this screen.
        listView.setHideFooter();
        setTitle(title);
        // This is the first fetch; until its reply arrives, order is null and the click handlers
        // return early.
        onRefresh();
    }

    @Click
    void layoutCalleat() {
        // Without this guard, a tap before the first reply would dereference a null order; code
        // "1" is sent with the tag "callmeat".
        if (order == null) return;
        new ServerFactory().getServer().TakeMeal(this, AppContext.getInstance().getMemberUser().getRID(), order.getOID(),
                "1", this, "callmeat");        // 叫菜
    }

    @Click
    void layoutTakeMeat() {
        // Code "2" is paired with the tag "takemeat", which getData treats as finishing the
        // screen.
        if (order == null) return;
        new ServerFactory().getServer().TakeMeal(this, AppContext.getInstance().getMemberUser().getRID(), order.getOID(),
                "2", this, "takemeat");    // 出菜
    }

    @Click
    void layoutCloces() {
        // Code "3" is paired with the tag "close", which also finishes the screen on success.
        if (order == null) return;
        new ServerFactory().getServer().TakeMeal(this, AppContext.getInstance().getMemberUser().getRID(), order.getOID(),
                "3", this, "close");        // 结单
    }

    private void initBottomLayout() {
        // When scene mode is 3, all three bottom views are hidden whatever the order state;
        // otherwise visibility follows takeState.
        if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getSceneMode() == 3) {
            layoutMeat.setVisibility(View.GONE);
            layoutCloces.setVisibility(View.GONE);
            imgline.setVisibility(View.GONE);
        } else {
            // 结单判断状态
            if (order != null) {
                // States 1 and 2 show the meal controls and the divider, and state 3 shows only
                // the close control. Any other value hides all three; for example, takeState 3
                // leaves only layoutCloces visible.
                if (order.getTakeState() == 1
                        || order.getTakeState() == 2) {
                    layoutMeat.setVisibility(View.VISIBLE);
                    imgline.setVisibility(View.VISIBLE);
                    layoutCloces.setVisibility(View.GONE);
                } else if (order.getTakeState() == 3) {
                    layoutMeat.setVisibility(View.GONE);
                    imgline.setVisibility(View.GONE);
                    layoutCloces.setVisibility(View.VISIBLE);
                } else {
                    layoutMeat.setVisibility(View.GONE);
                    imgline.setVisibility(View.GONE);
                    layoutCloces.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getData(Object data, String type) {
        // Pull indicators are reset on every reply, whichever request it answers.
        listView.RefreshComplete();
        listView.notifyDidMore();
        listView.setVisibility(View.VISIBLE);
        // A DataResult is a TakeMeal reply, and its type tag tells which button sent it.
        if (data != null && data instanceof DataResult && type != null) {
            DataResult dataResult = (DataResult) data;
            if (dataResult.getFlag() == 1) {
                BinGoToast.showRightToast(this, dataResult.getMsg(), 0);
                // Only "close" and "takemeat" end the screen with RESULT_OK, which lets a caller
                // that started it for a result refresh its list; "callmeat" keeps the screen open.
                if (!type.equals("callmeat")) {
                    if (type.equals("close")) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (type.equals("takemeat")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        } else if (data != null && data instanceof Order) {
            order = (Order) data;
            adapter.setOrder(order);
            // takeState 3 builds the rows with getNoTableDetetaileAllFail, and every other state
            // uses getNoTableDetetaile.
            if (order.getTakeState() == 3) {
                list = chaneData.getNoTableDetetaileAllFail(order);
                adapter.updata(list, null, null);
            } else {
                list = chaneData.getNoTableDetetaile(order);
                adapter.updata(list, null, null);
            }

            // The null check stops the header from being added again on each refresh.
            if (topView == null) {
                topView = OrderTopView_.build(this);
                listView.getListView().addHeaderView(topView);
            }
            topView.init(order.getMemberInfo(), order.getRemark(), order.getPhone());
            // Called only after order has been set, so the null check inside it always passes
            // here.
            initBottomLayout();
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        // On failure, order and the rows keep their last values; only the pull indicators stop.
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    @Override
    public void onRefresh() {
        // Requests by brand id and oID; the empty type tag routes the reply to the Order branch of
        // getData.
        new ServerFactory().getServer().GetNotTableOrderInfo(this, AppContext.getInstance().getMemberUser().getBrandId(), oID, this, "");
    }

    @Override
    public void onMore() {

    }
}
