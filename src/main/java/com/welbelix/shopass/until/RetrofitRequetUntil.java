/*
 * Runs an asynchronous Retrofit call and passes the outcome to a GetDataListener. The four public
 * entry points store the listener and the request type, choose whether a loading dialog and error
 * toasts appear, and then share HttpTreat. HttpTreat enqueues the call; on the callback it
 * dismisses the dialog and either parses the body into the requested Type or reports an error.
 */
package com.welbelix.shopass.until;

import android.content.Context;

import com.welbelix.shopass.R;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 封装网络请求工具类
 */
public class RetrofitRequetUntil {

    /**
     * Each excult call overwrites listener and type; HttpTreat captures them when the request is
     * sent, so responses use the values of their own request.
     */
    private BaseFinal.GetDataListener listener;

    private Context context;

    private String type;

    /**
     * Decides whether HttpTreat shows the loading dialog. It is read when the request is sent, so
     * each entry point sets it first.
     */
    private boolean isRun;

    public RetrofitRequetUntil(Context context) {
        isRun = true;
        this.context = context;
    }


    /**
     * 访问网络并且吐出错误提示
     */
    public void excult(Call<ResponseBody> call, Type c, BaseFinal.GetDataListener listener, String type) {
        this.type = type;
        this.listener = listener;
        isRun = true;
        HttpTreat(call, c, true);
    }


    /**
     * 访问网络并且不吐出错误提示
     */
    public void excultNoToast(Call<ResponseBody> call, Type typeToken, BaseFinal.GetDataListener listener, String type) {
        this.type = type;
        this.listener = listener;
        // The loading dialog is still shown here; only the error toasts are turned off.
        isRun = true;
        HttpTreat(call, typeToken, false);
    }


    /**
     * 访问网络并且吐出错误提示，但是不显示加载界面
     */
    public void excultNoCirce(Call<ResponseBody> call, Type typeToken, BaseFinal.GetDataListener listener, String type) {
        this.type = type;
        this.listener = listener;
        isRun = false;
        HttpTreat(call, typeToken, true);
    }

    /**
     * 访问网络并且无任何任何提示。
     */
    public void excultNoAll(Call<ResponseBody> call, Type typeToken, BaseFinal.GetDataListener listener,String type){
        this.type = type;
        this.listener = listener;
        isRun = false;
        HttpTreat(call, typeToken, false);
    }

    /**
     * 共同的网络请求
     */
    public void HttpTreat(Call<ResponseBody> call, final Type typeToken, final boolean isToast) {

        // Calling HttpTreat directly reuses the listener, type and dialog setting left by the last
        // entry point call.
        final BaseFinal.GetDataListener listener = this.listener;
        final String type = this.type;
        if (isRun) ShowProgress.showLoadingProgressDialog(context);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed on every response, whether or not one was shown for this
                // request.
                ShowProgress.dismissProgressDialog(context);
                // HTTP 503 is handled before the body is read. A fixed busy toast is shown for
                // 5000 whatever isToast is, and the listener gets a fresh Throwable with an empty
                // type.
                if (response.code() == 503) {
                    BinGoToast.showToast(context,"今日订单火爆，请稍后使用",5000);
                    ShowProgress.dismissProgressDialog(context);
                    if (listener != null) {
                        listener.getDataError(new Throwable(),"");
                    }
                }else {
                    // When there is no listener, the body is never read or parsed.
                    if (listener != null) {
                        try {
                            String jsonStr = response.body().string();
                            // isToast is handed to the parser, and the parsed object is delivered
                            // with the type captured for this request.
                            listener.getData(HttpsAbsJsonUtil.analytic2Object(typeToken, jsonStr, context, isToast), type);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure reading or parsing the body, including Retrofit's null
                            // body on error codes, goes through onFailure: network toast (only
                            // with isToast) and getDataError with a null Throwable.
                            onFailure(call, null);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Shown only when isToast is set.
                if (isToast) {
                    BinGoToast.showToast(context, context.getResources().getString(R.string.network_not_connected), 0);
                }
                ShowProgress.dismissProgressDialog(context);
                if (listener != null) {
                    // Error callbacks carry an empty string instead of the request type, so a
                    // caller cannot tell failed requests apart by type.
                    listener.getDataError(t,"");
                }
            }
        });
    }
}
