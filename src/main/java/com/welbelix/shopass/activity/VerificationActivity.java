/*
 * Lists the restaurant's verification codes with pull-to-refresh, loading them once when the
 * screen opens. onRefresh asks the server for the codes of the logged-in restaurant id, and
 * getData puts a List reply into the adapter. Success and error both reset the pull view. The
 * header button, shown with a search icon, opens SearchVerificationActivity.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.Button;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.VerificationAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.VerificationCodeModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.verification_layout)
public class VerificationActivity extends ModelActivity implements
        BaseFinal.GetDataListener, PullDownView.OnPullDownListener
{
	@ViewById
	PullDownView listView;
	@Bean
	VerificationAdapter adapter;
	List<VerificationCodeModel> list;
	@ViewById
	Button btnNext;

	@AfterViews
	void init()
	{
		// The shared layout hides this button by default; here it is shown and given the search
		// icon.
		btnNext.setVisibility(View.VISIBLE);
		btnNext.setBackgroundResource(R.drawable.modal_search);
		setTitle("验证码管理");
		listView.setOnPullDownListener(this);
		listView.setAdapter(adapter);
		listView.setHideFooter();
		onRefresh();
	}

	@Override
	public void getData(Object data, String type)
	{
		listView.RefreshComplete();
		listView.notifyDidMore();
		// Non-list replies only stop the refresh and leave the current rows in place.
		if (data != null && data instanceof List)
		{
			list = (List) data;
			adapter.upData(list);
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg)
	{
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onRefresh()
	{
		// Each refresh fetches the full set again; onMore loads nothing, since the footer is
		// hidden.
		new ServerFactory().getServer().GetVerificationCode(this,
				AppContext.getInstance().getMemberUser().getRID(), this, "");
	}

	@Override
	public void onMore()
	{

	}
	
	@Click
	void btnNext()
	{
		SearchVerificationActivity_.intent(this).start();
	}
}
