/*
 * Fills an EditText with a four-digit code taken from incoming SMS. initMessage creates a Handler
 * and registers a receiver for SMS_RECEIVED at the highest priority. For each message with a
 * non-empty sender, the receiver stores the first matching code in strContent and signals the
 * handler, which writes the code into the field. stopGetMessage unregisters that receiver, so it
 * must come after initMessage on the same context.
 */
package com.welbelix.shopass.until;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoGetMessage {

	private IntentFilter filter2; //接收短信广播
	private Handler handler;
	private String strContent;
	/**
	 * Matches exactly four digits with no digit directly before or after: "code 4821." yields
	 * "4821", while "123456" yields no match.
	 */
	private String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";
	
	private BroadcastReceiver smsReceiver;     //监听短信广播

	private String patternCode(String patternContent) {
		Pattern p = Pattern.compile(patternCoder);
		Matcher matcher = p.matcher(patternContent);
		if (matcher.find()) {
			return matcher.group();
		}
		return null;
	}
	
	public void stopGetMessage(Context context) {
		context.unregisterReceiver(smsReceiver);
	}
	
	public void initMessage(final EditText edtCode, Context context) {
		// The no-argument Handler binds to the calling thread's looper, so initMessage must run on
		// the UI thread for setText to act on the view.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				edtCode.setText(strContent);
			}
		};

		// 接收短信
		filter2 = new IntentFilter();
		filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
		filter2.setPriority(Integer.MAX_VALUE); // 设置最高优先级

		smsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Each element of "pdus" is one raw PDU; a multi-part message arrives as several
				// PDUs, and each is parsed and matched on its own.
				Object[] objs = (Object[]) intent.getExtras().get("pdus");
				for (Object obj : objs) {
					byte[] pdu = (byte[]) obj;
					SmsMessage sms = SmsMessage.createFromPdu(pdu);
					// 短信的内容
					String message = sms.getMessageBody();
					Log.d("logo", "message     " + message);
					// 短信的发送号码
					String from = sms.getOriginatingAddress();
					Log.d("logo", "from     " + from);
					if ((from != null && !from.equals(""))) {
						String code = patternCode(message);
						if ((code != null && !code.equals(""))) {
							// strContent is shared between the receiver and the handler, so the
							// handler writes whatever code was stored last.
							strContent = code;
							handler.sendEmptyMessage(1);
						}
					}
				}
			}
		};
		context.registerReceiver(smsReceiver, filter2);
	}
}
