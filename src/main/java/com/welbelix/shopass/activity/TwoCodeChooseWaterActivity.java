/*
 * Binds a code to a staff member as that person's pay code. On start it fetches the restaurant's
 * staff with their code state, tagged "all", into a grid, and tapping a tile makes it the only
 * selected one. Bind sends SetDeskCode with type "5", the staff ID and "0", and change sends the
 * same with "2". Both replies come back tagged "change", and a 200 code opens a success dialog
 * whose OK moves to the bound-code screen. isChange decides which of the two buttons shows at
 * start.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ChangeTableCodeAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.ShowBindDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.BaseSingleDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 绑定二维码选择服务员Activity
 *
 */
@EActivity(R.layout.twocodechoosewater_layout)
public class TwoCodeChooseWaterActivity extends ModelActivity implements
		BaseFinal.GetDataListener, BaseDialog.BaseListener, BaseSingleDialog.BaseSingleListener {
	@Bean
	ChangeTableCodeAdapter adapter;
	@ViewById
	GridView gvMain;
	private List<ShowBindDTO> datalist;
	@ViewById
	TextView tvBind, tvChange;

	@Extra
	String code;

	private BaseDialog changeTipDialog;

	/**
	 * True when the screen is opened to change a binding: tvChange shows instead of tvBind, and
	 * onOkClick sends "2" instead of "0".
	 */
	@Extra
	boolean isChange;
	/**
	 * The tapped staff member; it stays null until a tile is tapped, and bind or change only shows
	 * a toast while it is null.
	 */
	private ShowBindDTO selectMdoel;
	private BaseSingleDialog singleDialog;
	/**
	 * Kept from the tapped staff so it can be passed to the bound-code screen.
	 */
	private String phone;

	@AfterViews
	void init() {
		setTitle("服务员支付二维码");
		datalist = new ArrayList<ShowBindDTO>();
		gvMain.setAdapter(adapter);
		gvMain.setVerticalSpacing(30);
		gvMain.setHorizontalSpacing(30);

		new ServerFactory().getServer().GetRestStaffCodeState(this,
				getAppContext().getMemberUser().getRID(), this, "all");
		if (isChange) {
			tvBind.setVisibility(View.GONE);
			tvChange.setVisibility(View.VISIBLE);
		} else {
			tvBind.setVisibility(View.VISIBLE);
			tvChange.setVisibility(View.GONE);
		}
	}

	/**
	 * Built once and reused; its replace button leads to onOkClick.
	 */
	private void showChangeTipDialog() {
		if (changeTipDialog == null) {
			changeTipDialog = new BaseDialog(this, this, "该二维码已被绑定，是否继续绑定？",
					"替换", "取消", 0);
			changeTipDialog.setCancelable(false);
		}
		changeTipDialog.show();
	}

	private void showSingleDialog() {
		if (singleDialog == null) {
			singleDialog = new BaseSingleDialog(this, this, "二维码绑定成功！");
			singleDialog.setCancelable(false);
		}
		singleDialog.show();
	}

	@Click
	void tvBind() {
		if (selectMdoel != null) {
			new ServerFactory()
					.getServer()
					.SetDeskCode(this,
							AppContext.getInstance().getMemberUser().getRID(),
							code, "5", selectMdoel.getID(), "0", "", this,
							"change");
		} else {
			BinGoToast.showToast(this, "请选中服务员", 0);
		}

	}

	@Click
	void tvChange() {
		if (selectMdoel != null) {
			new ServerFactory().getServer().SetDeskCode(this,
					AppContext.getInstance().getMemberUser().getRID(), code,
					"5", selectMdoel.getID(), "2", "", this, "change");
		} else {
			BinGoToast.showToast(this, "请选中服务员", 0);
		}
	}

	@Override
	public void getData(Object data, String type) {
		// Both requests pass a non-null tag, so type can be compared directly.
		if (type.equals("all") && data != null && data instanceof List) {
			datalist = (List<ShowBindDTO>) data;
			adapter.updata(datalist);
		}
		if (type.equals("change") && data != null
				&& data instanceof HttpsDataResult) {
			HttpsDataResult dataResult = (HttpsDataResult) data;
			// Any other code shows nothing, and the user stays on the grid.
			if (dataResult.getCode() == 200) {
				showSingleDialog();
			}

		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	@ItemClick
	void gvMain(int position) {

		// Clears every other tile so only one staff member is marked at a time.
		for (int i = 0; i < datalist.size(); i++) {
			if (i == position) {
				datalist.get(i).setSelect(true);
				selectMdoel = datalist.get(i);

			} else
				datalist.get(i).setSelect(false);
		}
		phone = datalist.get(position).getPhone();
		// A staff member who already has a code, picked while binding, also reveals the change
		// button so that code can be replaced.
		if (selectMdoel.isState() && !isChange) {
			tvChange.setVisibility(View.VISIBLE);
		}
		adapter.updata(datalist);

	}

	@Override
	public void onOkClick(int actionTag) {
		if (isChange) {
			new ServerFactory().getServer().SetDeskCode(this,
					AppContext.getInstance().getMemberUser().getRID(), code,
					"5", selectMdoel.getID(), "2", "", this, "change");
		} else {
			new ServerFactory().getServer().SetDeskCode(this,
					AppContext.getInstance().getMemberUser().getRID(), code,
					"5", selectMdoel.getID(), "0", "", this, "change");
		}
	}

	@Override
	public void onCancelClick(int actionTag) {

	}

	/**
	 * Passes the code, the staff name and phone to the bound-code screen.
	 */
	@Override
	public void onOkSingleClick() {
		// The 5 matches the type sent in SetDeskCode.
		TwoCodeAlreadyBindActivity_.intent(this).code(code)
				.showContent(selectMdoel.getName()).phone(phone).codeType(5)
				.start();
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
