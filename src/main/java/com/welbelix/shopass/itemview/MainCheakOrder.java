/*
 * Table notice row that shows a desk name, message time and content, with VIP and birthday icons
 * controlled by the model's flags and by the account's scene mode.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.TableModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.maincheckitem)
public class MainCheakOrder extends LinearLayout {
    @ViewById
    TextView tvName;// 桌号名字
    @ViewById
    TextView tvTime;// 提示时间
    @ViewById
    TextView tvContent;// 提示内容
    @ViewById
    ImageView imgVip;// 是否是会员
    @ViewById
    ImageView imgBri;// 是否是生日

    public MainCheakOrder(Context context) {
        super(context);
    }

    public void init(TableModel model) {
        tvName.setText(model.getDeskName());
        tvTime.setText(model.getMessageTime());
        tvContent.setText(model.getContent());
        // Scene mode 3 in the account configuration hides both icons whatever the model says;
        // AppContext must already hold a SaJurDTO with its account config, or this chain of
        // getters fails.
        if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getSceneMode() == 3) {
            imgVip.setVisibility(View.GONE);
            imgBri.setVisibility(View.GONE);
        } else {
            // Otherwise each icon follows its own flag, so a VIP without the birthday flag shows
            // only imgVip.
            if (model.isBrithday()) {
                imgBri.setVisibility(View.VISIBLE);
            } else {
                imgBri.setVisibility(View.GONE);
            }
            if (model.isVip()) {
                imgVip.setVisibility(View.VISIBLE);
            } else {
                imgVip.setVisibility(View.GONE);
            }
        }
    }
}
