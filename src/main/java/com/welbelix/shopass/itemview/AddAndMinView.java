/*
 * Hosts a count display (tvNum) and relays add and minus requests, keyed by a list position, to a
 * DianCaiOrderCallBack supplied through init.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.DianCaiOrderCallBack;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.addorminview_layout)
public class AddAndMinView extends RelativeLayout implements DianCaiOrderCallBack{
    public AddAndMinView(Context context) {
        super(context);
    }

    public AddAndMinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddAndMinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById
    TextView tvNum;
    private double count=1;

    private DianCaiOrderCallBack callBack;

    /**
     * Must be called before add or min have any effect, and a later call replaces the earlier
     * callback.
     */
    public void init(DianCaiOrderCallBack call){
        this.callBack=call;
    }


    @Override
    public void add(int pos) {
        // With no callback set, add and min do nothing.
        if (callBack!=null){
            callBack.add(pos);
        }
    }

    @Override
    public void min(int pos) {
        if (callBack!=null){
            callBack.min(pos);
        }
    }
}
