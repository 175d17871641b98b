/*
 * Builds and enqueues an OkHttp POST with a JSON content type and user identity headers, showing a
 * loading dialog while the call runs. The listener and type tag are supplied at construction, and
 * each HttpTreat call rebuilds the request.
 */
package com.welbelix.shopass.until;

import android.content.Context;

import com.welbelix.shopass.core.AppContext;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpRequetUntil {

	private Request request;
	private OkHttpClient client = new OkHttpClient();
	private boolean isRun = true;
	private BaseFinal.GetDataListener listener;
	private Context context;
	private String type;

	public OkHttpRequetUntil(Context context, BaseFinal.GetDataListener listener,
			String type) {
		this.listener = listener;
		this.type = type;
		this.context = context;
	}

	/**
	 * Headers are read from AppContext on each call, so they reflect the current member; a null
	 * member sends empty IDs.
	 */
	private void init(String url, RequestBody formBody) {
		request = new Request.Builder()
				.url(url)
				.header("content-type", "application/json;charset:utf-8")
				.header(
						"Authorization",
						"USERID|"
								+ (AppContext.getInstance().getMemberUser() == null ? ""
										: AppContext.getInstance()
												.getMemberUser().getId()))
				.header(
						"UserId",
						AppContext.getInstance().getMemberUser() == null ? ""
								: AppContext.getInstance().getMemberUser()
										.getId())
				.header(
						"RestId",
						AppContext.getInstance().getMemberUser() == null ? ""
								: AppContext.getInstance().getMemberUser()
										.getRID()).post(formBody).build();
	}

	public void HttpTreat(String url, RequestBody formBody,
			final Type modelType) {
		init(url, formBody);
		if (isRun) {
			ShowProgress.showLoadingProgressDialog(context);
		}
		// enqueue runs the call on OkHttp's dispatcher threads, so these callbacks do not run on
		// the UI thread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				ShowProgress.dismissProgressDialog(context);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					if (listener != null) {
						if (isRun) {
							ShowProgress.dismissProgressDialog(context);
						}
					}
				} finally {
					// Closing in finally releases the response resources even if dismissing the
					// dialog throws.
					response.body().close();
				}
			}
		});
	}

}
