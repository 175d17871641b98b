/*
 * Base activity with the same frame, loading overlay and content placement as ModelActivity, plus
 * setters that subclasses use to configure the header's back, info and next buttons and to show a
 * guide image. Subclass content goes through the overridden setContentView into layoutContent,
 * which exists only after onCreate has inflated the frame. Unlike ModelActivity, the progress
 * receiver reacts whether or not the screen is in front. onPause dismisses the progress dialog
 * before pausing, and onDestroy releases the receiver and the animation resources.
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
import com.welbelix.shopass.db.DbPageFirst;
import com.welbelix.shopass.mqtt.Player;
import com.welbelix.shopass.until.Typefaces;
import com.welbelix.shopass.view.MarqueeText;
import com.welbelix.shopass.view.Titanic;
import com.welbelix.shopass.view.TitanicTextView;

public class ModelFrameActivity extends AbstractAsyncFramtActivity {

	protected Button btnBack;
	protected RelativeLayout headLayout;//任何页面都有Activity的头布局
	private RelativeLayout layoutContent;
	private RelativeLayout relativeLoaind;//数据加载
	TitanicTextView my_text_view;
	private Titanic titanic;
	ImageView imageView;
	/**
	 * Assigned only by setGuide; while it is null, onKeyDown skips its guide branch.
	 */
	private ImageView imgGuide;

	public AppContext getAppContext() {
		return AppContext.getInstance();
	}
	
	/** 供外部调用侦听设置 **/
	public interface onGuideListener {
		void setGuideListener();
	}

	/**
	 * The default back handler finishes the activity; setBackButtonListener can replace this
	 * field.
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
		// Must be the superclass call: the overrides below add into layoutContent, which findView
		// looks up only after this frame is inflated.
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
	 * Inflates the subclass layout into layoutContent at fill-parent size, keeping the frame's
	 * header and overlay; calling it before super.onCreate would find layoutContent null.
	 */
	@Override
	public void setContentView(int layoutResID) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		View v = View.inflate(this, layoutResID, null);
		layoutContent.addView(v, params);
	}
	
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// A null view is silently skipped.
		if(view != null) {
			layoutContent.addView(view, params);
		}
	}
	
	@Override
	public void setContentView(View view) {
		setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}

	
	private void findView() {
		layoutContent = (RelativeLayout) findViewById(R.id.layoutContent);
		btnBack = (Button) findViewById(R.id.btnModelBack);
		relativeLoaind = (RelativeLayout) findViewById(R.id.relativeLayout);
		// The Titanic animation starts immediately, so the loading text runs from creation until a
		// broadcast with state false cancels it.
		my_text_view=(TitanicTextView) findViewById(R.id.my_text_view);  
		my_text_view.setTypeface(Typefaces.get(this, "Satisfy-Regular.ttf"));  
		if (titanic == null) {titanic =new Titanic();}  
		titanic.start(my_text_view);
		headLayout = (RelativeLayout) findViewById(R.id.headLayout);
		 
	}
	
	public void hideBack(){
		// INVISIBLE keeps the button's space in the header layout, unlike GONE.
		btnBack.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		btnBack.setOnClickListener(clickListener);
		// Balanced by unregisterReceiver in onDestroy.
		registerReceiver(broadcastReceiver, new IntentFilter("com.welbelix.broadcast.progress"));//注册广播
	}

	public void setBackButtonListener(View.OnClickListener listener) {
		// Stores the listener in the field as well as attaching it; setBackButtonDraw attaches its
		// listener without updating the field.
		clickListener = listener;
		btnBack.setOnClickListener(clickListener);
	}

	public void setBackButtonDraw(int back,View.OnClickListener listener) {
		btnBack.setBackgroundResource(back);
		btnBack.setOnClickListener(listener);
	}

	public void setRightButtonListener(View.OnClickListener listener,int btn_style) {
		// btnInfo is looked up on each call rather than cached, and becomes visible with the given
		// background and listener.
		Button btnInfo = (Button) findViewById(R.id.btnInfo);
		btnInfo.setOnClickListener(listener);
		btnInfo.setBackgroundResource(btn_style);
		btnInfo.setVisibility(View.VISIBLE);
	}
	
	
	public void setRightNext(View.OnClickListener listener,String text) {
		// btnNext is shown with the given label and listener.
		Button btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(listener);
		btnNext.setText(text);
		btnNext.setVisibility(View.VISIBLE);
	}
	
	
	public void setHideInfo(){
		// Hides btnNext with GONE so it takes no space in the header; btnInfo is left untouched.
		Button btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setVisibility(View.GONE);
	}
	
	
	protected Button getButton(int btn_style,String text) {
		// Shows btnInfo with the given text and background and returns it so the caller can attach
		// its own listener.
		Button btnInfo = (Button) findViewById(R.id.btnInfo);
		btnInfo.setText(text);
		btnInfo.setBackgroundResource(btn_style);
		btnInfo.setVisibility(View.VISIBLE);
		return btnInfo;
	}

	
	protected Button getButton(int btn_style) {
		// Like the two-argument version but leaves the button's text unchanged.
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

	/**
	 * With hide true, the measured natural height sets the slide distance, e.g. 120 px slides from
	 * 0 to -120 over 800 ms after a 300 ms delay, then the header becomes GONE. With false it
	 * hides at once.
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
		// Back while the guide is visible triggers the guide's click handler, which records the
		// key, then the activity finishes and the key is consumed.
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
			// There is no foreground check, so the overlay is toggled even while the activity is
			// paused. State true shows the overlay and restarts the animation, false hides it and
			// cancels the animation.
			if (intent.getAction().equals("com.welbelix.broadcast.progress")) {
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
		unregisterReceiver(broadcastReceiver);
		// Frees the text view's bitmap and drops its shader and the Titanic instance after the
		// receiver is unregistered.
		my_text_view.b.recycle();
		my_text_view.shader=null;
		titanic=null;
		System.gc();
	}

	@Override
	protected void onPause() {
		// Runs before super.onPause so any progress dialog is closed whenever the screen leaves
		// the foreground.
		dismissProgressDialog();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * @param resId 引导页资源
	 * @param key 记录引导页已显示的Key
	 * */
	protected void setGuide(int resId, final String key){
		 // If setting the background throws OutOfMemoryError, the error is printed and the guide
		 // becomes INVISIBLE, but its click listener is still attached below.
		 imgGuide = (ImageView) findViewById(R.id.ivMasks);
		try {
			imgGuide.setVisibility(View.VISIBLE);
			imgGuide.setBackgroundResource(resId);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			imgGuide.setVisibility(View.INVISIBLE);
		}
		imgGuide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds a new DbPageFirst with the application context, records key so
				// the guide counts as shown, and then hides the image.
				DbPageFirst dbPage=new DbPageFirst(getApplicationContext());
				dbPage.setPagePrompt(key);
				imgGuide.setVisibility(View.GONE);
			}
		});
	}	
	
	/**
	 * 触摸时停止循环语音播放
	 * */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the first touch after repeat playback was enabled calls stopPlay, because the flag
		// is cleared; the event is always dispatched normally.
		if(Config.REPEATPLAYVoice){
			Player.getInstance().stopPlay();
			Config.REPEATPLAYVoice=false;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**运行完成后处理**/
	public void setHasContent(){};


}
