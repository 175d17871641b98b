package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.OutSellListAdapter;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.mvp.SellOutSearch;
import com.welbelix.shopass.mvp.SellOutSearchImp;
import com.welbelix.shopass.mvp.SellOutSearchPresenter;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.selloutsearch_layout)
public class SellOutSearchActivity extends ModelActivity implements
		SellOutSearch, PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {
	@ViewById
	PullDownView listView;
	@Bean
	OutSellListAdapter adapter;
	List<DeliveryOrderForAppDTO> datalist;
	@ViewById
	EditText edtSerch;
	private SellOutSearchPresenter sellOutSearch;
	private String serchString;
	@ViewById
	TextView tvNoData;

	@Click
	void imgDelect() {
		edtSerch.getText().clear();
		// The search string is reset so a later pull-to-refresh searches with an empty string, not
		// the cleared one.
		serchString = "";
	}

	@TextChange
	void edtSerch() {
		// 输入满4位时自动搜索
		if (edtSerch.getText().toString().length() == 4) {
			serchString = edtSerch.getText().toString();
			sellOutSearch.SearchSellOut(serchString);
			SoftKey.closeSoft(edtSerch, this);
		}
	}

	@AfterViews
	void init() {
		sellOutSearch = new SellOutSearchImp(this, this);
		setTitle("外送搜索");
		listView.setAdapter(adapter);
		listView.getListView().setDivider(null);
		listView.setHideFooter();
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void ShowSellOutList(List<DeliveryOrderForAppDTO> datalist) {
		this.datalist = datalist;
		adapter.updata(datalist);
		listView.setVisibility(View.VISIBLE);
		tvNoData.setVisibility(View.GONE);
	}

	@Override
	public void noSellOutData() {
		listView.setVisibility(View.GONE);
		tvNoData.setVisibility(View.VISIBLE);
	}

	@Override
	public void getDataFromNetFinish() {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void isHideListview(boolean isHideLoadMore) {
		// The load-more footer is shown only when the presenter reports more pages.
		if (isHideLoadMore) {
			listView.setHideFooter();
		} else {
			listView.setShowFooter();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one higher than datalist indexes, so the row is shifted down by one.
		SellOutDetailActivity_.intent(this)
				.DeliveryID(datalist.get(position - 1).getID())
				.title("" + datalist.get(position - 1).getDeliveryNumber())
				.isSearch(true).startForResult(1);
	}

	@Override
	public void onRefresh() {
		sellOutSearch.SearchSellOut(serchString);
	}

	@Override
	public void onMore() {
		sellOutSearch.loadMore();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is released with the activity.
		sellOutSearch.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The detail screen returns RESULT_OK only from its list button, so this screen closes
		// with it.
		if (requestCode == 1
				&& resultCode == Activity.RESULT_OK) {
			finish();
		}
	}
}
