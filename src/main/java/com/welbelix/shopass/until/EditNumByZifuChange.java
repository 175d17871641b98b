/*
 * A TextWatcher that caps an EditText at num characters and reports the count to a callback. On
 * each change, onTextChanged walks the whole text and counts every character as one. Once the
 * count passes num, it cuts the field to the characters before that point and restores the cursor.
 * It then calls limttle or limttleHide, and finally chatNum with the remaining count and the
 * field's id. beforeTextChanged only records the previous text.
 */
package com.welbelix.shopass.until;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditNumByZifuChange implements TextWatcher {

    private EditText edtComment;//输入框

    // 允许输入的最大字数
    private  int num;

    private CharSequence temp;//监听前的文本
    private int selectionStart ;
    private int selectionEnd ;

    private EditChatNumCallBack editChatNumCallBack;

    public EditNumByZifuChange(EditText edtComment, EditChatNumCallBack editChatNumCallBack, int num){
        this.edtComment = edtComment;
        this.editChatNumCallBack = editChatNumCallBack;
        this.num = num;
    }

    /**
     * 编辑框的内容发生改变之前的回调方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        temp = s;
    }

    /**
     * 编辑框的内容正在发生改变时的回调方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int mTextMaxlenght = 0;
        int mTempNow = 0;
        Editable editable = edtComment.getText();
        String str = editable.toString();

        int selEndIndex = Selection.getSelectionEnd(editable);

        for (int i = 0; i < str.length(); i++) {
            char temp = str.charAt(i);

            // Both branches add one, so ASCII and non-ASCII characters alike count as one unit.
            if (temp >= 32 && temp <= 122) {// 每个字符都按一个字计数
                mTextMaxlenght += 1;
            } else {
                mTextMaxlenght += 1;
            }

            mTempNow = mTextMaxlenght;
            if (mTextMaxlenght > num) {// 超出限制字数时截断
                mTextMaxlenght = mTextMaxlenght -1;
                String newStr = str.substring(0, i);
                // setText runs inside this callback, so the watcher is entered again and its
                // nested pass sees the shortened text.
                edtComment.setText(newStr);
                editable = edtComment.getText();// 新字符串
                int newLen = editable.length();
                // The cursor is clamped to the new length when it would fall past the end, and the
                // limit warning is raised in that case.
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                    editChatNumCallBack.limttle();
                }
                Selection.setSelection(editable, selEndIndex);// 设置新光标所在的位置
            }
        }
        // mTempNow holds the count at the last character examined; if it is above num the warning
        // shows, otherwise it is hidden.
        if (mTempNow > num){
            editChatNumCallBack.limttle();
        }else{
            editChatNumCallBack.limttleHide();
        }
        // The remaining count is num minus the counted characters; for example, num 140 with 20
        // characters gives 120.
        editChatNumCallBack.chatNum(num - mTextMaxlenght,edtComment.getId());
    }

    /**
     * 编辑框的内容改变以后,用户没有继续输入时 的回调方法
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The watcher calls chatNum after each change, and limttle or limttleHide to show or hide the
     * over-limit state.
     */
    public interface EditChatNumCallBack{
        void chatNum(int num,int id);
        void limttle();
        void limttleHide();
    }

}
