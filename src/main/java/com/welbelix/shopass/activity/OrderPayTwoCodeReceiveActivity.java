/*
 * Shows a QR code for collecting payment on a table's order and waits until that payment is
 * reported as done. On start it asks the server for a QR payment, and the reply comes back to
 * getData as an AlipayOrder, whose pay URL is drawn as the QR image and whose amount is shown.
 * Completion arrives either as an AlreayPayEventBus event matched by AID, or as an HttpsDataResult
 * after a manual state check. Either way the screen opens the next screen and closes. alipayScan
 * holds the current payment and must be set before cancel, refresh or the completion event can
 * act. EventBus registration in init is paired with unregistering in onDestroy.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.Typefaces;
import com.welbelix.shopass.view.Titanic;
import com.welbelix.shopass.view.TitanicTextView;
import com.zxing.encoding.EncodingHandler;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.orderpaytowcode_layout)
public class OrderPayTwoCodeReceiveActivity extends Activity implements BaseFinal.GetDataListener {

    @Extra
    int payType;
    @Extra
    String tableName, tableId, orderid, MikeUserId, MemberId, OrderStepId;

    @ViewById
    ImageView imgCode, pic, imgAcc;

    @ViewById
    TextView tvMoney, tvTable, tvPayShowName;

    @ViewById
    TitanicTextView my_text_view;

    @ViewById
    RelativeLayout relativeLayout;

    private boolean isSwich;
    private AlipayOrder alipayScan;

    @Extra
    boolean IsPreBuy, IsUseStoredCard;

    private Titanic titanic;

    @AfterViews
    void init() {
        // Keeps a touch outside the window from closing the screen while a payment is pending.
        setFinishOnTouchOutside(false);
        // Registered here so onEvent can receive completion; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tvTable.setText(tableName);
        // Only payType 1 and 2 set a label and icon; any other value leaves the layout defaults.
        if (payType == 1) {
            tvPayShowName.setText("支付宝");
            pic.setBackgroundResource(R.drawable.zhi);
        } else if (payType == 2) {
            tvPayShowName.setText("微信");
            pic.setBackgroundResource(R.drawable.wei);
        }
        setTvChange();
        my_text_view.setTypeface(Typefaces.get(this, "Satisfy-Regular.ttf"));
        if (titanic == null) {
            titanic = new Titanic();
        }
        titanic.start(my_text_view);
        // relativeLayout is a busy overlay that stays up until getData or getDataError hides it.
        relativeLayout.setVisibility(View.VISIBLE);
        ServerFactory serverFactory = new ServerFactory();
        serverFactory.getServer().ApplyQrCodePaymentWithStoredCard(this, tableId, orderid, payType,
                MemberId, IsUseStoredCard, MikeUserId, IsPreBuy, OrderStepId, this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Branches on the class of the reply rather than on type, since the QR request and CheckState
     * both pass an empty tag; null or any other object closes the screen.
     */
    @Override
    public void getData(Object data, String type) {
        relativeLayout.setVisibility(View.GONE);
        if (data != null && data instanceof AlipayOrder) {
            alipayScan = (AlipayOrder) data;
            setImgCode(alipayScan.getPayUrl());
            tvMoney.setText(alipayScan.getLastMoney() + "");

        } else if (data != null && data instanceof HttpsDataResult) {
            HttpsDataResult httpsDataResult = (HttpsDataResult) data;
            // A 200 reply for a normal order returns RESULT_OK and opens the paid detail using the
            // AID and OID kept from the QR reply.
            if (httpsDataResult.getCode() == 200 && !IsPreBuy) {
                BinGoToast.showToast(this, httpsDataResult.getMsg(), 0);
                setResult(RESULT_OK);
                finish();
                PayAlreadPayDetail_.intent(this).AiD(alipayScan.getAID()).OID(alipayScan.getOID()).start();
            } else if (httpsDataResult.getCode() == 200 && IsPreBuy) {
                BinGoToast.showToast(this, "付款成功", 0);
                Intent intent = new Intent(this, NewMainActivity_.class);
                startActivity(intent);
                TabThisTableActivity_.intent(this).DeskID(tableId).title(tableName).isBefor(true).start();
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        // Only hides the overlay; the screen stays, so the user can retry with refresh.
        relativeLayout.setVisibility(View.GONE);

    }

    private void setImgCode(String url) {
        try {
            // The bitmap's size comes from the scnWeight integer resource; on WriterException the
            // image is left unchanged.
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode(url, getResources().getInteger(R.integer.scnWeight));
            imgCode.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void onEvent(AlreayPayEventBus model) {
        // Events for another payment, or ones that arrive before the QR reply has set alipayScan,
        // are ignored.
        if (alipayScan != null && model.getAID().equals(alipayScan.getAID())) {
            BinGoToast.showRightToast(this, "收款成功", 0);
            EventBus.getDefault().post(new EventNoBill(true));
            setResult(RESULT_OK);
            PayAlreadPayDetail_.intent(this).AiD(model.getAID()).OID(model.getOID()).start();
            finish();
        }
    }

    private void setTvChange() {
        // Counts configured methods of type 1 or 2; for example one entry of each gives num 2, so
        // the switch arrow is shown, while a single entry hides it and disables layoutChange.
        List<PayMethodConfig> pay = AppContext.getInstance().getSaJurDTO().getPayMethodConfig();
        int num = 0;
        for (int i = 0; i < pay.size(); i++) {
            if (pay.get(i).getPayType() == 1 || pay.get(i).getPayType() == 2) {
                num++;
            }
        }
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
        // When switching is off, the tap does nothing; otherwise any payment already created is
        // cancelled before ChagePayTyoe is posted and the screen closes.
        if (isSwich) {
            if (alipayScan != null) {
                ServerFactory serverFactory = new ServerFactory();
                serverFactory.getServer().CancelPayment(this, alipayScan.getAID(), this, "cancell");
            }
            EventBus.getDefault().post(new ChagePayTyoe());
            finish();
        }
    }

    @Click
    void layoutRefrue() {
        // Before the QR reply there is no AID to check, so the tap is ignored; a 200 state reply
        // completes the payment through getData.
        if (alipayScan != null) {
            relativeLayout.setVisibility(View.VISIBLE);
            ServerFactory serverFactory = new ServerFactory();
            serverFactory.getServer().CheckState(this, alipayScan.getAID(), this, "");
        }
    }

    @Click
    void layoutCloced() {
        // Closes without cancelling the payment that was created.
        finish();
    }
}
