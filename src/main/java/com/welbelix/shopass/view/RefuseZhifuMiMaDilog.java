/*
 * Builds its layout in code in onCreate: a title, a password field and two buttons. The account
 * config from AppContext decides whether the field is shown and checked; it is read when the
 * dialog is built and again on each confirm. Confirm reports onOkClick(0) and closes only if the
 * check passes. Cancel reports onCancelClick(0) and closes.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.AccountJurConfig;
import com.welbelix.shopass.until.BinGoToast;

/**
 * Refund gate. When the account requires a checkout password (IsNeedPayPwd) the entry must equal
 * PayPwd before onOkClick runs; otherwise the dialog only asks for confirmation.
 */
public class RefuseZhifuMiMaDilog extends Dialog implements View.OnClickListener {
    private Context context;
    private BaseListener baseListener;
    private EditText edtPassWord;
    private TextView tvLeft;
    private TextView tvRight;

    public interface BaseListener {
        public void onOkClick(int Tag);

        public void onCancelClick(int Tag);
    }

    public RefuseZhifuMiMaDilog(Context context, BaseListener baseListener) {
        super(context, R.style.basedialog);
        this.context = context;
        this.baseListener = baseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16 dp in pixels and sets the padding, the minimum width (18 times) and the
        // button height (3 times). At density 2 that is 32, 576 and 96 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        layout.setPadding(pad, pad, pad, pad);
        layout.setMinimumWidth(pad * 18);
        TextView tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(0xff333333);
        layout.addView(tvTitle);
        edtPassWord = new EditText(context);
        edtPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edtPassWord.setHint("退款密码");
        layout.addView(edtPassWord);
        if (needPassWord()) {
            tvTitle.setText("请输入退款密码");
        } else {
            tvTitle.setText("确定退款吗？");
            edtPassWord.setVisibility(View.GONE);
        }
        LinearLayout buttons = new LinearLayout(context);
        tvLeft = button("取消");
        tvRight = button("确定");
        // Zero width with a weight of 1 each splits the row evenly between the two buttons.
        buttons.addView(tvLeft, new LinearLayout.LayoutParams(0, pad * 3, 1));
        buttons.addView(tvRight, new LinearLayout.LayoutParams(0, pad * 3, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    private TextView button(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff1e88e5);
        tv.setOnClickListener(this);
        return tv;
    }

    /**
     * The flag is read fresh on every call, so a config change between showing and confirming
     * changes which path runs.
     */
    private boolean needPassWord() {
        return AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isNeedPayPwd();
    }

    @Override
    public void onClick(View v) {
        if (v == tvLeft) {
            baseListener.onCancelClick(0);
            dismiss();
        } else if (v == tvRight) {
            AccountJurConfig config = AppContext.getInstance().getSaJurDTO().getAccountJurConfig();
            // A missing stored password counts as empty, so with the check on, only an empty entry
            // matches it.
            String pwd = config.getPayPwd() == null ? "" : config.getPayPwd();
            // On a mismatch the dialog stays open and keeps the entry, so the user can try again.
            if (needPassWord() && !pwd.equals(edtPassWord.getText().toString())) {
                BinGoToast.showToast(context, "退款密码错误", 0);
                return;
            }
            // The field is cleared before closing, so the entry is not still there if the same
            // dialog is shown again.
            edtPassWord.setText("");
            baseListener.onOkClick(0);
            dismiss();
        }
    }
}
