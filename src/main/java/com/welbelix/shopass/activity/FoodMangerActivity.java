/*
 * Menu for dish management that shows entries according to the account's permission codes. init
 * reads the code list from AppContext and makes visible the entries whose codes are present. Each
 * click handler opens its screen through the AndroidAnnotations-generated intent builder.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.modelactivity.ModelActivity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.foodmanger_layout)
public class FoodMangerActivity extends ModelActivity {
	@ViewById
	LinearLayout layoutFoodsUpLoadPic, layoutFoodsSetting, layoutKouBei,layoutFoodsType;

	@AfterViews
	void init() {
		setTitle("菜品管理");
		// The account config chain has no null checks, so it must be loaded before this screen
		// opens.
		List<Integer> JurList = AppContext.getInstance().getSaJurDTO().getAccountJurConfig()
				.getJurList();
		// These three entries are only ever made visible here, so their hidden state comes from
		// the layout; layoutKouBei is set in both directions.
		if (JurList.contains(6)) {
			layoutFoodsSetting.setVisibility(View.VISIBLE);
		}
		if (JurList.contains(5)) {
			layoutFoodsType.setVisibility(View.VISIBLE);
		}
		if (JurList.contains(8)) {
			layoutFoodsUpLoadPic.setVisibility(View.VISIBLE);
		}
		if (JurList.contains(18)) {
			layoutKouBei.setVisibility(View.VISIBLE);
		} else {
			layoutKouBei.setVisibility(View.GONE);
		}
	}

	@Click
	void layoutFoodsUpLoadPic() {
		UpLoadFoodPictureActivity_.intent(this).start();
	}

	@Click
	void layoutFoodsType() {
		ShowClassActivity_.intent(this).start();
	}

	@Click
	void layoutFoodsSetting() {
		QuickShowActivity_.intent(this).start();
	}

	@Click
	void layoutFoodName() {
		EditFoodsActivity_.intent(this).start();

	}
	@Click
	void layoutKouBei() {
		KoubeiDishActivity_.intent(this).start();
	}
}
