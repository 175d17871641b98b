/*
 * Sends JSON POST requests through afinal's FinalHttp with a 60-second timeout and user headers,
 * and hands the raw response to HttpsAbsJsonUtil. excult shows a loading dialog and a network
 * toast on failure; excultNoCirce suppresses both. The listener, type tag and isRun flag are
 * instance fields that the callbacks read when they run. A second call before a response arrives
 * therefore changes who the first call's callbacks report to.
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

public class HttpsBaseFinal {
	private FinalHttp finalHttp;
	private Context context;
	private boolean isRun=true;
	private BaseFinal.GetDataListener listener;
	private String type;
	public HttpsBaseFinal(Context context) {
		finalHttp = new FinalHttp();
		this.context = context;
		finalHttp.configTimeout(60000);
		// Headers are fixed when the instance is built from the member logged in at that time; a
		// null member sends empty IDs.
		finalHttp.addHeader("Authorization","USERID|"+(AppContext.getInstance().getMemberUser()==null?"":AppContext.getInstance().getMemberUser().getId()));
		finalHttp.addHeader("UserId",AppContext.getInstance().getMemberUser()==null?"":AppContext.getInstance().getMemberUser().getId());
		finalHttp.addHeader("RestId",AppContext.getInstance().getMemberUser()==null?"":AppContext.getInstance().getMemberUser().getRID());
		finalHttp.addHeader("Content-Type","application/json");

	}

	public void excult(String url, AjaxParams params, final Type modelType,BaseFinal.GetDataListener listener,String type) {
		this.type=type;
		this.listener=listener;
		// Set before the request starts because onStart reads it to decide whether to show the
		// dialog.
		isRun=true;
		HttpTreat(url,params,modelType);
	}
	public void excultNoCirce(String url, AjaxParams params, final Type modelType,BaseFinal.GetDataListener listener,String type) {
		this.type=type;
		this.listener=listener;
		isRun=false;
		HttpTreat(url,params,modelType);
	}
	
	
	public void HttpTreat(String url, AjaxParams params, final Type modelType) {
		finalHttp.post(url, params, new AjaxCallBack<String>() {
			@Override
			public boolean isProgress() {
				return super.isProgress();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ShowProgress.dismissProgressDialog(context);
				if(listener!=null)
				{
					if(isRun)
					{
						BinGoToast.showToast(context, context.getResources().getString(R.string.network_not_connected), 0);
					}
					listener.getDataError(t, strMsg);
				}
			}
			@Override
			public void onStart() {
				if(isRun)
				{
					ShowProgress.showLoadingProgressDialog(context);
				}
				super.onStart();
			}
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				if (listener != null) {
					try {

						// Parses with isToast false; analytic2Object can return null on error
						// codes, and the listener receives that null as data.
						listener.getData(HttpsAbsJsonUtil.analytic2Object(
								modelType, t, context, false), type);
						// The dialog is dismissed only after the listener has handled the data.
						if (isRun) {
							ShowProgress.dismissProgressDialog(context);
						}
					} catch (JsonSyntaxException e) {
						// A JsonSyntaxException from the listener call is routed to onFailure with
						// a null throwable and message.
						onFailure(null, 0, null);
					}
				}
			}
		});
	}

}
