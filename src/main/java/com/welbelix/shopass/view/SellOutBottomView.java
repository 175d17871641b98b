/*
 * Bottom bar that shows whether delivery orders are paused and counts down to when taking them
 * resumes. getState asks the server for a DeliveryConfigSADTO; getData stores it and calls init,
 * which chooses one of three states. A worker thread posts an empty message each second. MyHandler
 * decrements time on the handler's thread, refreshes the label and asks the server again once the
 * count reaches zero. tvStart opens a reused BaseDialog whose onCancelClick sends CancelNotOrder,
 * and a DataResult with flag 1 hides the bar. onDestroy stops the thread and cancels the dialog.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.DeliveryConfigSADTO;
import com.welbelix.shopass.until.BaseFinal;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.selloutbottom_layout)
public class SellOutBottomView extends LinearLayout implements BaseFinal.GetDataListener,
		BaseDialog.BaseListener {
	@ViewById
	TextView tvRemaidTime, tvStart;
	private Thread thread;
	/**
	 * Volatile because the worker thread reads time and isRun while the handler thread writes
	 * them.
	 */
	private volatile int time;
	private MyHandler myHandler;
	private volatile boolean isRun;
	private BaseDialog baseDialog;
	private Context context;
	public DeliveryConfigSADTO deliveryConfigSADTO;

	public SellOutBottomView(Context context) {
		super(context);
		this.context = context;
	}

	public SellOutBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SellOutBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void getState() {
		new ServerFactory().getServer().GetDeliveryConfigBySA(context,
				AppContext.getInstance().getMemberUser().getRID(), this, "");
	}

	/**
	 * Needs deliveryConfigSADTO set first. A new MyHandler binds to the calling thread's looper,
	 * and the worker reads the myHandler field on every tick, so it follows the newest handler.
	 */
	public void init() {
		myHandler = new MyHandler();
		if (deliveryConfigSADTO.isNotOrder()
				&& deliveryConfigSADTO.getBeginOrderTime() == 0) {
			tvRemaidTime.setText("暂停接单，需手动开启");
			tvStart.setText("立即开启");
			setVisibility(View.VISIBLE);
			isRun = false;
		} else if (deliveryConfigSADTO.getBeginOrderTime() > 0
				&& deliveryConfigSADTO.isNotOrder()) {
			isRun = true;
			setVisibility(View.VISIBLE);
			time = deliveryConfigSADTO.getBeginOrderTime();
			tvRemaidTime.setText(formatSecond(time) + "后开始接单");
			// A still-running thread keeps ticking with the refreshed time, so a second thread is
			// started only when none is alive.
			if (thread == null || !thread.isAlive()) {
				thread = new Thread(new Time());
				thread.start();
			}
		} else {
			isRun = false;
			setVisibility(View.GONE);
		}
	}

	/**
	 * Splits seconds into hours, minutes and seconds and drops leading zero units, e.g. 3725 gives
	 * hour 1, minute 62-60=2, s 3725-120-3600=5, so "1时2分5秒"; 90 gives "1分30秒"; 0 gives "0秒".
	 */
	public String formatSecond(int second) {
		String timeStr = "0秒";
		if (second != 0) {
			Double timeDouble = (double) second;
			Integer hour = (int) (timeDouble / 3600);
			Integer miniute = (int) (timeDouble / 60 - hour * 60);
			Integer s = (int) (timeDouble - miniute * 60 - hour * 60 * 60);

			if (hour > 0) {
				timeStr = String.format("%1$,d时%2$,d分%3$,d秒", hour, miniute, s);
			} else if (miniute > 0) {
				timeStr = String.format("%1$,d分%2$,d秒", miniute, s);

			} else {
				timeStr = String.format("%1$,d秒", s);
			}

		}
		return timeStr;
	}

	class MyHandler extends Handler {
		// 主要接受子线程发送的数据, 并用此数据配合主线程更新ui
		@Override
		public void handleMessage(Message msg) {
			// Runs once per worker message. When time hits 0 the worker loop also ends, since it
			// requires time > 0, and the server is queried again.
			time--;
			tvRemaidTime.setText(formatSecond(time) + "后开始接单");
			if (time <= 0) {
				getState();
			}
		}
	}

	public class Time implements Runnable {
		// 子线程
		@Override
		public void run() {
			// Only the handler decrements time. The loop ends once it reaches 0, isRun is false or
			// the thread is interrupted.
			while (time > 0 && isRun) {
				try {
					Thread.sleep(1000); // 线程暂停1秒，单位毫秒
					if (isRun) {
						myHandler.sendEmptyMessage(0);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			}
		}
	}

	@Override
	public void getData(Object object, String requestCode) {
		// A DataResult with flag 1 hides the bar. A DeliveryConfigSADTO replaces the cached config
		// and re-runs init, so state changes come only through this callback.
		if (object != null & object instanceof DataResult) {
			DataResult dataResult = (DataResult) object;
			if (((DataResult) object).getFlag() == 1) {
				setVisibility(View.GONE);
			}
		} else if (object != null && object instanceof DeliveryConfigSADTO) {
			deliveryConfigSADTO = (DeliveryConfigSADTO) object;
			init();
		}
	}

	@Override
	public void getDataError(Throwable arg0, String arg1) {

	}

	@Override
	public void onOkClick(int actionTag) {

	}

	@Override
	public void onCancelClick(int actionTag) {
		new ServerFactory().getServer().CancelNotOrder(context,
				AppContext.getInstance().getMemberUser().getRID(), this, "");
	}

	/**
	 * Interrupting makes the worker's sleep throw, and run then returns.
	 */
	public void onDestroy() {
		if (thread != null) {
			thread.interrupt();
		}
		thread = null;
		if (baseDialog != null) {
			baseDialog.cancel();
		}
		baseDialog = null;
	}

	@Click
	void tvStart() {
		if (null == baseDialog) {
			baseDialog = new BaseDialog(context, this, "您是否需要立即开启外卖接单？",
					"取消", "确定", 0);
		}
		// The dialog is built once and reused, so its text and action tag stay as first set.
		baseDialog.setCanceledOnTouchOutside(false);
		baseDialog.show();

	}
}
