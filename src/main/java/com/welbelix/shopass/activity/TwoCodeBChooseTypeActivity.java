/*
 * Lets the user choose what kind of binding a scanned code gets, then hands the code on to the
 * screen for that kind. Tapping a list row marks it in the adapter and stores the row view's tag
 * in typeTag. Pressing bind switches on typeTag, starts the matching activity with the same code
 * and closes this one.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.TwoCodeChooseTypeAdapter;
import com.welbelix.shopass.modelactivity.ModelActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 绑定二维码选择其他类型Activity
 */
@EActivity(R.layout.twocodechoosetype_layout)
public class TwoCodeBChooseTypeActivity extends ModelActivity implements
		AdapterView.OnItemClickListener {

	@Bean
	TwoCodeChooseTypeAdapter adapter;
	@Extra
	String code;

	@ViewById
	ListView listView;
	/**
	 * Holds -1 until a row is tapped. The switch in goToActivity has no case for -1 or 4, so
	 * pressing bind with either value does nothing.
	 */
	int typeTag = -1;

	@AfterViews
	void init() {
		setTitle("二维码管理");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void goToActivity() {
		switch (typeTag) {
		case 1:
			ChangeTableCodeActivity_.intent(this).code(code).start();
			finish();
			break;
		case 2:
			TwoCodeWaterConfirmActivity_.intent(this).code(code).start();
			finish();
			break;
		case 3:
			TwoCodeShopPayActivity_.intent(this).code(code).start();

			finish();
			break;
		case 5:// 绑定服务员
			TwoCodeChooseWaterActivity_.intent(this).code(code).start();
			finish();
			break;
		case 6:
			TwoCodeFixMoneyActivity_.intent(this).code(code).start();
			finish();
			break;
		case 7:
			TwoCodeBindFoodChooseActivity_.intent(this).code(code).start();
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		adapter.choosePos(position);
		// The type comes from the tapped row view's tag, not from the position, and the cast
		// expects an Integer there.
		typeTag = (Integer) view.getTag();
	}

	@Click
	void tvBind() {
		goToActivity();
	}

}
