/*
 * Shows a dialog listing five fixed reasons, lets the user mark one, and reports the result
 * through the SelloutChooseCallBack given to the constructor. The button texts are read from
 * resources at construction. The list, adapter and click listeners are set up in onCreate. A row
 * click records the chosen string and swaps the marker image. The right button hands that string
 * to onRight, the left one calls onLeft with an empty string, and both dismiss the dialog.
 */
package com.welbelix.shopass.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.SellOutDilogAdapter;
import com.welbelix.shopass.callback.SelloutChooseCallBack;

import java.util.ArrayList;
import java.util.List;

public class SellOutChooseResultDialog extends Dialog implements
        android.view.View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private SelloutChooseCallBack baseListener;
    private String strRightString;
    private String strLeft;
    private int Tag;
    private Context context;
    private List<String> strings;
    private SellOutDilogAdapter adapter;
    private ImageView oldImgChoose;
    private String oldChoose;

    public SellOutChooseResultDialog(Context context, SelloutChooseCallBack listener) {
        super(context, R.style.basedialog);
        baseListener = listener;
        this.context = context;
        // The names cross here: strRightString holds the cancel text and is shown on tvLeft, while
        // strLeft holds the confirm text and is shown on tvRight.
        strRightString = context.getResources().getString(R.string.cancell);
        strLeft = context.getResources().getString(R.string.order_detail_ok_txt);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same list is passed to the adapter below, so a clicked position in onItemClick
        // indexes the matching reason.
        strings = new ArrayList<>();
        strings.add("天气原因");
        strings.add("繁忙时段");
        strings.add("超出外送范围");
        strings.add("您点的菜已卖完");
        strings.add("今日停业");
        adapter = new SellOutDilogAdapter();
        // Window features must be requested before setContentView, or Android throws, so this call
        // has to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.selloutbasedilog_layout, null);
        setContentView(view);
        tvContent = (ListView) findViewById(R.id.tvContent);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvLeft.setText(strRightString);
        tvRight.setText(strLeft);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvContent.setAdapter(adapter);
        tvContent.setOnItemClickListener(this);
        adapter.UpData(context, strings);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                baseListener.onLeft("");
                this.dismiss();
                break;
            case R.id.tvRight:
                // oldChoose is still null if no row was clicked before confirming.
                baseListener.onRight(oldChoose);
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only one row is marked at a time: the previously marked image is reset first, then the
        // clicked row's image is marked and remembered for the next click.
        if (oldImgChoose != null) {
            oldImgChoose.setBackgroundResource(R.drawable.refunochoose);
        }
        view.findViewById(R.id.imgPic).setBackgroundResource(R.drawable.refuchoose);
        oldChoose = strings.get(position);
        oldImgChoose = (ImageView) view.findViewById(R.id.imgPic);
    }
}
