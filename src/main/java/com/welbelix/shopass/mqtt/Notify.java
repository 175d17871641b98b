/*
 * Turns an incoming push message, a JSON string parsed by Gson into AndroidMessage, into the
 * reaction chosen by its business type: a status-bar notification with sound, a broadcast, an
 * EventBus event, a receipt print, or bringing the main activity forward. notifcation is the entry
 * point; it fills a Bundle with the message id, the current notifyId, the text and the type, and
 * then each case picks its actions. The static manager, builder and counter are shared by all
 * calls. initNotify must run before showNotifi, and every case that shows a notification first
 * checks mNotificationManager for null to ensure this.
 */
package com.welbelix.shopass.mqtt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.welbelix.shopass.EvenBus.AlreayPayEventBus;
import com.welbelix.shopass.EvenBus.EventKoubeiNewOrder;
import com.welbelix.shopass.R;
import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.model.AndroidMessage;
import com.welbelix.shopass.print.MikePrint;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Handles display and placement of notifications on the status bar of the 
 * Android device.
 */
public class Notify
{
	/**
	 * The single builder reused for every notification; each showNotifi call overwrites its text,
	 * content intent and time before building.
	 */
	static NotificationCompat.Builder mBuilder;

	/**
	 * Stays null until initNotify runs, and its null check is what decides whether the builder
	 * also needs creating.
	 */
	public static  NotificationManager mNotificationManager;
	// Request code and id of the notifications; increased for each one shown.
	private static int notifyId=100; 	


	/**
	 * Parses the message, builds the Bundle and dispatches on business type; cases 5, 6, 8, 9, 101
	 * and 102 never touch the notification manager, so they work even before initNotify has run.
	 */
	public static void notifcation(Context context, String messageString,Intent intent,int notificationTitle) {
		String time = Calendar.getInstance().getTime().toString();
		long nowTime = System.currentTimeMillis();
		AndroidMessage androidMessage = new Gson().fromJson(messageString, AndroidMessage.class);
		Bundle bundle=new Bundle();
		bundle.putString("id",androidMessage.getiD());
		// noticeId records the counter before showNotifi increments it, so with notifyId at 100
		// the bundle and the PendingIntent request code carry 100 while the notification is posted
		// with id 101.
		bundle.putInt("noticeId",notifyId);
		bundle.putString("data",androidMessage.getMessage());
		bundle.putInt("BusinessType", androidMessage.getBusinessType());
		switch (androidMessage.getBusinessType()) {
		case 2:// 外卖订单
			if(mNotificationManager==null){
				initNotify(context, ("您有一则新信息"));
			}
			showNotifi(context, androidMessage.getMessage(), bundle,2);
			// Takeaway orders also broadcast the bundle on the shopOut action; call-number
			// messages in case 3 notify and play sound without a broadcast.
			setSendBroadcast(context,2,bundle);
			//发广播
			MqttContentServer.playSould(androidMessage);
			break;
		case 3://叫号
			if(mNotificationManager==null){
				initNotify(context, ("您有一则新信息"));
			}
			showNotifi(context, androidMessage.getMessage(), bundle,3);
			MqttContentServer.playSould(androidMessage);
			break;
		case 5://桌台信息推送
			// Table pushes raise no notification; the four flags are copied from the extra
			// dictionary into the bundle and sent on the mainJiao action, and a key missing from
			// the dictionary is stored as null.
			HashMap<String, String> Dictionary=androidMessage.getExtraDictionary();
			String tableString=Dictionary.get("TableMessageFlag");//桌台信息的标识
			String takeaway=Dictionary.get("DeliveryOrderFlag");//外卖信息的标识
			String payMessage=Dictionary.get("PayOrderFlag");//支付信息的标识

			String RestReservationFlag=Dictionary.get("RestReservationFlag");//预订信息的标识

			bundle.putString("TableMessageFlag",tableString);
			bundle.putString("DeliveryOrderFlag",takeaway);
			bundle.putString("PayOrderFlag",payMessage);
			bundle.putString("RestReservationFlag",RestReservationFlag);
			setSendBroadcast(context, 5, bundle);
			break;
		case 6: //服务器关机发送的信息
			// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that may
			// not be an activity, and REORDER_TO_FRONT brings a running main activity forward
			// instead of stacking a new one.
			Intent intents = new Intent(context, NewMainActivity_.class);
			intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			intents.putExtra("exitohter", true);
			context.startActivity(intents);
			break;

		case 7:
			if(mNotificationManager==null){
				initNotify(context, ("您有一则新信息"));
			}
			// Sound type 1 is passed, which setSound handles the same way as the default: sound
			// plus vibration.
			showNotifi(context, androidMessage.getMessage(), bundle,1);
			MqttContentServer.playSould(androidMessage);
			break;
		case 8:
			// Printing happens only when the account's auto-print setting is on; Payment and
			// Refund are checked separately, so one message can print both a payment and a refund.
			if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isAutoPrint()){
				HashMap<String, String> dictionary=androidMessage.getExtraDictionary();
				String payId=dictionary.get("Payment");
				if(payId!=null&&!payId.equals("")){
					MikePrint.getInstance().getPayInfo(payId,context);
				}
				String refureId=dictionary.get("Refund");
				if(refureId!=null&&!refureId.equals("")){
					MikePrint.getInstance().getRefund(refureId,context);
				}
			}

			break;
		case 9:
			// Sell-out slips print only when takeaway ordering is disabled, sell-out auto-printing
			// is on and DeliveryOrderID is non-empty.
			if(!AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isTakeawayCanBeOrdered()){
				HashMap<String, String> sellout=androidMessage.getExtraDictionary();
				String sellOutId=sellout.get("DeliveryOrderID");
				if(sellOutId!=null&&!sellOutId.equals("")&& AppContext.getInstance().isAutoPrintSellOut()){
					MikePrint.getInstance().getSellOut(sellOutId,context);
				}
			}

			break;
		case 11://预点菜支付成功
			if(mNotificationManager==null){
				initNotify(context, ("您有一则新信息"));
			}
			HashMap<String, String> alrdayPay=androidMessage.getExtraDictionary();

			String oid=alrdayPay.get("OrderId");
			String aid=alrdayPay.get("PayId");
			String msg=alrdayPay.get("Msg");
			bundle.putString("AiD",aid);
			bundle.putString("OID",oid);
			// Msg replaces the message text before showNotifi, so the notification shows Msg; AiD
			// and OID travel in the bundle to the notification's broadcast, and the EventBus post
			// happens whether or not a notification appears.
			androidMessage.setMessage(msg);
			EventBus.getDefault().post(new AlreayPayEventBus(oid,aid));
			MqttContentServer.playSould(androidMessage);
			showNotifi(context, androidMessage.getMessage(), bundle,1);

			break;

		case 101://口碑订单
			HashMap<String, String> koubei=androidMessage.getExtraDictionary();
			String koubeiId=koubei.get("KoubeiOrderId");
			// A null or empty KoubeiOrderId means nothing is printed.
			if(koubeiId!=null&&!koubeiId.equals("")){
				MikePrint.getInstance().getKoubei(koubeiId,context);
			}
			break;

		case 102://口碑订单
			EventBus.getDefault().post(new EventKoubeiNewOrder());
			break;

		default:
			if(mNotificationManager==null){
				initNotify(context, ("您有一则新信息"));
			}
			showNotifi(context, androidMessage.getMessage(), bundle,1);
			MqttContentServer.playSould(androidMessage);
			break;
		}
	}
	
	/**
	 * Creates the manager and the shared builder with the app name as title and the given text as
	 * body and ticker; each showNotifi call replaces the content intent set here.
	 */
	private static void initNotify(Context context,String contentTitle){
		mNotificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder=new NotificationCompat.Builder(context);
		mBuilder.setContentTitle(context.getResources().getString(R.string.app_name))
		.setContentText(contentTitle)
		.setContentIntent(getDefalutIntent(context, Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL))
		.setTicker(contentTitle)
		.setPriority(NotificationCompat.PRIORITY_DEFAULT) 
		.setOngoing(false)
		.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE)
		.setSmallIcon(R.drawable.ic_launcher);

	}


	/**
	 * Returns an activity PendingIntent for an empty Intent with the fixed request code 1 and the
	 * caller's flags.
	 */
	public static PendingIntent getDefalutIntent(Context context,int flags){
		return PendingIntent.getActivity(context, 1, new Intent(), flags);
	}

	
	
	/**
	 * Fills the shared builder and attaches a broadcast PendingIntent with action
	 * com.mikeSuper.broadcast.Open that carries the bundle. The request code is the current
	 * notifyId, so each notification gets its own pending intent and FLAG_UPDATE_CURRENT does not
	 * overwrite an earlier one's extras. setSound runs after build, so its defaults and sound
	 * override whatever the builder set.
	 */
	private static void showNotifi(Context context,String contextTitle ,Bundle bundle,int BusinessType){
		mBuilder.setAutoCancel(true)
		.setContentTitle(context.getResources().getString(R.string.app_name))
		.setContentText(contextTitle);
		Intent intent=new Intent(context, NewMainActivity_.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Intent intent1=new Intent("com.mikeSuper.broadcast.Open");
		intent1.putExtras(bundle);
		PendingIntent mPI = PendingIntent.getBroadcast(context, notifyId,intent1 ,PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(mPI);
		mBuilder.setWhen(System.currentTimeMillis());
		Notification notification=mBuilder.build();
		setSound(BusinessType,notification,context);
		notifyId++;
		mNotificationManager.notify(notifyId, notification);
	}
	
	/**
	 * Follows the same steps as the other overload, but the notification opens activity cls
	 * directly, with the bundle as extras, instead of sending a broadcast.
	 */
	private static void showNotifi(Context context,String contextTitle ,Bundle bundle,int BusinessType,Class<?> cls){
		mBuilder.setAutoCancel(true)
		.setContentTitle(context.getResources().getString(R.string.app_name))
		.setContentText(contextTitle);
		Intent intent=new Intent(context, cls);
		intent.putExtras(bundle);
		PendingIntent mPI = PendingIntent.getActivity(context, notifyId,intent ,PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(mPI);
		mBuilder.setWhen(System.currentTimeMillis());
		Notification notification=mBuilder.build();
		setSound(BusinessType,notification,context);
		notifyId++;
		mNotificationManager.notify(notifyId, notification);
	}
	
	
	/**
	 * Only type 3 differs: it always vibrates, and adds either the system sound when
	 * REPEATPLAYVoice is on or the callnumber_serve raw resource otherwise; every other type gets
	 * the default sound and vibration.
	 */
	private static void setSound(int type,Notification notification, Context context){
		switch (type){
			case 1:
				notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
				break;
			case 2:
				notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
				break;
			case 3:
				notification.defaults = Notification.DEFAULT_VIBRATE;
				if (Config.REPEATPLAYVoice) {
					notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
				} else {
					// An android.resource URI built from the package name and the numeric resource
					// id addresses the raw sound file.
					notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.callnumber_serve);
				}
				break;
			default:
				notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
				break;
		}
	}
	
	/**
	 * Type 3 and unlisted types share the com.welbelix.broadcast.shopTable action.
	 */
	public static void setSendBroadcast(Context context,int BusinessType,Bundle bundle){
		// Type 2 uses the shopOut action and type 5 uses mainJiao; every intent carries the full
		// bundle as extras.
		switch (BusinessType) {
		case 2:// 外卖订单

			Intent i4 = new Intent();
			i4.setAction("com.welbelix.broadcast.shopOut");
			i4.putExtras(bundle);
			context.sendBroadcast(i4);
			break;
		case 3://叫号
			Intent i5 = new Intent();
			i5.setAction("com.welbelix.broadcast.shopTable");
			i5.putExtras(bundle);
			context.sendBroadcast(i5);
			break;


		case 5://桌台信息推送
			Intent i11=new Intent();
			i11.setAction("com.welbelix.broadcast.mainJiao");
			i11.putExtras(bundle);
			context.sendBroadcast(i11);

			break;
		default:
			Intent i12 = new Intent();
			i12.setAction("com.welbelix.broadcast.shopTable");
			i12.putExtras(bundle);
			context.sendBroadcast(i12);
			break;
		}
	}
	
	/**
	 * These three helpers send the shopOut, shopTable and book actions with no extras, whereas
	 * setSendBroadcast always attaches the bundle.
	 */
	private void sendMIKeShopOut(Context context) {
		Intent i4 = new Intent();
		i4.setAction("com.welbelix.broadcast.shopOut");
		context.sendBroadcast(i4);
	}

	private void sendMIKeShopMessage(Context context) {
		Intent i4 = new Intent();
		i4.setAction("com.welbelix.broadcast.shopTable");
		context.sendBroadcast(i4);
	}

	private void sendMIKeBookOrder(Context context) {
		Intent i4 = new Intent();
		i4.setAction("com.welbelix.broadcast.book");
		context.sendBroadcast(i4);
	}
}
