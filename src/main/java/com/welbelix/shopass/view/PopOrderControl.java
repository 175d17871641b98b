/*
 * Shows a popup menu of six text items, each forwarding a tap to one OrderControlListener method
 * with no arguments. The constructor inflates pop_ordercontrol, wires every item to onClick and
 * builds the window once. showAsDropDown, isShowing and dismiss behave as in the menu-type popup.
 * A tap never closes the popup, so the listener or caller must call dismiss.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbelix.shopass.R;

public class PopOrderControl implements OnClickListener {
	private OrderControlListener listener;
	private PopupWindow popupWindow;
	private TextView tvFeeback, tvSet;

	public PopOrderControl(Context context, OrderControlListener listener) {
		this.listener = listener;

		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_ordercontrol, null);

		// Only these two are kept in fields; the other four items are looked up just to attach the
		// click listener.
		tvFeeback = (TextView) view.findViewById(R.id.tvFeeback);
		tvSet = (TextView) view.findViewById(R.id.tvSet);
		tvFeeback.setOnClickListener(this);
		tvSet.setOnClickListener(this);

		view.findViewById(R.id.tvNotifiySet).setOnClickListener(this);
		view.findViewById(R.id.tvShowType).setOnClickListener(this);
		view.findViewById(R.id.tvQuickShow).setOnClickListener(this);
		view.findViewById(R.id.tvUpLoadPic).setOnClickListener(this);

		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

	}

	public void showAsDropDown(View v) {
		popupWindow.showAsDropDown(v);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Focus and outside touch are set after showing, so update() is what applies them to the
		// visible window.
		popupWindow.showAtLocation(v, Gravity.TOP, -10, 20);
		popupWindow.update();

	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Maps the tapped view's id to its callback. Ids not listed fall to default and are
		// ignored.
		switch (v.getId()) {
		case R.id.tvShowType:
			listener.ShowType();
			break;
		case R.id.tvQuickShow:
			listener.tvQuickShow();
			break;
		case R.id.tvNotifiySet:
			listener.NotifiySet();
			break;
		case R.id.tvUpLoadPic:
			listener.tvUpLoadPic();
			break;
		case R.id.tvFeeback:
			listener.feedBack();
			break;
		case R.id.tvSet:
			listener.setting();
			break;

		default:
			break;
		}
	}

	/**
	 * Implementations get exactly one call per tap, on the thread that delivers click events.
	 */
	public interface OrderControlListener {

		public void NotifiySet();

		public void setting();

		public void feedBack();

		public void ShowType();

		public void tvQuickShow();

		public void tvUpLoadPic();

	}
}
