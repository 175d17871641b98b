// Stand-in for afinal's AjaxCallBack (not served by Maven Central): callbacks of one request, run on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public boolean isProgress() {
        return false;
    }

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
