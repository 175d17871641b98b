/*
 * Printer list row that shows the printer name, plus its content text only while it is connected.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.PrinterType;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.printertypeitem_layout)
public class PrinterTypeItemView extends RelativeLayout {

    @ViewById
    TextView tvName,tvContent;
    public PrinterTypeItemView(Context context) {
        super(context);
    }
    public void init(PrinterType model){
        tvName.setText(model.getPrinterName());
        // Connection state decides whether the content line is filled.
        if (model.isConnect()){
            tvContent.setText(model.getContentText());
        }else {
            // A disconnected printer clears the content, so no earlier text stays visible.
            tvContent.setText("");
        }
    }

}
