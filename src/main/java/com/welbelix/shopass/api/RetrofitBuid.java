/*
 * Holds a single process-wide Retrofit setup for RetrofitApi, pointed at the configured server.
 * Its OkHttp client stamps every request with fixed headers and with IDs of the current member
 * user. Replies are delivered on the main thread. The instance is built once when the class loads;
 * getRequestServices returns the service made in the constructor.
 */
package com.welbelix.shopass.api;

import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.core.Config;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class RetrofitBuid {
    /**
     * Created eagerly, so the constructor and its client run on first use of the class.
     */
    private static RetrofitBuid ourInstance = new RetrofitBuid();
    private Retrofit retrofit;
    private RetrofitApi requestServices;
    private OkHttpClient okHttpClient;
    /**
     * Retrofit requires a base URL ending in "/"; paths starting with "/", such as
     * "/Account/Login", resolve from the host root, while paths like "Order/OpenTable" are
     * appended to the base path.
     */
    private final String BASEUrl = Config.SERVER + "/";
    /**
     * These three values are seconds, applied in genericClient; reads may wait 100 s, while writes
     * and connects allow 60 s.
     */
    public static final int READ_TIMEOUT = 100;
    public static final int WRITE_TIMEOUT = 60;
    public static final int CONNECT_TIMEOUT = 60;
    /**
     * Sent on every request as the ApiVersion header.
     */
    private String ApiVersion = "1.6.0";//当前接口版本

    public static RetrofitBuid getInstance() {
        return ourInstance;
    }

    private RetrofitBuid() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASEUrl)
                    .client(genericClient())
                    // Replies reach the callers on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            // The callback is queued on the main looper, so it runs after execute
                            // returns rather than inline.
                            handler.post(command);
                        }
                    })
                    .build();
            // create returns a proxy implementing every RetrofitApi method on top of this retrofit
            // instance.
            requestServices = retrofit.create(RetrofitApi.class);
        }
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public RetrofitApi getRequestServices() {
        // A fresh client is built on each call, but the value returned is still the
        // requestServices created in the constructor, or one set via setRequestServices.
        okHttpClient = null;
        okHttpClient = genericClient();
        retrofit.newBuilder().client(okHttpClient);
        return requestServices;
    }

    /**
     * Replaces the service that later getRequestServices calls return.
     */
    public void setRequestServices(RetrofitApi requestServices) {
        this.requestServices = requestServices;
    }


    public  OkHttpClient genericClient(){

        OkHttpClient httpClient=new OkHttpClient.Builder()
                .addInterceptor(new Interceptor(){
                    @Override
                    public Response intercept(Chain chain) throws IOException {


                        // Member values are read when each request is made, so a user change takes
                        // effect without rebuilding the client; with no member user, Authorization
                        // becomes "USERID|" and UserId, RestId and BrandId are empty strings.
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                                .addHeader("Connection","keep-alive")
                                .addHeader("Accept", "*/*")
                                .addHeader("content-type","application/json;charset:utf-8")
                                .addHeader("Authorization", "USERID|" + ( AppContext.getInstance().getMemberUser()==null? "" :AppContext.getInstance().getMemberUser().getId()))
                                .addHeader("UserId", AppContext.getInstance().getMemberUser()==null? "" :AppContext.getInstance().getMemberUser().getId())
                                .addHeader("ApiVersion", ApiVersion)
                                .addHeader("RestId", AppContext.getInstance().getMemberUser()==null? "" :AppContext.getInstance().getMemberUser().getRID())
                                .addHeader("BrandId", AppContext.getInstance().getMemberUser()==null? "" :AppContext.getInstance().getMemberUser().getBrandId())
                                .build();
                        // The rebuilt request carrying the headers is sent instead of the
                        // original.
                        return chain.proceed(request);

                    }
             })
             .readTimeout(READ_TIMEOUT,TimeUnit.SECONDS)
             .writeTimeout(WRITE_TIMEOUT,TimeUnit.SECONDS)
             .connectTimeout(CONNECT_TIMEOUT,TimeUnit.SECONDS)
             .build();
        return httpClient;
    }
}
