package com.welbelix.shopass.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads drawable resources as small bitmaps and keeps a cache of those it was given.
 */
public class ImageLoader {

	private MemoryCache memoryCache = new MemoryCache();
	private Context context;

	public ImageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Decodes a drawable in RGB_565 straight from its raw stream, which costs half the memory of
	 * ARGB_8888. The caller recycles the bitmap.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void clearMemory() {
		memoryCache.clear();
	}
}
