/*
 * Edits a member's name. The Member arrives through the AppContext hashMap under "member" and the
 * map is cleared straight after. On OK, the name is checked, then MemberChangeServerMember
 * converts the member into a ServerUpMemberMode with the new name for ModifyMember. A reply code
 * of 200 updates the local member, returns RESULT_OK and closes the screen.
 */
package com.welbelix.shopass.activity;

import android.widget.EditText;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.ServerUpMemberMode;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.MemberChangeServerMember;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.membereditname_layout)
public class MemberEditActivity extends ModelActivity implements BaseFinal.GetDataListener{
    @Extra
    String dataMsg;
    @ViewById
    EditText editView;
    private Member member;
    String name;
    private MemberChangeServerMember memberChangeServerMember;
    @AfterViews
    void init(){
        setTitle("修改姓名");
        setInitData();
    }
    @Click
    void imgClosed(){
        editView.setText("");
    }
    @Click
    void tvOK(){
         name=editView.getText().toString();
        if(name==null||name.equals("")){
            BinGoToast.showToast(this,"请输入姓名",0);
        }else{
            int lenth=name.length();
            // Names longer than 6 characters are refused, so "Alexander" (9) is rejected, while
            // "Alex" is sent.
            if(lenth<0||lenth>6){
                BinGoToast.showToast(this,"最多不超过6个字",0);
            }else{
                if(memberChangeServerMember==null){
                    memberChangeServerMember=new MemberChangeServerMember();
                }
                // The update object is built from the member's current fields and only its name is
                // replaced, so the other fields go to the server unchanged.
                ServerUpMemberMode serverUpMemberMode=memberChangeServerMember.change(member);
                serverUpMemberMode.setName(name);
                new ServerFactory().getServer().ModifyMember(this,serverUpMemberMode,this,"");
            }
        }
    }
    private void setInitData(){
       member=(Member) getAppContext().hashMap.get("member");
        // The map is cleared even when no member was found, and the screen then closes because
        // there is nothing to edit.
        getAppContext().hashMap.clear();
        if (member == null) {
            finish();
            return;
        }
        editView.setText(member.getName());
    }

    @Override
    public void getData(Object data, String type) {
        if(data!=null&&data instanceof HttpsDataResult){
            HttpsDataResult dataResult=(HttpsDataResult)data;
            // The local name changes only after a code-200 reply. Other codes and errors keep the
            // screen open with no message.
            if(dataResult.getCode()==200){
                BinGoToast.showToast(this,dataResult.getMsg(),0);
                member.setName(name);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }
}
