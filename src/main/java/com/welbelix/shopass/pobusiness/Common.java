package com.welbelix.shopass.pobusiness;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers shared by the UMS POS screens.
 */
public class Common {

    /**
     * Dumps a result Bundle from the POS service as text, one "key:value" line per entry, sorted
     * by key; a nested Bundle is dumped in braces. The text is also logged. A null bundle gives "".
     */
    public static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle != null) {
            List<String> keys = new ArrayList<String>(bundle.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                Object value = bundle.get(key);
                sb.append(key).append(':');
                if (value instanceof Bundle) {
                    sb.append("{\n").append(printBundle((Bundle) value)).append('}');
                } else {
                    sb.append(value);
                }
                sb.append('\n');
            }
        }
        Log.i("Common", sb.toString());
        return sb.toString();
    }
}
