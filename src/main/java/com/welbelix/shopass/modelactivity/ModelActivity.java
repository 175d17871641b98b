/*
 * Base activity that wraps every subclass screen in a shared frame with a header, a back button
 * and a loading overlay. onCreate installs the frame layout through the superclass setContentView,
 * looks up its views and registers a receiver for the progress broadcast. After that, the
 * overridden setContentView variants place the subclass layout inside layoutContent instead of
 * replacing the window. The receiver toggles the overlay and the Titanic animation only while
 * IsFront is true. onResume sets IsFront and onPause clears it.
 */
package com.welbelix.shopass.modelactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.mqtt.Player;
import com.welbelix.shopass.until.Typefaces;
import com.welbelix.shopass.view.MarqueeText;
import com.welbelix.shopass.view.Titanic;
import com.welbelix.shopass.view.TitanicTextView;

public class ModelActivity extends AbstractAsyncActivity{

	protected Button btnBack;
	protected RelativeLayout headLayout;//任何页面都有Activity的头布局
	private RelativeLayout layoutContent;
	private RelativeLayout relativeLoaind;//数据加载
	TitanicTextView my_text_view;
	private Titanic titanic;
	/**
	 * True between onResume and onPause; while it is false the receiver ignores progress
	 * broadcasts, so only the screen in front toggles its overlay.
	 */
	private boolean IsFront;
	private ImageView imgGuide;
	
	public AppContext getAppContext() {
		return AppContext.getInstance();
	}

	/**
	 * Handles only the frame's back button, by finishing the activity; initView attaches it.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener(){
		  
        @Override  
        public void onClick(View v) {  
            switch(v.getId()){  
            case R.id.btnModelBack:
            	finish();//返回上一页
                break;  
            }  
        }  
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the superclass version on purpose, because the overrides below add into
		// layoutContent, which stays null until findView runs on this inflated frame.
		super.setContentView(R.layout.model_layout);
		//只是4.4才有
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		findView();
		initView();
	}


	/**
	 * Subclasses call this after super.onCreate; their layout is inflated and added to
	 * layoutContent at fill-parent size, so the frame's header and overlay stay in place. Called
	 * before super.onCreate, layoutContent would still be null.
	 */
	@Override
	public void setContentView(int layoutResID) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		View v = View.inflate(this, layoutResID, null);
		layoutContent.addView(v, params);
	}
	
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// A null view is ignored rather than added.
		if(view != null) {
			layoutContent.addView(view, params);
		}
	}
	
	@Override
	public void setContentView(View view) {
		setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}

	
	/**
	 * The Titanic animation starts as soon as the views are found, so the loading text animates
	 * from creation until a broadcast with state false cancels it.
	 */
	private void findView() {
		layoutContent = (RelativeLayout) findViewById(R.id.layoutContent);
		btnBack = (Button) findViewById(R.id.btnModelBack);
		relativeLoaind = (RelativeLayout) findViewById(R.id.relativeLayout);
		my_text_view=(TitanicTextView) findViewById(R.id.my_text_view);  
		my_text_view.setTypeface(Typefaces.get(this, "Satisfy-Regular.ttf"));  
		if (titanic == null) {
			titanic =new Titanic();
		}  
		titanic.start(my_text_view);
		headLayout = (RelativeLayout) findViewById(R.id.headLayout);
	}

	private void initView() {
		btnBack.setOnClickListener(clickListener);
		registerBroad();
	}

	private void registerBroad() {
		IntentFilter intentFilter=new IntentFilter("com.welbelix.broadcast.progress");
		// Balanced by unregisterReceiver in onDestroy.
		registerReceiver(broadcastReceiver, intentFilter);//注册广播
	}

	protected void setTitle(String tilte) {
		MarqueeText view = (MarqueeText) findViewById(R.id.txtHeadline);
		view.setText(tilte);
		view.startMarquee(6);
	}

	/**
	 * With hide true, the header is measured with UNSPECIFIED specs to get its natural height and
	 * slid up by that amount: a 120 px header moves from 0 to -120 over 800 ms after a 300 ms
	 * delay, then becomes GONE. With false it is hidden at once; showTitle makes it visible again.
	 */
	public void hideTitle(Boolean hide) {
		  final View view = findViewById(R.id.includeHead);

		 if (hide) {
			 int w = View.MeasureSpec.makeMeasureSpec(0,
			 View.MeasureSpec.UNSPECIFIED);
			 int h = View.MeasureSpec.makeMeasureSpec(0,
			 View.MeasureSpec.UNSPECIFIED);
			 view.measure(w, h);

		TranslateAnimation mAnimation = new TranslateAnimation(
		TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
		TranslateAnimation.ABSOLUTE, 0f,
		TranslateAnimation.ABSOLUTE, -view.getMeasuredHeight());

		 mAnimation.setDuration(800);
		 mAnimation.setStartOffset(300);

		 mAnimation.setAnimationListener(new Animation.AnimationListener() {
			
		 @Override
		 public void onAnimationStart(Animation arg0) {
		 }
		
		 @Override
		 public void onAnimationRepeat(Animation animation) {
		 }
		
		 @Override
		 public void onAnimationEnd(Animation arg0) {
		view.setVisibility(View.GONE);
		 }

		 });
		view.startAnimation(mAnimation);
		} else {
		view.setVisibility(View.GONE);
		}
	}

	public void showTitle() {
		findViewById(R.id.includeHead).setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKey = false;
		// Back while imgGuide is visible runs the guide's click handler, finishes the activity and
		// reports the key as consumed; any other key gets default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && imgGuide != null && imgGuide.getVisibility() == View.VISIBLE) {
			imgGuide.performClick();
			finish();
			isKey = true;
		}else{
			isKey = super.onKeyDown(keyCode, event);
		}
		
		return isKey;
	}
	
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
				// The boolean extra state chooses the case: true shows relativeLoaind and restarts
				// the animation, false hides it and cancels the animation.
				if (intent.getAction().equals("com.welbelix.broadcast.progress") && IsFront ) {
				if (intent.getExtras().getBoolean("state")) {
					relativeLoaind.setVisibility(View.VISIBLE);
					titanic.start(my_text_view);
				} else {
					relativeLoaind.setVisibility(View.GONE);
					if(titanic!=null)titanic.cancel();
				}
			}
		}

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases what onCreate set up: the receiver registration, the text view's bitmap and
		// shader, and the Titanic instance.
		unregisterReceiver(broadcastReceiver);
		my_text_view.b.recycle();
		my_text_view.shader=null;
		titanic=null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		IsFront=false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		IsFront=true;
	}
	/**
	 * 触摸时停止循环语音播放
	 * */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Clearing the flag means only the first touch calls stopPlay; the event is always passed
		// on to the superclass.
		if(Config.REPEATPLAYVoice){
			Player.getInstance().stopPlay();
			Config.REPEATPLAYVoice=false;
		}
		return super.dispatchTouchEvent(ev);
	}
}
