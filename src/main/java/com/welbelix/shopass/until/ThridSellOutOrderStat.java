/*
 * Turns an order's refund, delivery and order state codes into one display label, checked in that
 * priority. A recognised refund state wins, then a recognised delivery state, then the order
 * state. A combination that matches none of them gives an empty string.
 */
package com.welbelix.shopass.until;

import com.welbelix.shopass.httpsmodel.Order;

public class ThridSellOutOrderStat
{
    public String getState(Order order)
    {
        String State = "";

        // 申请退款情况返回
        if (order.getRefundState() > 0)
        {
            switch (order.getRefundState())
            {
                case 10:
                    return "申请退款";
                case 15:
                    return "申请取消";
                case 30:
                    return "拒绝退款";
                case 20:
                    return "同意退款";
                case 35:
                    return "用户取消申诉";
                case 40:
                    // Refund state 40 has a label only while the order state is 30; otherwise the
                    // delivery and order states decide.
                    if (order.getOrderState() == 30)
                    {
                        return "平台仲裁中";
                    }
                    break;

            }
        }
        // 配送情况信息
        if (order.getDeliveryState() > 0)
        {
            switch (order.getDeliveryState())
            {
                case 10:
                    return "待配送";
                case 20:
                    return "配送中";
                case 30:
                    // Example: delivery state 30 with order state 40 breaks out here, and the
                    // order state switch returns "已完成".
                    if (order.getOrderState() == 30)
                    {
                        return "已送达";
                    }
                    break;

            }
        }

        switch (order.getOrderState())
        {
            case 10:
                State = "未接单";
                break;
            case 20:
                State = "已接单";
                break;
            case 25:
                State = "已下单";
                break;
            case 30:
                State = "已备餐";
                break;
            case 40:
                State = "已完成";
                break;
            case 50:
                State = "已取消";
                break;

        }

        return State;
    }
}
