/*
 * Shows history orders for one chosen day, page by page, and opens OrderActivity for a tapped row.
 * The day starts as today, the value from DataUntil.GetMaxDate(-1), and the calendar dialog
 * replaces it with oldDate when a day not after today is picked. onRefresh resets Page to 1 and
 * tags its request "refrsh", while onMore advances Page and tags "loadmore". getData replaces the
 * list for the first tag and appends for the second. When OrderActivity returns with RESULT_OK,
 * the first page is fetched again.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.SearchOrderNoTableAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.caldroid.CaldroidListener;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.frame.CaldroidFragmentDialog;
import com.welbelix.shopass.itemview.OrderNoTableHistoryTopItemView;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.modelactivity.ModelFrameActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DataUntil;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.view.MarqueeText;
import com.welbelix.shopass.view.PullDownView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ordernotablehistory_layout)
public class OrderNoTableHistoryActivity extends ModelFrameActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener,
        AdapterView.OnItemClickListener {
    @ViewById
    Button btnInfo;
    @ViewById
    TextView tvNoData;
    @ViewById
    PullDownView listView;
    @Bean
    SearchOrderNoTableAdapter adapter;
    @ViewById
    OrderNoTableHistoryTopItemView itemView;
    @ViewById
    MarqueeText txtHeadline;
    private List<Order> list;
    private CaldroidFragmentDialog caldroidFragmentDialog;
    /**
     * today is both the default query day and the latest day that can be picked; oldDate stays
     * null until a pick and then takes its place.
     */
    private Date today, oldDate;
    SimpleDateFormat formatter;
    /**
     * Page number of the latest request; a failed request rolls it back.
     */
    private int Page = 1;

    @Click
    void btnInfo() {
        showDiolog();
    }

    @Click
    void btnModelBack() {
        finish();
    }

    @AfterViews
    void init() {
        list = new ArrayList<Order>();
        // Query dates are sent as a two-digit year, month and day joined by dashes.
        formatter = new SimpleDateFormat("yy-MM-dd");
        today = DataUntil.GetMaxDate(-1);

        btnInfo.setVisibility(View.VISIBLE);
        btnInfo.setBackgroundResource(R.drawable.modecalendar);
        txtHeadline.setText("历史订单");
        listView.setOnPullDownListener(this);
        listView.setAdapter(adapter);
        // formatter and today are set above because onRefresh formats the query date from them.
        onRefresh();
        itemView.init(today);
        listView.setOnItemClickListener(this);
    }

    final CaldroidListener listener = new CaldroidListener() {
        @Override
        public void onSelectDate(Date date, View view) {
            // A date later than today is refused with a toast, and the dialog stays open.
            if (today.getTime() < date.getTime()) {
                BinGoToast.showToast(getApplicationContext(), "查询时间不能大于今天", 0);
            } else {
                // Marks the date, closes the dialog, updates the header and stores oldDate before
                // refreshing, so the request uses the new day.
                caldroidFragmentDialog.setCustomResourceForDates(date);
                caldroidFragmentDialog.dialogCaldroidFragment.dismiss();
                itemView.init(date);
                oldDate = date;
                onRefresh();
            }
        }

        @Override
        public void onChangeMonth(int month, int year) {
        }

        @Override
        public void onLongClickDate(Date date, View view) {

        }

        @Override
        public void onCaldroidViewCreated() {

        }
    };

    @Override
    public void getData(Object data, String type) {
        listView.RefreshComplete();
        listView.notifyDidMore();
        if (data != null && data instanceof List) {
            List<Order> temp = (List<Order>) data;
            // Whether the footer shows depends on ListNum.isHideFooder, given this page's row
            // count and 20.
            if (ListNum.isHideFooder(temp.size(), 20)) {
                listView.setHideFooter();
            } else {
                listView.setShowFooter();
            }
            // A "refrsh" reply replaces the list and any other tag appends; for example, pages 1
            // and then 2 with 20 rows each leave 40 rows.
            if (type.equals("refrsh")) {
                list = temp;
            } else {
                list.addAll(temp);
            }
            // tvNoData replaces the list only when the combined list is empty, so an empty later
            // page keeps the earlier rows.
            if (list == null || list.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            adapter.upData(list);
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        // Undoes the increment of a failed load-more so the next onMore asks for the same page:
        // Page 3 failing drops back to 2, and the next onMore requests 3 again. Page 1 is never
        // lowered.
        if (Page > 1) {
            Page--;
        }
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    private void showDiolog() {
        // The dialog is built once on first use and reused afterwards.
        if (caldroidFragmentDialog == null) {
            caldroidFragmentDialog = new CaldroidFragmentDialog(listener, this);
        }
        caldroidFragmentDialog.showDiolog(getSupportFragmentManager());
    }

    @Override
    public void onRefresh() {
        Page = 1;
        // Sends the picked day, or today before any pick, with page 1.
        new ServerFactory().getServer().GetScanHistoryOrder(this, AppContext.getInstance().getMemberUser().getRID(),
                formatter.format(oldDate == null ? today : oldDate), "" + Page, this, "refrsh");
    }

    @Override
    public void onMore() {
        // Incremented before the request; getDataError takes it back if the page fails to load.
        Page++;
        new ServerFactory().getServer().GetScanHistoryOrder(this, AppContext.getInstance().getMemberUser().getRID(),
                formatter.format(oldDate == null ? today : oldDate), "" + Page, this, "loadmore");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position minus one maps position 1 to the first row. Request code 1 lets
        // onActivityResult recognise the return from this order screen.
        OrderActivity_.intent(this).oID(list.get(position - 1).getOID())
                .title(list.get(position - 1).getOrderNo()).startForResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OrderActivity sets RESULT_OK only after a successful close or "takemeat", so only those
        // returns reload the first page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

}
