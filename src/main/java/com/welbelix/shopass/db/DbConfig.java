/*
 * Wraps one private SharedPreferences file, "app_config", with a typed getter and setter pair for
 * each device, printer, push and bill setting. Every call fetches the preferences anew, and every
 * setter uses commit(), which writes before returning, so the next getter on any DbConfig sees the
 * value at once. The class keeps no state of its own, so each new DbConfig() behaves the same.
 * AppContext reads the print count, printer type, auto-print switch and app version through it at
 * startup.
 */
package com.welbelix.shopass.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbelix.shopass.core.AppContext;

/**
 * SharedPreferences  本地缓存字段存储
 *
 */
public class DbConfig {
	private static final String PREFERENCES_NAME = "app_config";

	/**
	 * 是否有图片加载
	 */	
	public void setLoadImage(Context context, String State) {
		// Stored as a string; getLoadImage returns "0" until this runs.
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putString("config_load_image", State);
		sharedata.commit();
	}
	
	/**
	 * 是否有图片加载
	 */
	public String getLoadImage(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return pref.getString("config_load_image", "0");
	}
	
	/**
	 * APP版本是第一次运行
	 */
	public boolean isfirstRun(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install or cleared data reads as a first run until
		// setisfirstRun stores false.
		return pref.getBoolean("isfirstRun", true);
	}

	/**
	 * APP本地数据视为跑过
	 */
	public void setisfirstRun(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putBoolean("isfirstRun", false);
		sharedata.commit();
	}
	
	/**
	 * APP本地存储 是否可切换店铺
	 */
	public void setChangeShop(Context context ,Boolean canchange){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		// The Boolean is unboxed by putBoolean, so passing null throws NullPointerException.
		sharedata.putBoolean("change", canchange);
		sharedata.commit();
	}	
	
	/**
	 * APP本地获取 是否可切换店铺
	 */
		public Boolean getChangeShop(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// A missing key gives false, so switching stays off until setChangeShop stores true.
		return pref.getBoolean("change", false);
	}

	/**
	 * 获取缓存 为
	 * 获取推送开关状态
	 * 获取用户信息
	 * 设置选择城市
	 */
	public String getVaule(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Missing keys return "", so an unset key looks the same as one stored as empty.
		// AppContext keeps the app version here under Config.APP_VERSION.
		return pref.getString(key, "");
	}

	/**
	 * 设置缓存 为
	 * 关闭推送状态
	 * 存取用户信息
	 */
	public void setVaule(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putString(key, value);
		sharedata.commit();
	}

	/**
	 * 存储当前界面分辨率
	 */
	public void setScreem(Context context ,int screemWeight){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putInt("screemWeight", screemWeight);
		sharedata.commit();
	}

	/**
	 * 获取当前手机界面分辨率
	 */
	public int getscreemWeight(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Returns 0 until setScreem runs, so callers get 0 when no width was saved.
		return pref.getInt("screemWeight", 0);
	}

	/**
	 * 保存注册ID
	 */
	public void setClientId(Context context, String ClientId) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putString("ClientId", ClientId);
		sharedata.commit();
	}

	/**
	 * 注册ID
	 */
	public String getClientId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// "ClientId" and "lastClientId" are separate keys; setClientlastId writes the second, and
		// getLastClientId reads it back.
		return pref.getString("ClientId", "");
	}
	
	/**
	 * 上次注册成功ID
	 */
	public void setClientlastId(Context context, String ClientId) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putString("lastClientId", ClientId);
		sharedata.commit();
	}


	/**
	 * 获取上一次的AppKey
	 */
	public String getLastAppId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Reads "lastAppKey", the key setClientlastAppID writes, which is distinct from the
		// "appKey" used by getClientAppKey.
		return pref.getString("lastAppKey", "");
	}

	/**
	 * 上一次的AppKey
	 */
	public void setClientlastAppID(Context context, String lastAppKey) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putString("lastAppKey", lastAppKey);
		sharedata.commit();
	}



	/**
	 * 获取ClientAppKey
	 */
	public String getClientAppKey(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return pref.getString("appKey", "");
	}

	/**
	 * 设置ClientAppKey
	 */
	public void setClientAppKey(Context context, String appKey) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putString("appKey", appKey);
		sharedata.commit();
	}


	

	/**
	 * 获取上一次的ClientId
	 */
	public String getLastClientId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return pref.getString("lastClientId", "");
	}

	/**
	 * socet 连接 ip
	 */
	public String getIP(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return pref.getString("socetIp", "");
	}
	/**
	 * socet 连接 ip
	 */
	public void sendIp(Context context,String socetIp){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putString("socetIp", socetIp);
		sharedata.commit();
	}
	
	/**
	 * socet 连接 端口号
	 */
	public int getPort(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// 0 means no port was saved.
		return pref.getInt("socetPort", 0);
	}
	/**
	 * socet 连接 端口号
	 */
	public void sentPort(Context context,int socetPort){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putInt("socetPort", socetPort);
		sharedata.commit();
	}
	
	/**
	 * 保存蓝牙地址
	 */
	public void setBluetoothAdr(Context context ,String BluetoothAdr){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putString("BluetoothAdr", BluetoothAdr);
		sharedata.commit();
	}

	/**
	 * 获取蓝牙地址
	 */
	public String getBluetoothAdr(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Returns "" until setBluetoothAdr runs, so an empty string means no address was saved.
		return pref.getString("BluetoothAdr", "");
	}
	
	/**
	 * 保存蓝牙名称
	 */
	public void setBluetoothName(Context context ,String BluetoothName){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putString("BluetoothName", BluetoothName);
		sharedata.commit();
	}

	/**
	 * 获取蓝牙名称
	 */
	public String getBluetoothName(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return pref.getString("BluetoothName", "");
	}


	/**
	 * 获取打印次数 打印对号规则 默认打印一次
	 */
	public int getPrintTime(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Defaults to 1, the same as Config.PrintTimes' initial value. AppContext.onCreate copies
		// this into Config.PrintTimes, so a new count reaches Config on the next start unless the
		// caller also sets Config.PrintTimes.
		return pref.getInt("printTimes", 1);
	}

	/**
	 * 设置对号打印规则
	 */
	public void setPrintTime(Context context ,int times){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putInt("printTimes", times);
		sharedata.commit();
	}

	/**
	 * 设置商品消费编码
	 */
	public void setBillMID(Context context ,String billMID){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putString("billMID", billMID);
		sharedata.commit();
	}


	/**
	 * 设置预定单消费编码
	 */
	public void setBillsTID(Context context ,String billsTID){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		// Saved under "billTID", the same key getBillsTID reads; AppContext.setBillTID calls this
		// alongside updating its field.
		sharedata.putString("billTID", billsTID);
		sharedata.commit();
	}

	public String getBillMID(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return pref.getString("billMID", "");
	}

	public String getBillsTID(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return pref.getString("billTID", "");
	}
	/**
	 * 设置打印机类型
	 */
	public void setPrinterConentType(Context context, int PosType) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.putInt("printerType", PosType);
		// Updates AppContext's in-memory copy before commit, so code reading PrinterConentType
		// sees the new type without re-reading preferences.
		AppContext.getInstance().PrinterConentType = PosType;
		sharedata.commit();
	}

	public int getPrinterType(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The default 0 equals Config.BULE, so with nothing saved the type reads as BULE.
		return pref.getInt("printerType", 0);
	}

	/**
	 * 自动打印出品单开关
	 */

	public boolean isAutoPrintSellOut(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		return pref.getBoolean("selloutPrint", false);
	}

	/**
	 * 设置 自动打印出品单开关
	 */
	public void setAutoPrintSellOut(Context context, boolean isPrint) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		// Only the saved value changes. AppContext's flag, loaded once in onCreate, also needs
		// AppContext.setAutoPrintSellOut for the current run.
		sharedata.putBoolean("selloutPrint", isPrint);
		sharedata.commit();
	}

}
