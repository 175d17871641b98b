/*
 * Header view for a member's details. From a MemberDetailBaseDTO it picks an avatar drawable by
 * sex code and shows the nickname and phone number. It also labels the member type for codes 10
 * and 20. Every constructor stores the context, so the view works whether it is built in code or
 * from layout attributes.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.MemberDetailBaseDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.menbertop_layout)
public class MenberTopView extends RelativeLayout {
    @ViewById
    ImageView imgPic;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvPhone;
    @ViewById
    TextView tvVipType;
    /**
     * Set by each constructor; kept for the view's own use.
     */
    private Context context;
    public MenberTopView(Context context) {
        super(context);
        this.context = context;
    }

    public MenberTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MenberTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * This four-argument parent constructor exists only from API level 21, so this path needs that
     * level at runtime.
     */
    public MenberTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private String Phone;
    public void init(MemberDetailBaseDTO memberDetailBaseDTO ){
        Phone = memberDetailBaseDTO.getPhoneNum();
        // Sex 0 uses the unknowsex drawable and 1 uses men. Any other value, including unexpected
        // codes, falls through to girl.
        if(memberDetailBaseDTO.getSex() == 0){
            imgPic.setBackgroundResource(R.drawable.unknowsex);
        }else if(memberDetailBaseDTO.getSex() == 1){
            imgPic.setBackgroundResource(R.drawable.men);
        }else{
            imgPic.setBackgroundResource(R.drawable.girl);
        }
        tvName.setText(memberDetailBaseDTO.getNickName() );
        tvPhone.setText(memberDetailBaseDTO.getPhoneNum());
        // Only 10 and 20 set the label. Any other type code leaves tvVipType showing whatever text
        // it had before.
        if(memberDetailBaseDTO.getMemberType() == 10){
            tvVipType.setText("粉丝会员");
        }else if(memberDetailBaseDTO.getMemberType() == 20){
            tvVipType.setText("vip会员");
        }
    }
    /**
     * 预点餐初始化
     * @param memberDetailBaseDTO
     */
    public void initHaveDinnerTime(MemberDetailBaseDTO memberDetailBaseDTO){
        // Currently delegates straight to init, so both entry points show the same header.
        init(memberDetailBaseDTO);
    }
}
