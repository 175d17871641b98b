/*
 * Contract for activities that can show and hide a loading progress dialog.
 */
package com.welbelix.shopass.modelactivity;

public interface AsyncActivity {

	/**
	 * 显示异步加载进度条
	 */
	public void showLoadingProgressDialog();

	/**
	 * 隐藏加载进度条dialog
	 */
	public void dismissProgressDialog();

}
