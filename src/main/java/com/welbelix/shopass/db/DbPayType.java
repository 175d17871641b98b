/*
 * AndroidAnnotations preference definition: each method becomes a boolean key of the same name,
 * defaulting to false, in the generated DbPayType_ helper.
 */
package com.welbelix.shopass.db;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * 支付方式开关配置
 *
 */
@SharedPref
public interface DbPayType {
	@DefaultBoolean(false)
	boolean isopenZzhifu();//是否开启支付宝
	@DefaultBoolean(false)
	boolean isZhifuShoff();//支付宝开关

	@DefaultBoolean(false)
	boolean isopenWeiXin();//是否开启微信
	@DefaultBoolean(false)
	boolean isWeixinShoff();//微信开关
}
