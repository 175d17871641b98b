/*
 * Shows a QR code for a payment amount and pay type, then waits for that payment to complete. When
 * the views are ready, init registers on the EventBus, shows a loading overlay and animated text,
 * and requests a QR payment from the server with itself as the listener. getData either draws the
 * returned AlipayScan URL as a QR bitmap or, for an AlipayOrder whose state is 3, reports success.
 * Success can also arrive as an AlreayPayEventBus event whose AID matches the stored scan. Both
 * success paths post EventNoBill, open the paid-detail screen and finish, and the stored
 * alipayScan ties the refresh, switch and event paths together.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.welbelix.shopass.EvenBus.AlreayPayEventBus;
import com.welbelix.shopass.EvenBus.ChagePayTyoe;
import com.welbelix.shopass.EvenBus.EventNoBill;
import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.AlipayOrder;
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
public class TwoCodeReciceActivity extends Activity implements BaseFinal.GetDataListener {
    @ViewById
    ImageView imgCode, pic, imgAcc;
    @ViewById
    TextView tvPayShowName, tvMoney;
    @ViewById
    TitanicTextView my_text_view;
    @ViewById
    RelativeLayout relativeLayout;
    @Extra
    int payType;
    @Extra
    String payMoney, Desc;
    @Extra
    double notselloff;
    /**
     * Set only when a QR request returns. Until then, refresh does nothing, switching cancels
     * nothing and success events are ignored.
     */
    private AlipayScan alipayScan;
    /**
     * Decides whether layoutChange may leave this screen; setTvChange sets it.
     */
    private boolean isSwich;
    private Titanic titanic;//界面获取焦点文字展示动画
    @Extra
    boolean dis;


    @AfterViews
    void init() {
        // onEvent receives AlreayPayEventBus posts only while the activity is registered;
        // onDestroy unregisters it so a finished activity is no longer a subscriber.
        EventBus.getDefault().register(this);
        // Touching outside the window does not close it, so the code stays up until a button or a
        // payment result ends the screen.
        setFinishOnTouchOutside(false);
        tvMoney.setText(payMoney + "");
        // payType 1 and 2 each pick a label and an icon; any other value keeps the layout's
        // defaults.
        if (payType == 1) {
            tvPayShowName.setText("支付宝");
            pic.setBackgroundResource(R.drawable.zhi);
        } else if (payType == 2) {
            tvPayShowName.setText("微信");
            pic.setBackgroundResource(R.drawable.wei);
        }
        setTvChange();

        //界面获取焦点文字展示动画
        my_text_view.setTypeface(Typefaces.get(TwoCodeReciceActivity.this,
                "Satisfy-Regular.ttf"));
        if (titanic == null) {
            titanic = new Titanic();
        }
        titanic.start(my_text_view);
        // The overlay stays visible until getData or getDataError hides it.
        relativeLayout.setVisibility(View.VISIBLE);
        // The amounts go to the server as strings, and the empty last argument is the type tag
        // that comes back to getData.
        new ServerFactory().getServer().ApplyQrCodePayment(TwoCodeReciceActivity.this, payType + "", payMoney + "", notselloff + "",
                AppContext.getInstance().getMemberUser().getName(), Desc, this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getData(Object data, String type) {
        // Every response first hides the overlay shown by init or layoutRefrue, including a
        // response that closes the screen.
        relativeLayout.setVisibility(View.GONE);
        // A null or unrecognised result finishes the screen.
        if (data != null && data instanceof AlipayScan) {
            alipayScan = (AlipayScan) data;
            setImgCode(alipayScan.getPayUrl());
        } else if (data != null && data instanceof AlipayOrder) {
            AlipayOrder alipayOrder = (AlipayOrder) data;
            // Only state 3 counts as paid. Any other state leaves the code on screen so the user
            // can refresh again.
            if (alipayOrder.getPayState() == 3) {
                BinGoToast.showRightToast(TwoCodeReciceActivity.this, "收款成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventNoBill(true));
                PayAlreadPayDetail_.intent(TwoCodeReciceActivity.this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
                finish();
            }

        } else finish();
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        relativeLayout.setVisibility(View.GONE);
    }

    private void setImgCode(String code) {
        try {
            // The bitmap size comes from the scnWeight integer resource. On WriterException the
            // image stays empty and only the stack trace is printed.
            Bitmap mBitmap = EncodingHandler.createQRCode(code,
                    TwoCodeReciceActivity.this.getResources().getInteger(R.integer.scnWeight));
            imgCode.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * @do 设置按钮切换显示
     */
    private void setTvChange() {
        // Switching is offered only when PayTpyeNum reports more than one pay method. For example,
        // 2 shows imgAcc and enables layoutChange, while 1 hides it.
        int num = new PayTpyeNum().getPayNum();//判断显示数量
        if (num > 1) {
            isSwich = true;
            imgAcc.setVisibility(View.VISIBLE);
        } else {
            isSwich = false;
            imgAcc.setVisibility(View.GONE);
        }
    }

    /**
     * @do 界面切换
     */
    @Click
    void layoutChange() {
        if (isSwich) {
            // The pending QR payment is cancelled, if one was issued; ChagePayTyoe is then posted
            // and the screen finishes.
            if (alipayScan != null)
                new ServerFactory().getServer().CancelPaymentNoMesage(TwoCodeReciceActivity.this, alipayScan.getAID(),
                        this, "cancell");
            EventBus.getDefault().post(new ChagePayTyoe());
            finish();
        }
    }

    /**
     * @do 刷新
     */
    @Click
    void layoutRefrue() {
        // Queries the order by AID and OID. getData handles the answer, and an AlipayOrder with
        // state 3 counts as paid.
        if (alipayScan != null) {
            relativeLayout.setVisibility(View.VISIBLE);
            new ServerFactory().getServer().PaymentOrderInfo(TwoCodeReciceActivity.this, alipayScan.getAID(), alipayScan.getOID(), this, "");
        }
    }


    /**
     * @do 关闭界面
     */
    @Click
    void layoutCloced() {
        finish();
    }

    /**
     * @param model 让二维码付款与像收款的付款信息进行匹配， 说明收款成功
     * @do EventBus监听
     */
    public void onEvent(AlreayPayEventBus model) {
        // Matching on AID ignores events for other payments, and before the QR code arrives every
        // event is ignored.
        if (alipayScan != null && model.getAID().equals(alipayScan.getAID())) {
            BinGoToast.showRightToast(TwoCodeReciceActivity.this, "收款成功", Toast.LENGTH_SHORT);
            EventBus.getDefault().post(new EventNoBill(true));
            PayAlreadPayDetail_.intent(TwoCodeReciceActivity.this).AiD(model.getAID()).OID(model.getOID()).start();
            finish();
        }
    }

}
