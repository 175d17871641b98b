/*
 * Lists a member's points records page by page in a PullDownView. onRefresh loads page 1 and
 * replaces both the list and the total shown in tvMsg. onMore asks for page + 1, and getData
 * appends those rows before advancing page, so a failed load-more leaves the counter where it was.
 * Every reply stops both pull animations first, and the footer follows the number of rows the
 * reply returned.
 */
package com.welbelix.shopass.activity;

import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MemberIntegralRecordAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.MemApiMemberIntegralRecord;
import com.welbelix.shopass.model.StatisticsMemApiMemberIntegralRecord;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.memberpayrecord_layout)
public class MemberIntergarRecrodActivity extends ModelActivity implements BaseFinal.GetDataListener,
        PullDownView.OnPullDownListener {
    @ViewById
    PullDownView listView;
    @Bean
    MemberIntegralRecordAdapter adapter;
    @ViewById
    TextView tvMsg ;
    @Extra
    String  MemberId ;
    /**
     * Starts null, and init hands it to the adapter before any data arrives.
     */
    private List<MemApiMemberIntegralRecord> list;
    private StatisticsMemApiMemberIntegralRecord model;
    /**
     * Number of the last page received; onRefresh sets it back to 1.
     */
    private int page = 1;

    @AfterViews
    void init() {
        setTitle("积分记录");
        listView.setAdapter(adapter);
        listView.setHideFooter();
        listView.setOnPullDownListener(this);
        adapter.upData(list);
        onRefresh();
    }

    @Override
    public void getData(Object data, String type) {
        // Both spinners stop on every reply, even one that is not a record page.
        listView.RefreshComplete();
        listView.notifyDidMore();
        if(data !=null && data instanceof StatisticsMemApiMemberIntegralRecord){
            model =(StatisticsMemApiMemberIntegralRecord)data ;
            List<MemApiMemberIntegralRecord> temp = model.getData();
            if (type.equals("refresh")) {
                tvMsg.setText(model.getSum());
                // An empty refresh shows a toast, but its result is still stored as the list, even
                // when it is null.
                if(temp == null || temp.size()==0){
                    BinGoToast.showToast(MemberIntergarRecrodActivity.this,"暂无数据",0);
                }
                list = temp;
            }else{
                // The page counter moves only once the next page has arrived.
                page++;
                // If the last refresh returned null, the first page loaded by load-more becomes
                // the list.
                if (list == null) {
                    list = temp;
                } else if (temp != null) {
                    list.addAll(temp);
                }
            }
            // isHideFooder compares this reply's row count with the page size of 20; a null page
            // counts as 0 rows, so the footer reflects only the latest page.
            if (ListNum.isHideFooder(temp != null ? temp.size() : 0, 20)) {
                listView.setHideFooter();
            } else {
                listView.setShowFooter();
            }
            adapter.upData(list);
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        // On error only the spinners stop; page and list keep their values.
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        new ServerFactory().getServer()
                .GetAllRecord(this, AppContext.getInstance().getMemberUser().getBrandId(),MemberId, page,this, "refresh");
    }

    @Override
    public void onMore() {
        // The next page is requested; getData moves the counter when it arrives.
        new ServerFactory().getServer()
                .GetAllRecord(this, AppContext.getInstance().getMemberUser().getBrandId(),MemberId, page + 1,this, "loadMore");
    }

}
