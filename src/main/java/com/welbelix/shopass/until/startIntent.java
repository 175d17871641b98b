/*
 * Each constructor builds an explicit Intent for the given Activity class and starts it from the
 * supplied Context right away. The extras Bundle is copied in only when it is non-null.
 */
package com.welbelix.shopass.until;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动activity
 */
public class startIntent {
    private Intent intent;

    public startIntent(Context from, Class<?> c) {
        intent = new Intent(from, c);
        from.startActivity(intent);
    }

    public startIntent(Context from, Class<?> c, Bundle extras) {
        intent = new Intent(from, c);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }

}
