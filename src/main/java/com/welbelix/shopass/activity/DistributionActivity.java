/*
 * Lets the user pick the default delivery method from the list held in AppContext's SaJurDTO. init
 * copies that list through a Gson round trip, so toggling default flags on item clicks leaves the
 * shared list alone until the save succeeds. tvOk sends the chosen value under the key
 * "Takeout.DefaultDeliveryType". On a 200 reply, getData stores the edited copy back into SaJurDTO
 * and returns the chosen name to the caller.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DistributionSelectAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.DeliverMethod;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 送餐设置
 */
@EActivity(R.layout.distribution_layout)
public class DistributionActivity extends ModelActivity implements AdapterView.OnItemClickListener, BaseFinal.GetDataListener {

	@ViewById
	ListView listView;
	@Bean
	DistributionSelectAdapter adapter;
	List<DeliverMethod> list;
	private DeliverMethod chooseDeliver;
	private HashMap<String, Object> config;

	@AfterViews
	void init() {
		setTitle("默认配送团队");
		listView.setAdapter(adapter);
		String s = new Gson().toJson(AppContext.getInstance().getSaJurDTO().getDeliveryMethodList());
		// 通过Gson复制一份列表，避免直接修改saJurDTO中的列表
		list = new Gson().fromJson(s, new TypeToken<List<DeliverMethod>>() {
		}.getType());
		// If several entries are flagged default, the last one wins. If none is, chooseDeliver
		// stays null and tvOk does nothing until an item is tapped.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isDefault()) {
				chooseDeliver = list.get(i);
			}
		}
		listView.setOnItemClickListener(this);
		adapter.upDate(list);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Clearing every flag before setting the tapped one leaves exactly one default, so the
		// list behaves as a single choice.
		for (int j = 0; j < list.size(); j++) {
			list.get(j).setDefault(false);
		}
		list.get(position).setDefault(true);
		chooseDeliver = list.get(position);
		adapter.upDate(list);
	}

	@Click
	void tvOk() {
		if (chooseDeliver == null) {
			return;
		}
		config = new HashMap<String, Object>();
		config.put("Takeout.DefaultDeliveryType", chooseDeliver.getValue());
		new ServerFactory().getServer().SetConfigByKey(this, config, this, "");
	}

	public void getData(Object data, String type) {
		if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult h = (HttpsDataResult) data;
			if (h.getCode() == 200) {
				BinGoToast.showRightToast(DistributionActivity.this, h.getMsg(), 0);
				// The edited copy replaces the shared list only after the server accepted the
				// change.
				AppContext.getInstance().getSaJurDTO().setDeliveryMethodList(list);
				Intent intent = new Intent();
				// The caller receives the chosen name under "name" together with RESULT_OK.
				intent.putExtra("name", chooseDeliver.getName());
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

}
