/*
 * Row in a saved-account list: init shows an account's phone, and tapping imgAccow removes that
 * phone from DbAccount and reports the row position to the callback.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.LoginDelectAccoountCallBack;
import com.welbelix.shopass.db.DbAccount;
import com.welbelix.shopass.model.AccountModel;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.loginacconitem)
public class LoginAccontItemView extends RelativeLayout {
	@ViewById
	TextView edtAcount;
	private LoginDelectAccoountCallBack callBack;
	private int pos;
    private AccountModel accountModel;
	private Context context;
	public LoginAccontItemView(Context context) {
		super(context);
		this.context=context;
	}

	public void init(AccountModel accountModel,int pos, LoginDelectAccoountCallBack callBack){
		this.pos=pos;
		this.callBack=callBack;
		this.accountModel=accountModel;
		edtAcount.setText(accountModel.getPhone());

	}

	@Click
	void imgAccow(){
		// Without a callback nothing is deleted; the database delete runs before
		// callBack.delecet(pos), so the callback sees the account already removed.
		if(callBack!=null) {
			DbAccount dbAccount=new DbAccount(context);
			dbAccount.delectAccount(accountModel.getPhone());
			callBack.delecet(pos);
		}
	}
}
