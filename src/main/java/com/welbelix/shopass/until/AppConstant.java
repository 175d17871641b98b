/*
 * Integer codes 0, 1 and 2 for the KitKat version split and for image cropping, kept distinct from
 * one another.
 */
package com.welbelix.shopass.until;

/**
 * 基础变量
 */
public class AppConstant {

	public static final int KITKAT_LESS = 0;// kitkat以下为0
	public static final int KITKAT_ABOVE = 1;// kitkat以上为1
	public static final int INTENT_CROP = 2;// 图片裁剪为2
}
