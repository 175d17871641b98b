/*
 * Builds Universal Image Loader display options. The loading_image drawable is shown during
 * loading, for empty URIs and on failure. Images are cached in memory and on disk, EXIF
 * orientation is taken into account, and bitmaps are drawn with corners rounded by the
 * pictureCorner dimension. A new options object is built on each call.
 */
package com.welbelix.shopass.until;

import android.content.Context;

import com.welbelix.shopass.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoadeOption {
	public DisplayImageOptions setOption(Context content) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				// 调用imageloader加载这个图片时，实际显示的图片
				.showImageOnLoading(R.drawable.loading_image)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.loading_image)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.loading_image)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true)
				.considerExifParams(true)
				// 设置是否设置成圆角
				.displayer(new RoundedBitmapDisplayer(content.getResources().getDimensionPixelOffset(R.dimen.pictureCorner)))
				// 构建完成
				.build();
		return options;
	}
}
