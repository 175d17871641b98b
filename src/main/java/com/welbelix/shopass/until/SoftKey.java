/*
 * Clears focus from the given EditText and asks the input method service to hide the soft keyboard
 * for that field's window.
 */
package com.welbelix.shopass.until;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKey {
    //强制收起键盘
    public static void closeSoft(EditText EditText, Context context){
        EditText.clearFocus();
        InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EditText.getWindowToken(),0);
    }
}
