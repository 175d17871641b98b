/*
 * Shows a store's table areas in an expandable list. Once the views are bound, init requests the
 * desk list for the signed-in member user's RID, and the server calls back into getData, which
 * hands the returned list to the adapter. Errors and the four selection callbacks are accepted but
 * do nothing.
 */
package com.welbelix.shopass.frame;

import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.RewardExAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.RewardMangerCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.modeldiancai.SATableArea;
import com.welbelix.shopass.until.BaseFinal;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.airemanerger_layout)
public class AirManergerFrame extends Fragment implements BaseFinal.GetDataListener,
		RewardMangerCallBack {
	@ViewById
	ExpandableListView exlistview;
	@Bean
	RewardExAdapter adapter;
	private List<SATableArea> areas;

	@AfterViews
	void init() {
		// Passing null removes the default expand indicator from each group row.
		exlistview.setGroupIndicator(null);
		exlistview.setAdapter(adapter);
		new ServerFactory().getServer().GetSADeskList(getActivity(),
				AppContext.getInstance().getMemberUser().getRID(), this, "");
	}

	@Override
	public void getData(Object data, String type) {
		// Any List result is taken as the area list; results of other types are ignored.
		if (data != null && data instanceof List) {
			areas = (List<SATableArea>) data;
			adapter.updata(areas);
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Override
	public void selectAll(int groupPosition) {

	}

	@Override
	public void selectOneTable(int groupPosition, int childPosition) {

	}

	@Override
	public void unSelectOneTable(int groupPosition, int childPosition) {

	}

	@Override
	public void unSelectAll(int groupPosition) {

	}
}
