/*
 * Reacts to two broadcast actions: the receive action is ignored, and the open action brings the
 * app forward carrying the broadcast's extras. If the app's package is not in the top task, the
 * receiver starts the app's launch intent. Otherwise it opens the paid-detail screen for
 * BusinessType 11 and the main screen for anything else, adding CLEAR_TOP when that screen is
 * already on top. Both foreground checks look only at the single most recent running task from
 * ActivityManager. Exceptions are caught and printed rather than thrown out of onReceive.
 */
package com.welbelix.shopass.receive;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.welbelix.shopass.activity.NewMainActivity_;
import com.welbelix.shopass.activity.PayAlreadPayDetail_;

import java.util.List;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MiKeMessageReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			// Calling equals on the action means a null action throws, and that exception lands in
			// the catch at the end.
			if (intent.getAction().equals("com.welbelix.broadcast.receive")) {
				// 接收消息的广播不做处理
			} else if (intent.getAction().equals("com.mikeSuper.broadcast.Open")) {
				// When the app is not in front, it is started from its launcher entry and receives
				// the original extras.
				if (!this.isRunningForeground("com.welbelix.shopass", context)) {
					Intent intentNew = context.getPackageManager().getLaunchIntentForPackage("com.welbelix.shopass");
	    	    	intentNew.putExtras(intent.getExtras());
	    	    	// NEW_TASK is needed because a receiver's context is not an activity;
	    	    	// REORDER_TO_FRONT brings an existing instance of the activity forward instead
	    	    	// of stacking a new one.
	    	    	intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	    	    	context.startActivity(intentNew);
				} else {
					Intent intentNew;
					// BusinessType reads as 0 when absent, so only an explicit 11 routes to the
					// paid-detail screen.
					if(intent.getIntExtra("BusinessType", 0) == 11){
						// The full class name is matched against the top activity's class name;
						// when that screen is already on top, CLEAR_TOP is added as well.
						if (!this.isTopActivity("com.welbelix.shopass.activity.PayAlreadPayDetail_", context)) {
							intentNew = new Intent(context, PayAlreadPayDetail_.class);
							intentNew.putExtras(intent.getExtras());
							intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						} else {
							intentNew = new Intent(context, PayAlreadPayDetail_.class);
					    	intentNew.putExtras(intent.getExtras());
					    	intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						}
					}else{
						// Here a package prefix is passed, so any activity of the app on top
						// counts as a match.
						if (!this.isTopActivity("com.welbelix.shopass", context)) {
							intentNew = new Intent(context, NewMainActivity_.class);
							intentNew.putExtras(intent.getExtras());
							intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						} else {
							intentNew = new Intent(context, NewMainActivity_.class);
					    	intentNew.putExtras(intent.getExtras());
					    	intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						}
					}
					
				    // One start call serves all four branches, since each of them assigns
				    // intentNew.
				    context.startActivity(intentNew);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses the JSON text stored under the extra key and returns the string field strName. The
	 * result is null if the text is missing or empty, the field is absent or parsing fails.
	 * Example: {"Id":"7"} with strName "Id" gives "7".
	 */
	private String getBundleValue(Bundle bundle, String strName){
		try{
			String str = bundle.getString("cn.jpush.android.EXTRA");
			if((str != null) && !"".equals(str)){
				JSONObject obj = new JSONObject(str);
				if(obj.has(strName)){
					return obj.getString(strName);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

    /*** 判断软件是否前台运行
     * @param packageName
     * @param context
     * @return
     */
    private boolean isRunningForeground(final String packageName, Context context){
	    String currentPackageName = "";
	    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	    // With a limit of 1, the list holds at most the top task, so the loop checks whether that
	    // task's top activity package contains packageName.
	    List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
	    for (int i = 0; i < runningTaskInfos.size(); i++) {
	        ComponentName componentInfo = runningTaskInfos.get(i).topActivity;
	         currentPackageName = componentInfo.getPackageName();
	        Log.d("MyReceiver", "currentPackageName:" + currentPackageName);
	        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.contains(packageName))
	            return true;
	    }
	    return false;
	}

    /*** 有运行中的任务时，判断栈顶界面的类名是否包含传入的名称
     * @param packageName
     * @param context
     * @return
     */
    private boolean isTopActivity(final String packageName, Context context){
		// This uses the same single-task lookup as isRunningForeground, but it tests the top
		// activity's full class name with contains, so either a package prefix or a complete class
		// name can be passed.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runingTaskInfo = am.getRunningTasks(1);
		for(int i = 0;i<runingTaskInfo.size();i++){
			ComponentName componentInfo = runingTaskInfo.get(i).topActivity;
			String currentPackageName = componentInfo.getClassName();
			Log.d("MyReceiver", "currentPackageName:" + context.getPackageName());
			if(!TextUtils.isEmpty(currentPackageName) && currentPackageName.contains(packageName))
				return true;
		}
		return false;
	}
}
