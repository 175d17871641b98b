/*
 * Tile for the main feature grid: init shows a check mark when the model's isShowPower flag is set
 * and picks a label and background image by the model's type code. Types without a case, such as
 * 1, 3 or 103, change neither text nor image. The tile then keeps whatever the layout or an
 * earlier init call left there.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.MainGridviewModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mainitemview)
public class MainGridViewItem extends LinearLayout {
    @ViewById
    ImageView imgPoint;// 是否显示对勾
    @ViewById
    TextView tvName;// 功能名字
    @ViewById
    ImageView imgPic;// 功能图片

    public MainGridViewItem(Context context) {
        super(context);
    }

    public void init(MainGridviewModel mainGridviewModel) {
        // isShowPower only toggles the check mark and has no effect on which label or image is
        // chosen.
        if (mainGridviewModel.isShowPower()) {
            imgPoint.setVisibility(View.VISIBLE);
        } else {
            imgPoint.setVisibility(View.GONE);
        }
        // Each case sets both the label and the background drawable; a new type needs both, or the
        // tile pairs its new label with the image from an earlier bind.
        switch (mainGridviewModel.getType()) {
            case 2:
                // 外卖
                tvName.setText("外卖管家");
                imgPic.setBackgroundResource(R.drawable.settakeaway);
                break;
            case 4:
                // 点菜宝
                tvName.setText("点菜宝");
                imgPic.setBackgroundResource(R.drawable.orderfood);
                break;
            case 5:
                tvName.setText("展示分类设置");
                imgPic.setBackgroundResource(R.drawable.setshow);
                break;

            case 6:
                tvName.setText("推荐组合设置");
                imgPic.setBackgroundResource(R.drawable.setquick);
                break;
            case 7:
                tvName.setText("餐厅通告设置");
                imgPic.setBackgroundResource(R.drawable.setnotify);
                break;
            case 8:
                tvName.setText("上传菜品图片");
                imgPic.setBackgroundResource(R.drawable.setpic);
                break;
            case 9:
                tvName.setText("二维码管理");
                imgPic.setBackgroundResource(R.drawable.setscan);
                break;
            case 10:
                tvName.setText("分区管理");
                imgPic.setBackgroundResource(R.drawable.setmanger);
                break;
            case 11:
                tvName.setText("预约订位");
                imgPic.setBackgroundResource(R.drawable.setbooking);
                break;
            case 12:
                tvName.setText("预点单");
                imgPic.setBackgroundResource(R.drawable.setpreorder);
                break;
            case 13:
                tvName.setText("收款");
                imgPic.setBackgroundResource(R.drawable.setpaymoney);
                break;
            case 14:
                tvName.setText("第三方外卖");
                imgPic.setBackgroundResource(R.drawable.thridsellout);
                break;
            // Type 16 is the only label that depends on account configuration: with isOpenCrm true
            // it reads 会员, otherwise 用户中心, and both use the main_member image. It needs AppContext
            // to hold a SaJurDTO with its account config.
            case 16:
                if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) {
                    tvName.setText("会员");
                } else {
                    tvName.setText("用户中心");
                }
                imgPic.setBackgroundResource(R.drawable.main_member);
                break;
            case 18:
                tvName.setText("口碑预点餐");
                imgPic.setBackgroundResource(R.drawable.koubei);
                break;
            // The codes are not contiguous: after 18 the next mapped codes are 99 and then 100 to
            // 105, without 103.
            case 99:
                tvName.setText("设置");
                imgPic.setBackgroundResource(R.drawable.set_acount);
                break;
            case 100:
                // 菜品管理
                tvName.setText("菜品管理");
                imgPic.setBackgroundResource(R.drawable.setfoodmanger);
                break;
            case 101:
                tvName.setText("打赏管理");
                imgPic.setBackgroundResource(R.drawable.setreward);
                break;
            case 102:
                tvName.setText("验证码管理");
                imgPic.setBackgroundResource(R.drawable.main_verification);
                break;
            case 104:
                tvName.setText("对账");
                imgPic.setBackgroundResource(R.drawable.balance);
                break;
            // Last mapped code; anything above 105 falls out of the switch untouched.
            case 105:
                tvName.setText("营销管理");
                imgPic.setBackgroundResource(R.drawable.yingxiao);
                break;
        }
    }
}
