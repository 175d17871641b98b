/*
 * Shows a popup list of the given strings through MenuTypeAdapter and reports a tapped row's
 * position to SelectMenuTypeListener. The constructor builds the PopupWindow once. showAsDropDown
 * displays it, and isShowing and dismiss forward to the window. Tapping a row does not close the
 * popup, so the caller decides when to call dismiss.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MenuTypeAdapter;

import java.util.List;

public class PopMenuTypeSelect implements OnItemClickListener {
	private SelectMenuTypeListener listener;
	private MenuTypeAdapter adapter;
	private PopupWindow popupWindow;
	private ListView lvMain;

	public PopMenuTypeSelect(Context context,
			SelectMenuTypeListener listener, List<String> list) {
		this.listener = listener;

		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_menutype, null);
		lvMain = (ListView) view.findViewById(R.id.lvMain);
		adapter = new MenuTypeAdapter(context, list);
		lvMain.setAdapter(adapter);
		lvMain.setOnItemClickListener(this);
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Giving PopupWindow a background is what lets outside touches and the back key reach it
		// on older Android releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

	}

	public void showAsDropDown(View v) {
		popupWindow.showAsDropDown(v);
		// Focus and outside touch are set after the window is shown, so the update() call below is
		// needed to apply them.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes into the list passed to the constructor, in the same order.
		listener.selectMenuType(position);
	}

	public interface SelectMenuTypeListener {
		public void selectMenuType(int position);
	}
}
