/*
 * Shows one TableMsg as a time and a content line. setread recolors the content to mainread. init
 * sets only text, so a color applied by an earlier setread stays on a view that is reused for
 * another message.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tabmsgtimeitemview)
public class TimeItemViewOne extends LinearLayout {
    @ViewById
    TextView tvTime, tvContent;
    Context context;

    public TimeItemViewOne(Context context) {
        super(context);
        this.context=context;
    }

    public void init(TableMsg m) {
        tvTime.setText(m.getTime());
        tvContent.setText(m.getContent());
    }

    public void setread() {
        tvContent.setTextColor(context.getResources().getColor(R.color.mainread));

    }
}
