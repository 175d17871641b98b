/*
 * Lists a member's consumption records for MemberId and MikeUserId, using the same paging pattern
 * as the points history. onRefresh loads page 1, replaces list and shows model.getStatistical() in
 * tvMsg. onMore requests page + 1, and getData appends that page and advances page only when it is
 * non-null. Footer visibility follows the row count of the latest reply checked against 20.
 */
package com.welbelix.shopass.activity;

import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MemberPayRecordAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.MemberGetMemberConsumerRecordsOutput;
import com.welbelix.shopass.model.MemberGetMemberConsumerRecordsOutputOrder;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.memberpayrecord_layout)
public class MemberPayRecordActivity extends ModelActivity implements BaseFinal.GetDataListener,
        PullDownView.OnPullDownListener {
	@ViewById
	PullDownView listView;
	@Bean
    MemberPayRecordAdapter adapter;
	@ViewById
	TextView tvMsg ;
	@Extra
    String  MikeUserId ;
    @Extra
    String MemberId;
	private List<MemberGetMemberConsumerRecordsOutputOrder> list;
	private MemberGetMemberConsumerRecordsOutput model;
	/**
	 * Number of the last page received; reset to 1 on each refresh.
	 */
	private int page = 1;

    @AfterViews
    void init() {
        setTitle("消费记录");
        listView.setAdapter(adapter);
        listView.setHideFooter();
        listView.setOnPullDownListener(this);
        adapter.upData(list);
        onRefresh();
    }

	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		// A reply of any other type still stops the spinners but leaves list and page alone.
		if(data !=null && data instanceof MemberGetMemberConsumerRecordsOutput){
			model =(MemberGetMemberConsumerRecordsOutput)data ;
			List<MemberGetMemberConsumerRecordsOutputOrder> temp = model.getOrderList();
			if (type.equals("refresh")) {
				list = temp;
				tvMsg.setText(model.getStatistical());
			}else if (temp != null) {
				page++;
				list.addAll(temp);
			}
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
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

    @Override
    public void onRefresh() {
        // Reset before the request so a later load-more asks for page 2.
        page = 1;
        new ServerFactory().getServer()
                .GetConsumerRecordsInRest(this, AppContext.getInstance().getMemberUser().getBrandId(),MemberId,MikeUserId, page,this, "refresh");
    }

    @Override
    public void onMore() {
        // The next page is requested; page moves forward only when it arrives.
        new ServerFactory().getServer()
                .GetConsumerRecordsInRest(this, AppContext.getInstance().getMemberUser().getBrandId(),MemberId,MikeUserId, page + 1,this, "loadMore");
    }

}
