/*
 * Shows one day's payment orders in pages of 20. The day starts as the date from
 * DataUntil.GetMaxDate(-1) and can be changed through a calendar dialog. onRefresh and onMore send
 * requests tagged "refresh" or "loadmore" for the chosen day. getData then replaces or appends
 * rows and decides whether the load-more footer shows. The Page counter is shared by onRefresh,
 * onMore and getDataError, and oldDate, once picked, replaces today in every later request.
 * Tapping a row opens a screen chosen by the order's pay state and pay type.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.PayNoPayAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.caldroid.CaldroidListener;
import com.welbelix.shopass.frame.CaldroidFragmentDialog;
import com.welbelix.shopass.itemview.OrderNoTableHistoryTopItemView;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.PayListAcceptModel;
import com.welbelix.shopass.modelactivity.ModelFrameActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DataUntil;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.view.PullDownView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *  收银账单列表
 */
@EActivity(R.layout.ordernotablehistory_layout)
public class PayDetailActivity extends ModelFrameActivity implements BaseFinal.GetDataListener,PullDownView.OnPullDownListener,AdapterView.OnItemClickListener{
	@ViewById PullDownView listView; 
	@ViewById Button btnNext,btnCollect;
	@ViewById OrderNoTableHistoryTopItemView itemView;
	@ViewById TextView tvNoData;
	@Bean PayNoPayAdapter adapter;
	/**
	 * Latest date the calendar accepts; onSelectDate rejects any later date.
	 */
	private Date today;
	/**
	 * One-based page index, sent to the server as a string.
	 */
	private int Page = 1;
	/**
	 * Rows shown by the adapter; onItemClick reads from this list, so it must match what the
	 * adapter holds.
	 */
	private List<AlipayOrder> alipayOrderFlowDTOs;
	SimpleDateFormat formatter ;
	
	
	
	@AfterViews
	void init(){
		setTitle("收银账单列表");
		// The query date is sent in this pattern, with a two-digit year.
		formatter = new SimpleDateFormat("yy-MM-dd");
		today = DataUntil.GetMaxDate(-1);
	     btnNext.setVisibility(View.VISIBLE);
	     btnNext.setBackgroundResource(R.drawable.modecalendar);
	     // The header shows the default day until a calendar pick arrives with data.
	     itemView.init(today);
	     listView.setOnItemClickListener(this);
	     listView.setOnPullDownListener(this);
	     listView.setAdapter(adapter);
	     listView.setHideFooter();
	     // Initial load of page 1 for today.
	     onRefresh();
	}
	
	@Click
	void btnNext(){
		// The dialog is built once and reused; listener is a field initialised before init runs,
		// so it is ready here.
		if(caldroidFragmentDialog == null){
			caldroidFragmentDialog = new CaldroidFragmentDialog(listener, this);
		}
		caldroidFragmentDialog.showDiolog(getSupportFragmentManager());
	}
	
	
	
	@Override
	public void getData(Object result, String strMsg) {
		// Both finish calls run whichever request completed, so neither the pull or more indicator
		// is left spinning.
		listView.RefreshComplete();
		listView.notifyDidMore();
		listView.setVisibility(View.VISIBLE);
		if(result != null && result instanceof PayListAcceptModel){
			PayListAcceptModel wustInListModels = (PayListAcceptModel)result;
			List<AlipayOrder> temp = wustInListModels.getResult();
			 // The header moves to the picked date only when data for it arrives, not at selection
			 // time.
			 if(oldDate != null){
				 itemView.init(oldDate);
			 } 
			// strMsg is the tag passed to PaymentOrderList, so it tells an appended page from a
			// fresh load.
			if(strMsg.equals("loadmore")){
				if(temp != null){
					alipayOrderFlowDTOs.addAll(temp);
				}
			}else{
				alipayOrderFlowDTOs = temp;
				if(alipayOrderFlowDTOs == null || alipayOrderFlowDTOs.size() == 0) {
					 BinGoToast.showToast(PayDetailActivity.this, "暂无账单", 0); 
				}
			}
			// The footer decision uses only the size of the latest batch (0 when null), checked
			// against page size 20.
			if(ListNum.isHideFooder(temp !=null ? temp.size() : 0, 20)){
				 listView.setHideFooter();
			}else{
				listView.setShowFooter();
			}
			adapter.updata(alipayOrderFlowDTOs);
		}
	}

	@Override
	public void getDataError(Throwable result, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		// Undoes the increment made in onMore; after a failed refresh Page is already 1 and stays
		// there.
		if(Page > 1){
			Page --;
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of data indexes, so position 1 maps to the first order.
		AlipayOrder alipayOrder = alipayOrderFlowDTOs.get(position - 1);
		// State 1: type 0 opens PayOtherPay, types 1 or 2 open PayMoneyCheck, types 3 or 4 open
		// PayNetCheck, and any other type opens PosApply.
		if(alipayOrder.getPayState() == 1){
			if(alipayOrder.getPayType() == 0){
				PayOtherPayActivity_.intent(PayDetailActivity.this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
				return;
			}
			if(alipayOrder.getPayType() == 1 || alipayOrder.getPayType() == 2){
				PayMoneyCheckActivity_.intent(PayDetailActivity.this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
				return;
			}
			if(alipayOrder.getPayType() == 3 || alipayOrder.getPayType() == 4){
				PayNetCheckActivity_.intent(PayDetailActivity.this).AID(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
				return;
			}
			PosApplyActivity_.intent(PayDetailActivity.this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
			
		}else if(alipayOrder.getPayState() == 2){
			
			// State 2 has branches only for types 0 to 4; any other type does nothing.
			if(alipayOrder.getPayType() == 0){
				PayOtherPayActivity_.intent(PayDetailActivity.this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
				return;
			}
			
			if(alipayOrder.getPayType() == 3 || alipayOrder.getPayType() == 4){
				PayWaitNetPayActivity_.intent(PayDetailActivity.this).AID(alipayOrder.getAID()).OID(alipayOrder.getOID()).table(alipayOrder.getDesc()).start();
				return;
			}
			
			if(alipayOrder.getPayType() == 1 || alipayOrder.getPayType() == 2){
				PayWaitTableActivity_.intent(PayDetailActivity.this).AID(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
				return;
			}
		}else if(alipayOrder.getPayState() == 4){
			//账单已关闭
			BinGoToast.showToast(PayDetailActivity.this, "账单已关闭,无法查看账单", 0);
		}else{
			// Any state other than 1, 2 and 4 opens the paid-order detail.
			PayAlreadPayDetail_.intent(PayDetailActivity.this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
		}
	}

	@Override
	public void onRefresh() {
		// Restarts at page 1; the day queried is oldDate if one was picked, else today.
		Page = 1;
		 ServerFactory serverFactory = new ServerFactory();
		    serverFactory.getServer().PaymentOrderList(this, getAppContext().getMemberUser().getRID(),formatter.format(oldDate == null ? today : oldDate), Page + "", 20, this, "refresh");
	}

	@Override
	public void onMore() {
		// The page is advanced before the request is sent. getDataError steps it back if the request fails.
		Page ++;
		ServerFactory serverFactory = new ServerFactory();
		serverFactory.getServer().PaymentOrderList(this, getAppContext().getMemberUser().getRID(),formatter.format(oldDate == null ? today : oldDate),Page + "", 20, this, "loadmore");
	}
	private CaldroidFragmentDialog caldroidFragmentDialog;
	private Date oldDate;
	final CaldroidListener listener = new CaldroidListener() {

		@Override
		public void onSelectDate(Date date, View view) {
			// Compares milliseconds. A later date shows a toast and leaves the dialog open.
			if(today.getTime() < date.getTime()){
				 BinGoToast.showToast(getApplicationContext(), "查询时间不能大于今天", 0);
			}else{
				caldroidFragmentDialog.setCustomResourceForDates(date);
				caldroidFragmentDialog.dialogCaldroidFragment.dismiss();
				// Stored so that later refreshes and load-more requests keep querying this day.
				oldDate = date;
				onRefresh();
			} 
		}

		// The remaining calendar callbacks are intentionally empty.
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
	
}
