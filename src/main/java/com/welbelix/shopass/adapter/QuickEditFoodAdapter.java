/*
 * Lists ShowExperienceOrderDetailDTO rows and picks both a view class and a background drawable
 * from each row's item type. updata stores the list and refreshes. getViewTypeCount and
 * getItemViewType tell the list which recycle pool to use. getView reuses that pool's view or
 * builds a new one, sets its background and binds the row. Types 0 to 10 map onto five view
 * classes, and several classes serve more than one type with different backgrounds.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.itemview.MenuLastCook;
import com.welbelix.shopass.itemview.MenuLastCook_;
import com.welbelix.shopass.itemview.MenuLastnoCook;
import com.welbelix.shopass.itemview.MenuLastnoCook_;
import com.welbelix.shopass.itemview.MenuOne;
import com.welbelix.shopass.itemview.MenuOne_;
import com.welbelix.shopass.itemview.MenuThree;
import com.welbelix.shopass.itemview.MenuThree_;
import com.welbelix.shopass.itemview.MenuTwo;
import com.welbelix.shopass.itemview.MenuTwo_;
import com.welbelix.shopass.model.ShowExperienceOrderDetailDTO;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class QuickEditFoodAdapter extends BaseAdapter {

    @RootContext
    Context context;

    /**
     * This is null until updata runs, and getCount then reports zero rows.
     */
    private List<ShowExperienceOrderDetailDTO> list;

    public void updata(List<ShowExperienceOrderDetailDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null == list) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the DTO.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Every item type the rows carry must be below this count; the switch handles types 0 to
        // 10.
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        // The value read here picks both the recycle pool and the switch case below. A row's type
        // must therefore stay the same between refreshes, or a recycled view of another class
        // could be cast.
        return list.get(position).getItemtype();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = null;
        // Each type has its own pool, so a convertView offered for type 3 was built by the type 3
        // case. Casting it to MenuTwo therefore holds, even though types 1 and 5 also use MenuTwo.
        switch (getItemViewType(position)) {
            case 0:
                MenuOne one = null;
                if (convertView == null) {
                    one = MenuOne_.build(context);
                    returnView = one;
                } else {
                    one = (MenuOne) convertView;
                    returnView = one;
                }
                // The background is set before init on each bind, whether the view is new or
                // reused.
                one.setBackgroundResource(R.drawable.maintwobg);
                one.init(list.get(position));
                break;
            case 1:
                MenuTwo two = null;
                if (convertView == null) {
                    two = MenuTwo_.build(context);
                } else {
                    two = (MenuTwo) convertView;
                }
                // From type 1 to 6, odd types use MenuTwo and even types use MenuThree. Types 1 to
                // 4 share the mainthree background, while 5 and 6 use mainsevenbg.
                two.setBackgroundResource(R.drawable.mainthree);
                two.init(list.get(position));
                returnView = two;
                break;
            case 2:
                MenuThree three = null;
                if (convertView == null) {
                    three = MenuThree_.build(context);
                } else {
                    three = (MenuThree) convertView;
                }
                three.setBackgroundResource(R.drawable.mainthree);
                three.init(list.get(position));
                returnView = three;
                break;
            case 3:
                MenuTwo four = null;
                if (convertView == null) {
                    four = MenuTwo_.build(context);
                } else {
                    four = (MenuTwo) convertView;
                }
                four.setBackgroundResource(R.drawable.mainthree);
                four.init(list.get(position));
                returnView = four;
                break;
            case 4:
                MenuThree five = null;
                if (convertView == null) {
                    five = MenuThree_.build(context);
                } else {
                    five = (MenuThree) convertView;
                }
                five.setBackgroundResource(R.drawable.mainthree);
                five.init(list.get(position));
                returnView = five;
                break;
            case 5:
                MenuTwo six = null;
                if (convertView == null) {
                    six = MenuTwo_.build(context);
                } else {
                    six = (MenuTwo) convertView;
                }
                six.setBackgroundResource(R.drawable.mainsevenbg);
                six.init(list.get(position));
                returnView = six;
                break;

            case 6:
                MenuThree seven = null;
                if (convertView == null) {
                    seven = MenuThree_.build(context);
                } else {
                    seven = (MenuThree) convertView;
                }
                seven.setBackgroundResource(R.drawable.mainsevenbg);
                seven.init(list.get(position));
                returnView = seven;
                break;
            case 7:
                MenuLastCook eight = null;
                if (convertView == null) {
                    eight = MenuLastCook_.build(context);
                } else {
                    eight = (MenuLastCook) convertView;
                }
                // Types 7 and 8 both use MenuLastCook, and types 9 and 10 both use MenuLastnoCook.
                // Within each pair the first type gets mainfivebg and the second gets mainsixbg;
                // for example, type 9 gives a MenuLastnoCook on mainfivebg.
                eight.setBackgroundResource(R.drawable.mainfivebg);
                eight.init(list.get(position));
                returnView = eight;
                break;
            case 8:
                MenuLastCook nine = null;
                if (convertView == null) {
                    nine = MenuLastCook_.build(context);
                } else {
                    nine = (MenuLastCook) convertView;
                }
                nine.setBackgroundResource(R.drawable.mainsixbg);
                nine.init(list.get(position));
                returnView = nine;
                break;
            case 9:
                MenuLastnoCook ten = null;
                if (convertView == null) {
                    ten = MenuLastnoCook_.build(context);
                } else {
                    ten = (MenuLastnoCook) convertView;
                }
                ten.setBackgroundResource(R.drawable.mainfivebg);
                ten.init(list.get(position));
                returnView = ten;
                break;
            case 10:
                MenuLastnoCook eleven = null;
                if (convertView == null) {
                    eleven = MenuLastnoCook_.build(context);
                } else {
                    eleven = (MenuLastnoCook) convertView;
                }
                eleven.setBackgroundResource(R.drawable.mainsixbg);
                eleven.init(list.get(position));
                returnView = eleven;
                break;
            default:
                break;
        }
        return returnView;
    }

}
