/*
 * Shows one member's profile, read from the shared AppContext map, and lets staff edit it. Name,
 * remark, tags, ID card and member card number are edited on child screens. Birthday and gender
 * are picked here and sent straight to the server. Each child screen gets the same Member object
 * through the map key "member" and is started with request code 1, and a RESULT_OK reply makes
 * initData redraw every field from that object. A picked value goes through
 * MemberChangeServerMember into a ServerUpMemberMode, and ModifyMember is called with a type tag.
 * getData copies the value into the local Member only when the server answers with code 200.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.TagAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.ServerUpMemberMode;
import com.welbelix.shopass.model.SuperApiMemberTag;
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

@EActivity(R.layout.memberinformation_layout)
public class MemberInformationActivity extends ModelActivity implements DatePicker.OnYearMonthDayPickListener,
        BaseFinal.GetDataListener {

    @ViewById
    TextView tvName ;
    @ViewById
    TextView tvMemberLever ;
    @ViewById
    TextView tvEmpirical ;
    @ViewById
    TextView tvBirthday ;
    @ViewById
    TextView tvOMemberNum ;
    @ViewById
    TextView tvShenfenzheng ;
    @ViewById
    TextView tvGender ;
    @ViewById
    TextView tvMark ;
    @ViewById
    TextView tvTag ;
    @ViewById
    TextView tvPhone ;
    @ViewById
    TextView tvAttribute ;
    @ViewById
    FlowTagLayout  flowLayout ;
    @ViewById
    RelativeLayout layoutEmpirical ;

    /**
     * Filled from member.getTags() on each initData call, so a RESULT_OK return from the tag
     * screen shows the edited tags.
     */
    private TagAdapter<SuperApiMemberTag> adapter;
    private PickerUtil  pickerUtil;
    private MemberChangeServerMember menberUntil ;
    private Member member ;
    /**
     * Gender code from the last pick (10, 20 or 30), held until getData copies it into member
     * after the server accepts it.
     */
    private int  sex ;
    /**
     * Birthday string from the last pick, held the same way until getData confirms the save.
     */
    private String  brithday ;

    /**
     * Placeholder for any null or empty text field; the remark row adds a suffix to it.
     */
    String weitianxie = "未填写" ;

    @AfterViews
    void init() {
        setTitle("会员资料");
        menberUntil = new MemberChangeServerMember();
        // The caller must put "member" into the map before starting this screen. Without it, as
        // when the screen is recreated after the map was cleared, the screen closes.
        member = (Member) getAppContext().hashMap.get("member");
        if (member == null) {
            finish();
            return;
        }
        member.setNewCreate(false);
        // The map is emptied right after the read, so each child screen below must put "member"
        // back before it is started.
        getAppContext().hashMap.clear();
        adapter = new TagAdapter<SuperApiMemberTag>(this);
        initData();
    }

    private void initData() {
        tvPhone.setText(member.getPhone());
        // Null and empty names both fall back to the placeholder; the same test guards birthday,
        // card number, ID card and remark below.
        tvName.setText((member.getName() !=null && !member.getName().equals(""))?member.getName():weitianxie);
        tvMemberLever.setText(member.getGradeCodeName());
        // The experience row appears only for new-system members and is hidden otherwise, so a
        // redraw after an edit sets both states.
        if(member.isNewSystem()){
            tvEmpirical.setText(""+member.getExperience());
            layoutEmpirical.setVisibility(View.VISIBLE);
        }else{
            layoutEmpirical.setVisibility(View.GONE);
        }
        tvBirthday.setText((member.getBirthday() !=null && !member.getBirthday().equals(""))?member.getBirthday():weitianxie);
        tvOMemberNum.setText((member.getMemberCardNum() !=null && !member.getMemberCardNum().equals(""))?member.getMemberCardNum():weitianxie);
        tvShenfenzheng.setText((member.getIdCard() !=null && !member.getIdCard().equals(""))?member.getIdCard():weitianxie);
        setSex();
        tvMark.setText((member.getDescription() !=null && !member.getDescription().equals(""))?member.getDescription():weitianxie+"(仅后台可见)");
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {

            }
        });
        adapter.onlyAddAll(member.getTags());
        // When tags exist, tvTag stays blank because flowLayout lists them; a null or empty tag
        // list shows the not-chosen label instead.
        tvTag.setText((member.getTags() !=null && member.getTags().size()!=0)?"":"未选择");
        tvAttribute.setText(member.getMemberTypes());
    }

    @Click
    void  layoutName(){
        // The edit screen reads this same member from the map; request code 1 lets
        // onActivityResult redraw when it returns RESULT_OK.
        AppContext.getInstance().hashMap.put("member",member);
        MemberEditActivity_.intent(this).dataMsg(member.getName()).startForResult(1);
    }

    @Click
    void  layoutMark(){
        AppContext.getInstance().hashMap.put("member",member);
        MemberEditMarkActivity_.intent(this).dataMsg(member.getDescription()).startForResult(1);
    }
    @Click
    void  layoutTag(){
        AppContext.getInstance().hashMap.put("member",member);
        MemberEditModifiyTag_.intent(this).startForResult(1);
    }

    @Click
    void  layoutShenfeng(){
        AppContext.getInstance().hashMap.put("member",member);
        MemberEditShengfenActivity_.intent(this).startForResult(1);
    }

    @Click
    void  layoutBrithday(){
        // Created lazily and shared with layoutSex, so both pickers use one PickerUtil.
        if(pickerUtil ==null){
            pickerUtil = new PickerUtil(this);
        }
        String  time =  member.getBirthday() ;
        String befor ="1900-01-01" ;
        String last ="2016-12-31" ;
        // With no stored birthday the picker opens at year 2000, month 1, day 1.
        if (time == null || time.equals("")) {
            pickerUtil.showDatePicker(this, 2000, 1, 1);
        }else{
            // The split parts are used only after the whole string parses as yyyy-MM-dd, and they
            // are passed to the picker as year, month and day ints.
            String[] strings = time.split("-");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dt1 = df.parse(time);
                Date beforData = df.parse(befor);
                Date lastData = df.parse(last);
                // Both bounds are inclusive; a birthday outside the befor–last window falls back
                // to the 2000, 1, 1 start.
                if (dt1.getTime() > lastData.getTime() || dt1.getTime() < beforData.getTime())
                    pickerUtil.showDatePicker(this, 2000, 1, 1);
                else
                    pickerUtil.showDatePicker(this, Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]));

            } catch (ParseException e) {
                // A string that does not parse opens no picker at all.
                e.printStackTrace();
            }
        }
    }

    @Click
    void  layoutSex(){
        if(pickerUtil ==null){
            pickerUtil = new PickerUtil(this);
        }
        // The current gender code is handed to the picker, and the choice comes back through
        // onOptionPickListener.
        pickerUtil.showSexPicker(onOptionPickListener,member.getGender());

    }

    @Click
    void   layoutorMemberId(){
        AppContext.getInstance().hashMap.put("member",member);
        MemberEditOMemberIdActivity_.intent(this).startForResult(1);
    }

    OptionPicker.OnOptionPickListener onOptionPickListener = new OptionPicker.OnOptionPickListener() {
        @Override
        public void onOptionPicked(int index, String item) {
            //10：男
            //20：女
            //其余：未知
            switch (index){
                case 0 :
                    sex =10 ;
                    break;
                case 1 :
                    sex = 20 ;
                    break;
                case 2 :
                    sex = 30 ;
                    break;
            }
            // The model is built from the current member, so gender is the only field that differs
            // from the stored record; member itself changes only in getData.
            ServerUpMemberMode  model = menberUntil.change(member) ;
            model.setGender(sex);
            new ServerFactory().getServer().ModifyMember(MemberInformationActivity.this,model,MemberInformationActivity.this,"sex");
        }
    };

    private void setSex(){
        if(member.getGender()==10){
            tvGender.setText("男");
        }else if(member.getGender()==20){
            tvGender.setText("女");
        }else{
            tvGender.setText("未知");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK redraws. A child screen that is backed out of leaves
        // the fields as they were, though it shares the member object.
        if(requestCode ==1 && resultCode == RESULT_OK){
            initData();
        }
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        ServerUpMemberMode  model = new ServerUpMemberMode() ;
        model = menberUntil.change(member) ;
        // The picker strings are joined as year-month-day without reformatting.
        brithday = year +"-"+month+"-"+day ;
        model.setBirthday(brithday);
        new ServerFactory().getServer().ModifyMember(MemberInformationActivity.this,model,MemberInformationActivity.this,"bir");
    }

    @Override
    public void getData(Object data, String type) {
        // A reply other than HttpsDataResult, or one whose code is not 200, leaves member and the
        // screen unchanged. The tag chosen when the request went out decides which field is
        // updated.
        if(data!=null && data instanceof HttpsDataResult){
            HttpsDataResult  dataResult = (HttpsDataResult) data ;
            if(dataResult.getCode() ==200){
                BinGoToast.showToast(MemberInformationActivity.this,dataResult.getMsg(),0);
            }else{
                return;
            }
            if(type.equals("sex")){
                member.setGender(sex);
                setSex();
            }else if(type.equals("bir")){
                member.setBirthday(brithday);
                tvBirthday.setText((member.getBirthday() !=null && !member.getBirthday().equals(""))?member.getBirthday():weitianxie);
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }
}
