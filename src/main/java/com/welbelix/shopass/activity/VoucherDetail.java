/*
 * Shows the details of one coupon. init sets the title and asks the server for the coupon named by
 * couponId, with this activity as the listener. getData then receives the result, keeps it in
 * voucher and calls initData to fill the views. The header depends on the coupon's image path: a
 * non-empty path shows the picture, which setImgPic sizes and loads with Universal Image Loader.
 * An empty path shows a text header with the member's RName and the coupon name instead.
 */
package com.welbelix.shopass.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.Voucher;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.DoubleAdd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠券
 */
@EActivity(R.layout.voucherdetial_layout)
public class VoucherDetail extends ModelActivity implements
		BaseFinal.GetDataListener {
	@Extra
	String couponId;
	@ViewById
	ScrollView scroll;
	@ViewById
	LinearLayout layout;
	@ViewById
	TextView tvName;
	@ViewById
	TextView tvMoney;
	@ViewById
	TextView tvUntil;
	@ViewById
	TextView tvValidity;
	@ViewById
	LinearLayout layoutUsedDetialInfo;
	@ViewById
	TextView tvUsedDetialInfo;
	@ViewById
	LinearLayout layoutShopDetail;
	@ViewById
	TextView tvshopDetail;
	@ViewById
	TextView tvUsedExplain;
	@ViewById
	TextView tvShop;
	@ViewById
    TextView tvUsedInfo;
	@ViewById
    ImageView imgPic;//商家logo
	@ViewById
	LinearLayout layoutTop;
	@ViewById
	TextView tvShopName;
	@ViewById
	TextView tvVoucherName;
	private Voucher voucher;

	@AfterViews
	void init() {
		this.setTitle("优惠券详情");
		new ServerFactory().getServer().GetCouponDetail(
				this, couponId, this, "");
	}

	@Override
	public void getData(Object data, String type) {
		// The container is made visible before the null check, so a null result still shows the
		// layout, with its fields left unfilled.
		layout.setVisibility(View.VISIBLE);
		if (data == null) {
			return;
		}
		
		// Only a Voucher result fills the screen; a result of any other type is ignored.
		if (data instanceof Voucher) {
			voucher = (Voucher) data;
			initData();
		}
	}

	/**
	 * Failures change nothing on screen; unlike getData, this does not make layout visible.
	 */
	@Override
	public void getDataError(Throwable t, String strMsg) {

	}

	private void initData() {
		//当logo不为null时显示logo
		if(voucher.getImagePath()!=null && !voucher.getImagePath().equals("")){
			imgPic.setVisibility(View.VISIBLE);
			layoutTop.setVisibility(View.GONE);
			setImgPic();
		}else{
			layoutTop.setVisibility(View.VISIBLE);
			imgPic.setVisibility(View.GONE);
			tvShopName.setText(AppContext.getInstance().getMemberUser().getRName());
			tvVoucherName.setText(voucher.getName());
		}
		tvName.setText(voucher.getName());
		//满多少元可以使用
		if(voucher.isMinimumConsumptionFun()){
			tvUsedInfo.setVisibility(View.VISIBLE);
			tvUsedInfo.setText("订单满"+DoubleAdd.getmun(Double.valueOf(voucher.getMinimumConsumption())) +"元可使用");
		}else{
			tvUsedInfo.setVisibility(View.GONE);
		}
		// The price label is chosen in this order: free wins, then a positive denomination shown
		// with 元, else a discount shown with 折. For example, discountNum 85 passes 8.5 to
		// DoubleAdd.getmun.
		if (voucher.isFree()) {
			tvMoney.setText("免费");
			tvUntil.setVisibility(View.GONE);
		} else if (voucher.getDenomination() > 0) {
			tvMoney.setText(DoubleAdd.getmun(Double.valueOf(voucher.getDenomination())));
			tvUntil.setText("元");
		} else {

			tvMoney.setText(DoubleAdd.getmun(Double.valueOf(voucher.getDiscountNum() / 10.0)));
			tvUntil.setText("折");
		}
		tvValidity.setText(voucher.getBeginTimeString() + " 至 "+voucher.getEndTimeString());
		// The usage-description block is hidden when the description is null or empty.
		if (voucher.getUseDescription() != null && !voucher.getUseDescription().equals("")) {
			layoutUsedDetialInfo.setVisibility(View.VISIBLE);
			tvUsedDetialInfo.setText(voucher.getUseDescription());
		}else{
			layoutUsedDetialInfo.setVisibility(View.GONE);
		}
		// Only couponType 2 shows the dish-name block.
		if(voucher.getCouponType()==2){
			layoutShopDetail.setVisibility(View.VISIBLE);
			tvshopDetail.setText(voucher.getDishName());
		}else{
			layoutShopDetail.setVisibility(View.GONE);
		}
		tvUsedExplain.setText(voucher.getDescription());
		// The names are joined with commas and no comma after the last one, so names A, B and C
		// give "A,B,C". When the list is null, tvShop keeps its existing text.
		if(voucher.getRestNames()!=null){
			String shop = new String();
			for (int i = 0; i < voucher.getRestNames().size(); i++) {
				shop = shop + voucher.getRestNames().get(i).getName();
				if (i != (voucher.getRestNames().size() - 1)) {
					shop = shop + ",";
				}
			}
			tvShop.setText(shop);
		}
		// The view scrolls back to the top after the content is replaced.
		scroll.smoothScrollTo(0, 0);
	}

	private void setImgPic() {
        LinearLayout.LayoutParams pic = (LinearLayout.LayoutParams) imgPic.getLayoutParams();
        DisplayMetrics picDis  = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(picDis);
        // The picture's height follows the screen width: a 1080 px wide screen gives 1080 / 1.75 =
        // 617.14, truncated to 617.
        pic.height = (int) (picDis.widthPixels/1.75);
        imgPic.setLayoutParams(pic);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Images are cached in memory and on disk, and brandlogo is shown both while loading and
        // when loading fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.brandlogo)
                .showImageOnLoading(R.drawable.brandlogo)
                .cacheOnDisk(true)
                .build();
        imageLoader.displayImage(voucher.getImagePath(), imgPic, options);
    }
}
