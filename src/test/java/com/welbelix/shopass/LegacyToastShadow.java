package com.welbelix.shopass;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * On a device, an app that targets SDK 29 gets a text toast whose view is a LinearLayout holding
 * android.R.id.message (BinGoToast styles it); Robolectric's toast has no view.
 */
@Implements(Toast.class)
public class LegacyToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        LinearLayout layout = new LinearLayout(context);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        layout.addView(message);
        toast.setView(layout);
        return toast;
    }
}
