/*
 * Shows a member's avatar, name, phone and grade name, or hides itself when no member is given.
 * The layout is attached through @EViewGroup. The @ViewById fields are filled only by the
 * NewMemberTopView_ subclass after inflation, so init must run on an instance built that way and
 * after its views exist.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Member;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.newmenbertop_layout)
public class NewMemberTopView extends RelativeLayout {
    private Context context;

    @ViewById
    ImageView imgPic;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvPhone;
    @ViewById
    TextView tvVipType;
    private String Phone;

    public NewMemberTopView(Context context) {
        super(context);
        this.context = context;
    }

    public NewMemberTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NewMemberTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NewMemberTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * A null member hides the whole view. Otherwise the gender code picks the avatar background:
     * 30 gives unknowsex, 10 gives men, and any other value, such as 20, gives girl. The three
     * text fields are then filled from the member.
     */
    public void init(Member member) {
        if (member == null) {
            this.setVisibility(GONE);
        }
        else {
            Phone = member.getPhone();
            if (member.getGender() == 30) {
                imgPic.setBackgroundResource(R.drawable.unknowsex);
            }
            else if (member.getGender() == 10) {
                imgPic.setBackgroundResource(R.drawable.men);
            }
            else {
                imgPic.setBackgroundResource(R.drawable.girl);
            }
            tvName.setText(member.getName());
            tvPhone.setText(member.getPhone());
            tvVipType.setText(member.getGradeCodeName());
        }
    }


}
