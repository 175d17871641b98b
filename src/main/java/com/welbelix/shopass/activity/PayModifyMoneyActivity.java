/*
 * Edits an amount due and returns it to the caller. For pay type 1 with discount enabled in
 * configuration, it also edits a non-discounted portion. The caller passes paymoney, noselloff and
 * paytype as extras, and on OK both amounts come back under the same keys with RESULT_OK.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.MyEditView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.pay_modifymoney_layout)
public class PayModifyMoneyActivity extends Activity {
	
	@ViewById MyEditView edtMustPay,edtNoSellOff;
	@ViewById RelativeLayout layoutNoSelloff;
	
	@Extra double paymoney;
	@Extra double noselloff;
	@Extra int paytype;
	/**
	 * Taken from the config entry with pay type 1; if several match, the last wins; stays false
	 * when none match or the list is null.
	 */
	boolean isZhiFuBaoDIS = false;
	
	@AfterViews
	void init(){
		List<PayMethodConfig> payMethodConfigs = AppContext.getInstance().getSaJurDTO().getPayMethodConfig();
		if(payMethodConfigs != null){
			for(int i =0; i < payMethodConfigs.size(); i++){
				PayMethodConfig payMethodConfig = payMethodConfigs.get(i);
				if(payMethodConfig.getPayType() == 1){
					isZhiFuBaoDIS = payMethodConfig.isDiscount();
				}
			}
		}
		edtMustPay.setText(DoubleAdd.getmun(paymoney));
		// The non-discount row is visible only when paytype is 1 and discount is enabled.
		if(paytype != 1){
			layoutNoSelloff.setVisibility(View.GONE);
		}else{
			if(isZhiFuBaoDIS){
				layoutNoSelloff.setVisibility(View.VISIBLE);
				edtNoSellOff.setText(DoubleAdd.getmun(noselloff));
			}else{
				layoutNoSelloff.setVisibility(View.GONE);
			}
		}
		
	}
	
	@Click
	void tvOk(){
		// An empty field counts as 0.
		String temp =  edtMustPay.getText().toString().equals("") ? "0" : edtMustPay.getText().toString();
		paymoney = Double.valueOf(temp);
		// Read even when the row is hidden; an empty field gives 0.
		String temp1 = edtNoSellOff.getText().toString().equals("") ? "0" : edtNoSellOff.getText().toString();
		noselloff = Double.valueOf(temp1);
		//打折的支付方式下，不打折金额必须小于等于应付金额
		if(paytype == 1 && isZhiFuBaoDIS && noselloff > paymoney){
			 BinGoToast.showToast(PayModifyMoneyActivity.this, "不打折金额必须小于等于应付金额", 0);
		}else{
			// Other cases return without the check. For example, paytype 1 with discount, due 50
			// and non-discount 60 shows the toast and stays open; the same values under another
			// type are returned.
			Intent intent = new Intent();
			intent.putExtra("paymoney", paymoney);
			intent.putExtra("noselloff", noselloff);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
