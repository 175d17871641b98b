// Stand-in for the Landi device SDK DeviceService (not served by Maven Central): the login the printer needs.
package com.landicorp.android.eptapi;

import android.content.Context;

public class DeviceService {
    private static volatile boolean loggedIn;

    public static void login(Context context) {
        loggedIn = true;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }
}
