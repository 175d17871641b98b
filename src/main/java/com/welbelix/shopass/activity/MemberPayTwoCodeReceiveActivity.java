/*
 * Dialog-style screen that shows a QR code a member scans to pay a recharge, with payType 1 or 2
 * each giving its own label and icon. On start it calls ApplyRechargeQrCode, draws the returned
 * PayUrl as a QR code and keeps the AlipayScan whose AID links all later calls. The payment ends
 * either with a CheckState reply of code 200 or with an AlreayPayEventBus event carrying the same
 * AID. The screen registers with EventBus in init and unregisters in onDestroy. relativeLayout is
 * a loading overlay, shown while a request is out and hidden on any reply or error.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.welbelix.shopass.EvenBus.AlreayPayEventBus;
import com.welbelix.shopass.EvenBus.ChagePayTyoe;
import com.welbelix.shopass.EvenBus.EventNoBill;
import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.AlipayScan;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.PayTpyeNum;
import com.welbelix.shopass.until.Typefaces;
import com.welbelix.shopass.view.Titanic;
import com.welbelix.shopass.view.TitanicTextView;
import com.zxing.encoding.EncodingHandler;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.twocodereceive_layout)
public class MemberPayTwoCodeReceiveActivity extends Activity implements BaseFinal.GetDataListener {

    @ViewById
    ImageView imgCode;
    @ViewById
    ImageView pic;
    @ViewById
    ImageView imgAcc;
    @ViewById
    TextView tvPayShowName;


    @ViewById
    TextView tvMoney;
    @Extra
    int payType;
    @Extra
    double payMoney;
    @Extra
    String BrandId;
    @Extra
    String StoredStallsId;
    @Extra
    String  MemberId ;
    @Extra
    String  MikeUserId ;


    @ViewById
    RelativeLayout relativeLayout;

    /**
     * Null until the QR request answers. While it is null, refresh and the paid event do nothing,
     * and switching skips the cancel call.
     */
    private AlipayScan alipayScan;
    /**
     * True only when the brand offers more than one pay type, as set by setTvChange.
     */
    private boolean isSwich;
    @ViewById
    TitanicTextView my_text_view ;
    private Titanic titanic ;

    @AfterViews
    void init() {
        // 设置Dialog外是否在可点击 false为 不可点击
        setFinishOnTouchOutside(false);
        // Registered before the QR request goes out, so onEvent can receive a paid event for this
        // payment.
        EventBus.getDefault().register(this);
        // payMoney is printed as a Java double, for example 100.0.
        tvMoney.setText(payMoney + "");
        if (payType == 1) {
            tvPayShowName.setText("支付宝");
            pic.setBackgroundResource(R.drawable.zhi);
        } else if (payType == 2) {
            tvPayShowName.setText("微信");
            pic.setBackgroundResource(R.drawable.wei);
        }
        setTvChange();
        my_text_view.setTypeface(Typefaces.get(this,"Satisfy-Regular.ttf"));
        if (titanic == null) {
            titanic = new Titanic();
        }
        titanic.start(my_text_view);
        relativeLayout.setVisibility(View.VISIBLE);
        // CheckState uses the same empty type tag, so getData tells the two replies apart only by
        // their class.
        new ServerFactory().getServer().ApplyRechargeQrCode(this,BrandId,payType,StoredStallsId,MemberId,MikeUserId,this,"");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getData(Object data, String type) {
        // Any reply hides the overlay, including the reply to CancelPayment.
        relativeLayout.setVisibility(View.GONE);
        if (data != null && data instanceof AlipayScan) {
            alipayScan = (AlipayScan) data;
            setImgCode(alipayScan.getPayUrl());

        }else if(data!=null && data instanceof HttpsDataResult ){
            HttpsDataResult  httpsDataResult = (HttpsDataResult) data ;
            // A status check whose code is not 200 leaves the dialog open so the check can be
            // repeated.
            if(httpsDataResult.getCode()==200){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        relativeLayout.setVisibility(View.GONE);

    }

    private void setImgCode(String url) {
        try {
            // The QR size comes from the scnWeight integer resource; an encoding failure leaves
            // imgCode empty.
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode(url,
                    getResources().getInteger(R.integer.scnWeight));
            imgCode.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void setTvChange() {
        int num = new PayTpyeNum().getBrandPayNum();
        if (num > 1) {
            isSwich = true;
            imgAcc.setVisibility(View.VISIBLE);
        } else {
            isSwich = false;
            imgAcc.setVisibility(View.GONE);
        }
    }

    @Click
    void layoutChange() {
        // With a single pay type the tap does nothing.
        if (isSwich) {
            //更换二维码
            if(alipayScan!=null )
                new ServerFactory().getServer().CancelPayment(MemberPayTwoCodeReceiveActivity.this, alipayScan.getAID(), this, "cancell");
            // After the pending payment is cancelled, ChagePayTyoe is posted and this screen
            // closes without setting a result.
            EventBus.getDefault().post(new ChagePayTyoe());
            finish();
        }
    }

    @Click
    void layoutRefrue() {
        // A status check is sent only once a payment exists, and the overlay stays up until its
        // reply.
        if(alipayScan!=null){
            relativeLayout.setVisibility(View.VISIBLE);
            new ServerFactory().getServer().CheckState(MemberPayTwoCodeReceiveActivity.this, alipayScan.getAID(), this, "");
        }
    }

    @Click
    void layoutCloced() {
        // Closes without a result and sends no cancel for the pending payment.
        finish();
    }

    public void onEvent(AlreayPayEventBus model) {
        if(alipayScan!=null){
            // Events for any other AID are ignored, so only this payment can close the screen.
            if (model.getAID().equals(alipayScan.getAID())) {
                BinGoToast.showRightToast(MemberPayTwoCodeReceiveActivity.this, "收款成功", 0);
                // Posts EventNoBill(true), opens the payment detail with the event's AID and OID,
                // then closes this screen with RESULT_OK, as a paid status check does.
                EventBus.getDefault().post(new EventNoBill(true));
                setResult(RESULT_OK);
                PayAlreadPayDetail_.intent(this).AiD(model.getAID()).OID(model.getOID()).start();
                finish();
            }
        }
    }
}
