/*
 * Renders a flat list of set-meal entries, where each entry's getItemTye value picks both the item
 * view class and the background. Type 0 is a top row built with the delete callback. Types 1 and 2
 * are practice rows, and types 3 and 4 are plain set-meal rows. Types 1 and 3 get the mainthree
 * background and types 2 and 4 get mainfivebg. Only type-0 rows ever see the callback. updata must
 * be called before the list draws, since getCount treats a null list as empty.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.AlreadOrderDelectCallBack;
import com.welbelix.shopass.itemview.AlreadOrderSetMeatPracticeItemView;
import com.welbelix.shopass.itemview.AlreadOrderSetMeatPracticeItemView_;
import com.welbelix.shopass.itemview.AlreadOrderSetmeatItemView;
import com.welbelix.shopass.itemview.AlreadOrderSetmeatItemView_;
import com.welbelix.shopass.itemview.AlreadOrderSetmeatTopItemView;
import com.welbelix.shopass.itemview.AlreadOrderSetmeatTopItemView_;
import com.welbelix.shopass.model.SetMealExperienceDtos;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class AlreadOrderSetMeatAdapter extends BaseAdapter {
    @RootContext
    Context context;
    List<SetMealExperienceDtos> list;
    private AlreadOrderDelectCallBack callBack;
    /**
     * getView overwrites this on every call, so it only holds the type of the row drawn most
     * recently.
     */
    private int type = 0;

    /**
     * Replaces the entries and the callback, then asks the ListView to redraw every visible row.
     */
    public void updata(List<SetMealExperienceDtos> list,
                       AlreadOrderDelectCallBack callBack) {
        this.list = list;
        this.callBack = callBack;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The type comes from the entry itself and has to fall in 0–4 to fit the five view types
     * reported below.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemTye();
    }

    @Override
    public int getViewTypeCount() {
        // With five types, the ListView keeps a separate recycle pool for each one. A convertView
        // handed to getView therefore always came from a row of the same type, which is why each
        // branch can cast it to that type's class.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        type = getItemViewType(position);
        // v stays null when the type matches no case, and that null is what getView returns.
        View v = null;
        switch (type) {
            case 0:
                AlreadOrderSetmeatTopItemView topItemView;
                if (convertView == null) {

                    topItemView = AlreadOrderSetmeatTopItemView_.build(context);
                    v = topItemView;
                } else {
                    topItemView = (AlreadOrderSetmeatTopItemView) convertView;
                    v = topItemView;
                }
                topItemView.init(list.get(position), callBack);

                break;
            case 1:
            case 2:
                AlreadOrderSetMeatPracticeItemView practiceItemView;
                if (convertView == null) {
                    practiceItemView = AlreadOrderSetMeatPracticeItemView_.build(context);
                    v = practiceItemView;
                } else {
                    practiceItemView = (AlreadOrderSetMeatPracticeItemView) convertView;
                    v = practiceItemView;
                }
                // Types 1 and 2 share one view class but use separate recycle pools. A reused
                // type-1 view has therefore always carried mainthree and a type-2 view mainfivebg,
                // and the background is set again here anyway.
                if (type == 1) {
                    v.setBackgroundResource(R.drawable.mainthree);
                }
                practiceItemView.init(list.get(position));
                if (type == 2) {
                    v.setBackgroundResource(R.drawable.mainfivebg);
                }
                break;
            case 3:
            case 4:
                AlreadOrderSetmeatItemView itemView;
                if (convertView == null) {
                    itemView = AlreadOrderSetmeatItemView_.build(context);
                    v = itemView;
                } else {
                    itemView = (AlreadOrderSetmeatItemView) convertView;
                    v = itemView;
                }
                // Example: an entry of type 3 is shown as an AlreadOrderSetmeatItemView with
                // mainthree behind it, while an entry of type 4 gets the same view class with
                // mainfivebg.
                itemView.init(list.get(position));
                if (type == 3) {
                    v.setBackgroundResource(R.drawable.mainthree);
                } else {
                    v.setBackgroundResource(R.drawable.mainfivebg);
                }
                break;
        }


        return v;
    }
}
