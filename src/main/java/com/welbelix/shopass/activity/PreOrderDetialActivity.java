/*
 * Shows a pre-order's details and lets staff close it or place it on a table. onRefresh fetches
 * the detail asynchronously, and getData acts on the type of each result. A detail DTO is
 * rendered, a List result leads to jump(), and an HttpsDataResult means the close succeeded and
 * the screen finishes. Choosing a table goes through PreOrderChooseTable (request 100), then
 * OrderProOrder and SASubmitOrder. A ProOrderChangePeople event opens SelectPeopleActivity
 * (request 200) to change the head count kept in the first list row. The activity stays registered
 * on the default EventBus from init until onDestroy.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.EvenBus.ProOrderChangePeople;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.TableMsgAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.contor.TableChaneData;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.AppPreOrderDetailDTO;
import com.welbelix.shopass.model.D_ExOrderDish;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.modeldiancai.SAOrderDTO;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.NewMemberTopView;
import com.welbelix.shopass.view.PullDownView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.preorderdetai_layout)
public class PreOrderDetialActivity extends ModelActivity implements
		BaseFinal.GetDataListener, PullDownView.OnPullDownListener {
	@Bean
	TableMsgAdapter adapter;
	@ViewById
	LinearLayout layout, layoutBottom, layoutAccount, layoutCloces;
	@ViewById
	NewMemberTopView menberTop;
	@ViewById
	PullDownView listView;
	@ViewById
	TextView tvAccountPhone,tvMark;
	private TableChaneData chaneData;
	private AppPreOrderDetailDTO dto;
	/**
	 * Holds the table chosen in PreOrderChooseTable. It is passed to that screen and used when
	 * placing the order and in jump().
	 */
	private String tableId = "";
	@Extra
	String PreOrderId;
	private List<TableMsg> list;
	private BaseDialog baseDialog;
	/**
	 * Holds the order id already on the chosen table. OrderProOrder uses it to decide whether the
	 * add-dishes prompt is shown.
	 */
	private String orderId;
	String tableName;
	/**
	 * Starts from the detail's man number and is replaced by a non-zero result from
	 * SelectPeopleActivity.
	 */
	private int peopleNum;

	@AfterViews
	void init() {
		EventBus.getDefault().register(this);
		setTitle("预点单详情");
		chaneData = new TableChaneData();
		listView.setAdapter(adapter);
		listView.getListView().setDivider(null);
		listView.getListView().setDividerHeight(0);
		listView.setOnPullDownListener(this);
		listView.setHideFooter();
		onRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Click
	void layoutNext() {
		PreOrderChooseTable_.intent(this).tableId(tableId)
				.startForResult(100);
	}

	private void setChaneData() {
		// Shows the member header when the detail carries member info whose id is not the all-zero
		// GUID; otherwise it shows the masked phone number.
		if (dto.getMemberInfo() != null
				&& !dto.getMemberInfo().getId()
						.equals("00000000-0000-0000-0000-000000000000")) {
			menberTop.setVisibility(View.VISIBLE);
			layoutAccount.setVisibility(View.GONE);
			menberTop.init(dto.getMemberInfo());
		} else {
			String phont = dto.getPhoneNum();
			menberTop.setVisibility(View.GONE);
			layoutAccount.setVisibility(View.VISIBLE);
			// Keeps the first three characters and everything from index 7 on. An 11-character
			// number becomes its first three characters, ****, then its last four.
			tvAccountPhone.setText(phont.substring(0, 3) + "****"
					+ phont.substring(7, phont.length()));
		}
		tvMark.setText(dto.getRemark());

		if (dto.getDiskList() != null && dto.getDiskList().size() > 0) {
			listView.setAdapter(adapter);
			list = chaneData.getPreOrder(dto);
			adapter.updata(list, null, null);
		}
		peopleNum = dto.getManNum();
		// The close button is shown only for status 40, the same status for which SASubmitOrder
		// calls Place.
		if (dto.getStatus() == 40) {
			layoutCloces.setVisibility(View.VISIBLE);
		} else {
			layoutCloces.setVisibility(View.GONE);
		}

	}

	@Override
	public void getData(Object data, String type) {
		// Both pull states are reset first, so the refresh indicator stops whatever the result
		// type.
		listView.RefreshComplete();
		listView.notifyDidMore();
		if (data != null && data instanceof AppPreOrderDetailDTO) {
			layoutBottom.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
			dto = (AppPreOrderDetailDTO) data;
			// For status 10, the pay amount is set to the full order amount before rendering.
			if (dto.getStatus() == 10) {
				dto.setPayAmount(dto.getOrderAmount());
			}
			setChaneData();
		} else if (data != null && data instanceof java.util.List) {
			jump();
		} else if (data != null && data instanceof HttpsDataResult) {
			BinGoToast.showRightToast(this, "关闭成功", 0);
			finish();
		}

	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onRefresh() {
		ServerFactory serverFactory = new ServerFactory();
		serverFactory.getServer().GetPreOrderDetail(this, PreOrderId, this, "");
	}

	@Override
	public void onMore() {
	}
	@Click
	void layoutCloces() {
		new BaseDialog(PreOrderDetialActivity.this, new BaseDialog.BaseListener() {
			@Override
			public void onOkClick(int actionTag) {
				ServerFactory serverFactory = new ServerFactory();
				serverFactory
						.getServer()
						.PreOrderClose(PreOrderDetialActivity.this,
								dto.getID(),
								PreOrderDetialActivity.this, "");

			}

			@Override
			public void onCancelClick(int actionTag) {
			}
		}, "是否确认关闭订单，关闭后预付款将会退还给顾客", "确认", "取消", 1).show();

	}

	public void onEvent(ProOrderChangePeople event) {
		SelectPeopleActivity_.intent(this).startForResult(200);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 200 && resultCode == RESULT_OK) {
			// A zero or missing count leaves the current number unchanged. The new count is
			// written into row 0's state and the list is redrawn.
			if (data.getIntExtra("num", 0) != 0) {
				peopleNum = data.getIntExtra("num", 0);
				list.get(0).setState(peopleNum);
				adapter.updata(list, null, null);
			}
		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			tableId = data.getStringExtra("id");
			tableName = data.getStringExtra("name");
			orderId = data.getStringExtra("orderId");
			OrderProOrder();
		}
	}

	private void OrderProOrder() {
		// A null or all-zero order id submits at once; any other id first shows the prompt.
		if (orderId == null
				|| orderId.equals("00000000-0000-0000-0000-000000000000")) {
			SASubmitOrder();
			return;
		}
		// The dialog is built once and reused on later choices. Only its onCancelClick callback
		// submits; onOkClick does nothing.
		if (baseDialog == null)
			baseDialog = new BaseDialog(PreOrderDetialActivity.this,
					new BaseDialog.BaseListener() {

						@Override
						public void onOkClick(int actionTag) {
						}

						@Override
						public void onCancelClick(int actionTag) {
							SASubmitOrder();
						}
					}, "该餐桌已开台是否加菜", "取消", "确定", 1);
		baseDialog.show();
	}

	private void SASubmitOrder() {
		// Status 40 places the existing pre-order on the chosen table. Status 10 submits a new
		// order with an empty dish list, the chosen table, the head count, the table's order id, a
		// fresh random UUID and the pre-order id. Any other status sends nothing.
		if (dto.getStatus() == 40) {
			ServerFactory serverFactory = new ServerFactory();
			serverFactory.getServer().Place(this,PreOrderId,tableId, this, "");
		}
		else if (dto.getStatus() == 10) {

			List<D_ExOrderDish> dishOrders = new ArrayList<>();
			SAOrderDTO dto = new SAOrderDTO(tableId, peopleNum, orderId,
					dishOrders, "", UUID.randomUUID().toString(),PreOrderId, "");
	
			ServerFactory serverFactory = new ServerFactory();
			serverFactory.getServer().SASubmitOrder(this,
					getAppContext().getMemberUser().getRID(), dto, this, "");
	
		}
	}

	/**
	 * Opens the main screen with the chosen table id and name plus three boolean flags, then
	 * finishes this screen.
	 */
	private void jump() {
		Intent intent = new Intent(this, NewMainActivity_.class);
		intent.putExtra("isordersuess", true);
		intent.putExtra("tableId", tableId);
		intent.putExtra("tablename", tableName);
		intent.putExtra("isBefor", true);
		intent.putExtra("isYuDian", true);
		startActivity(intent);
		finish();
	}
}
