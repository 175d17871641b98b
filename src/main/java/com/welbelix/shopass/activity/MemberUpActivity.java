/*
 * Lists the grades a member can move to from CurrentGrade, lets the user pick one, and submits the
 * upgrade. init requests the options with a null tag, and a List reply fills the grid. A tap marks
 * exactly one option as chosen. tvUpLeve sends the chosen code with tag "up". A 200 reply shows a
 * confirm dialog with the new grade name, whose button returns RESULT_OK and closes. Any other
 * reply type and any request error close the screen.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MemberUpAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.MemberSingDilogCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.VipUp;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.MemberSingerDilog;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 会员升级
 *
 */
@EActivity(R.layout.memberup_layout)
public class MemberUpActivity extends ModelActivity implements BaseFinal.GetDataListener,AdapterView.OnItemClickListener{
	
	@ViewById
	GridView gridView;
	
	@ViewById
	Button btnInfo;
	
	@Extra
	String memberId;
	
	@Extra
	int CurrentGrade;
	
	@Bean
	MemberUpAdapter adapter;
	
	
	private List<VipUp> list;
	/**
	 * Null until a grid item is tapped. tvUpLeve refuses to submit while it is null.
	 */
	private VipUp chooseVip;
	
	@AfterViews
	void init() {
		// The null tag separates this reply from the upgrade reply, because getData only accepts
		// an HttpsDataResult when the tag is non-null.
		new ServerFactory().getServer().GetEnables(this,
				AppContext.getInstance().getMemberUser().getBrandId(), memberId, CurrentGrade, this, null);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		setTitle("会员升级");
	}

	private void setdata() {
		adapter.upDate(list);
	}
	
	@Click
	void btnInfo(){
		MemberUpRecordActivity_.intent(this).memberId(memberId).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every item is cleared before the tapped one is marked, so only one item is chosen. For
		// example, tapping item 2 after item 0 leaves only item 2 marked.
		chooseVip = list.get(position);
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setChoose(false);
		}
		chooseVip.setChoose(true);
		adapter.upDate(list);
	}

	@Override
	public void getData(Object obj, String tag) {
		// Any List reply is taken as the grade options and replaces the current list.
		if(obj !=null && obj instanceof List){
			list = (List<VipUp>) obj;
			setdata();
		}else if(obj !=null && obj instanceof HttpsDataResult && tag !=null){
			HttpsDataResult httpsDataResult = (HttpsDataResult) obj;
			// Any code other than 200 leaves the screen open with the same choice.
			if(httpsDataResult.getCode() == 200){
				new MemberSingerDilog(MemberUpActivity.this, new MemberSingDilogCallBack() {

					@Override
					public void clikcMemberSingDilog() {
						setResult(RESULT_OK);
						finish();
					}
				}, "确定", "升级成功，当前的会员等级：", chooseVip.getName()).show();
			}
		}else{
			// Null replies and replies of any other type close the screen.
			finish();
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		// Closes the screen on any request failure, whether it came from loading the options or
		// from the upgrade.
		finish();
	}
	
	@Click
	void tvUpLeve(){
		if(chooseVip == null){
			BinGoToast.showToast(this, "请选择要升级的VIP种类", 0);
		}else{
			// Sends the chosen grade's code, together with the current member user's name as the
			// operator.
			new ServerFactory().getServer().Modify(this, AppContext.getInstance().getMemberUser().getBrandId(), 
					memberId, chooseVip.getCode(), AppContext.getInstance().getMemberUser().getName(), this, "up");
		}
	}

}
