/*
 * Edits a member's remark, up to a 50-character counter. The Member comes from the AppContext
 * hashMap under "member" and its description fills the box with the cursor at the end. An
 * EditNumChange watcher reports lengths to chatNum, which shows how many characters are left. On
 * OK, a non-empty remark is copied into a ServerUpMemberMode from MemberChangeServerMember and
 * sent with ModifyMember; a code-200 reply updates the member and returns RESULT_OK.
 */
package com.welbelix.shopass.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.Member;
import com.welbelix.shopass.model.ServerUpMemberMode;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.EditNumChange;
import com.welbelix.shopass.until.MemberChangeServerMember;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.membereditmark_layout)
public class MemberEditMarkActivity extends ModelActivity implements BaseFinal.GetDataListener, EditNumChange.EditChatNumCallBack {
    @Extra
    String dataMsg;
    @ViewById
    EditText editView;
    @ViewById
    TextView tvNum;
    private Member member;
    private String mark;
    private MemberChangeServerMember memberChangeServerMember;

    @AfterViews
    void init() {
        setTitle("修改备注");
        setInitData();
    }

    @Click
    void tvOK() {
        mark = editView.getText().toString();
        // An empty remark is refused, so the description cannot be cleared through this screen.
        if (mark == null || mark.equals("")) {
            BinGoToast.showToast(this, "请输入备注", 0);
        } else {
            if (memberChangeServerMember == null) {
                memberChangeServerMember = new MemberChangeServerMember();
            }
            ServerUpMemberMode serverUpMemberMode = memberChangeServerMember.change(member);
            serverUpMemberMode.setDescription(mark);
            new ServerFactory().getServer().ModifyMember(this, serverUpMemberMode, this, "");
        }
    }

    @Click
    void imgClosed() {
        editView.setText("");
    }

    private void setInitData() {
        // The watcher is added before the text is set, so filling in the stored description also
        // updates the remaining-count display.
        editView.addTextChangedListener(new EditNumChange(editView, this,50));
        member = (Member) getAppContext().hashMap.get("member");
        // If no member is found, the screen closes before the map is cleared, so the map keeps its
        // contents.
        if (member == null) {
            finish();
            return;
        }
        editView.setText(member.getDescription());
        if(member.getDescription()==null||member.getDescription().equals("")){

        }else{
            // The cursor is moved to the end only when there is text; setSelection with an empty
            // description is skipped.
            editView.setSelection(member.getDescription().length());
        }
        getAppContext().hashMap.clear();
        editView.setFocusable(true);
        editView.setFocusableInTouchMode(true);
        editView.requestFocus();
    }

    @Override
    public void getData(Object data, String type) {
        if (data != null && data instanceof HttpsDataResult) {
            HttpsDataResult dataResult = (HttpsDataResult) data;
            // The local description and RESULT_OK change only on code 200. Any other reply leaves
            // the screen open.
            if (dataResult.getCode() == 200) {
                BinGoToast.showToast(this, dataResult.getMsg(), 0);
                member.setDescription(mark);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    @Override
    public void chatNum(int num,int id) {
        // Shows the characters left from 50. For example, 12 characters typed shows 38.
        tvNum.setText(50-num+"");
    }
}
