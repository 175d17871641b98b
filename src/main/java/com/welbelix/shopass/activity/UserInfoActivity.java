/*
 * Shows a member's profile and edits it. The member comes from AppContext's shared hashMap and is
 * cleared from it after reading. Name, remark and ID card open edit screens for result 1, getting
 * the member through the same map, and a RESULT_OK return redraws the profile. Gender and birthday
 * are changed here through pickers: the choice is kept in sex or brithday and sent with
 * ModifyMember under type "sex" or "bir", and getData copies it into member only when the reply
 * code is 200.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.ServerUpMemberMode;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.MemberChangeServerMember;
import com.welbelix.shopass.until.PickerUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.userinfo_layout)
public class UserInfoActivity extends ModelActivity implements
        BaseFinal.GetDataListener, DatePicker.OnYearMonthDayPickListener
{
	@ViewById
	TextView tvPhone, tvName, tvGender, tvBirthday, tvShenfenzheng, tvMark;
	private Member member;

	// 把数据显示到界面的时候看看是否为空或者为null 如果显示的是为空或者为null显示的是未填写
	String weitianxie = "未填写";
	private MemberChangeServerMember menberUntil;

	@AfterViews
	void init()
	{


		setTitle("用户资料");
		menberUntil = new MemberChangeServerMember();
		member = (Member) getAppContext().hashMap.get("member");
		if (member == null)
		{
			finish();
			return;
		}
		member.setNewCreate(false);
		getAppContext().hashMap.clear();
		initData();
	}

	private void initData()
	{
		tvPhone.setText(member.getPhone());
		tvName.setText(member.getName() != null && !member.getName().equals("") ? member
				.getName() : weitianxie);
		tvBirthday
				.setText(member.getBirthday() != null
						&& !member.getBirthday().equals("") ? member
						.getBirthday() : weitianxie);// 生日
		tvShenfenzheng.setText(member.getIdCard() != null && !member.getIdCard().equals("") ? member
				.getIdCard() : weitianxie);// 身份证
		setSex();
		// 备注
		tvMark.setText(member.getDescription() != null
				&& !member.getDescription().equals("") ? member
				.getDescription() : weitianxie + "(仅后台可见)");// 备注
	}

	private void setSex()
	{
		// Gender codes: 10 shows male, 20 female, and any other value, including the 30 the picker
		// can send, shows unknown.
		if (member.getGender() == 10)
		{
			tvGender.setText("男");// 性别
		}
		else if (member.getGender() == 20)
		{
			tvGender.setText("女");// 性别
		}
		else
		{
			tvGender.setText("未知");// 性别
		}
	}

	@Click
	void layoutName()
	{// 用户名称
		// The edit screen takes the member through the shared map, so it must be put back before
		// each launch.
		AppContext.getInstance().hashMap.put("member", member);
		MemberEditActivity_.intent(this).dataMsg(member.getName())
				.startForResult(1);
	}

	@Click
	void layoutMark()
	{// 备注
		AppContext.getInstance().hashMap.put("member", member);
		MemberEditMarkActivity_.intent(this)
				.dataMsg(member.getDescription()).startForResult(1);
	}

	@Click
	void layoutShenfeng()
	{// 身份证
		AppContext.getInstance().hashMap.put("member", member);
		MemberEditShengfenActivity_.intent(this).startForResult(1);
	}

	@Click
	void layoutBrithday()
	{// 出生日期
		if (pickerUtil == null)
		{
			pickerUtil = new PickerUtil(this);
		}
		String time = member.getBirthday();

		String befor = "1900-01-01";
		String last = "2016-12-31";
		// With no birthday on file the picker opens at 2000-01-01.
		if(time==null||time.equals("")){
			pickerUtil.showDatePicker(UserInfoActivity.this, 2000, 1, 1);
			return;
		}
		// Split on "-" for the picker's initial year, month and day; only used once parsing has
		// succeeded.
		String[] strings = time.split("-");

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date dt1 = null;
		try {
			dt1 = df.parse(time);
			Date beforData = df.parse(befor);
			Date lastData = df.parse(last);
			// Dates outside 1900-01-01..2016-12-31 open at 2000-01-01. For example "1995-06-15"
			// opens at 1995, 6, 15, and "2020-03-01" opens at 2000, 1, 1.
			if(dt1.getTime()>lastData.getTime()||dt1.getTime()<beforData.getTime()){
				//如果时间不是在 小于1900年 大于  2016年则初始化为2000年1月1日
				pickerUtil.showDatePicker(UserInfoActivity.this, 2000, 1, 1);
			}else{
				pickerUtil.showDatePicker(UserInfoActivity.this, Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]));
			}
		} catch (ParseException e) {
			// A birthday that does not parse as yyyy-MM-dd opens no picker.
			e.printStackTrace();
		}

	}

	private PickerUtil pickerUtil;

	@Click
	void layoutSex()
	{// 性别
		if (pickerUtil == null)
		{
			pickerUtil = new PickerUtil(this);
		}
		pickerUtil.showSexPicker(onOptionPickListener, member.getGender());
	}

	OptionPicker.OnOptionPickListener onOptionPickListener = new OptionPicker.OnOptionPickListener()
	{
		@Override
		public void onOptionPicked(int index, String item)
		{
			// Picker index to gender code: 0→10, 1→20, 2→30. The code is held in sex until the
			// server accepts it.
			switch (index)
			{
			case 0:
				sex = 10;
				break;
			case 1:
				sex = 20;
				break;
			case 2:
				sex = 30;
				break;
			}
			// The whole member is converted to the server model and only the gender is overridden,
			// so the other fields go back unchanged.
			ServerUpMemberMode serverUpMemberMode = menberUntil.change(member);
			serverUpMemberMode.setGender(sex);
			new ServerFactory().getServer().ModifyMember(UserInfoActivity.this,
					serverUpMemberMode, UserInfoActivity.this, "sex");
		}
	};
	private String brithday;
	private int sex;

	@Override
	public void getData(Object data, String type)
	{
		if (data != null && data instanceof HttpsDataResult)
		{
			HttpsDataResult dataResult = (HttpsDataResult) data;
			// A refusal's message is already shown by the reply parser; only code 200 updates locally.
			if (dataResult.getCode() == 200)
			{
				BinGoToast.showToast(this, dataResult.getMsg(), 0);
			}
			else
			{
				return;
			}
			// The type string sent with ModifyMember tells which pending field to commit.
			if (type.equals("sex"))
			{// 性别
				member.setGender(sex);
				setSex();
			}
			else if (type.equals("bir"))
			{
				member.setBirthday(brithday);
				tvBirthday
						.setText(member.getBirthday() != null
								&& !member.getBirthday().equals("") ? member
								.getBirthday() : weitianxie);// 生日
			}
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg)
	{

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK)
		{

			// Returning edit screens are only recognised by request code 1 and RESULT_OK; any
			// other result leaves the display as it was.
			initData();
		}
	}

	@Override
	public void onDatePicked(String year, String month, String day)
	{
		ServerUpMemberMode serverUpMemberMode = new ServerUpMemberMode();
		serverUpMemberMode = menberUntil.change(member);
		// Month and day are used exactly as the picker returns them; the string is sent now and
		// committed to member in getData on success.
		brithday = year + "-" + month + "-" + day;
		serverUpMemberMode.setBirthday(brithday);
		new ServerFactory().getServer().ModifyMember(this,
				serverUpMemberMode, this, "bir");
	}

	@Click
	void btnModelBack()
	{
		// Always returns RESULT_OK so the caller can refresh after edits.
		setResult(RESULT_OK);
		finish();
	}
}
