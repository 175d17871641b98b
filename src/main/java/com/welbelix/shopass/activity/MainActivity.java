/*
 * Hosts the restaurant's home screen: a pull-to-refresh list of tables for the signed-in
 * restaurant, a clickable delivery header above it, and a left sliding menu that leads to other
 * screens. Table data is fetched by onRefresh and comes back through getData, which also receives
 * the app-update check started in init. While the activity is resumed and the menu is closed, a
 * background Time thread posts to MyHandler every 30 seconds, so the list reloads on the UI
 * thread. The shared volatile isrun flag starts and stops that loop. Back opens an exit dialog
 * whose cancel callback disconnects MQTT and ends the process.
 */
package com.welbelix.shopass.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MainAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.db.DbConfig;
import com.welbelix.shopass.model.DeliveryStateForAppDTO;
import com.welbelix.shopass.model.MainModel;
import com.welbelix.shopass.model.TableModel;
import com.welbelix.shopass.model.UpDataModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.mqtt.ActionListener;
import com.welbelix.shopass.mqtt.ActivityConstants;
import com.welbelix.shopass.mqtt.Connection;
import com.welbelix.shopass.mqtt.Connections;
import com.welbelix.shopass.mqtt.MqttContentServer;
import com.welbelix.shopass.server.DownloadService;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.startIntent;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.PullDownView;
import com.welbelix.shopass.view.UpDataAppDialog;
import com.nineoldandroids.animation.ObjectAnimator;
import com.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.eclipse.paho.client.mqttv3.MqttException;

@EActivity(R.layout.home_layout)
public class MainActivity extends ModelActivity implements
		View.OnClickListener, BaseFinal.GetDataListener, PullDownView.OnPullDownListener, AdapterView.OnItemClickListener, BaseDialog.BaseListener {

	@ViewById Button btnInfo;
	@Bean MainAdapter adapter;
	@ViewById PullDownView listView;
	@ViewById Button btnModelBack; 
	/**
	 * Tables from the latest desk-list result; onItemClick indexes into it, so it is null until
	 * the first MainModel arrives.
	 */
	private List<TableModel> list;
	private String title;
	/**
	 * Restaurant id of the signed-in user, sent with each desk-list request and passed on to the
	 * table screen.
	 */
	private String rid;
	private TextView tvVision;
	LinearLayout mainleftlayout;
	private ImageView setshowcircle,setquickcircle,setnotifycicle,setpiccircle,setscancircle,setfeekcircle,setacountcircle,setmangercircle;
	/**
	 * Screen width in pixels, read in init before setupMenu uses it to size the menu.
	 */
	int Screen;
	SlidingMenu menu;
	private MyHandler myHandler;
	private Thread thread;
	private UpDataAppDialog upDataBaseDialog;
	private BaseDialog baseDialog;
	private String helpContent = "是否退出餐厅助手?";
	/**
	 * Shared with the Time thread, hence volatile: true keeps the 30-second loop running and lets
	 * MyHandler refresh; onPause and opening the menu set it false.
	 */
	private volatile boolean isrun = true;
	@AfterViews
	void init() {
		// The width must be measured before setupMenu runs, because the menu is sized from it.
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		Screen = metric.widthPixels;
		setupMenu();
		btnModelBack.setVisibility(View.VISIBLE);
		btnModelBack.setBackgroundResource(R.drawable.btn_headmenu);
		title = AppContext.getInstance().getMemberUser().getRName();
	    setTitle(title);
		rid = AppContext.getInstance().getMemberUser().getRID();
		btnInfo.setVisibility(View.INVISIBLE);
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		// The header is added before setAdapter, since older ListView versions reject headers
		// added after an adapter is set.
		ininShop();
		listView.setAdapter(adapter);
		listView.setHideFooter();
		myHandler = new MyHandler();
		baseDialog = new BaseDialog(this, this, helpContent, "取消", "退出", 1);
		// Registered here and unregistered in onDestroy, so shop-out broadcasts trigger refreshes
		// for the activity's whole life.
		registerReceiver(receiveSold, new IntentFilter("com.welbelix.broadcast.shopOut"));
		// The result arrives in getData as an UpDataModel, which shows the update dialog.
		new ServerFactory().getServer().CheckUpdate(this, AppContext.getInstance().getCurrentVersion(), this, null);
	}
	
	private void setupMenu(){
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);		
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);			
		menu.setShadowWidthRes(R.dimen.nSize5);
		menu.setBehindOffsetRes(R.dimen.nSize30);
		menu.setBehindWidth(R.integer.openWide);
		// This call overrides the resource-based width on the line before. The menu takes two
		// thirds of the screen, using integer division: 1080 px gives 360*2 = 720 px.
		menu.setBehindWidth((Screen/3)*2);
		menu.setFadeDegree(1.0f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);		
		menu.setMenu(R.layout.mainleft);
		menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			
			@Override
			public void onOpened() {
				PlayAnimation(setshowcircle);
				PlayAnimation(setquickcircle);
				PlayAnimation(setnotifycicle);
				PlayAnimation(setpiccircle);
				PlayAnimation(setscancircle);
				PlayAnimation(setfeekcircle);
				PlayAnimation(setacountcircle);
				PlayAnimation(setmangercircle);
				// Opening the menu stops the auto-refresh loop; onClosed restarts it through
				// openThread.
				isrun = false;
			}
		});
		menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
			
			@Override
			public void onClosed() {
				// Hides the circles again so the next opening replays their grow-in animation from
				// an invisible state.
				visiImage();
				// Ends any pull-to-refresh in progress before openThread requests a fresh list.
				listView.RefreshComplete();
				listView.notifyDidMore();
				openThread();
			}
		});
		
		// Must run after setMenu, because it looks up the menu's child views by id.
		inits();
	}
	
	private void PlayAnimation(ImageView imageView){
		imageView.setVisibility(View.VISIBLE);
		// Both axes run the same keyframes over 500 ms: growing from 0.1 to an overshoot of 1.1,
		// dipping to 0.8 and settling at 1.0.
		ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{0.1f,0.3f,0.5f, 0.7f, 0.9f, 1.1f,1.0f,0.8f,1.0f}).setDuration(500).start();
		ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{0.1f,0.3f,0.5f, 0.7f, 0.9f, 1.1f,1.0f,0.8f,1.0f}).setDuration(500).start();
	}
	
	private void visiImage(){
		setshowcircle.setVisibility(View.INVISIBLE);
		setquickcircle.setVisibility(View.INVISIBLE);
		setnotifycicle.setVisibility(View.INVISIBLE);
		setpiccircle.setVisibility(View.INVISIBLE);
		setscancircle.setVisibility(View.INVISIBLE);
		setfeekcircle.setVisibility(View.INVISIBLE);
		setacountcircle.setVisibility(View.INVISIBLE);
		setmangercircle.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Caches the menu's circle images for the open and close animations, routes each menu row's
	 * click to onClick, and shows "V " plus the current version string.
	 */
	public void inits(){
		tvVision = (TextView)menu.findViewById(R.id.tvVision);
		setshowcircle = (ImageView)menu.findViewById(R.id.setshowcircle);
		setquickcircle = (ImageView)menu.findViewById(R.id.setquickcircle);
		setnotifycicle = (ImageView)menu.findViewById(R.id.setnotifycicle);
		setpiccircle = (ImageView)menu.findViewById(R.id.setpiccircle);
		setscancircle = (ImageView)menu.findViewById(R.id.setscancircle);
		setfeekcircle = (ImageView)menu.findViewById(R.id.setfeekcircle);
		setacountcircle = (ImageView)menu.findViewById(R.id.setacountcircle);
		setmangercircle = (ImageView)menu.findViewById(R.id.setmangercircle);
		menu.findViewById(R.id.layoutsetshow).setOnClickListener(this);
		menu.findViewById(R.id.layoutsetquick).setOnClickListener(this);
		menu.findViewById(R.id.layoutsetnotify).setOnClickListener(this);
		menu.findViewById(R.id.layoutsetpic).setOnClickListener(this);
		menu.findViewById(R.id.layoutsetscan).setOnClickListener(this);
		menu.findViewById(R.id.layoutsetfeek).setOnClickListener(this);
		menu.findViewById(R.id.layoutsetacount).setOnClickListener(this);
		menu.findViewById(R.id.layoutsetmanger).setOnClickListener(this);
		// The manager row gets a listener but is then hidden with GONE.
		menu.findViewById(R.id.layoutsetmanger).setVisibility(View.GONE);
		tvVision.setText("V "+getAppContext().getCurrentVersion());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutsetshow:
			ShowClassActivity_.intent(this).start();
			break;

		case R.id.layoutsetquick:
			QuickShowActivity_.intent(this).start();
			break;

		case R.id.layoutsetnotify:
			new startIntent(this, AnnounceActivity_.class);
			break;

		case R.id.layoutsetpic:
			UpLoadFoodPictureActivity_.intent(this).start();
			break;

		case R.id.layoutsetscan:
			CaptureActivity_.intent(this).start();
			break;

		case R.id.layoutsetfeek:
			new startIntent(this, FeedbackActivity_.class);
			break;
		case R.id.layoutsetacount:
			// Request code 100 is matched in onActivityResult, where an OK result logs the user
			// out.
			SetActivity_.intent(this).startForResult(100);
			break;
		case R.id.layoutsetmanger:
			AireMangerActivity_.intent(this).start();
			break;
		default:
			break;
		}
	}
	
	@Click
	void btnModelBack(){
		menu.toggle();
	}

	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		if(data!=null&&data instanceof MainModel){
			MainModel mainModel = (MainModel)data;
			list = mainModel.getDeskList();
			setTopData(mainModel.getDelivery());
			adapter.updata(list);
		}else if(data!=null&&!data.equals("")&&data instanceof UpDataModel){
			final UpDataModel dataModel = (UpDataModel)data;
			// The dialog is built only once; later update results show this same instance, whose
			// ok action starts DownloadService with the path captured when it was created.
			if (upDataBaseDialog == null) {
				upDataBaseDialog = new UpDataAppDialog(this, new BaseDialog.BaseListener() {
					
					@Override
					public void onOkClick(int actionTag) {
						Intent it = new Intent(MainActivity.this,
								DownloadService.class);
						it.putExtra("url", dataModel.getPath());
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startService(it);
					}
					
					@Override
					public void onCancelClick(int actionTag) {
					}
				},dataModel.getUpdateContent(), "后台升级", "下次更新", 1);
			}
			upDataBaseDialog.show();
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	public void onRefresh() {
		// Reloads the restaurant's tables; the answer comes back through getData or getDataError.
		new ServerFactory().getServer().GetDeskList(this, rid,this, "");
	}

	@Override
	public void onMore() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts 2 for the rows above the tables, the delivery header added by ininShop among
		// them; position 2, for example, opens list element 0.
		TableModel model = list.get(position-2);
		TabThisTableActivity_.intent(this).DeskID(model.getDeskID()).RID(rid).title(model.getDeskName()).start();
	}
	
	/**
	 * 当主窗口按下back键
	 * 时发布一个退出确认对话框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    if (keyCode == KeyEvent.KEYCODE_BACK) { 
	    	if(baseDialog.isShowing()){
				baseDialog.dismiss();
			}else{
				baseDialog.show();
			}
	    	return super.onKeyDown(keyCode, event);  
	    }
	    return super.onKeyDown(keyCode, event);
	}
	/**
	 * This returns true for every Back key event, so Back stops here; other keys go to super. Only the first Back press, not
	 * repeats, toggles the exit dialog.
	 */
	@Override    
	public boolean dispatchKeyEvent(KeyEvent event) {
	   if(event.getKeyCode()==KeyEvent.KEYCODE_BACK
			   &&event.getRepeatCount()==0
			   &&event.getAction()==KeyEvent.ACTION_DOWN){
			if(baseDialog.isShowing()){
	    			baseDialog.dismiss();
			}else{
	    			baseDialog.show();
			}
	    }
	    if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
	    	return true;
	    }
	    return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void onOkClick(int actionTag) {
		
	}

	@Override
	public void onCancelClick(int actionTag) {
		// This callback exits the app. It ends Umeng's session, disconnects MQTT, stops
		// MqttContentServer, then finishes the activity and kills the process.
		MobclickAgent.onKillProcess(this);
		unConnet();
		Intent intent = new Intent(MainActivity.this, MqttContentServer.class);
		stopService(intent);
		finish();
		System.exit(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Each resume reloads the list at once and restarts the 30-second loop if that thread has
		// ended.
		openThread();
	}
	
	private void openThread(){
		onRefresh();
		// The flag is set before the alive check. A Time thread still sleeping after onPause sees
		// true again and keeps looping, so no second thread is started.
		isrun = true;
		if(thread==null||!thread.isAlive()){
			thread = new Thread(new Time());
			thread.start();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The Time loop ends after its current sleep; a message it sends in the meantime is
		// ignored by MyHandler because the flag is false.
		isrun = false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==100&&resultCode==RESULT_OK){
			unConnet();
			LoginActivity_.intent(this).start();
			finish();
		}
	}
	
	/**
	 * Saves the current client id as the last id, unsubscribes from the topic "1/" plus that id,
	 * and starts an asynchronous disconnect that reports to ActionListener. Does nothing when no
	 * connection is registered under clientHandle; an MqttException is logged and recorded on the
	 * connection, not thrown.
	 */
	private void unConnet(){
		Connection c = Connections.getInstance(this).getConnection(ActivityConstants.clientHandle);
		if(c!=null){
			DbConfig config = new DbConfig();
			config.setClientlastId(this, config.getClientId(this));
			try {
				c.getClient().unsubscribe("1/"+config.getClientId(this));
				c.getClient().disconnect(null, new ActionListener(this,
						ActionListener.Action.DISCONNECT, ActivityConstants.clientHandle, ""));
				// Marks the connection as disconnecting while the asynchronous disconnect runs.
				c.changeConnectionStatus(Connection.ConnectionStatus.DISCONNECTING);
			} catch (MqttException e) {
				Log.e(this.getClass().getCanonicalName(),
						"Failed to disconnect the client with the handle "
								+ ActivityConstants.clientHandle, e);
				c.addAction("Client failed to disconnect");
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiveSold);
	}
	
	/**
	 * Created on the UI thread in init, so onRefresh runs on the main thread and not on the Time
	 * thread.
	 */
	class MyHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			if(isrun)
				onRefresh();
		}
	}
	
	public class Time implements Runnable{

		@Override
		public void run() {
			// The flag is checked only after each 30-second sleep, so stopping can take up to 30
			// seconds. An interrupt is printed and the loop continues.
			while(isrun){
				try {
					Thread.sleep(30*1000);
					myHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private View view;
	private LinearLayout layout;
	private TextView tvName,tvTime,tvContent;
	
	/**
	 * Inflates the delivery header only once; tapping it opens the undone-orders screen, and the
	 * text views kept here are filled by setTopData.
	 */
	private void ininShop(){
		if(view == null){
			view = LayoutInflater.from(this).inflate(R.layout.mainshopout_layout, null);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UnDoneOrderActivity_.intent(MainActivity.this).start();
					
				}
			});
			layout = (LinearLayout)view.findViewById(R.id.layout);
			tvName = (TextView)view.findViewById(R.id.tvName);
			tvTime = (TextView)view.findViewById(R.id.tvTime);
			tvContent = (TextView)view.findViewById(R.id.tvContent);
			listView.getListView().addHeaderView(view);
		}
	}
	
	/**
	 * With a delivery, shows the time and description in background-coloured text on dark orange.
	 * Without one, it blanks them and greys the name on the plain background. Delivery must be
	 * non-null.
	 */
	private void setTopData(DeliveryStateForAppDTO Delivery){
		if (Delivery.isHasDelivery()){
			layout.setBackgroundColor(getResources().getColor(R.color.darkOrange));
			tvName.setText("外送");
			tvName.setTextColor(getResources().getColor(R.color.background));
			tvTime.setText(Delivery.getDeliveryTime());
			tvTime.setTextColor(getResources().getColor(R.color.background));
			tvContent.setText(Delivery.getDeliveryDesc());
			tvContent.setTextColor(getResources().getColor(R.color.background));
		} else{
			layout.setBackgroundColor(getResources().getColor(R.color.background));
			tvName.setText("外送");
			tvName.setTextColor(getResources().getColor(R.color.hintcolor));
			tvTime.setText("");
			tvTime.setTextColor(getResources().getColor(R.color.background));
			tvContent.setText("");
			tvContent.setTextColor(getResources().getColor(R.color.background));
		}
	}
	
	BroadcastReceiver receiveSold = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Refreshes the table list when a shop-out broadcast arrives.
			if(intent.getAction().equals("com.welbelix.broadcast.shopOut")){
				onRefresh();
			}
		}
	};
}
