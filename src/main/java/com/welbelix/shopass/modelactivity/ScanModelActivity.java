/*
 * Base activity for scan screens: it inflates scanmodel_layout as a frame, places subclass layouts
 * into its content container through the overridden setContentView, and shows a loading overlay
 * driven by the progress broadcast. Instead of a Titanic text animation it runs the rotate
 * animation on imgLoading, and it has no back-button handling or translucent window flags. The
 * receiver registered in onCreate is unregistered in onDestroy, and onPause dismisses the progress
 * dialog.
 */
package com.welbelix.shopass.modelactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.view.MarqueeText;

/**
 * 扫描页面
 */
public class ScanModelActivity extends AbstractAsyncActivity {

	private RelativeLayout layoutContent;
	private RelativeLayout relativeLoaind;// 数据加载
	protected RelativeLayout headLayout;// 任何页面都有Activity的头布局
	ImageView imageView;
	private ImageView imgLoading;
	private ImageView imgGuide;
	public AppContext getAppContext() {
		return AppContext.getInstance();
	}

	/** 供外部调用侦听设置 **/
	public interface onGuideListener {
		void setGuideListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The superclass call is required because the overrides below add into layoutContent,
		// which is looked up only after this frame is inflated.
		super.setContentView(R.layout.scanmodel_layout);
		findView();
		initView();
	}

	/**
	 * Adds the subclass layout to layoutContent at fill-parent size; used before super.onCreate,
	 * layoutContent would be null.
	 */
	@Override
	public void setContentView(int layoutResID) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		View v = View.inflate(this, layoutResID, null);
		layoutContent.addView(v, params);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// A null view is ignored.
		if (view != null) {
			layoutContent.addView(view, params);
		}
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
	}

	/**
	 * Only the content container and loading views are cached; header buttons are found on demand
	 * by the setters below.
	 */
	private void findView() {
		layoutContent = (RelativeLayout) findViewById(R.id.layoutContent);
		relativeLoaind = (RelativeLayout) findViewById(R.id.relativeLayout);
		imgLoading = (ImageView) findViewById(R.id.imgLoading);
	}

	private void initView() {

		// Balanced by unregisterReceiver in onDestroy.
		registerReceiver(broadcastReceiver, new IntentFilter(
				"com.welbelix.broadcast.progress"));// 注册广播
	}


	public void setRightButtonListener(View.OnClickListener listener,
			int btn_style) {
		// btnInfo becomes visible with the given background and listener.
		Button btnInfo = (Button) findViewById(R.id.btnInfo);
		btnInfo.setOnClickListener(listener);
		btnInfo.setBackgroundResource(btn_style);
		btnInfo.setVisibility(View.VISIBLE);
	}

	public void setRightNext(View.OnClickListener listener, String text) {
		Button btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(listener);
		btnNext.setText(text);
		btnNext.setVisibility(View.VISIBLE);
	}

	public void setHideInfo() {
		// Hides btnNext with GONE; btnInfo keeps its state.
		Button btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setVisibility(View.GONE);
	}

	protected Button getButton(int btn_style, String text) {
		// Returns btnInfo after showing it so the caller can attach its own listener.
		Button btnInfo = (Button) findViewById(R.id.btnInfo);
		btnInfo.setText(text);
		btnInfo.setBackgroundResource(btn_style);
		btnInfo.setVisibility(View.VISIBLE);
		return btnInfo;
	}

	protected Button getButton(int btn_style) {
		// Like the two-argument version but keeps the button's current text.
		Button btnInfo = (Button) findViewById(R.id.btnInfo);
		btnInfo.setBackgroundResource(btn_style);
		btnInfo.setVisibility(View.VISIBLE);
		return btnInfo;
	}

	protected void setTitle(String tilte) {
		MarqueeText view = (MarqueeText) findViewById(R.id.txtHeadline);
		view.setText(tilte);
		view.startMarquee(6);
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.welbelix.broadcast.progress")) {
				// State true shows the overlay and loads a fresh rotate animation on each
				// broadcast, with a LinearInterpolator so it progresses at a constant rate. State
				// false makes the overlay INVISIBLE, keeping its space, and clears the animation.
				if (intent.getExtras().getBoolean("state")) {
					relativeLoaind.setVisibility(View.VISIBLE);
					Animation operatingAnim = AnimationUtils.loadAnimation(
							ScanModelActivity.this, R.anim.rotate);
					LinearInterpolator lin = new LinearInterpolator();
					operatingAnim.setInterpolator(lin);
					imgLoading.startAnimation(operatingAnim);

				} else {
					relativeLoaind.setVisibility(View.INVISIBLE);
					imgLoading.clearAnimation();
				}
			}

		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKey = false;
		// Back while imgGuide is visible clicks the guide, finishes the activity and consumes the
		// key; otherwise default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && imgGuide != null
				&& imgGuide.getVisibility() == View.VISIBLE) {
				imgGuide.performClick();
				finish();
			isKey = true;
		} else {
			isKey = super.onKeyDown(keyCode, event);
		}

		return isKey;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in initView.
		unregisterReceiver(broadcastReceiver);
		System.gc();
	}

	@Override
	protected void onPause() {
		// Closes any progress dialog before the screen pauses.
		dismissProgressDialog();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 运行完成后处理 **/
	public void setHasContent() {
	};



}
