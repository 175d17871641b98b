// Stand-in for TakePhoto's TakePhoto (not served by Maven Central): picks a photo from the gallery or camera and reports it.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onEnableCompress(CompressConfig config, boolean showProgress);

    void onPickFromGallery();

    void onPickFromCapture(Uri outPutUri);
}
