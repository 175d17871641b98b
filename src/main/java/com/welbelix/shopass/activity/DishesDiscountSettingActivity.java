/*
 * Edits a dish-discount rule, made of a set of weekdays and a begin and end time, and saves it to
 * the server. The rule comes from a JSON extra, or is a new NotDiscountDishDto when the extra is
 * empty. It is shown in a multi-select weekday tag list and two time labels. The time pickers
 * write straight into the DTO's time node. Tag selections are held apart in chooseList and are
 * copied into the DTO only when tvOK passes its checks. tvOK then sends the DTO, and getData
 * closes the screen on a 200 reply.
 */
package com.welbelix.shopass.activity;

import android.widget.TextView;

import com.google.gson.Gson;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DishDiscoutSetingAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.DateModel;
import com.welbelix.shopass.model.NotDiscountDishDto;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DishWeekUntil;
import com.welbelix.shopass.until.PickerUtil;
import com.welbelix.shopass.view.OuDataPick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 菜品打折设置
 */
@EActivity(R.layout.dishesdiscountsetting_layout)
public class DishesDiscountSettingActivity extends ModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	FlowTagLayout weekFlow;
	@ViewById
	TextView tvStart, tvEnd;
	@Extra
	String discountModel;

	private PickerUtil pickerUtil;
	private DishDiscoutSetingAdapter adapter;
	private List<DateModel> dateModels;
	private DishWeekUntil dishWeekUntil;
	/**
	 * Stays null until the user touches a tag, then holds the selected tag positions. An empty,
	 * non-null list means every tag was cleared, and tvOK treats that differently from null.
	 */
	private List<Integer> chooseList;// 星期几选中的
	NotDiscountDishDto discountDishDto;

	@AfterViews
	void init() {
		setTitle("菜品打折设置");
		dishWeekUntil = new DishWeekUntil();
		// A missing or empty extra means a new rule. Otherwise the JSON is parsed into the DTO,
		// which every handler below edits in place.
		if (discountModel == null || discountModel.equals("")) {
			discountDishDto = new NotDiscountDishDto();
		} else
			discountDishDto = new Gson().fromJson(discountModel, NotDiscountDishDto.class);
		adapter = new DishDiscoutSetingAdapter(this);
		// 多选模式
		weekFlow.setTagCheckedMode(2);
		weekFlow.setAdapter(adapter);
		weekFlow.setOnTagSelectListener(new OnTagSelectListener() {

			@Override
			public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
				// Each callback replaces the whole reference, so chooseList always reflects the
				// latest selection.
				chooseList = selectedList;
			}
		});
		weekFlow.setTagCheckedMode(2);
		initData();
	}

	private void initData() {
		if (discountDishDto != null) {
			tvStart.setText(discountDishDto.getTimeNode().getBeginTime());
			tvEnd.setText(discountDishDto.getTimeNode().getEndTime());
			// The stored weekdays are converted by DishWeekUntil into the models the tag adapter
			// displays.
			dateModels = dishWeekUntil.getChooseWeeks(discountDishDto.getInWeek());
			adapter.upData(dateModels);
		}
	}

	/**
	 * 开始时间
	 */
	@Click
	void layoutStart() {
		if (pickerUtil == null) {
			pickerUtil = new PickerUtil(this);
		}
		// The three picked parts are joined with colons into an HH:mm:ss string, the same format
		// tvOK parses. The picker opens at the currently stored begin time.
		pickerUtil.showTimePicker(new OuDataPick.OnPickListener() {
			@Override
			public void onPicked(String hour, String minute, String intselectThread) {
				tvStart.setText(hour + ":" + minute + ":" + intselectThread);
				discountDishDto.getTimeNode().setBeginTime(tvStart.getText().toString());
			}
		}, discountDishDto.getTimeNode().getBeginTime(), "开始时间", true);
	}

	/**
	 * 结束时间
	 */
	@Click
	void layoutEnd() {
		if (pickerUtil == null) {
			pickerUtil = new PickerUtil(this);
		}
		// Mirrors layoutStart but writes the end time and passes false as the last picker
		// argument.
		pickerUtil.showTimePicker(new OuDataPick.OnPickListener() {
			@Override
			public void onPicked(String hour, String minute, String intselectThread) {
				tvEnd.setText(hour + ":" + minute + ":" + intselectThread);
				discountDishDto.getTimeNode().setEndTime(tvEnd.getText().toString());
			}
		}, discountDishDto.getTimeNode().getEndTime(), "结束时间", false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pickerUtil != null) {
			// Clearing the picker's activity reference drops its hold on this destroyed screen.
			pickerUtil.activity = null;
			pickerUtil = null;
		}
	}

	@Click
	void tvOK() {
		// A save needs at least one weekday: the picked ones, or the stored ones if no tag was touched.
		if (chooseList == null || chooseList.size() == 0) {
			// This point is reached only with no current selection. A non-null empty list means
			// the user deselected everything, so the save is refused even if weekdays were stored.
			// A null list falls back to the stored inWeek; for example, a rule stored with one
			// weekday and no tag touched passes.
			if (chooseList != null || discountDishDto.getInWeek().size() == 0) {
				BinGoToast.showToast(DishesDiscountSettingActivity.this, "请选择星期", 0);
				return;
			}
		}
		// 校验
		if (discountDishDto.getTimeNode().getEndTime() == null || discountDishDto.getTimeNode().getEndTime().equals("") || discountDishDto.getTimeNode().getBeginTime() == null || discountDishDto.getTimeNode().getBeginTime().equals("")) {
			BinGoToast.showToast(this, "请正确选择时间", 0);
			return;
		}
		// Both times are parsed as times of day on the same date, so 09:00:00 to 08:30:00 is
		// rejected, and so are equal times. If parsing fails, the order check is skipped and
		// saving continues.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		Date beforData;
		try {
			beforData = df.parse(discountDishDto.getTimeNode().getBeginTime());
			Date lastData = df.parse(discountDishDto.getTimeNode().getEndTime());
			if (beforData.getTime() >= lastData.getTime()) {
				BinGoToast.showToast(this, "开始时间需小于结束时间", 0);
				return;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Only a non-empty selection overwrites inWeek. Otherwise the stored weekdays are sent
		// unchanged.
		if (chooseList != null && chooseList.size() != 0) {
			discountDishDto.setInWeek(dishWeekUntil.SetChoose(chooseList));
		}
		// This activity is the listener, so the reply arrives in getData.
		new ServerFactory().getServer().SetNotDiscountDish(DishesDiscountSettingActivity.this, discountDishDto, this, "");
	}

	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof HttpsDataResult) {
			HttpsDataResult dataResult = (HttpsDataResult) data;
			// Only code 200 shows the message and closes the screen. Any other code leaves the
			// screen open.
			if (dataResult.getCode() == 200) {
				BinGoToast.showRightToast(this, dataResult.getMsg(), 0);
				finish();
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

}
