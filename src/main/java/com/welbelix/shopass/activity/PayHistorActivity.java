/*
 * Lists payment orders in pages of 20, always passing "0" as the date argument. The list reloads
 * from page 1 in init and again in every onResume, so first launch sends two refresh requests.
 * getData replaces the rows on "refresh" and appends them for any other tag. The footer then shows
 * only when the total row count is a nonzero multiple of 20. Taps open the paid-order detail
 * unless the order is in state 4, the toolbar button opens the receive screen, and layoutnoPay
 * switches to the unpaid list.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.PayNoPayAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.PayListAcceptModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *  收银账单列表
 */
@EActivity(R.layout.payhistroy_layout)
public class PayHistorActivity extends ModelActivity implements BaseFinal.GetDataListener,PullDownView.OnPullDownListener,AdapterView.OnItemClickListener{
	@ViewById PullDownView listView; 
	@ViewById Button btnNext;
	@Bean PayNoPayAdapter adapter;
	/**
	 * Page index shared by onRefresh, onMore and getDataError.
	 */
	int page = 1;
	private List<AlipayOrder> alipayOrderFlowDTOs;
	
	
	@Override
	public void onRefresh() {
		page = 1;
		 ServerFactory serverFactory = new ServerFactory();
		    serverFactory.getServer().PaymentOrderList(this, getAppContext().getMemberUser().getRID(),"0",page + "", "20", this, "refresh");
	}

	@Override
	public void onMore() {
		page++;
		ServerFactory serverFactory = new ServerFactory();
		// Any tag other than "refresh" makes getData append, so "loadMore" appends.
		serverFactory.getServer().PaymentOrderList(this, getAppContext().getMemberUser().getRID(),"0",page + "", "20", this, "loadMore");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 whenever the screen returns to the foreground.
		onRefresh();
	}
	@Override
	public void getData(Object result, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		listView.setVisibility(View.VISIBLE);
		if(result != null && result instanceof PayListAcceptModel){
			PayListAcceptModel wustInListModels = (PayListAcceptModel)result;
			if(strMsg.equals("refresh")){
				alipayOrderFlowDTOs = wustInListModels.getResult();
			}else{
				alipayOrderFlowDTOs.addAll(wustInListModels.getResult());
			}
			// Uses the total, not the batch. With 40 rows the footer shows; with 35 or 0 rows it
			// hides.
			if(alipayOrderFlowDTOs.size() % 20 == 0 && alipayOrderFlowDTOs.size()!= 0){
				 listView.setShowFooter();
			}else{
				listView.setHideFooter();
			}
			adapter.updata(alipayOrderFlowDTOs);
		}
	}

	@Override
	public void getDataError(Throwable result, String strMsg) {
		// Rolls back the increment from onMore so the next attempt asks for the same page.
		if(page > 1){
			page--;
		}
		listView.RefreshComplete();
		listView.notifyDidMore();
	}
	
	
	@AfterViews
	void init(){
	    btnNext.setVisibility(View.VISIBLE);
	    btnNext.setText("收款");
	    btnNext.setTextColor(getResources().getColor(R.color.background));
	    btnNext.setBackgroundResource(R.drawable.wileyuanjiao);
	    btnNext.setPadding(getResources().getDimensionPixelOffset(R.dimen.nSize7), getResources().getDimensionPixelOffset(R.dimen.nSize3), getResources().getDimensionPixelOffset(R.dimen.nSize7), getResources().getDimensionPixelOffset(R.dimen.nSize3));
		setTitle("收银账单列表");
		// Clears the list dividers.
		listView.getListView().setDivider(null);
	    listView.getListView().setDividerHeight(0);
        listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		listView.setAdapter(adapter);
		 listView.setHideFooter();
		 onRefresh();
	}
	
	@Click
	void layoutnoPay(){
		PayNopayActivity_.intent(PayHistorActivity.this).start();
		// Finishes so that this list is not left beneath the unpaid list.
		finish();
	}
	
	@Click
	void btnNext(){
		PayReceiveActivity_.intent(PayHistorActivity.this).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position is one ahead of the data index, as in the shown lists.
		AlipayOrder alipayOrder = alipayOrderFlowDTOs.get(position - 1);
		if(alipayOrder.getPayState() == 4){
			BinGoToast.showToast(PayHistorActivity.this, "账单非正常关闭，无法查看", 0);
		}else{
			PayAlreadPayDetail_.intent(PayHistorActivity.this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
		}
	}
	
}
