/*
 * Callbacks for showing the one-time or repeating bell choice.
 */
package com.welbelix.shopass.mvp;

public interface SetVoice {
    void loadindDataSuess(int index);
    void selectOnes();
    void selectRepeat();
}
