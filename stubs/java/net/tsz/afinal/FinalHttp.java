// Stand-in for afinal's FinalHttp (not served by Maven Central): form POSTs through OkHttp, callbacks on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FinalHttp {
    private static final OkHttpClient BASE = new OkHttpClient();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int timeoutMs = 10000;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void configTimeout(int timeout) {
        timeoutMs = timeout;
    }

    /**
     * isProgress is never consulted, so no upload or download progress is reported, whereas
     * afinal's callback can receive progress through onLoading.
     */
    public void post(String url, AjaxParams params, final AjaxCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            request.addHeader(e.getKey(), e.getValue());
        }
        OkHttpClient client = BASE.newBuilder().connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS).writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callBack, e, 0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    int code = r.code();
                    String body = r.body().string();
                    if (code >= 200 && code < 300) {
                        deliver(main, callBack, null, code, body);
                    } else {
                        deliver(main, callBack, new IOException("HTTP " + code), code, body);
                    }
                } catch (IOException e) {
                    deliver(main, callBack, e, 0, e.getMessage());
                }
            }
        });
    }

    private static void deliver(Handler main, final AjaxCallBack<String> callBack, final Throwable error,
            final int code, final String text) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess(text);
                } else {
                    callBack.onFailure(error, code, text);
                }
            }
        });
    }
}
