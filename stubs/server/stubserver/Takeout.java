// Stand-in back-end's take-out (the real back-end can't be had): own take-out orders and their settings, third-party take-out orders, platform pre-orders, and the pushes that announce new ones.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Takeout {
    private final State st;
    private final Calls calls;

    Takeout(State st, Calls calls) {
        this.st = st;
        this.calls = calls;
        form("GetDeliveryList", r -> page(deliveries(r, r.str("RID"), d -> "0".equals(r.str("State")) == (d.State == 1)), r.str("Page"), 10));
        form("GetDelieryOrderByPhoneNum", r -> page(deliveries(r, r.str("RID"), d -> d.Phone.contains(String.valueOf(r.str("PhoneNum")))), r.str("Page"), 10));
        form("GetDeliveryOrder", r -> delivery(r, r.str("DeliveryID")));
        form("ExamineDeliveryOrder", this::examine);
        form("GetDeliveryConfigBySA", r -> deliveryConfig(calls.allowed(st.account(r.userId), r.str("RID"))));
        form("SetAutoOrder", r -> {
            calls.allowed(st.account(r.userId), r.str("RID")).DeliveryConfig.IsAutoOrder = "1".equals(r.str("isAuto"));
            r.msg = "1".equals(r.str("isAuto")) ? "已开启自动接单" : "已关闭自动接单";
            return "";
        });
        form("SetStopOrder", r -> {
            State.DeliveryConfig c = calls.allowed(st.account(r.userId), r.str("RID")).DeliveryConfig;
            int minutes = Integer.parseInt(r.str("TimeLong"));
            c.IsNotOrder = true;
            c.StopUntil = minutes > 0 ? System.currentTimeMillis() + minutes * 60000L : 0;
            r.msg = minutes > 0 ? "已暂停接单" + minutes + "分钟" : "已暂停接单";
            return "";
        });
        form("CancelNotOrder", r -> {
            calls.allowed(st.account(r.userId), r.str("RID")).DeliveryConfig.IsNotOrder = false;
            r.msg = "已开启接单";
            return "";
        });
        json("/Takeaway/OrderToRest", this::orderToRest);
        json("/TakeOut/GetOrderListByState", this::takeoutsByState);
        json("/TakeOut/GetOrderDetail", r -> order(takeout(r), false));
        json("/TakeOut/ChangeOrder", this::changeTakeout);
        json("/TakeOut/ChangeDeliveryState", this::changeDeliveryState);
        json("/TakeOut/PrintOrder", r -> print(r, takeout(r), false));
        json("/REST/GetConfigByKey", this::getConfigByKey);
        json("/REST/SetConfigByKey", this::setConfigByKey);
        json("/KbPremeal/SearchKouBeiPreOrder", r -> {
            String key = r.str("Keyword") == null ? "" : r.str("Keyword").trim();
            return page(orders(rest(r).PlatformPreOrders, o -> key.isEmpty() || o.TakeNo.equals(key) || o.RecipientPhone.contains(key)
                    || o.RecipientName.contains(key) || String.valueOf(o.TpDaySeq).equals(key), true), r.str("PageIndex"), 20);
        });
        json("/KbPremeal/GetOrderDetail", r -> order(preOrder(r), true));
        json("/KbPremeal/ChangeOrder", this::changePreOrder);
        json("/KbPremeal/OrderRefund", this::refund);
        json("/KbPremeal/AutoWriteOff", this::writeOff);
        json("/KbPremeal/UsePluginPrint", r -> print(r, preOrder(r), true));
    }

    private void json(String path, Calls.Call call) {
        calls.json.put(path, r -> {
            synchronized (this) {
                return call.run(r);
            }
        });
    }

    private void form(String method, Calls.Call call) {
        calls.form.put(method, r -> {
            synchronized (this) {
                return call.run(r);
            }
        });
    }

    // ---- own take-out ----

    /** The restaurant's orders that match, newest first. */
    private List<Object> deliveries(Calls.Req r, String restId, Predicate<State.Delivery> which) {
        State.Restaurant rs = calls.allowed(st.account(r.userId), restId);
        List<State.Delivery> newest = new ArrayList<>(rs.Deliveries);
        newest.sort((a, b) -> b.CreateTime.compareTo(a.CreateTime));
        List<Object> list = new ArrayList<>();
        for (State.Delivery d : newest) {
            if (which.test(d)) {
                list.add(dto(rs, d));
            }
        }
        return list;
    }

    /** The order DeliveryID in a restaurant the caller may use. */
    private State.Delivery find(Calls.Req r, String id) {
        for (State.Brand b : st.Brands) {
            for (State.Restaurant rs : b.Restaurants) {
                for (State.Delivery d : rs.Deliveries) {
                    if (d.ID.equalsIgnoreCase(String.valueOf(id))) {
                        calls.allowed(st.account(r.userId), rs.Id);
                        return d;
                    }
                }
            }
        }
        throw new Calls.Fail("订单不存在");
    }

    private Object delivery(Calls.Req r, String id) {
        State.Delivery d = find(r, id);
        return dto(restaurantOf(d), d);
    }

    private State.Restaurant restaurantOf(State.Delivery d) {
        for (State.Brand b : st.Brands) {
            for (State.Restaurant rs : b.Restaurants) {
                if (rs.Deliveries.contains(d)) {
                    return rs;
                }
            }
        }
        return null;
    }

    /** As DeliveryOrderForAppDTO: dishes priced from the menu, plus packing and delivery. */
    private Object dto(State.Restaurant rs, State.Delivery d) {
        List<Object> dishes = new ArrayList<>();
        double sum = 0, count = 0;
        for (State.Line l : d.Dishes) {
            dishes.add(calls.dish(rs, l));
            sum += Calls.total(rs, l);
            count += l.Addition ? 0 : l.Amount;
        }
        double total = Calls.round(sum + d.PackAmount + d.DeliveryAmount), paid = d.PayType == 0 ? 0 : total;
        return Calls.map("ID", d.ID, "State", d.State, "TatalAmount", total, "DishAmount", Calls.round(sum), "PackAmount", d.PackAmount,
                "DeliveryAmount", d.DeliveryAmount, "MemberID", "", "RestaurantID", rs.Id, "Name", d.Name, "Phone", d.Phone, "Address", d.Address,
                "DeliveryTime", d.DeliveryTime, "Remark", d.Remark, "ExOrderDishes", dishes, "ExamineDeliveryTime", "", "EndDeliveryTime", "",
                "CreateTime", d.CreateTime, "DeliveryNumber", d.DeliveryNumber, "DishNumber", count, "Refused", d.Refused,
                "PeopleNumber", d.PeopleNumber, "PayType", d.PayType, "DeliveryType", d.DeliveryType, "RefundAmount", d.RefundAmount,
                "PaidupAmount", paid, "DisountList", new ArrayList<>(), "IsPay", d.PayType != 0, "ReceiptAmount", Calls.round(paid - d.RefundAmount),
                "IsOrder", d.IsOrder);
    }

    /** State "2" accepts a waiting order, "3" refuses it (Remark: why), "4" completes an accepted one, "5" closes either; refused and closed orders paid online are refunded. */
    private Object examine(Calls.Req r) {
        State.Delivery d = find(r, r.str("DeliveryID"));
        int to = Integer.parseInt(r.str("State"));
        boolean ok = to == 2 || to == 3 ? d.State == 1 : to == 4 ? d.State == 2 : to == 5 && (d.State == 1 || d.State == 2);
        if (!ok) {
            throw new Calls.Fail("订单已处理，请刷新");
        }
        State.Restaurant rs = restaurantOf(d);
        if (to == 3 || to == 5) {
            d.Refused = to == 3 && r.str("Remark") != null ? r.str("Remark") : "";
            d.RefundAmount = d.PayType == 0 ? 0 : (Double) ((Map<?, ?>) dto(rs, d)).get("TatalAmount");
        }
        d.State = to;
        if (to == 2) {
            accepted(rs, d);
        }
        r.msg = new String[]{"", "", "接单成功", "已拒单", "订单已完成", "订单已关闭"}[to];
        return "";
    }

    /** An accepted order goes to the restaurant's accounts to print (push type 9). */
    private void accepted(State.Restaurant rs, State.Delivery d) {
        Map<String, String> extra = new HashMap<>();
        extra.put("DeliveryOrderID", d.ID);
        pushAll(rs, 9, "", extra);
    }

    private Object deliveryConfig(State.Restaurant rs) {
        State.DeliveryConfig c = rs.DeliveryConfig;
        long left = c.StopUntil - System.currentTimeMillis();
        if (c.IsNotOrder && c.StopUntil > 0 && left <= 0) {
            c.IsNotOrder = false;
        }
        return Calls.map("RestaurantId", rs.Id, "IsAutoOrder", c.IsAutoOrder, "IsNotOrder", c.IsNotOrder,
                "BeginOrderTime", c.IsNotOrder && c.StopUntil > 0 ? (int) ((left + 999) / 1000) : 0);
    }

    /** Sends a waiting or accepted order to the kitchen, once. */
    private Object orderToRest(Calls.Req r) {
        State.Delivery d = find(r, r.str("TakeawayId"));
        if (d.State != 1 && d.State != 2) {
            throw new Calls.Fail("订单已结束");
        }
        if (d.IsOrder) {
            throw new Calls.Fail("订单已送往后厨");
        }
        d.IsOrder = true;
        r.msg = "已送往后厨";
        return null;
    }

    /** The customer side: orders amount of the menu dish dishId for delivery; a paused restaurant takes no order (null). */
    synchronized State.Delivery placeDelivery(String restId, String name, String phone, String address, String dishId, int amount) {
        State.Restaurant rs = st.restaurant(restId);
        if (((Map<?, ?>) deliveryConfig(rs)).get("IsNotOrder").equals(true)) {
            return null;
        }
        State.Delivery d = new State.Delivery();
        d.ID = UUID.randomUUID().toString();
        d.Name = name;
        d.Phone = phone;
        d.Address = address;
        d.CreateTime = Calls.now();
        d.DeliveryTime = "尽快送达";
        d.PayType = 2;
        d.PeopleNumber = 1;
        d.DeliveryNumber = rs.Deliveries.isEmpty() ? 1 : rs.Deliveries.get(rs.Deliveries.size() - 1).DeliveryNumber + 1;
        State.Line l = new State.Line();
        l.ID = UUID.randomUUID().toString();
        l.DishID = rs.dish(dishId).ID;
        l.Amount = amount;
        d.Dishes.add(l);
        d.State = rs.DeliveryConfig.IsAutoOrder ? 2 : 1;
        rs.Deliveries.add(d);
        pushAll(rs, 2, "您有新的外卖订单：" + name + " " + phone, new HashMap<>());
        if (d.State == 2) {
            accepted(rs, d);
        }
        return d;
    }

    // ---- platform orders ----

    private State.Restaurant rest(Calls.Req r) {
        return calls.allowed(st.account(r.userId), r.headers.getFirst("RestId"));
    }

    private State.TpOrder takeout(Calls.Req r) {
        return find(rest(r).TakeOuts, r.str("OrderId"));
    }

    private State.TpOrder preOrder(Calls.Req r) {
        return find(rest(r).PlatformPreOrders, r.str("OrderId"));
    }

    private static State.TpOrder find(List<State.TpOrder> orders, String id) {
        for (State.TpOrder o : orders) {
            if (o.Id.equalsIgnoreCase(String.valueOf(id))) {
                return o;
            }
        }
        throw new Calls.Fail("订单不存在");
    }

    /** The orders that match, newest first. */
    private List<Object> orders(List<State.TpOrder> all, Predicate<State.TpOrder> which, boolean pre) {
        List<State.TpOrder> newest = new ArrayList<>(all);
        newest.sort((a, b) -> b.OrderTime.compareTo(a.OrderTime));
        List<Object> list = new ArrayList<>();
        for (State.TpOrder o : newest) {
            if (which.test(o)) {
                list.add(order(o, pre));
            }
        }
        return list;
    }

    /** The tab of a third-party order's state: 10 new, 20 accepted, 30 in the kitchen or on its way, 40 done or cancelled. */
    static int tab(int state) {
        return state >= 40 ? 40 : state >= 25 ? 30 : state;
    }

    private Object takeoutsByState(Calls.Req r) {
        List<State.TpOrder> all = rest(r).TakeOuts;
        int tab = r.body.get("State").getAsInt();
        int[] counts = new int[5];
        int refunds = 0;
        for (State.TpOrder o : all) {
            counts[tab(o.OrderState) / 10]++;
            refunds += o.RefundState == 10 ? 1 : 0;
        }
        List<Object> rows = orders(all, o -> tab(o.OrderState) == tab, false);
        return Calls.map("TotalCount", rows.size(), "CountNew", counts[1], "CountWaitOrder", counts[2], "CountWaitSend", counts[3],
                "CountWaitRufund", refunds, "Data", page(rows, r.str("PageIndex"), 10));
    }

    /** State "20" accepts a new order, "25" orders it in the kitchen, "27" marks it prepared, "30" sends it out, "50" cancels it (Remark: why). */
    private Object changeTakeout(Calls.Req r) {
        State.TpOrder o = takeout(r);
        int to = Integer.parseInt(r.str("State"));
        List<Integer> from = to == 20 ? Arrays.asList(10) : to == 25 ? Arrays.asList(20) : to == 27 ? Arrays.asList(25)
                : to == 30 ? Arrays.asList(25, 27) : to == 50 ? Arrays.asList(10, 20, 25, 27) : Collections.emptyList();
        if (!from.contains(o.OrderState)) {
            throw new Calls.Fail("订单状态已变更，请刷新");
        }
        if (to == 50) {
            o.OrderCloseReason = r.str("Remark") == null || r.str("Remark").isEmpty() ? "商家取消" : r.str("Remark");
        }
        o.OrderState = to;
        r.msg = "操作成功";
        return null;
    }

    /** Action "10" asks the delivery team DeliveryType (a DeliveryMethodList Id) to deliver an order in the kitchen; "20" calls it off. */
    private Object changeDeliveryState(Calls.Req r) {
        State.Restaurant rs = rest(r);
        State.TpOrder o = find(rs.TakeOuts, r.str("OrderId"));
        if (o.DeliveryType != 20 || o.OrderState < 25 || o.OrderState > 30) {
            throw new Calls.Fail("该订单不能配送");
        }
        if ("10".equals(r.str("Action"))) {
            JsonObject team = null;
            for (JsonElement m : rs.Config.getAsJsonArray("DeliveryMethodList")) {
                team = m.getAsJsonObject().get("Id").getAsString().equals(r.str("DeliveryType")) ? m.getAsJsonObject() : team;
            }
            if (team == null || o.DeliveryState == 10) {
                throw new Calls.Fail(team == null ? "配送方不存在" : "已通知配送");
            }
            o.DispatcherName = team.get("Name").getAsString();
            o.DeliveryState = 10;
            r.msg = "已通知" + o.DispatcherName;
        } else {
            if (o.DeliveryState != 10) {
                throw new Calls.Fail("没有进行中的配送");
            }
            o.DeliveryState = 40;
            o.DispatcherName = "";
            r.msg = "已取消配送";
        }
        return null;
    }

    /** The platform's side: an order out with the customer (or its delivery team) arrives, and is done. */
    synchronized void delivered(String restId, String orderId) {
        State.TpOrder o = find(st.restaurant(restId).TakeOuts, orderId);
        if (o.OrderState >= 25 && o.OrderState <= 30) {
            o.OrderState = 40;
        }
    }

    /** Pre-orders: 20 accepts a new one, 15 refuses it, 25 orders it in the kitchen, 27 readies it, 40 hands it over, 50 cancels and refunds it. */
    private Object changePreOrder(Calls.Req r) {
        State.TpOrder o = preOrder(r);
        int to = r.body.get("State").getAsInt();
        List<Integer> from = to == 20 || to == 15 ? Arrays.asList(10) : to == 25 ? Arrays.asList(20) : to == 27 ? Arrays.asList(20, 25)
                : to == 40 ? Arrays.asList(27) : to == 50 ? Arrays.asList(10, 20, 25, 27, 40) : Collections.emptyList();
        if (!from.contains(o.OrderState)) {
            throw new Calls.Fail("订单状态已变更，请刷新");
        }
        if (to == 50) {
            o.RefundState = 20;
            o.OrderCloseReason = "商家取消并退款";
        }
        o.OrderState = to;
        r.msg = "操作成功";
        return null;
    }

    /** Operate 1 grants the refund the customer asked for (the order is cancelled), 2 refuses it. */
    private Object refund(Calls.Req r) {
        State.TpOrder o = preOrder(r);
        if (o.RefundState != 10) {
            throw new Calls.Fail("没有待处理的退款申请");
        }
        if (r.body.get("Operate").getAsInt() == 1) {
            o.OrderState = 50;
            o.OrderCloseReason = "顾客申请退款";
            o.RefundState = 20;
            r.msg = "已退款";
        } else {
            o.RefundState = 30;
            r.msg = "已拒绝退款";
        }
        return null;
    }

    /** Hands a ready pre-order over against its pickup code (TakeNo). */
    private Object writeOff(Calls.Req r) {
        State.TpOrder o = preOrder(r);
        if (o.OrderState != 27) {
            throw new Calls.Fail("订单还未备餐");
        }
        if (!o.TakeNo.equals(r.str("BarCode"))) {
            throw new Calls.Fail("取餐码不正确");
        }
        o.OrderState = 40;
        r.msg = "核销成功";
        return null;
    }

    /** Prints the order on the restaurant's own printer (kept in Printed). */
    private Object print(Calls.Req r, State.TpOrder o, boolean pre) {
        rest(r).Printed.add(ticket(o, pre));
        r.msg = "已发送到打印机";
        return null;
    }

    private static String ticket(State.TpOrder o, boolean pre) {
        StringBuilder b = new StringBuilder(pre ? "预点订单 取餐号" + o.TakeNo : platform(o.TpType) + " #" + o.TpDaySeq).append('\n');
        b.append(o.RecipientName).append(' ').append(o.RecipientPhone).append('\n');
        for (State.TpDish d : o.Dishes) {
            b.append(d.DishName).append(" x").append(d.Amount).append(' ').append(money(d.Price * d.Amount)).append('\n');
        }
        return b.append("合计 ").append(money(totalOf(o))).toString();
    }

    /** The customer side: pre-orders amount of dishName at price; announced by push 102, and printed (push 101 to the app, or on the restaurant's printer when it prints by plugin). */
    synchronized State.TpOrder placePreOrder(String restId, String phone, String dishName, double price, int amount) {
        State.Restaurant rs = st.restaurant(restId);
        State.TpOrder o = new State.TpOrder();
        o.Id = UUID.randomUUID().toString();
        o.RecipientPhone = phone;
        o.OrderTime = Calls.now();
        o.OrderState = 10;
        o.TpDaySeq = rs.PlatformPreOrders.isEmpty() ? 1 : rs.PlatformPreOrders.get(rs.PlatformPreOrders.size() - 1).TpDaySeq + 1;
        o.TakeNo = String.format("%04d", 1000 + o.TpDaySeq);
        o.PeopleNumber = 1;
        o.DinnerTypeShow = "堂食";
        State.TpDish d = new State.TpDish();
        d.Id = UUID.randomUUID().toString();
        d.DishName = dishName;
        d.Price = price;
        d.Amount = amount;
        o.Dishes.add(d);
        rs.PlatformPreOrders.add(o);
        pushAll(rs, 102, "您有新的预点餐订单", new HashMap<>());
        if (rs.Config.getAsJsonObject("KbPremealConfig").get("IsPrintByPlugin").getAsBoolean()) {
            rs.Printed.add(ticket(o, true));
        } else {
            Map<String, String> extra = new HashMap<>();
            extra.put("KoubeiOrderId", o.Id);
            pushAll(rs, 101, "", extra);
        }
        return o;
    }

    private static double totalOf(State.TpOrder o) {
        double sum = o.BoxFee + o.DeliveryFee;
        for (State.TpDish d : o.Dishes) {
            sum += d.Price * d.Amount;
        }
        return Calls.round(sum);
    }

    /** As httpsmodel.Order, its amounts worked out from the dishes, fees and discounts. */
    private Object order(State.TpOrder o, boolean pre) {
        double total = totalOf(o), off = 0;
        List<Object> discounts = new ArrayList<>(), amounts = new ArrayList<>();
        for (State.Off d : o.Discounts) {
            discounts.add(Calls.map("Name", d.Name, "DiscountMoney", d.Amount));
            off += d.Amount;
        }
        amounts.add(Calls.map("Name", "菜品", "Money", Calls.round(total - o.BoxFee - o.DeliveryFee)));
        amounts.add(Calls.map("Name", "餐盒费", "Money", o.BoxFee));
        amounts.add(Calls.map("Name", "配送费", "Money", o.DeliveryFee));
        List<Object> dishes = new ArrayList<>();
        for (State.TpDish d : o.Dishes) {
            dishes.add(dish(d));
        }
        double pay = Calls.round(total - off);
        return Calls.map("Id", o.Id, "TpType", o.TpType, "TpId", o.TpId, "DaySeq", o.TpDaySeq, "TpDaySeq", o.TpDaySeq, "OrderState", o.OrderState,
                "TotalMoney", total, "DiscountMoney", Calls.round(off), "UserPayMoney", pay, "ReceiptMoney", pay, "BoxFee", o.BoxFee,
                "DeliveryFee", o.DeliveryFee, "PayType", o.PayType, "RecipientName", o.RecipientName, "RecipientAddress", o.RecipientAddress,
                "RecipientPhone", o.RecipientPhone, "PeopleNumber", o.PeopleNumber, "Remark", o.Remark,
                "DeliveryTypeName", o.DeliveryType == 20 ? "商家配送" : pre ? "到店取餐" : "平台配送", "DispatcherName", o.DispatcherName,
                "DispatcherMobile", o.DispatcherMobile, "DispatcherNumber", "", "OrderTime", o.OrderTime, "OrderSendTime", "", "DeliveryTime", "",
                "CompletedTime", "", "CreateTime", o.OrderTime, "OrderDiscountList", discounts, "OrderDishList", dishes, "RefundState", o.RefundState,
                "DeliveryState", o.DeliveryState, "OrderCloseReason", o.OrderCloseReason, "IsSendNow", o.IsSendNow,
                "DisplayStateName", pre ? preState(o) : takeoutState(o.OrderState), "OrderAmountList", amounts, "DeliveryType", o.DeliveryType,
                "ReserveDeliveryTime", o.ReserveDeliveryTime, "IsAutoWriteOff", o.IsAutoWriteOff, "InvoiceTitle", "", "TaxpayerId", "",
                "TakeType", o.TakeType, "TakeNo", o.TakeNo, "TableTime", o.TableTime, "DinnerTypeShow", o.DinnerTypeShow);
    }

    private static Object dish(State.TpDish d) {
        List<Object> items = new ArrayList<>();
        for (State.TpDish i : d.SetMealDishes) {
            items.add(dish(i));
        }
        return Calls.map("Id", d.Id, "DishId", d.DishId, "OrderDishType", d.OrderDishType, "DishName", d.DishName, "Unit", d.Unit,
                "Price", d.Price, "TotalPrice", Calls.round(d.Price * d.Amount), "Amount", d.Amount, "Weight", 0, "SetMealDishes", items,
                "DishTastes", new ArrayList<>());
    }

    private static String takeoutState(int state) {
        switch (state) {
            case 10:
                return "新订单";
            case 20:
                return "已接单";
            case 25:
                return "待出餐";
            case 27:
                return "已出餐";
            case 30:
                return "配送中";
            case 40:
                return "已完成";
            default:
                return "已取消";
        }
    }

    private static String preState(State.TpOrder o) {
        if (o.RefundState == 10 || o.RefundState == 20) {
            return o.RefundState == 10 ? "退款申请中" : "已退款";
        }
        switch (o.OrderState) {
            case 10:
                return "新订单";
            case 15:
                return "已拒单";
            case 20:
                return "已接单";
            case 25:
                return "已下单";
            case 27:
                return "待取餐";
            case 40:
                return "已完成";
            default:
                return "已取消";
        }
    }

    private static String platform(int type) {
        return type == 2 ? "美团外卖" : type == 3 ? "饿了么外卖" : type == 4 ? "百度外卖" : "米客外卖";
    }

    private static String money(double x) {
        return String.format("%.2f", x);
    }

    // ---- settings ----

    /** The Takeout.* settings under each prefix asked for. */
    private Object getConfigByKey(Calls.Req r) {
        State.Restaurant rs = rest(r);
        Map<String, Object> out = new HashMap<>();
        for (JsonElement prefix : r.body.getAsJsonArray("keyList")) {
            rs.TakeoutConfig.forEach((k, v) -> {
                if (k.startsWith(prefix.getAsString())) {
                    out.put(k, v);
                }
            });
        }
        return out;
    }

    /** Keeps each setting of KeyValues; Takeout.DefaultDeliveryType (a delivery team's Value) also marks that team default in the restaurant's config. */
    private Object setConfigByKey(Calls.Req r) {
        State.Restaurant rs = rest(r);
        for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject("KeyValues").entrySet()) {
            JsonElement v = e.getValue();
            rs.TakeoutConfig.put(e.getKey(), v.getAsJsonPrimitive().isBoolean() ? (Object) v.getAsBoolean() : v.getAsJsonPrimitive().isNumber() ? v.getAsInt() : v.getAsString());
            if (e.getKey().equals("Takeout.DefaultDeliveryType")) {
                JsonArray teams = rs.Config.getAsJsonArray("DeliveryMethodList");
                for (JsonElement m : teams) {
                    m.getAsJsonObject().addProperty("IsDefault", m.getAsJsonObject().get("Value").getAsInt() == v.getAsInt());
                }
            }
        }
        r.msg = "设置成功";
        return null;
    }

    // ---- shared ----

    /** Page (1-based, as text) of size rows. */
    private static List<Object> page(List<Object> rows, String page, int size) {
        int p = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        return Calls.page(rows, p, size);
    }

    /** Pushes to every account of the restaurant. */
    private void pushAll(State.Restaurant rs, int type, String message, Map<String, String> extra) {
        for (State.Account a : st.Accounts) {
            if (a.Jur.containsKey(rs.Id)) {
                Payments.push(Payments.clientId(a.Id, rs.Id), type, message, extra);
            }
        }
    }
}
