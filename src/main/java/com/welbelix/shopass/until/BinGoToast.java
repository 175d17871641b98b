/*
 * Shows messages in one shared Toast restyled with a background, padding, centred text and an icon
 * above the text. setToast creates the Toast on first use with the application context and
 * afterwards only replaces its text. The one-time styling runs while the static icon view is still
 * null, so it happens once per process. showToast and showRightToast differ only in the icon
 * drawable.
 */
package com.welbelix.shopass.until;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelix.shopass.R;

public class BinGoToast {
    /**
     * Kept static so each new message updates the same Toast instead of creating another.
     */
    public static Toast toast;

    private static ImageView imageCodeProject;

    public static void init(Context context){
    }

    /**
    * 自定义Toast
    * @param context
    * @param msg 提示信息
    * @param time
    */
    public static void showToast(Context context, String msg, int time){
    	setToast(context, msg, R.drawable.common_toast_icon_info, time);
    }

    /**
    * 自定义Toast--成功
    * @param context
    * @param msg 提示信息
    * @param time
    */
    public static void showRightToast(Context context, String msg, int time){
	    setToast(context, msg, R.drawable.common_toast_right, time);
    }

    public void cancelToast(){
    }
     
    public static void setToast(Context context, String msg, int res, int time) {
        if(toast==null){
            // The time argument is used only when the Toast is created; later calls keep that
            // first duration. The application context keeps the static Toast from holding an
            // activity.
            toast=Toast.makeText(context.getApplicationContext(), msg, time);
        }else{
            toast.setText(msg);
        }

        if(imageCodeProject==null){

            // The casts to LinearLayout and the android.R.id.message lookup below depend on the
            // platform's default toast view layout.
            LinearLayout linearLayout=(LinearLayout) toast.getView();
            linearLayout.setBackgroundResource(R.drawable.background_kitkat_gray);
            linearLayout.setPadding((int) context.getApplicationContext().getResources().getDimension(R.dimen.nSize30), (int) context.getResources().getDimension(R.dimen.nSize15),(int) context.getResources().getDimension(R.dimen.nSize30), (int) context.getResources().getDimension(R.dimen.nSize15));

            imageCodeProject=new ImageView(context.getApplicationContext());
            imageCodeProject.setPadding(0, 0, 0, (int) context.getApplicationContext().getResources().getDimension(R.dimen.nSize5));

            // Index 0 places the icon before the message text.
            linearLayout.addView(imageCodeProject, 0);

            TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
            tv.setTextSize(14);
            tv.setTextColor(context.getApplicationContext().getResources().getColor(R.color.background));
            tv.setPadding(0, (int) context.getResources().getDimension(R.dimen.nSize5), 0, 0);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        // The icon is swapped on every call, so the success and info icons can alternate on the
        // same Toast.
        imageCodeProject.setImageResource(res);
        toast.show();
    }
}
