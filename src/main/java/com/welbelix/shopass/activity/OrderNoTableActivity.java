/*
 * Lists the current orders for the member's RID, refreshing on pull and every 30 seconds while the
 * screen is in front, and opens OrderActivity for a tapped row. onRefresh fetches the list, which
 * getData shows, or it replaces the list with the empty-data text. Row buttons come back through
 * callMeat, getAlreadyGet and closeOrder, which post TakeMeal; the last two first store the row in
 * doOrder so a successful reply can drop it. onResume starts a background Time thread that posts
 * to MyHandler, and onPause clears the shared isrun flag to stop both.
 */
package com.welbelix.shopass.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.OrderNoTableAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.OrderNoTableCallandGetMealCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.PullDownView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ordernotable_layout)
public class OrderNoTableActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener,
        AdapterView.OnItemClickListener, OrderNoTableCallandGetMealCallBack {
    @ViewById
    Button btnCollect, btnInfo;
    @ViewById
    PullDownView listView;
    @ViewById
    TextView tvNoData;
    @Bean
    OrderNoTableAdapter adapter;
    private List<Order> list;
    /**
     * Read by the Time thread and by the handler, and written on the UI thread in onResume and
     * onPause; volatile makes the writes visible across threads.
     */
    private volatile boolean isrun = true;
    /**
     * Created in init on the UI thread, so the refreshes it triggers run on that thread.
     */
    private MyHandler myHandler;
    private Thread thread;
    /**
     * The order being served or closed. On success it is removed locally from the current list if
     * still there, and the list is not fetched again.
     */
    private Order doOrder;

    @AfterViews
    void init() {
        btnInfo.setVisibility(View.VISIBLE);
        btnCollect.setVisibility(View.VISIBLE);
        btnCollect.setBackgroundResource(R.drawable.modal_search);
        btnInfo.setBackgroundResource(R.drawable.modelhistory);
        setTitle(AppContext.getInstance().getMemberUser().getRName());
        listView.setHideFooter();
        listView.setAdapter(adapter);
        listView.setOnPullDownListener(this);
        listView.setOnItemClickListener(this);
        listView.getListView().setDivider(null);
        // The handler must exist before onResume starts the Time thread, which posts to it.
        myHandler = new MyHandler();
    }

    @Click
    void btnInfo() {
        OrderNoTableHistoryActivity_.intent(this).start();
    }

    @Click
    void btnCollect() {
        SearchOrderNoTableActivity_.intent(this).start();
    }

    @Override
    public void getData(Object data, String type) {
        listView.RefreshComplete();
        listView.notifyDidMore();
        // A List is the onRefresh reply and replaces the rows; an empty list swaps the list view
        // for tvNoData.
        if (data != null && data instanceof List) {
            list = (List<Order>) data;
            adapter.upData(list, this);
            if (list.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } else if (data != null && data instanceof DataResult && type != null) {
            DataResult dataResult = (DataResult) data;
            // Only a successful flag changes the rows, and a "callmeat" reply leaves them as they
            // are.
            if (dataResult.getFlag() == 1) {
                if (type.equals("takemeat")) {
                    // Uses the doOrder stored by getAlreadyGet, which is read back when its reply
                    // arrives.
                    list.remove(doOrder);
                    adapter.upData(list, this);
                } else if (type.equals("close")) {
                    // Uses the doOrder stored by closeOrder, so the same row the button belonged
                    // to is dropped.
                    list.remove(doOrder);
                    adapter.upData(list, this);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position is reduced by one, so position 1 opens the first order; the order id and order
        // number travel as extras.
        OrderActivity_.intent(this).oID(list.get(position - 1).getOID()).title(list.get(position - 1).getOrderNo()).start();
    }

    @Override
    public void onRefresh() {
        new ServerFactory().getServer().GetScanOrderFromNoTable(this, AppContext.getInstance().getMemberUser().getRID(), this, "");
    }

    @Override
    public void onMore() {

    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    /**
     * Ignores a tick when isrun was cleared between posting and handling, so a paused screen does
     * not refresh.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(final Message msg) {
            if (isrun) {
                onRefresh();
            }
        }

    }

    /**
     * Sleeps 30000 ms, then posts one empty message, and repeats while isrun is true; after
     * onPause, the loop ends only once its current sleep finishes.
     */
    public class Time implements Runnable {

        @Override
        public void run() {
            while (isrun) {
                try {
                    Thread.sleep(30000);
                    myHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 叫菜
     */
    @Override
    public void callMeat(Order order, int pos) {
        // doOrder is not set here, because a call response removes no row.
        new ServerFactory().getServer().TakeMeal(this, AppContext.getInstance().getMemberUser().getRID(), order.getOID(),
                "1", this, "callmeat");

    }

    @Override
    public void closeOrder(Order order, int pos) {
        // Stored before the request so the success reply knows which row to remove.
        doOrder = order;
        new ServerFactory().getServer().TakeMeal(this, AppContext.getInstance().getMemberUser().getRID(), order.getOID(),
                "3", this, "close");
    }

    /**
     * 确定 已经获取到了
     */
    @Override
    public void getAlreadyGet(Order order, int pos) {
        // Stored for the same reason as in closeOrder; the "takemeat" reply removes this row.
        doOrder = order;
        new ServerFactory().getServer().TakeMeal(this, AppContext.getInstance().getMemberUser().getRID(), order.getOID(),
                "2", this, "takemeat");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resume both refreshes at once and makes sure the 30-second timer is running.
        openThread();
    }

    /**
     * Refreshes immediately, then starts a thread only if none is alive. If the screen resumes
     * while the previous thread is still sleeping, that thread sees isrun true again and keeps
     * looping, so a second thread is not started.
     */
    private void openThread() {
        onRefresh();
        isrun = true;
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(new Time());
            thread.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Clearing isrun turns pending ticks into no-ops and lets the Time loop exit after its
        // sleep.
        isrun = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
