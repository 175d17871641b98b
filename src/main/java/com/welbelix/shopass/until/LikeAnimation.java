/*
 * Plays a "+1" feedback effect on a view with an animation set that fades the view out over 1.5
 * seconds and moves it 50 pixels up over 2 seconds. It writes "+1" into the given TextView when
 * the set starts and hides that TextView when the set ends.
 */
package com.welbelix.shopass.until;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class LikeAnimation {
	public void sezation(View view, final TextView tvAddNum, Context serviceContext){
		// Cancels any running animation so repeated taps restart the effect from the beginning.
		view.clearAnimation();
		
		/**
		 * 动画集合
		 */
		AnimationSet animationSet = new AnimationSet(true);  
		
		// 向上平移
		TranslateAnimation tAni = new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
				-50f);
		tAni.setDuration(2000);
		tAni.setFillBefore(true);
		// Keeps the view at its raised position once the move finishes.
		tAni.setFillAfter(true);
		RotateAnimation mAni = new RotateAnimation(0f, 1080f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0f);
	
		AlphaAnimation ATop = new AlphaAnimation(1,0);  
		ATop.setDuration(1500); 
		animationSet.addAnimation(ATop); 
		animationSet.addAnimation(tAni); 


		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				tvAddNum.setText("+1");
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// INVISIBLE keeps the view's layout space, so neighbouring views don't shift.
				tvAddNum.setVisibility(View.INVISIBLE);
			}
		});

		view.startAnimation(animationSet);

	}

}
