/*
 * Takes a URL from each start intent, fetches it asynchronously with one shared OkHttp client, and
 * streams the body to disk on OkHttp's callback thread. Each start is tracked by its own startId,
 * and every path (early exit, network failure or finished write) ends with stopSelf(startId).
 */
package com.welbelix.shopass.server;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Background upgrade: downloads the APK named by the "url" extra into the app's files dir under
 * its own file name, then stops. A failed download removes the partial file.
 */
public class DownloadService extends Service {

    private final OkHttpClient client = new OkHttpClient();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null || url.isEmpty()) {
            // stopSelf(startId) stops the service only if no later start has arrived, so a
            // download begun by another start keeps running.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String name = Uri.parse(url).getLastPathSegment();
        // A URL with no path segment falls back to update.apk, and an existing file of the same
        // name is overwritten.
        final File file = new File(getFilesDir(), name == null ? "update.apk" : name);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("DownloadService", "download failed", e);
                stopSelf(startId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply goes through the same catch as a broken stream, so no
                        // partial file is left behind.
                        throw new IOException("HTTP " + response.code());
                    }
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        // Closed in finally so the file is released before the delete below when
                        // reading fails.
                        out.close();
                    }
                } catch (IOException e) {
                    Log.e("DownloadService", "download failed", e);
                    file.delete();
                } finally {
                    // Closing the response frees the connection whether or not the write
                    // succeeded.
                    response.close();
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }
}
