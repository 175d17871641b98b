/*
 * Member hub screen. The member arrives through AppContext's shared hashMap under "member", and
 * the map is cleared at once after reading. When the member was just created, a one-button dialog
 * announces the registration. From here the member is handed on, the same way, to the profile
 * screen, while the coupon list gets only the member id.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.view.BaseSingleDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.usercontrol_layout)
public class UserControlActivity extends ModelActivity
{
	private Member member;

	@AfterViews
	void init()
	{
		member = (Member) AppContext.getInstance().hashMap.get("member");
		// Clearing right after reading keeps a stale member from reaching the next screen; without
		// an entry the screen closes.
		AppContext.getInstance().hashMap.clear();
		if (member == null)
		{
			finish();
			return;
		}
		setTitle("用户中心");
		if (member.isNewCreate())
		{
			new BaseSingleDialog(this, new BaseSingleDialog.BaseSingleListener() {
				@Override
				public void onOkSingleClick() {

				}
			}, member.getPhone() + "为新会员,已注册成功").show();

		}
		// Reset after the notice so the new-member dialog shows only once for this object.
		member.setNewCreate(false);
	}

	@Click
	void layoutInfo()
	{// 个人资料
		// UserInfoActivity reads and clears this entry in its own init.
		AppContext.getInstance().hashMap.put("member", member);
		UserInfoActivity_.intent(this).startForResult(1);
	}

	@Click
	void layoutVoucher()
	{// 优惠券
		VoucherListActivity_.intent(this).userId(member.getId()).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
}
