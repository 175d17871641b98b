/*
 * Lists the orders of one table and keeps the list current while the screen is visible. Each
 * resume refreshes at once and makes sure a worker thread is running. That thread sleeps 30
 * seconds and then posts to MyHandler, which refreshes on the main thread. The volatile isrun flag
 * is shared by both: resume sets it true and pause sets it false, which stops both the posting
 * loop and the handler's refresh. Tapping a row opens that order's detail screen.
 */
package com.welbelix.shopass.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.TableOrderAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.OrderByPayFisrst;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.PullDownView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 餐桌里面的订单
 */
@EActivity(R.layout.tablemanger_layou)
public class TableOrderActivity extends ModelActivity implements
		BaseFinal.GetDataListener, PullDownView.OnPullDownListener,
		AdapterView.OnItemClickListener {

	@ViewById
	PullDownView listView;

	@Extra
	String tableId;
	@Extra
	String tableName;

	/**
	 * The restaurant ID is read once in init and used by every refresh.
	 */
	String rid;

	@Bean
	TableOrderAdapter adapter;

	private List<OrderByPayFisrst> list;

	// 以定时器方式更新
	private Thread thread;
	/**
	 * The flag is volatile so the worker thread sees the change made by onPause on the main
	 * thread.
	 */
	private volatile boolean isrun = true;
	/**
	 * The handler is created in init, which runs before onResume starts the worker, so it already
	 * exists when the first message is sent.
	 */
	private MyHandler myHandler;

	@AfterViews
	void init() {
		setTitle(tableName);
		rid = AppContext.getInstance().getMemberUser().getRID();
		listView.setHideFooter();
		listView.setAdapter(adapter);
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		myHandler = new MyHandler();
	}

	@Override
	public void getData(Object data, String type) {
		listView.RefreshComplete();
		listView.notifyDidMore();
		// The reply list replaces the adapter's data on every refresh.
		if (data != null && data instanceof List) {
			list = (List<OrderByPayFisrst>) data;
			adapter.upData(list);
		}
	}

	@Override
	public void onRefresh() {
		new ServerFactory().getServer().GetOrderForTable(this, rid, tableId,
				TableOrderActivity.this, "");
	}

	@Override
	public void onMore() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String title;
		// Rows are read at position - 1. A table named "A3" with order number "1024" gives the
		// title "A3-1024"; a null order number gives just "A3".
		if (list.get(position - 1).getOrderNo() == null) {
			title = tableName;
		} else {
			title = tableName + "-" + list.get(position - 1).getOrderNo();
		}
		OrderActivity_.intent(this).title(title)
				.oID(list.get(position - 1).getOID()).start();
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		listView.RefreshComplete();
		listView.notifyDidMore();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 在每次停留在此界面都开启定时刷新
		openThread();
	}

	/**
	 * A new thread is started only when none is alive. After a quick pause and resume, the old
	 * thread is still sleeping, and because isrun is true again it keeps looping.
	 */
	private void openThread() {
		// 页面打开时先刷新一次
		onRefresh();
		isrun = true;
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(new Time());
			thread.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// 离开页面时关闭定时器
		isrun = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// The flag is checked again because a message posted just before a pause can arrive
			// after it.
			if (isrun) {
				onRefresh();
			}

		}
	};

	/**
	 * 定时器，每三十秒刷新一次
	 * 
	 */
	public class Time implements Runnable {
		@Override
		public void run() {
			// The flag is read only after each 30-second sleep. After a pause the thread may live
			// up to 30 more seconds and post one last message, which the handler drops.
			while (isrun) {
				try {
					Thread.sleep(30000);
					myHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
