package com.welbelix.shopass.until;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Limits the text to num units, where a character from 32 to 122 (letters, digits, ASCII signs)
 * is one unit and any other (Chinese) character two, and reports the units left through the
 * callback. EditNumByZifuChange is the variant that counts every character as one.
 */
public class EditNumChange implements TextWatcher {

    private EditText edtComment;//输入框

    // 允许输入的最大字数
    private int num;

    private EditChatNumCallBack editChatNumCallBack;

    public EditNumChange(EditText edtComment, EditChatNumCallBack editChatNumCallBack, int num) {
        this.edtComment = edtComment;
        this.editChatNumCallBack = editChatNumCallBack;
        this.num = num;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Text past the limit is cut off after the last character that still fits; the cut calls this
     * watcher again with the shortened text, which then reports the count.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            int w = (c >= 32 && c <= 122) ? 1 : 2;
            if (len + w > num) {
                s.delete(i, str.length());
                return;
            }
            len += w;
        }
        // Units left: num 10 with 3 letters and 2 Chinese characters reports 3.
        editChatNumCallBack.chatNum(num - len, edtComment.getId());
    }

    public interface EditChatNumCallBack {
        void chatNum(int num, int id);
    }

}
