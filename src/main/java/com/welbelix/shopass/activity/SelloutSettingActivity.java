/*
 * Loads the shop's delivery settings from the server and lets the user change two of them:
 * automatic order acceptance and pausing customer orders. init requests the config with this
 * activity as listener, and getData receives the DeliveryConfigSADTO, copies its two flags into
 * IsAutoOrder and IsNotOrder, then calls setInitData to build the four pause options and wire the
 * switches. Every change first goes through a BaseDialog: its onCancelClick callback sends the
 * request, while onOkClick only restores the switch, and the server reply decides the switch's
 * final state. The pause switch and the option list share IsNotOrder, deliveryConfigSADTO and
 * list, so neither is wired before the config arrives.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.kyleduo.switchbutton.SwitchButton;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.SellOutSetAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.DeliveryConfigSADTO;
import com.welbelix.shopass.model.SelloutTimeModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.selloutset_layout)
public class SelloutSettingActivity extends ModelActivity implements CompoundButton.OnCheckedChangeListener, BaseFinal.GetDataListener, AdapterView.OnItemClickListener, BaseDialog.BaseListener{

	@ViewById
	LinearLayout layout;
	@ViewById
	SwitchButton switchButton;
	@ViewById
	ListView listView;
	@Bean
	SellOutSetAdapter adapter;
	@ViewById
	SwitchButton stopSwith;
	/**
	 * The four pause options in display order. A position is also the adapter's selection index
	 * and the request tag, and index 3 (time 0) is the pause that only ends when reopened by hand.
	 */
	private List<SelloutTimeModel> list;
	boolean IsAutoOrder;
	/**
	 * Row last tapped in listView, kept for onCancelClick, which sends that row's time once the
	 * dialog is answered.
	 */
	private int pos;
	public DeliveryConfigSADTO deliveryConfigSADTO;
	boolean IsNotOrder;
	/**
	 * Called from getData only after the config has arrived, so IsAutoOrder and
	 * deliveryConfigSADTO are already set.
	 */
	private void setInitData() {
		layout.setVisibility(View.VISIBLE);

		if (IsAutoOrder) {
			// setCheckedNoEvent sets the state without calling the listener, and the listener is
			// attached only afterwards, so loading never opens the confirm dialog.
			switchButton.setCheckedNoEvent(true);
		}else{
			switchButton.setCheckedNoEvent(false);
		}
		switchButton.setOnCheckedChangeListener(this);
		list = new ArrayList<SelloutTimeModel>();

		// Times are in minutes; 0 marks the manual-reopen pause, which IsNotOrderCheck maps back
		// to row 3.
		SelloutTimeModel s = new SelloutTimeModel();
		s.setTimeName("暂停用户下单30分钟");
		s.setTime(30);
		SelloutTimeModel s1 = new SelloutTimeModel();
		s1.setTimeName("暂停用户下单60分钟");
		s1.setTime(60);
		SelloutTimeModel s2 = new SelloutTimeModel();
		s2.setTimeName("暂停用户下单120分钟");
		s2.setTime(120);
		SelloutTimeModel s3 = new SelloutTimeModel();
		s3.setTimeName("暂停下单(需要手动开启接单)");
		s3.setTime(0);
		list.add(s);
		list.add(s1);
		list.add(s2);
		list.add(s3);
		listView.setAdapter(adapter);
		adapter.upData(list);
		listView.setOnItemClickListener(this);
		// Must run after list is filled, since the pause switch callbacks read list.get(3).
		stopSwithinit();

	}
	@AfterViews
	void init(){
		setTitle("外卖设置");
		// The reply is expected as a DeliveryConfigSADTO, which getData routes to setInitData.
		new ServerFactory().getServer().GetDeliveryConfigBySA(this, AppContext.getInstance().getMemberUser().getRID(), this, "");
	}


	private BaseDialog autoAcceptDialog;
	/**
	 * The switch has already flipped to isChecked when this runs, and it stays out of step with
	 * the server only until a reply comes. Example, turning it on: the onOkClick path sets it back
	 * to off with no request; the onCancelClick path sends SetAutoOrder(true) and leaves it on
	 * only if the reply flag is 1, otherwise, or on error, it returns to off.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
		if (isChecked) {
			autoAcceptDialog = new BaseDialog(this, new BaseDialog.BaseListener() {

				@Override
				public void onOkClick(int actionTag) {
					   switchButton.setCheckedNoEvent(false);

				}

				@Override
				public void onCancelClick(int actionTag) {
					new ServerFactory().getServer().SetAutoOrder(SelloutSettingActivity.this, AppContext.getInstance().getMemberUser().getRID(), true, new BaseFinal.GetDataListener() {
						
						@Override
						public void getDataError(Throwable t, String strMsg) {
							switchButton.setCheckedNoEvent(false);
						}
						
						@Override
						public void getData(Object data, String type) {
							if (data != null&&data instanceof DataResult) {
								DataResult dataResult=(DataResult) data;
								if (dataResult.getFlag()==1) {
									   switchButton.setCheckedNoEvent(true);
								}else{
									  switchButton.setCheckedNoEvent(false);
								}
							}
						}
					}, "");
					
					
				}
			}, "是否确定开启自动接单", "取消", "确定", 0);
			// Keeps a tap outside from closing the dialog without either callback running, which
			// would leave the switch in its unconfirmed state.
			autoAcceptDialog.setCanceledOnTouchOutside(false);
			autoAcceptDialog.show();
		}else{
			// Mirror of the branch above with true and false swapped: a reply flag of 1 keeps the
			// switch off, anything else turns it back on.
			autoAcceptDialog = new BaseDialog(this, new BaseDialog.BaseListener() {

				@Override
				public void onOkClick(int actionTag) {
					   switchButton.setCheckedNoEvent(true);

				}

				@Override
				public void onCancelClick(int actionTag) {
					new ServerFactory().getServer().SetAutoOrder(SelloutSettingActivity.this, AppContext.getInstance().getMemberUser().getRID(), false, new BaseFinal.GetDataListener() {
						
						@Override
						public void getDataError(Throwable t, String strMsg) {
							switchButton.setCheckedNoEvent(true);
						}
						
						@Override
						public void getData(Object data, String type) {
							if (data != null&&data instanceof DataResult) {
								DataResult dataResult=(DataResult) data;
								if (dataResult.getFlag()==1) {
									   switchButton.setCheckedNoEvent(false);
								}else{
									  switchButton.setCheckedNoEvent(true);
								}
							}
						}
					}, "");
					
					
				}
			}, "是否确定关闭自动接单", "取消", "确定", 0);
			autoAcceptDialog.setCanceledOnTouchOutside(false);
			autoAcceptDialog.show();
		}
	}

	/**
	 * One listener handles two replies, told apart by their class. A DataResult comes from
	 * SetStopOrder, whose type tag is the tapped row index as text. The DeliveryConfigSADTO comes
	 * from init. Example: tapping the 60-minute row sends tag "1", so a flag of 1 selects row 1.
	 * Any other flag or object leaves the screen unchanged.
	 */
	@Override
	public void getData(Object data, String type) {
		if (data!=null&&data instanceof DataResult) {
			DataResult dataResult=(DataResult) data;
			if (dataResult.getFlag()==1) {
				int selectPos = Integer.valueOf(type);
				adapter.setSelect(selectPos);
			}
		}else if(data!=null&&data instanceof DeliveryConfigSADTO){
			deliveryConfigSADTO=(DeliveryConfigSADTO) data;
			// Both flags must be copied before setInitData, which reads them to set the two
			// switches.
			IsNotOrder=deliveryConfigSADTO.IsNotOrder;
			IsAutoOrder=deliveryConfigSADTO.IsAutoOrder;
			setInitData();
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		
	}
	private BaseDialog setTimeDialog;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		pos=position;
		if (setTimeDialog == null) {
			setTimeDialog = new BaseDialog(this, this, "是否确定关闭自动接单", "取消", "确定", 0);
		}
		setTimeDialog.setStrContent("是否"+list.get(position).getTimeName());
		setTimeDialog.show();
		
	}

	/**
	 * Only setTimeDialog uses this activity as its listener, so this path leaves the selection
	 * unchanged.
	 */
	@Override
	public void onOkClick(int actionTag) {
		

	}

	@Override
	public void onCancelClick(int actionTag) {
		
		// pos+"" is the type tag that getData parses back to pick the selected row.
		new ServerFactory().getServer().SetStopOrder(this, getAppContext().getMemberUser().getRID(), list.get(pos).getTime(), this, pos+"");
	}
	/**
	 * Brings stopSwith and the list back in line with IsNotOrder without firing the switch
	 * listener; the dismiss and failure paths call it to undo a flip. It reads
	 * deliveryConfigSADTO, so the config must be loaded. A BeginOrderTime of 0 selects row 3, the
	 * manual pause.
	 */
	private void IsNotOrderCheck() {
		if (IsNotOrder) {
			 stopSwith.setCheckedNoEvent(true);
			 listView.setVisibility(View.VISIBLE);
			 if (deliveryConfigSADTO.getBeginOrderTime()==0) {
		    	 adapter.setSelect(3);
			 }
			 
		}else {
			 stopSwith.setCheckedNoEvent(false);
			 listView.setVisibility(View.GONE);
			 
		}
	}
	private void stopSwithinit() {
		IsNotOrderCheck();
		// Turning the switch on pauses with list.get(3), time 0, so the pause lasts until turned
		// off; turning it off calls CancelNotOrder. IsNotOrder changes only on a reply flag of 1,
		// and every other outcome calls IsNotOrderCheck to put the switch back.
		stopSwith.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		     if (isChecked) {
		    	 BaseDialog bbb=new BaseDialog(SelloutSettingActivity.this, new BaseDialog.BaseListener() {
					
					@Override
					public void onOkClick(int actionTag) {
						IsNotOrderCheck();
					}
					
					@Override
					public void onCancelClick(int actionTag) {
						new ServerFactory().getServer().SetStopOrder(SelloutSettingActivity.this, AppContext.getInstance().getMemberUser().getRID(), list.get(3).getTime(), new BaseFinal.GetDataListener() {
							
							@Override
							public void getDataError(Throwable t, String strMsg) {
										IsNotOrderCheck();
							}
							
							@Override
							public void getData(Object data, String type) {
								if (data != null && data instanceof DataResult) {
									DataResult result = (DataResult) data;
									if (((DataResult) data).getFlag() == 1) {
										BinGoToast.showRightToast(SelloutSettingActivity.this, ((DataResult) data).getMsg(), 0);
										IsNotOrder=true;
										IsNotOrderCheck();
										// Marks the manual pause row, since this request used row
										// 3's time.
										adapter.setSelect(3);
									}else{
										IsNotOrderCheck();
									}
								}
								
							}
						}, "");
						
					}
				}, "您是否需要立即暂停外卖接单？", "取消", "确定", 0);
		    	 bbb.setCanceledOnTouchOutside(false);
		    	 bbb.show();
			}else {
				 BaseDialog bbb=new BaseDialog(SelloutSettingActivity.this, new BaseDialog.BaseListener() {
						
						@Override
						public void onOkClick(int actionTag) {
							IsNotOrderCheck();
						}
						
						@Override
						public void onCancelClick(int actionTag) {
							new ServerFactory().getServer().CancelNotOrder(SelloutSettingActivity.this, AppContext.getInstance().getMemberUser().getRID(), new BaseFinal.GetDataListener() {
								
								@Override
								public void getDataError(Throwable t, String strMsg) {
									IsNotOrderCheck();
								}
								
								@Override
								public void getData(Object data, String type) {
									if (data != null&&data instanceof DataResult) {
										DataResult dataResult=(DataResult) data;
										if (dataResult.getFlag()==1) {
											BinGoToast.showRightToast(SelloutSettingActivity.this, ((DataResult) data).getMsg(), 0);
											IsNotOrder=false;
											IsNotOrderCheck();
										}else{
											IsNotOrderCheck();
										}
									}
								}
							}, "");
							
						}
					}, "您是否需要立即开启外卖接单？", "取消", "确定", 0);
			    	 bbb.setCanceledOnTouchOutside(false);
			    	 bbb.show();
			}
			}
		});
	}
}
