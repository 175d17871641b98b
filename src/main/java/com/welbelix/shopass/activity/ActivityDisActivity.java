/*
 * Lists the discounts the server returns for activity AID and the member's RID, lets the user
 * toggle them, and sends back the chosen ones. init binds the adapter and listeners, then
 * onRefresh requests data. getData stores the list, pre-marks entries named in dislist, and
 * redraws. Tapping a row flips its isChoose flag, and tvSuit posts the chosen DetailIDs on the
 * default EventBus before closing.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ActivityDisAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.APPDisCountDetail;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.PullDownView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 活动折扣
 */
@EActivity(R.layout.activitydis_layout)
public class ActivityDisActivity extends ModelActivity implements PullDownView.OnPullDownListener, AdapterView.OnItemClickListener, BaseFinal.GetDataListener
{
	@ViewById
	PullDownView listView;
	@Extra
	String AID;//活动ID
	@Extra
	String dislist;//回传选中的活动ID
	@Bean
	ActivityDisAdapter adapter;
	private List<APPDisCountDetail> list;
	private APPDisCountDetail choose;

	@AfterViews
	void init()
	{
		setTitle("活动折扣");
		listView.setHideFooter();

		listView.setAdapter(adapter);
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		onRefresh();
	}

	/**
	 * 默认提前选中折扣
	 */
	private void getChoose()
	{
		// Matching is by DetailID only; e.g. dislist holding details A and C against a loaded list
		// A, B, C marks A and C chosen and leaves B as returned.
		if (dislist != null && !dislist.equals(""))
		{
			List<APPDisCountDetail> listChoose = new Gson().fromJson(dislist, new TypeToken<List<APPDisCountDetail>>()
			{
			}.getType());

			for (int i = 0; i < list.size(); i++)
			{
				APPDisCountDetail D = list.get(i);
				for (int j = 0; j < listChoose.size(); j++)
				{
					if (listChoose.get(j).getDetailID().equals(D.getDetailID()))
					{
						D.setIsChoose(true);
					}
				}
			}
		}
	}

	@Override
	public void onRefresh()
	{
		new ServerFactory().getServer().GetActivity(this, AID, getAppContext().getMemberUser().getRID(), this,"");
	}

	@Override
	public void onMore()
	{

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The list index is one less than the clicked row position, so rows and list entries are
		// offset by one.
		APPDisCountDetail temp = list.get(position - 1);
		if (temp.isChoose())
		{
			temp.setIsChoose(false);
		} else
		{
			temp.setIsChoose(true);
		}
		adapter.upData(list);
	}

	@Override
	public void getData(Object data,String type)
	{
		// Both the success and error paths end the refresh and load-more states, so the indicator
		// stops whichever callback arrives.
		listView.RefreshComplete();
		listView.notifyDidMore();
		// Non-list results are ignored, leaving the previous list and its choices in place.
		if (data != null && data instanceof List)
		{
			list = (List<APPDisCountDetail>) data;
			getChoose();

			adapter.upData(list);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void getDataError(Throwable t,String strMsg)
	{
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	/**
	 * 选中回来,通过EventBus
	 */
	@Click
	void tvSuit()
	{
		List<String> rusult = new ArrayList<>();
		// The null check lets a tap before any data arrives post an empty list.
		for (int i = 0; list != null && i < list.size(); i++)
		{
			APPDisCountDetail result = list.get(i);
			if(result.isChoose()){
				rusult.add(result.getDetailID());
			}
		}
		EventBus.getDefault().post(rusult);
		finish();
	}
}
