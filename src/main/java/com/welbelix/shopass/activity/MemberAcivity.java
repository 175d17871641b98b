/*
 * Shows a member's profile, looked up by the Phone extra and the current restaurant id. init shows
 * the info button and calls btnInfo at once, so the lookup runs without a tap, and each later tap
 * sends the request again. The reply comes to getData; a MemberDetailBaseDTO makes the detail
 * layout visible and calls setData.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.itemview.MenberTopView;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.MemberDetailBaseDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.menber_layout)
public class MemberAcivity extends ModelActivity implements BaseFinal.GetDataListener{
@Extra
String Phone;
    @ViewById
    Button btnInfo;
    @ViewById
    MenberTopView memberTop;
    @ViewById
    TextView tvVoid;
    @ViewById
    TextView tvHaveCoupon;
    @ViewById
    TextView tvConsumptionAmount;
    @ViewById
    TextView tvShopfrequency;
    @ViewById
    TextView tvBrandDinnerTime;
    @ViewById
    TextView tvBrandConsumptionAmount;
    @ViewById
    TextView tvLikeEat;
    @ViewById
    TextView tvHaveJiFen;
    @ViewById
    TextView tvBrithday;
    @ViewById
    LinearLayout layout;
    private Member memberDetailBaseDTO;
    @Click
    void btnInfo(){
        // The application context is passed rather than the activity, and this activity is the
        // listener for the reply.
        new ServerFactory().getServer().GetMemberInfo(getApplicationContext(),Phone,getAppContext().getMemberUser().getRID(),this,"");

    }
    @AfterViews
    void init(){
        setTitle("用户资料");

        btnInfo.setVisibility(View.VISIBLE);
        btnInfo();
    }

    @Override
    public void getData(Object data, String type) {
        // Replies of any other type, including null, leave the detail layout hidden.
        if(data!=null&&data instanceof MemberDetailBaseDTO){
            layout.setVisibility(View.VISIBLE);
            setData();
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    private void setData(){
    }
}
