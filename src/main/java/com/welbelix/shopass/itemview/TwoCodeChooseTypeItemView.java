/*
 * One row in a list of QR code types. init maps a zero-based position to a label, stores a
 * separate numeric tag on the view, and shows a chosen or unchosen check drawable. The tag, not
 * the position, identifies the code type: for example, position 1 shows the waiter payment code
 * and is tagged 5, while position 3 shows the waiter identity code and is tagged 2.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.twocodchoosetypeitem_layout)
public class TwoCodeChooseTypeItemView extends LinearLayout {
    @ViewById
    TextView tvType;
    @ViewById
    ImageView imgIsChoose;

    public TwoCodeChooseTypeItemView(Context context) {
        super(context);
    }

    public void init(int type, boolean isChooseType) {
        // Positions outside 0 to 5 match no case, so the row keeps the text and tag from any
        // earlier init.
        switch (type + 1) {
            case 1:
                tvType.setText("餐桌码");
                this.setTag(1);
                break;
            case 2:
                tvType.setText("服务员支付二维码");
                this.setTag(5);
                break;
            case 3:
                tvType.setText("门店支付二维码（绑定当前店）");
                this.setTag(3);

                break;
            case 4:
                tvType.setText("服务员身份确认码");
                this.setTag(2);

                break;
            case 5:
                tvType.setText("固定金额二维码");
                this.setTag(6);

                break;
            case 6:
                tvType.setText("爆品营销码");
                this.setTag(7);
                break;
        }
        if (isChooseType) {
            imgIsChoose.setBackgroundResource(R.drawable.greenusecouponshoose);
        } else {
            imgIsChoose.setBackgroundResource(R.drawable.greenusecouponsnochoose);
        }
    }
}
