package com.welbelix.shopass.until;

import android.app.Activity;
import android.content.Intent;

/**
 * 启动activity并等待结果
 */
public class startActivityForResult {
    private Intent intent;

    /**
     * The activity starts inside the constructor; the result comes back to from's
     * onActivityResult with requestCode.
     */
    public startActivityForResult(Activity from, Class<?> c, int requestCode) {
        intent = new Intent(from, c);
        from.startActivityForResult(intent, requestCode);
    }

}
