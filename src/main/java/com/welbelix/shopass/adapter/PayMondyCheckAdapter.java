/*
 * Feeds a pay-check list with one row per TableMsg and picks one of ten row views from each row's
 * item type. updata stores the rows and the AlipayOrder, then refreshes the list. getCount,
 * getItemViewType and getView all read those stored fields, so rows appear only after updata has
 * run. getView builds a view of the matching class when the list offers none to recycle; otherwise
 * it reuses the recycled one, which the list only hands back for the same type. Most row views are
 * bound to their TableMsg, but the type-8 row is bound to the order's discount list instead.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.buiniss.SetAlreadState;
import com.welbelix.shopass.itemview.ChargeItemView;
import com.welbelix.shopass.itemview.ChargeItemView_;
import com.welbelix.shopass.itemview.OrderPriceWeishuItemView;
import com.welbelix.shopass.itemview.OrderPriceWeishuItemView_;
import com.welbelix.shopass.itemview.PayOrderFive;
import com.welbelix.shopass.itemview.PayOrderFive_;
import com.welbelix.shopass.itemview.PayOrderFour;
import com.welbelix.shopass.itemview.PayOrderFour_;
import com.welbelix.shopass.itemview.PayOrderItemOne;
import com.welbelix.shopass.itemview.PayOrderItemOne_;
import com.welbelix.shopass.itemview.PayOrderItemSix;
import com.welbelix.shopass.itemview.PayOrderItemSix_;
import com.welbelix.shopass.itemview.PayOrderItemThree;
import com.welbelix.shopass.itemview.PayOrderItemThree_;
import com.welbelix.shopass.itemview.PayOrderItemTwo;
import com.welbelix.shopass.itemview.PayOrderItemTwo_;
import com.welbelix.shopass.itemview.SellOutItemView;
import com.welbelix.shopass.itemview.SellOutItemView_;
import com.welbelix.shopass.itemview.TableDiscoutView;
import com.welbelix.shopass.itemview.TableDiscoutView_;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.TableMsg;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PayMondyCheckAdapter extends BaseAdapter {

    /**
     * Injected by AndroidAnnotations with the context the bean was created from; every row view
     * below is built with it.
     */
    @RootContext
    Context context;

    /**
     * Rows in display order. This is null until updata is first called, and getCount treats null
     * as an empty list.
     */
    private List<TableMsg> list;

    /**
     * Order whose discount list fills the type-8 row; each updata call replaces it.
     */
    private AlipayOrder alipayOrder;

    /**
     * Created on the first updata call and kept across later calls, since the null check skips it
     * afterwards.
     */
    private SetAlreadState alreadState;

    /**
     * Replaces both the rows and the order, then notifies the list so that it calls getCount and
     * getView again. Both references are stored as passed, so later changes to the same list
     * object show on the next refresh.
     */
    public void updata(List<TableMsg> list, AlipayOrder alipayOrder) {
        this.list = list;
        this.alipayOrder = alipayOrder;
        if (alreadState == null) {
            alreadState = new SetAlreadState();
        }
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
        // Returns the boxed position rather than the row, so getItemAtPosition(3) yields the
        // Integer 3, not a TableMsg.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the row. The list keeps one recycle pool per type value, so
        // the value must lie between 0 and one less than getViewTypeCount.
        return list.get(position).getItemType();
    }

    @Override
    public int getViewTypeCount() {
        // Number of recycle pools the list keeps; every item type returned above must be below
        // this count.
        return 12;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = null;
        // Each case pairs one type number with one view class. The list only passes back a
        // convertView that was produced for the same type, so the cast in each else branch holds
        // as long as each type keeps a single view class.
        switch (getItemViewType(position)) {
            case 1:
                // Type 1 rows are built or reused here but not bound to the row's data.
                PayOrderItemOne payOrderItemOne = null;
                if (convertView == null) {
                    payOrderItemOne = PayOrderItemOne_.build(context);
                    returnView = payOrderItemOne;
                } else {
                    payOrderItemOne = (PayOrderItemOne) convertView;
                    returnView = payOrderItemOne;
                }
                break;
            case 2:
                PayOrderItemTwo itemSix = null;
                if (convertView == null) {
                    itemSix = PayOrderItemTwo_.build(context);
                    returnView = itemSix;
                } else {
                    itemSix = (PayOrderItemTwo) convertView;
                    returnView = itemSix;
                }
                itemSix.init(list.get(position));
                break;
            case 3:
                PayOrderItemThree msgItemServer = null;
                if (convertView == null) {
                    msgItemServer = PayOrderItemThree_.build(context);
                    returnView = msgItemServer;
                } else {
                    msgItemServer = (PayOrderItemThree) convertView;
                    returnView = msgItemServer;
                }
                msgItemServer.init(list.get(position));
                break;
            case 4:
                PayOrderFour itemEight = null;
                if (convertView == null) {
                    itemEight = PayOrderFour_.build(context);
                    returnView = itemEight;
                } else {
                    itemEight = (PayOrderFour) convertView;
                    returnView = itemEight;
                }
                itemEight.init(list.get(position));
                break;
            case 5:
                PayOrderFive itemNine = null;
                if (convertView == null) {
                    itemNine = PayOrderFive_.build(context);
                    returnView = itemNine;
                } else {
                    itemNine = (PayOrderFive) convertView;
                    returnView = itemNine;
                }
                itemNine.init(list.get(position));
                break;
            case 6:
                PayOrderItemSix itemFive = null;
                if (convertView == null) {
                    itemFive = PayOrderItemSix_.build(context);
                    returnView = itemFive;
                } else {
                    itemFive = (PayOrderItemSix) convertView;
                    returnView = itemFive;
                }
                itemFive.init(list.get(position));
                break;
            //服务费类型
            case 7:
                ChargeItemView itemSever = null;
                if (convertView == null) {
                    itemSever = ChargeItemView_.build(context);
                    returnView = itemSever;
                } else {
                    itemSever = (ChargeItemView) convertView;
                    returnView = itemSever;
                }
                itemSever.init(list.get(position));
                break;
            //表单优惠
            case 8:
                TableDiscoutView item17 = null;
                if (convertView == null) {
                    item17 = TableDiscoutView_.build(context);
                    returnView = item17;
                } else {
                    item17 = (TableDiscoutView) convertView;
                    returnView = item17;
                }
                // This row is filled from the order given to updata, not from list.get(position),
                // so a list holding a type-8 row needs a non-null order.
                item17.init(alipayOrder.getPayDisountList());
                break;
            //沽清信息
            case 9:
                // Type 9 rows are built or reused without an init call.
                SellOutItemView itemView19 = null;
                if (convertView == null) {
                    itemView19 = SellOutItemView_
                            .build(context);
                    returnView = itemView19;
                } else {
                    itemView19 = (SellOutItemView) convertView;
                    returnView = itemView19;
                }
                break;
            case 10:
                OrderPriceWeishuItemView  itemView20 = null;
                if (convertView == null) {
                    itemView20 = OrderPriceWeishuItemView_
                            .build(context);
                    returnView = itemView20;
                } else {
                    itemView20 = (OrderPriceWeishuItemView) convertView;
                    returnView = itemView20;
                }
                itemView20.init(list.get(position));
                break;
            default:
                break;
        }
        return returnView;
    }

}
