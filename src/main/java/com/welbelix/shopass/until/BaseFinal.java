/*
 * Wraps a FinalHttp client to POST a request and pass the parsed reply to a GetDataListener. Each
 * excult variant stores the listener and the caller's tag and sets two flags. isRun controls the
 * progress dialog and the failure toast, and isHideMessage controls the parser's messages. Each
 * variant then calls HttpTreat. The callback reads these fields only when it fires, so a second
 * call on the same instance before the first reply arrives changes the listener, tag and flags for
 * both. The RestId header comes from the logged-in member at construction.
 */
package com.welbelix.shopass.until;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;

import java.lang.reflect.Type;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class BaseFinal {

	public interface GetDataListener {
		void getData(Object t, String type);

		void getDataError(Throwable t, String strMsg);
	}

	private FinalHttp finalHttp = new FinalHttp();
	private Context context;
	private String type;
	private GetDataListener listener;
	private boolean isRun = true;
	private boolean isHideMessage;// 是否隐藏消息

	public BaseFinal(Context context) {
		this.context = context;
		// The timeout is 20000 ms.
		finalHttp.configTimeout(20000);
		// The header is set once here: it is empty when no member is logged in and is not
		// refreshed if the login changes later.
		finalHttp.addHeader("RestId",
				AppContext.getInstance().getMemberUser()==null ? "" : AppContext.getInstance().getMemberUser().getRID());
	}

	public void excult(String url, AjaxParams params, Type type,
			GetDataListener listener, String strType) {
		this.type = strType;
		this.listener = listener;
		isRun = true;
		isHideMessage = false;
		HttpTreat(url, params, type);
	}

	/**
	 * This variant shows no progress dialog and no network toast on failure.
	 */
	public void excultNoCirce(String url, AjaxParams params, Type type,
			GetDataListener listener, String strType) {
		this.type = strType;
		this.listener = listener;
		isRun = false;
		isHideMessage = false;
		HttpTreat(url, params, type);
	}

	public void excultNoMessage(String url, AjaxParams params, Type type,
			GetDataListener listener, String strType) {
		this.type = strType;
		this.listener = listener;
		isRun = true;
		// isHideMessage is set back to false by the other calls on this
		// instance.
		isHideMessage = true;
		HttpTreat(url, params, type);
	}

	public void HttpTreat(String url, AjaxParams params, final Type type) {
		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public boolean isProgress() {
				return super.isProgress();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Failure dismisses the dialog whatever isRun is, unlike onSuccess.
				ShowProgress.dismissProgressDialog(context);
				if (listener != null) {
					if(isRun){
						BinGoToast.showToast(context,context.getResources().getString(R.string.network_not_connected),0);
					}
					listener.getDataError(t, strMsg);
				}
			}

			@Override
			public void onStart() {
				if(isRun){
					ShowProgress.showLoadingProgressDialog(context);
				}
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				if(isRun){
					ShowProgress.dismissProgressDialog(context);
				}
				if (listener != null) {
					try {
						// The listener receives the parsed object, which is null whenever
						// AbsJSONUtil returns null, along with the tag stored at call time.
						listener.getData(
								AbsJSONUtil.analytic2Object(type, t, context, isHideMessage),
								BaseFinal.this.type);
					} catch (JsonSyntaxException e) {
						// A JsonSyntaxException here, including one thrown inside the listener's
						// getData, is reported through onFailure with a null throwable and
						// message.
						onFailure(null, 0, null);
					}
				}
			}
		});
	}

}
