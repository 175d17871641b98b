/*
 * Shows a member's card and account summary. In init, the Member is taken from the shared app map,
 * the brand logo is loaded with Universal Image Loader and the card image is sized from the screen
 * width. initData then fills every field. Click handlers open sub-screens, passing the member
 * either through the shared map or as intent extras. When a screen started with request code 100
 * or 1 returns, the member is fetched again with SearchByMemberId, and getData redraws the screen
 * through initData, so initData and setVipCard must be safe to run more than once.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseSingleDialog;
import com.welbelix.shopass.view.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.memberinfo_layout)
public class MemberInfoActivity extends ModelActivity implements
		BaseFinal.GetDataListener {

	@Extra
	String memberId;

	@ViewById
	TextView tvBrandName, tvPhone, tvName, tvBir, tvPayNum, tvOraalMemberId,
			payMoney, tvSavingsMoney, tvIntegralLess, tvMembeIsFilled,
			tvExNow, tvTotalEX, tvAlreadM, tvLessUpLeve, tvCreatDate,
			tvCardName, tvCarTime, tvCardPhone, tvNormalCardNum, tvBaiCardNum,
			tvBai;
	@ViewById
	CircularImageView imgPic;
	@ViewById
	ImageView imgVipPic, imgLeve, imgUp;
	@ViewById
	ProgressBar progressbar;
	@ViewById
	LinearLayout layoutPro;
	@ViewById
	RelativeLayout layoutCard;

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	@AfterViews
	void init() {
		setTitle("会员信息");

		// The map is cleared before the null check, so it is empty whether or not a member was
		// passed.
		member = (Member) AppContext.getInstance().hashMap.get("member");
		AppContext.getInstance().hashMap.clear();
		if (member == null) {
			finish();
			return;
		}

		tvBrandName.setText(member.getBrandName());
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// While loading or on failure the brand logo drawable is shown, and loaded images are
		// cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageOnFail(R.drawable.brandlogo)
				.showImageOnLoading(R.drawable.brandlogo)
				.cacheOnDisk(true)
				// 设置下载的图片是否缓存到sd
				.build();

		imageLoader.displayImage(member.getBrangLogo(), imgPic, options);

		RelativeLayout.LayoutParams pic = (RelativeLayout.LayoutParams) imgVipPic.getLayoutParams();

		DisplayMetrics picDis = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(picDis);

		// The card height keeps a 1.75 width-to-height ratio: a width of 1080 pixels gives 1080 /
		// 1.75 = 617.14, cast down to 617.
		pic.height = (int) (picDis.widthPixels / 1.75);
		imgVipPic.setLayoutParams(pic);

		initData();

	}

	private void initData() {

		// setVipCard runs first, so the join date set below keeps the color it chose.
		setVipCard();

		tvCreatDate.setText(member.getJoinTime());

		// The experience panel is shown only for members on the new system; otherwise it is
		// hidden.
		if (member.isNewSystem()) {
			layoutPro.setVisibility(View.VISIBLE);
			// For automatic grading the bar is drawn full (1 of 1) and the total shows "-";
			// otherwise it runs from 0 to nextExperience.
			if (member.isAutoGrade()) {
				tvTotalEX.setText("-");
				progressbar.setMax(1);
				progressbar.setProgress(1);
			} else {
				progressbar.setMax(member.getNextExperience());
				progressbar.setProgress(member.getExperience());
				tvTotalEX.setText("" + member.getNextExperience());
			}
			tvExNow.setText("" + member.getExperience());

			// Example: nextExperience 500 and experience 320 show that 180 more experience is
			// needed for the next grade.
			if (!member.isMaxGradeCode()) {
				tvLessUpLeve.setText("距离[" + member.getNextGradeName()
						+ "]还需要"
						+ (member.getNextExperience() - member.getExperience())
						+ "经验");
			} else {
				tvLessUpLeve.setText("已满级，经验值还可继续累加");
			}
		} else {
			layoutPro.setVisibility(View.GONE);
		}
		// The name view is hidden for a null or empty name; the text is set either way.
		if (member.getName() != null && !member.getName().equals("")) {
			tvName.setVisibility(View.VISIBLE);
		} else {
			tvName.setVisibility(View.GONE);
		}
		tvName.setText(member.getName());

		tvPhone.setText(member.getPhone());
		tvOraalMemberId.setText(member.getMemberCardNum());
		tvBir.setText(member.getBirthday());
		payMoney.setText(member.getTotalConsume() + "元");
		tvPayNum.setText(member.getConsumeCount() + "次");

		tvSavingsMoney.setText(member.getSurplus() + "元");

		// A positive overdue amount switches the label to a warning that shows the current points.
		if (member.getOverdueIntegal() > 0) {
			tvIntegralLess.setText("积分即将过期,当前积分:" + member.getIntegal());
		} else {
			tvIntegralLess.setText("余额:" + member.getIntegal());
		}

		// Complete profiles get the memberfillin text in the hint color; incomplete ones get
		// membernofillin in red.
		if (member.isInfoPerfect()) {
			tvMembeIsFilled.setText(getResources().getText(R.string.memberfillin));
			tvMembeIsFilled.setTextColor(getResources().getColor(
					R.color.hintcolor));
		} else {
			tvMembeIsFilled.setText(getResources().getText(
					R.string.membernofillin));
			tvMembeIsFilled.setTextColor(getResources().getColor(
					R.color.tablered));
		}

		// The upgrade arrow shows below the top grade, and tvAlreadM shows at the top grade.
		if (!member.isMaxGradeCode()) {
			imgUp.setVisibility(View.VISIBLE);
			tvAlreadM.setVisibility(View.GONE);
		} else {
			tvAlreadM.setVisibility(View.VISIBLE);
			imgUp.setVisibility(View.GONE);
		}

		tvCardPhone.setText(member.getPhone());

		// A newly created member gets a one-button dialog whose listener does nothing.
		if (member.isNewCreate()) {
			new BaseSingleDialog(MemberInfoActivity.this,
					new BaseSingleDialog.BaseSingleListener() {
						@Override
						public void onOkSingleClick() {
						}
					}, member.getPhone() + "为新会员,已注册成功").show();
		}

	}

	private Member member;

	@Click
	void layoutRecharge() {
		// The member travels through the shared map under "member", the same key init reads here.
		AppContext.getInstance().hashMap.put("member", member);
		MemberSavingCardActivity_.intent(this).startForResult(100);
	}

	@Click
	void layoutIntegral() {
		// The overdue remark is passed only when some points are overdue.
		if (member.getOverdueIntegal() > 0) {
			MemberIntegralPayActivity_.intent(this).MemberId(member.getId())
					.IntegralLess(member.getIntegal())
					.overdueIntegalRemark(member.getOverdueIntegalRemark())
					.startForResult(100);
		} else {
			MemberIntegralPayActivity_.intent(this).MemberId(member.getId())
					.IntegralLess(member.getIntegal()).startForResult(100);
		}
	}

	@Click
	void layoutInfo() {
		getAppContext().hashMap.put("member", member);
		MemberInformationActivity_.intent(this).startForResult(1);
	}

	@Click
	void layoutUp() {
		// Members at the top grade get a toast instead of the upgrade screen.
		if (!member.isMaxGradeCode()) {
			MemberUpActivity_.intent(this).memberId(member.getId())
					.CurrentGrade(member.getGradeCode()).startForResult(100);
		} else {
			BinGoToast.showToast(MemberInfoActivity.this, "已经是最高级别的会员", 0);
		}
	}

	@Click
	void layoutPayRecord() {
		MemberPayRecordActivity_.intent(this).MemberId(member.getId())
				.MikeUserId(member.getMikeUserId()).start();
	}

	@Click
	void layoutVoucher() {
		VoucherListActivity_.intent(this).userId(member.getId()).start();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Every card view is first reset to the default colors and visibility, so a redraw after a
	 * grade change does not keep the previous grade's look.
	 */
	private void setVipCard() {

		tvBai.setVisibility(View.GONE);

		tvCardName.setVisibility(View.VISIBLE);
		tvCardName.setText(member.getGradeCodeName());
		tvCardName.setTextColor(getResources().getColor(R.color.background));
		tvBrandName.setTextColor(getResources().getColor(R.color.background));
		tvCarTime.setTextColor(getResources().getColor(R.color.background));
		tvCreatDate.setTextColor(getResources().getColor(R.color.background));
		tvCardPhone.setTextColor(getResources().getColor(R.color.background));

		tvNormalCardNum.setVisibility(View.VISIBLE);
		tvBaiCardNum.setVisibility(View.GONE);

		// With an empty card number both number views keep whatever text they had before.
		if (member.getMemberCardNum() != null
				&& !member.getMemberCardNum().equals("")) {
			tvBaiCardNum.setText("NO." + member.getMemberCardNum());
			tvNormalCardNum.setText("NO." + member.getMemberCardNum());
		}

		// Grade code 1 switches to gray text and the tvBai views; the other listed codes pick a
		// card drawable and a level badge, and an unlisted code keeps the current background.
		switch (member.getGradeCodeImg()) {
		case 10:
			imgVipPic.setBackgroundResource(R.drawable.huiyuan);
			imgLeve.setVisibility(View.GONE);
			break;
		case 1:
			tvCarTime.setTextColor(getResources().getColor(R.color.SetGry));
			tvCreatDate.setTextColor(getResources().getColor(R.color.SetGry));
			tvCardName.setTextColor(getResources().getColor(R.color.SetGry));

			tvCardName.setVisibility(View.GONE);

			tvBai.setVisibility(View.VISIBLE);
			tvBai.setText(member.getGradeCodeName());

			imgVipPic.setBackgroundResource(R.drawable.bai);
			tvBrandName.setTextColor(getResources().getColor(R.color.SetGry));
			imgLeve.setVisibility(View.GONE);
			tvCardPhone.setTextColor(getResources().getColor(R.color.SetGry));

			tvNormalCardNum.setVisibility(View.GONE);
			tvBaiCardNum.setVisibility(View.VISIBLE);

			break;
		case 20:
			imgVipPic.setBackgroundResource(R.drawable.jinka);
			imgLeve.setVisibility(View.VISIBLE);
			imgLeve.setBackgroundResource(R.drawable.v2);
			break;
		case 30:
			imgVipPic.setBackgroundResource(R.drawable.bojin);
			imgLeve.setVisibility(View.VISIBLE);
			imgLeve.setBackgroundResource(R.drawable.v3);
			break;
		case 40:
			imgVipPic.setBackgroundResource(R.drawable.hei);
			imgLeve.setVisibility(View.VISIBLE);
			imgLeve.setBackgroundResource(R.drawable.v4);
			break;
		case 50:
			imgVipPic.setBackgroundResource(R.drawable.zhuangshi);
			imgLeve.setVisibility(View.VISIBLE);
			imgLeve.setBackgroundResource(R.drawable.v5);
			break;
		case 60:
			imgVipPic.setBackgroundResource(R.drawable.jinzhuang);
			imgLeve.setVisibility(View.VISIBLE);
			imgLeve.setBackgroundResource(R.drawable.v6);
			break;
		case 70:
			imgVipPic.setBackgroundResource(R.drawable.heizhuan);
			imgLeve.setVisibility(View.VISIBLE);
			imgLeve.setBackgroundResource(R.drawable.v7);
			break;
		case 15:
			imgVipPic.setBackgroundResource(R.drawable.ying);
			imgLeve.setVisibility(View.VISIBLE);
			imgLeve.setBackgroundResource(R.drawable.v1);
			break;

		default:
			break;
		}

		// A non-empty grade picture replaces the drawable: the background is cleared with 0 and
		// the image is loaded into imgVipPic with the loader's default options.
		if (member.getGradeCodePicture() != null
				&& !member.getGradeCodePicture().equals("")) {
			imgVipPic.setBackgroundResource(0);
			imageLoader.displayImage(member.getGradeCodePicture(), imgVipPic);
		}

	}

	@Override
	public void getData(Object data, String type) {
		// Receives the refreshed Member from SearchByMemberId and redraws everything from it.
		if (data != null && data instanceof Member) {
			member = (Member) data;
			initData();
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Both request codes trigger the same refresh, whatever the result code, as long as a
		// member is loaded.
		if (requestCode == 100) {
			if (member != null) {
				new ServerFactory().getServer().SearchByMemberId(this, member.getId(), AppContext.getInstance().getMemberUser().getBrandId(), this, "code");
			}
		} else if (requestCode == 1) {
			if (member != null) {
				new ServerFactory().getServer().SearchByMemberId(this, member.getId(), AppContext.getInstance().getMemberUser().getBrandId(), this, "code");
			}
		}
	}
}
