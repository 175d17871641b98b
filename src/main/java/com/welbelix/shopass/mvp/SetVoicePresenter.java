/*
 * What a view can ask of the bell setting: choose a mode, save it.
 */
package com.welbelix.shopass.mvp;

import android.content.Context;

public interface SetVoicePresenter {
    void suit(Context context,String RID,int bellType,String messageType,String method);
    void selectOnes();
    void selectRepeat();
}
