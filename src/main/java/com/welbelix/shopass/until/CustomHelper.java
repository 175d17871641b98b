package com.welbelix.shopass.until;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;

import java.io.File;

/**
 * Starts the TakePhoto gallery or camera flow with compression on, so takeSuccess receives a
 * compressed copy (TImage.getCompressPath).
 */
public class CustomHelper {

	private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/storeassistant/pic/";

	/** 从相册选取 */
	public void getPhotoGrally(TakePhoto takePhoto) {
		takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
		takePhoto.onPickFromGallery();
	}

	/** 拍照, the photo is saved under FILE_SAVEPATH with a time-stamped name. */
	public void takePhone(TakePhoto takePhoto) {
		File file = new File(FILE_SAVEPATH, System.currentTimeMillis() + ".jpg");
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
		takePhoto.onPickFromCapture(Uri.fromFile(file));
	}
}
