/*
 * Records a points spend for one member. The entered amount, capped by the edit view at the
 * IntegralLess balance, is sent with Consume. On a 200 reply the local balance is reduced, the
 * screen is redrawn and a dialog shows the new balance. The record button opens the points history
 * for the same MemberId.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.MemberSingDilogCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.EditZeroOrMaxEditView;
import com.welbelix.shopass.view.MemberSingerDilog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.memberintegralpay_layout)
public class MemberIntegralPayActivity extends ModelActivity implements BaseFinal.GetDataListener {
    @ViewById
    EditZeroOrMaxEditView editTextview ;
    @Extra
    String  MemberId ;
    @Extra
    int  IntegralLess ;
    @ViewById
    TextView  tvBalance ;
    @ViewById
    Button  btnNext ;
    @ViewById
    TextView tvInterNoEngh ;
    @Extra
    String  overdueIntegalRemark ;
    /**
     * Amount of the spend in flight, kept so getData can subtract it. For example, a balance of
     * 500 and an input of 120 leave 380.
     */
    private  int payInter ;
    @AfterViews
    void init() {
        setTitle("积分消费");
        editTextview.setMax(IntegralLess);
        tvBalance.setText(""+IntegralLess);
        editTextview.setText("");
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setBackground(null);
        btnNext.setText("记录");
        if(overdueIntegalRemark !=null){
            tvInterNoEngh.setText(overdueIntegalRemark);
        }else{
            tvInterNoEngh.setText("");
        }
    }



    @Click
    void tvOK(){
        String editString = editTextview .getText().toString();
        // Empty input and a literal "0" are refused before any request is sent.
        if(editString==null || editString.equals("0") || editString.equals("")){
            BinGoToast.showToast(MemberIntegralPayActivity.this,"请输入正确的交易额",0);
            return;
        }
        payInter = Integer.valueOf(editString) ;
        // Sends the raw text, not payInter, with the brand id and the operator name taken from the
        // logged-in user.
        new ServerFactory().getServer().Consume(MemberIntegralPayActivity.this, AppContext.getInstance().getMemberUser().getBrandId(),MemberId,editString,AppContext.getInstance().getMemberUser().getName(),"",MemberIntegralPayActivity.this,"");
    }

    @Override
    public void getData(Object data, String type) {
        if(data!=null && data instanceof HttpsDataResult){
            HttpsDataResult  dataResult =(HttpsDataResult) data ;
            if(dataResult.getCode() ==200){
                // The balance is reduced locally from payInter rather than reloaded from the
                // server.
                IntegralLess=IntegralLess-payInter ;
                init();
                showDilog();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
    }

    @Click
    void btnNext(){
        MemberIntergarRecrodActivity_.intent(this).MemberId(MemberId).start();
    }

    private void showDilog(){
        new MemberSingerDilog(this, new MemberSingDilogCallBack() {
            @Override
            public void clikcMemberSingDilog() {
                // RESULT_OK is set only when the dialog button is pressed; this screen stays open.
                setResult(RESULT_OK);
            }
        },"确定","积分消费成功，当前余额",""+IntegralLess).show();
    }
}
