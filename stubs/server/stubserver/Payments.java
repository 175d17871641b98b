// Stand-in back-end's bills and payments (the real back-end can't be had): pay pages priced from the order with members' stored value, points and coupons; barcode, QR and card payments; refunds; receipts.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Payments {
    private static final String NIL = "00000000-0000-0000-0000-000000000000";
    private final State st;
    private final Calls calls;
    /** What the pay page last chose for an order (key: its OID) or for dishes paid before they are ordered (key: their step). */
    private final Map<String, Choice> choices = new HashMap<>();
    /** Card refunds signed for the terminal and not yet recorded: refund number to bill AID. */
    private final Map<String, String> cardRefunds = new HashMap<>();
    private int seq;

    /** Coupons (voucher IDs), points and stored value chosen; dto: the dishes (SAOrderInfo) of a step paid before ordering, chosen by userId. */
    private static final class Choice {
        List<String> coupons = new ArrayList<>();
        boolean integral, stored;
        String memberId = NIL, userId;
        JsonObject dto;
    }

    /** An order (model.Order keys) priced with the member's choices: old, less offs (coupons, points) is due, less stored. */
    private static final class Quote {
        Map<String, Object> order;
        State.Member member;
        boolean table;
        double old, afterCoupons, due, stored, card;
        int points;
        List<State.Off> offs = new ArrayList<>();
        List<String> vouchers = new ArrayList<>();
    }

    Payments(State st, Calls calls) {
        this.st = st;
        this.calls = calls;
        for (State.Voucher v : st.Vouchers) {
            v.BeginTimeString = v.BeginTime.substring(0, 10);
            v.EndTimeString = v.EndTime.substring(0, 10);
        }
        json("/Order/GetPayingOrderInfoByTableId", this::payingByTable);
        json("/Order/GetPayingOrderInfoBySaOrder", this::payingBySaOrder);
        json("/Order/ApplyBarCodePaymentWithStoredCard", this::applyBarCode);
        json("/Order/ApplyQrCodePaymentWithStoredCard", this::applyQrCode);
        json("/Order/OrderZeroMoneyCheckout", this::zeroCheckout);
        json("/Online/CheckState", this::checkState);
        json("/Online/Order/GetByPayId", this::getByPayId);
        json("/Online/OrderRefund", this::orderRefund);
        json("/Online/order/GetBarCodePay", this::barCodePay);
        json("/Online/Voucher/Payment", r -> receipts(own(r, r.str("PayId"))));
        json("/Online/Voucher/Refund", this::refundReceipt);
        json("/Online/Voucher/All", r -> {
            State.Bill b = own(r, r.str("PayId"));
            return Calls.map("PaymentVouchers", receipts(b), "RefundVouchers", refundReceipts(b, null));
        });
        json("/Member/Coupon/GetUseVoucher", this::getUseVoucher);
        json("/Member/Coupon/GetAllVoucher", this::getAllVoucher);
        json("/Member/Coupon/GetCouponDetail", this::getCouponDetail);
        json("/Member/SendVerifyCode", this::sendVerifyCode);
        json("/Member/SearchAndRegister", r -> member(r, r.str("Phone"), r.str("Code"), r.str("BrandId")));
        json("/Order/BindMember", this::bindMember);
        json("/Pay/ApplyQrCodePayment", this::applyQrCollection);
        json("/Online/Order/GetListByDate", this::listByDate);
        form("BuildPayQrChannel", this::buildPayQrChannel);
        form("OtherPayOrder", this::otherPayOrder);
        form("PrintQrCodeNotity", this::printQrSlip);
        form("CancelPayment", this::cancelPayment);
        form("GetChinaUmsPaySign", this::umsPaySign);
        form("ChinaUmsPaySuccess", this::umsPaySuccess);
        form("GetChinaUmsRefundSign", this::umsRefundSign);
        for (String path : Arrays.asList("/Order/GetCurrentByTableId", "/Order/GetHositoryByTableId")) {
            Calls.Call order = calls.json.get(path);
            json(path, r -> withMember(order.run(r)));
        }
    }

    void json(String path, Calls.Call call) {
        calls.json.put(path, r -> {
            synchronized (this) {
                return call.run(r);
            }
        });
    }

    void form(String method, Calls.Call call) {
        calls.form.put(method, r -> {
            synchronized (this) {
                return call.run(r);
            }
        });
    }

    /** An order as the table screens read it, with its bound member (the nil member when none). */
    @SuppressWarnings("unchecked")
    private Object withMember(Object order) {
        Map<String, Object> o = (Map<String, Object>) order;
        o.put("MemberInfo", memberInfo(st.OrderMembers.get(o.get("OID"))));
        return o;
    }

    // ---- the pay page ----

    private Object payingByTable(Calls.Req r) {
        State.Desk d = desk(r, r.str("TableId"));
        if (d.Order == null) {
            throw new Calls.Fail("该桌没有订单");
        }
        Choice c = choices.computeIfAbsent(d.Order.OID, k -> new Choice());
        choose(r, c);
        return page(quote(d, c));
    }

    private Object payingBySaOrder(Calls.Req r) {
        Choice c = new Choice();
        c.dto = r.body.getAsJsonObject("SAOrderInfo");
        c.userId = r.userId;
        c.memberId = r.str("MemberId") == null || r.str("MemberId").isEmpty() ? NIL : r.str("MemberId");
        State.Desk d = allowed(r, r.headers.getFirst("RestId")).desk(StubServer.text(c.dto.get("TableID")));
        String step = StubServer.text(c.dto.get("OrderStepID"));
        if (d == null || step == null || step.isEmpty()) {
            throw new Calls.Fail(d == null ? "餐桌不存在" : "请重新开台点菜");
        }
        choose(r, c);
        Quote q = quote(d, c);
        choices.put(step, c);
        return page(q);
    }

    private static void choose(Calls.Req r, Choice c) {
        c.coupons = new ArrayList<>();
        if (r.body.has("CouponIdList") && r.body.get("CouponIdList").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("CouponIdList")) {
                c.coupons.add(e.getAsString());
            }
        }
        c.integral = flag(r.body, "IsUseIntegral");
        c.stored = flag(r.body, "IsUseStored");
    }

    /** The order with the quote's amounts: Price is what is left to pay, PayDisountList says what came off. */
    private Map<String, Object> page(Quote q) {
        Map<String, Object> o = q.order;
        List<State.Off> offs = new ArrayList<>(q.offs);
        if (q.stored > 0) {
            offs.add(new State.Off("储值卡支付", q.stored));
        }
        o.put("OldPrice", q.old);
        o.put("MkCouponAmount", q.old);
        o.put("IntegralAmount", q.afterCoupons);
        o.put("UseStoredCardAmount", q.card);
        o.put("Price", round(q.due - q.stored));
        o.put("PayableAmount", round(q.due - q.stored));
        o.put("ErasingAmount", 0);
        o.put("PayDisountList", offs);
        if (q.member != null || q.table) {
            o.put("MemberInfo", q.member != null ? q.member : new State.Member());
        }
        return o;
    }

    /**
     * Prices the order (or the step's dishes) for the choices: coupons first (cash and dish coupons, then discount ones),
     * then points (IntegalBalanceScale points a yuan, at most IntegalBalanceLimit yuan), then the stored value. Stored
     * value alone when IsStorePayNoShare; points alone when IntegalBalanceOnlyEnable.
     */
    @SuppressWarnings("unchecked")
    private Quote quote(State.Desk d, Choice c) {
        Quote q = new Quote();
        JsonObject jur = d.rest.Config.getAsJsonObject("AccountJurConfig");
        q.order = c.dto != null ? step(d, c) : unpaid(d);
        q.table = c.dto == null;
        q.member = member(q.table ? st.OrderMembers.get(d.Order.OID) : c.memberId);
        q.old = ((Number) q.order.get("Price")).doubleValue();
        boolean stored = c.stored && q.member != null;
        boolean alone = stored && flag(jur, "IsStorePayNoShare");
        boolean pointsOnly = c.integral && flag(jur, "IntegalBalanceOnlyEnable");
        double due = q.old;
        List<State.Voucher> picked = new ArrayList<>();
        for (State.Voucher v : st.Vouchers) {
            if (q.member != null && !alone && !pointsOnly && c.coupons.contains(v.ID) && v.MemberId.equalsIgnoreCase(q.member.Id) && valid(v)) {
                picked.add(v.CouponType == 3 ? picked.size() : 0, v);
            }
        }
        for (State.Voucher v : picked) {
            double off = round(Math.min(due, value(v, q.old, due, (List<Map<String, Object>>) q.order.get("Dishes"))));
            if (off > 0) {
                due = round(due - off);
                q.offs.add(new State.Off(v.Name, off));
                q.vouchers.add(v.ID);
            }
        }
        q.afterCoupons = due;
        int scale = jur.get("IntegalBalanceScale").getAsInt();
        if (c.integral && q.member != null && !alone && !q.member.IsCustomer && flag(jur, "IntegalBalanceEnable") && scale > 0) {
            int money = Math.min(Math.min(q.member.Integal / scale, jur.get("IntegalBalanceLimit").getAsInt()), (int) due);
            if (money > 0) {
                q.points = money * scale;
                due = round(due - money);
                q.offs.add(new State.Off("积分抵现(" + q.points + "积分)", money));
            }
        }
        q.due = due;
        q.card = flag(jur, "IsStorePayNoShare") ? q.old : due;
        if (stored) {
            if (q.member.Surplus < due && !flag(jur, "IsGroupPaymentOpen")) {
                throw new Calls.Fail("储值卡余额不足");
            }
            q.stored = round(Math.min(q.member.Surplus, due));
        }
        return q;
    }

    /** What a coupon takes off an order of this price (left: what is still to pay) with these dishes (RA_OrderInfoDish keys). */
    private static double value(State.Voucher v, double price, double left, List<Map<String, Object>> dishes) {
        if (v.CouponType == 1) {
            return v.MinimumConsumptionFun && v.MinimumConsumption > price ? 0 : v.Denomination;
        }
        if (v.CouponType == 2) {
            for (Map<String, Object> dish : dishes) {
                if (v.DishName.equals(dish.get("DishName"))) {
                    double unit = ((Number) dish.get("Price")).doubleValue();
                    return v.Free ? unit : Math.min(v.Denomination, unit);
                }
            }
            return 0;
        }
        return left * (100 - v.DiscountNum) / 100;
    }

    /** The desk's order without the dishes already paid before they were ordered, priced as the app reads orders. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> unpaid(State.Desk d) {
        State.Order o = copy(d.Order);
        Set<String> paid = new HashSet<>();
        for (State.Bill b : st.Bills) {
            if (b.PayState == 3 && b.PayBusinessType == 3 && b.OID.equals(o.OID)) {
                paid.add(b.Step);
            }
        }
        o.Dishes.removeIf(l -> paid.contains(l.Step));
        return (Map<String, Object>) calls.order(d, o);
    }

    /** A step's dishes not yet ordered, priced by ordering them on a copy of the desk's order that is then dropped. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> step(State.Desk d, Choice c) {
        State.Order saved = d.Order;
        boolean open = d.Open;
        int orders = st.seq;
        String step = StubServer.text(c.dto.get("OrderStepID"));
        try {
            d.Order = saved == null ? null : copy(saved);
            List<Map<String, Object>> failed = (List<Map<String, Object>>) submit(d.rest.Id, c.userId, c.dto);
            if (!failed.isEmpty()) {
                throw new Calls.Fail(failed.get(0).get("DishName") + "已售罄或不存在，请修改后再买单");
            }
            State.Order only = new State.Order();
            only.OID = saved == null ? "" : saved.OID;
            for (State.Line l : d.Order == null ? new ArrayList<State.Line>() : d.Order.Dishes) {
                if (l.Step.equals(step)) {
                    only.Dishes.add(l);
                }
            }
            only.ManNum = d.Order == null ? 0 : d.Order.ManNum;
            return (Map<String, Object>) calls.order(d, only);
        } finally {
            d.Order = saved;
            d.Open = open;
            st.seq = orders;
        }
    }

    /** Orders a step's dishes (BoxSubmitOrder) as the account that chose them. */
    private Object submit(String restId, String userId, JsonObject dto) {
        JsonObject body = new JsonObject();
        body.addProperty("RID", restId);
        body.add("SAOrderInfo", dto);
        return calls.json.get("/Order/BoxSubmitOrder").run(new Calls.Req(body, new Headers(), userId));
    }

    // ---- paying an order ----

    /** A waiting bill for what the order (or, IsPreBuy, the step OrderStepId) costs now with the choices quoted for it. */
    private State.Bill bill(Calls.Req r, Boolean stored) {
        boolean pre = flag(r.body, "IsPreBuy");
        State.Desk d = desk(r, r.str("TableId"));
        String oid = r.str("OrderId") != null ? r.str("OrderId") : r.str("OrderID");
        String key = pre ? r.str("OrderStepId") : oid;
        Choice c = choices.get(String.valueOf(key));
        if (!pre && (d.Order == null || !d.Order.OID.equalsIgnoreCase(oid))) {
            throw new Calls.Fail("订单已结束，请刷新");
        }
        if (pre && c == null) {
            throw new Calls.Fail("请重新买单");
        }
        c = c == null ? new Choice() : c;
        c.stored = stored == null ? c.stored : stored;
        return bill(r, d, c, pre ? key : null);
    }

    /** A waiting bill for what desk d's order (or, given its step, the step's dishes) costs with the choices c. */
    private State.Bill bill(Calls.Req r, State.Desk d, Choice c, String step) {
        boolean pre = step != null;
        Quote q = quote(d, c);
        State.Bill b = new State.Bill();
        stamp(r, b, d.rest.Id);
        b.DeskID = d.Id;
        b.OID = d.Order == null ? "" : d.Order.OID;
        b.Step = pre ? step : "";
        b.PayBusinessType = pre ? 3 : 1;
        b.Desc = d.Name + (pre ? "先付后吃" : "桌买单");
        b.MemberId = q.member == null ? NIL : q.member.Id;
        b.OrderAmount = q.old;
        b.Discounts = q.offs;
        b.Vouchers = q.vouchers;
        b.Integal = q.points;
        b.StoredCardMoney = q.stored;
        b.PayAmount = round(q.due - q.stored);
        b.DishCount = ((Number) q.order.get("Amount")).doubleValue();
        b.Details = dishes(q.order);
        return b;
    }

    /** Keeps the bill, closing the earlier waiting bills of its order (or step). */
    private void add(State.Bill b) {
        for (State.Bill w : st.Bills) {
            if (w.PayState == 2 && w.DeskID.equals(b.DeskID) && w.Step.equals(b.Step) && (!b.Step.isEmpty() || w.OID.equals(b.OID))) {
                w.PayState = 4;
            }
        }
        st.Bills.add(b);
    }

    private Object applyBarCode(Calls.Req r) {
        int wallet = wallet(r.str("BarCode"));
        State.Bill b = bill(r, flag(r.body, "IsUseStoredCard"));
        b.PayType = b.PayAmount > 0 ? wallet : 0;
        b.OpenNo = b.PayAmount > 0 ? mask(r.str("BarCode")) : "";
        add(b);
        complete(b);
        r.msg = "付款成功";
        return alipay(b);
    }

    /** The bill waits, QR code shown, until the payer pays (payQr). */
    private Object applyQrCode(Calls.Req r) {
        int type = r.body.has("PayType") ? r.body.get("PayType").getAsInt() : 0;
        if (type != 1 && type != 2) {
            throw new Calls.Fail("不支持的支付方式");
        }
        State.Bill b = bill(r, flag(r.body, "IsUseStoredCard"));
        if (b.PayAmount <= 0) {
            throw new Calls.Fail("无需扫码支付，请直接结账");
        }
        qr(b, type);
        add(b);
        r.msg = "请顾客扫码支付";
        return alipay(b);
    }

    /** The bill waits for the payer, paying by way type: its QR code (1, 2), or in the payer's own app (3, 4). */
    private static void qr(State.Bill b, int type) {
        if (type < 1 || type > 4) {
            throw new Calls.Fail("不支持的支付方式");
        }
        b.PayState = 2;
        b.PayType = type;
        b.PayUrl = StubServer.address() + "/qr/" + b.AID;
    }

    /** The customer asks to pay desk deskId's order by way payType (0 at the counter, 1, 2 a QR code, 3, 4 in their own app): the bill waits for a cashier to confirm its amount (PayState 1). */
    synchronized String applyPay(String deskId, int payType) {
        State.Desk d = null;
        for (State.Brand br : st.Brands) {
            for (State.Restaurant rs : br.Restaurants) {
                d = rs.desk(deskId) != null ? rs.desk(deskId) : d;
            }
        }
        if (d == null || d.Order == null) {
            throw new IllegalStateException("desk " + deskId + " has no order");
        }
        State.Bill b = bill(new Calls.Req(new JsonObject(), new Headers(), null), d, new Choice(), null);
        b.PayState = 1;
        b.PayType = payType;
        add(b);
        return b.AID;
    }

    /**
     * The cashier confirms PayAmount (NDAmount of it not discounted) for bill AID, which then waits for the payer paying by
     * PayType; without AID, a new collection of restaurant RID for reason Desc. Answers AlipayScan.
     */
    private Object buildPayQrChannel(Calls.Req r) {
        State.Restaurant rs = allowed(r, r.str("RID"));
        double amount = amount(r.str("PayAmount"));
        String aid = r.str("AID");
        State.Bill b = aid == null || aid.isEmpty() ? collection(r, rs, amount, r.str("Desc")) : own(r, aid);
        if (b.PayState != 1 && b.PayState != 2) {
            throw new Calls.Fail("账单已支付或已关闭");
        }
        qr(b, Integer.parseInt(String.valueOf(r.str("PayType"))));
        claim(r, b);
        b.PayAmount = amount;
        b.OrderAmount = b.PayBusinessType == 2 ? amount : b.OrderAmount;
        b.NoDiscountAmount = r.str("NDAmount") == null ? 0 : round(Double.parseDouble(r.str("NDAmount")));
        r.msg = b.PayType > 2 ? "已确认金额，请顾客支付" : "请顾客扫码支付";
        return Calls.map("AID", b.AID, "OID", b.OID, "PayUrl", b.PayUrl);
    }

    /** The cashier took bill AID's PayAmount otherwise (at the counter): the bill is paid, nothing of it online. */
    private Object otherPayOrder(Calls.Req r) {
        State.Bill b = own(r, r.str("AID"));
        double amount = Double.parseDouble(String.valueOf(r.str("PayAmount")));
        if (b.PayState != 1 && b.PayState != 2) {
            throw new Calls.Fail("账单已支付或已关闭");
        }
        if (amount < 0) {
            throw new Calls.Fail("金额不正确");
        }
        claim(r, b);
        b.PayType = 0;
        b.PayUrl = "";
        b.PayAmount = round(amount);
        complete(b);
        r.msg = "收款成功";
        return "";
    }

    /** The restaurant's printer prints the QR slip of waiting bill AID (counted in its QrSlips). */
    private Object printQrSlip(Calls.Req r) {
        State.Bill b = own(r, r.str("AID"));
        if (b.PayState != 2 || b.PayUrl.isEmpty()) {
            throw new Calls.Fail("账单已支付或已关闭");
        }
        b.QrSlips++;
        r.msg = "已发送到打印机";
        return "";
    }

    /** Money taken by a QR code with no bill (PayAmount of PayType, UdAmount of it not discounted, reason Remark), in the caller's restaurant. */
    private Object applyQrCollection(Calls.Req r) {
        State.Restaurant rs = allowed(r, r.headers.getFirst("RestId"));
        State.Bill b = collection(r, rs, amount(r.str("PayAmount")), r.str("Remark"));
        qr(b, Integer.parseInt(String.valueOf(r.str("PayType"))));
        b.NoDiscountAmount = r.str("UdAmount") == null ? 0 : round(Double.parseDouble(r.str("UdAmount")));
        r.msg = "请顾客扫码支付";
        return alipay(b);
    }

    /**
     * The restaurant RID's bills, newest first, PageSize (20) a page from PageNum 1: with PayState "1" those not yet paid
     * (PayState 1, 2), with "0" the others; with OpDate (yy-MM-dd) those made that day.
     */
    private Object listByDate(Calls.Req r) {
        State.Restaurant rs = allowed(r, r.str("RID"));
        String state = r.str("PayState");
        List<State.Bill> found = new ArrayList<>();
        for (int i = st.Bills.size() - 1; i >= 0; i--) {
            State.Bill b = st.Bills.get(i);
            if (b.RestId.equalsIgnoreCase(rs.Id) && (state == null ? b.CreateTime.startsWith("20" + r.str("OpDate")) : state.equals("1") == b.PayState < 3)) {
                found.add(b);
            }
        }
        int size = Integer.parseInt(r.str("PageSize") == null ? "20" : r.str("PageSize"));
        List<Object> page = new ArrayList<>();
        for (State.Bill b : Calls.page(found, Integer.parseInt(String.valueOf(r.str("PageNum"))), size)) {
            page.add(alipay(b));
        }
        return Calls.map("TotalRecords", found.size(), "Result", page);
    }

    /** Closes an order that stored value, points and coupons have paid in full. */
    private Object zeroCheckout(Calls.Req r) {
        State.Bill b = bill(r, null);
        if (b.PayAmount > 0) {
            throw new Calls.Fail("还需支付￥" + money(b.PayAmount) + "，不能零元结账");
        }
        add(b);
        complete(b);
        r.msg = "结账成功";
        return alipay(b);
    }

    /** The payer pays the waiting QR bill payId (or one to pay in the payer's app): it becomes paid, and the app that showed the code gets push type 11. */
    synchronized void payQr(String payId) {
        State.Bill b = find(payId);
        if (b == null || b.PayState != 2 || b.PayUrl.isEmpty()) {
            throw new IllegalStateException(b == null ? "no bill " + payId : "bill " + payId + " is not a waiting QR bill (PayState " + b.PayState + ")");
        }
        complete(b);
        Map<String, String> extra = new HashMap<>();
        extra.put("OrderId", b.OID);
        extra.put("PayId", b.AID);
        extra.put("Msg", b.Desc + "已" + way(b.PayType) + "支付￥" + money(b.PayAmount));
        push(b.ClientId, 11, extra.get("Msg"), extra);
    }

    /** Takes the stored value, points and coupons; a table's order is then cleared, a step's dishes ordered. */
    void complete(State.Bill b) {
        b.PayState = 3;
        b.PayTime = now();
        State.Member m = member(b.MemberId);
        if (m != null && b.PayBusinessType == 4) {
            calls.members.credit(m, b.Stall, way(b.PayType), b.Payee, b.RestId);
        } else if (m != null) {
            m.Surplus = round(m.Surplus - b.StoredCardMoney);
            m.Integal -= b.Integal;
            m.ConsumeCount++;
            m.TotalConsume = round(m.TotalConsume + b.OrderAmount);
            if (b.StoredCardMoney > 0) {
                calls.members.record(m, "储值", -b.StoredCardMoney, "消费", b.Desc, b.Payee, b.RestId);
            }
            if (b.Integal > 0) {
                calls.members.record(m, "积分", -b.Integal, "积分抵现", b.Desc, b.Payee, b.RestId);
            }
        }
        for (State.Voucher v : st.Vouchers) {
            if (b.Vouchers.contains(v.ID)) {
                v.UsedAID = b.AID;
                v.UseTime = b.PayTime;
                v.UseRest = restName(b);
            }
        }
        State.Desk d = deskOf(b);
        String paid = "已付￥" + money(b.StoredCardMoney + b.PayAmount);
        Choice c = b.PayBusinessType == 3 ? choices.remove(b.Step) : null;
        if (c != null) {
            submit(b.RestId, b.UserId, c.dto);
            b.OID = d.Order == null ? b.OID : d.Order.OID;
            if (m != null && !b.OID.isEmpty()) {
                st.OrderMembers.putIfAbsent(b.OID, m.Id);
            }
            if (d.Order != null) {
                Calls.log(d.Order, "先付后吃" + paid);
            }
        } else if (b.PayBusinessType == 1 && d != null && d.Order != null && d.Order.OID.equals(b.OID)) {
            Calls.log(d.Order, "买单" + paid);
            JsonObject body = new JsonObject();
            body.addProperty("DeskID", d.Id);
            calls.form.get("ClearOrderByOrderID").run(new Calls.Req(body, new Headers(), b.UserId));
            choices.remove(b.OID);
        }
        print(b, "Payment", b.AID, b.ClientId);
    }

    private Object checkState(Calls.Req r) {
        State.Bill b = own(r, r.str("AID"));
        if (b.PayState == 2) {
            throw new Calls.Fail("顾客尚未支付");
        }
        if (b.PayState != 3) {
            throw new Calls.Fail("账单已关闭");
        }
        r.msg = "支付成功";
        return null;
    }

    private Object cancelPayment(Calls.Req r) {
        State.Bill b = own(r, r.str("AID"));
        if (b.PayState == 3) {
            throw new Calls.Fail("账单已支付，不能取消");
        }
        b.PayState = 4;
        r.msg = "已取消收款";
        return "";
    }

    /** The bill AID, or else the newest bill of order OID. */
    private Object getByPayId(Calls.Req r) {
        State.Bill b = find(r.str("AID"));
        for (State.Bill o : b == null ? st.Bills : new ArrayList<State.Bill>()) {
            b = o.OID.equalsIgnoreCase(String.valueOf(r.str("OID"))) ? o : b;
        }
        return alipay(own(r, b == null ? null : b.AID));
    }

    /** Money taken with a payment code and no bill (amount PayAmount, reason OrderDesc). */
    private Object barCodePay(Calls.Req r) {
        State.Restaurant rs = allowed(r, r.str("RID"));
        int wallet = wallet(r.str("BarCode"));
        State.Bill b = collection(r, rs, amount(r.str("PayAmount")), r.str("OrderDesc"));
        b.PayType = wallet;
        b.OpenNo = mask(r.str("BarCode"));
        complete(b);
        r.msg = "收款成功";
        return alipay(b);
    }

    private State.Bill collection(Calls.Req r, State.Restaurant rs, double amount, String reason) {
        State.Bill b = new State.Bill();
        stamp(r, b, rs.Id);
        b.PayBusinessType = 2;
        b.Desc = reason == null || reason.isEmpty() ? "收款" : reason;
        b.OrderAmount = amount;
        b.PayAmount = amount;
        st.Bills.add(b);
        return b;
    }

    // ---- refunds and the card terminal ----

    /** Refunds refundAmount of what was paid online; a card payment only with the refund number the terminal was signed for. */
    private Object orderRefund(Calls.Req r) {
        State.Bill b = own(r, r.str("AID"));
        double amount = amount(r.str("refundAmount"));
        String no = r.str("refundNo") == null ? "" : r.str("refundNo");
        if (b.PayState != 3) {
            throw new Calls.Fail("账单未支付，不能退款");
        }
        if (amount > round(b.PayAmount - b.RefundAmount)) {
            throw new Calls.Fail("退款金额超过可退金额￥" + money(b.PayAmount - b.RefundAmount));
        }
        if (b.PayType == 12 && !b.AID.equals(cardRefunds.remove(no))) {
            throw new Calls.Fail("银行卡支付请在POS机上退款");
        }
        State.Refund f = new State.Refund();
        f.RefundNo = no.isEmpty() ? "R" + number() : no;
        f.Time = now();
        f.Amount = amount;
        State.Account a = st.account(r.userId);
        f.Operator = a == null ? String.valueOf(r.str("Operator")) : a.Name;
        b.Refunds.add(f);
        b.RefundAmount = round(b.RefundAmount + amount);
        print(b, "Refund", f.RefundNo, clientId(r.userId, b.RestId));
        r.msg = "退款成功";
        return null;
    }

    /** Signs a card payment (OrderInfo: the terminal request): of bill merOrderId (its MikeOrderNo), or of a new collection. */
    private Object umsPaySign(Calls.Req r) {
        State.Restaurant rs = allowed(r, r.str("RID"));
        JsonObject info = new JsonParser().parse(r.str("OrderInfo")).getAsJsonObject();
        double amount = amount(StubServer.text(info.get("amount"))) / 100;
        String mer = StubServer.text(info.get("merOrderId"));
        State.Bill b = null;
        for (State.Bill o : st.Bills) {
            b = mer != null && mer.equals(o.MikeOrderNo) ? o : b;
        }
        if (mer != null && (b == null || b.PayState != 2)) {
            throw new Calls.Fail(b == null ? "账单不存在" : "账单已支付或已关闭");
        }
        if (b == null) {
            b = collection(r, rs, amount, StubServer.text(info.get("memo")));
        }
        b.PayType = 12;
        b.PayAmount = amount;
        return Calls.map("SingedString", md5(r.str("OrderInfo") + b.RestId), "MikeOrderNo", b.MikeOrderNo);
    }

    /** The terminal took the card payment: the bill (MikeOrderNo, or merOrderId in OrderInfo) is paid, numbered with the terminal's orderId. */
    private Object umsPaySuccess(Calls.Req r) {
        String info = String.valueOf(r.str("OrderInfo"));
        State.Bill b = null;
        for (State.Bill o : st.Bills) {
            b = o.MikeOrderNo.equals(r.str("MikeOrderNo")) || o.MikeOrderNo.equals(field(info, "merOrderId")) ? o : b;
        }
        b = own(r, b == null ? null : b.AID);
        if (b.PayState != 2 || b.PayType != 12) {
            throw new Calls.Fail("账单已支付或已关闭");
        }
        b.OrderNo = field(info, "orderId") == null ? b.OrderNo : field(info, "orderId");
        complete(b);
        r.msg = "收款成功";
        return "";
    }

    /** Signs a card refund (OrderInfo: the terminal request; originOrderId: the card payment's OrderNo; amount in fen). */
    private Object umsRefundSign(Calls.Req r) {
        allowed(r, r.str("RID"));
        JsonObject info = new JsonParser().parse(r.str("OrderInfo")).getAsJsonObject();
        State.Bill b = null;
        for (State.Bill o : st.Bills) {
            b = o.PayType == 12 && o.PayState == 3 && o.OrderNo.equals(StubServer.text(info.get("originOrderId"))) ? o : b;
        }
        b = own(r, b == null ? null : b.AID);
        if (amount(StubServer.text(info.get("amount"))) / 100 > round(b.PayAmount - b.RefundAmount)) {
            throw new Calls.Fail("退款金额超过可退金额￥" + money(b.PayAmount - b.RefundAmount));
        }
        String no = "R" + number();
        cardRefunds.put(no, b.AID);
        return Calls.map("SingedString", md5(r.str("OrderInfo") + b.RestId), "MikeOrderNo", no);
    }

    // ---- receipts ----

    /** The payment receipts (RA_PaymentVoucher): the stored-value part and the part paid online. */
    private List<Object> receipts(State.Bill b) {
        if (b.PayState != 3) {
            throw new Calls.Fail("账单未支付");
        }
        List<Object> list = new ArrayList<>();
        State.Member m = member(b.MemberId);
        if (b.StoredCardMoney > 0) {
            list.add(receipt(b, "储值卡", b.StoredCardMoney, m == null ? "" : m.Phone));
        }
        if (b.PayAmount > 0 || list.isEmpty()) {
            list.add(receipt(b, way(b.PayType), b.PayAmount, b.OpenNo));
        }
        return list;
    }

    private Object receipt(State.Bill b, String way, double amount, String account) {
        return Calls.map("RestName", restName(b), "PayAmount", money(amount), "DiscountAmount", money(0), "PaidupAmount", money(amount),
                "UserPayAmount", money(amount), "PayTime", b.PayTime, "Remark", b.Desc, "PayType", way, "OpenNo", account,
                "OrderNo", b.OrderNo, "SerialNo", b.MikeOrderNo);
    }

    /** The refund receipts (RA_RefundVoucher) of a bill, or only refund no. */
    private List<Object> refundReceipts(State.Bill b, String no) {
        List<Object> list = new ArrayList<>();
        for (State.Refund f : b.Refunds) {
            if (no == null || f.RefundNo.equals(no)) {
                list.add(Calls.map("RestName", restName(b), "PayTime", f.Time, "PayAmount", money(f.Amount), "PayType", way(b.PayType),
                        "OpenNo", b.OpenNo, "OrderNo", b.OrderNo, "Operator", f.Operator, "RefundNo", f.RefundNo));
            }
        }
        return list;
    }

    private Object refundReceipt(Calls.Req r) {
        for (State.Bill b : st.Bills) {
            List<Object> one = refundReceipts(b, r.str("RefundId"));
            if (!one.isEmpty()) {
                allowed(r, b.RestId);
                return one.get(0);
            }
        }
        throw new Calls.Fail("退款记录不存在");
    }

    // ---- members and coupons ----

    private Object getUseVoucher(Calls.Req r) {
        List<State.Voucher> list = new ArrayList<>();
        for (State.Voucher v : st.Vouchers) {
            if (v.MemberId.equalsIgnoreCase(String.valueOf(r.str("MemberId"))) && valid(v)) {
                list.add(v);
            }
        }
        r.msg = list.isEmpty() ? "暂无可用优惠券" : r.msg;
        return list;
    }

    /** The member's coupons split for an order of OrderMoney: none can be used with stored value or points that share nothing. */
    private Object getAllVoucher(Calls.Req r) {
        boolean none = flag(r.body, "isStoredPayNoShare") || flag(r.body, "isIneegerNoShare");
        double money = r.body.has("OrderMoney") ? r.body.get("OrderMoney").getAsDouble() : 0;
        List<State.Voucher> can = new ArrayList<>(), cannot = new ArrayList<>();
        for (State.Voucher v : st.Vouchers) {
            if (v.MemberId.equalsIgnoreCase(String.valueOf(r.str("MemberId"))) && valid(v)) {
                (none || v.CouponType == 1 && v.MinimumConsumptionFun && v.MinimumConsumption > money ? cannot : can).add(v);
            }
        }
        return Calls.map("CanUseList", can, "CannotUseList", cannot);
    }

    private Object getCouponDetail(Calls.Req r) {
        for (State.Voucher v : st.Vouchers) {
            if (v.ID.equalsIgnoreCase(String.valueOf(r.str("CouponId")))) {
                return v;
            }
        }
        throw new Calls.Fail("优惠券不存在");
    }

    Object sendVerifyCode(Calls.Req r) {
        String phone = String.valueOf(r.str("Phone"));
        if (!phone.matches("1\\d{10}")) {
            throw new Calls.Fail("请输入正确的手机号");
        }
        st.Codes.put(phone, String.format("%04d", new java.util.Random().nextInt(10000)));
        State.Restaurant rs = st.restaurant(r.headers.getFirst("RestId"));
        if (rs != null) {
            State.Verification v = new State.Verification();
            v.Code = st.Codes.get(phone);
            v.Phone = phone;
            rs.Verifications.add(v);
        }
        r.msg = "验证码已发送";
        return null;
    }

    /** The brand's member with this phone, once the code sent to it is given back; a new member (IsNewCreate) if none. */
    private State.Member member(Calls.Req r, String phone, String code, String brandId) {
        if (code == null || !code.equals(st.Codes.get(phone))) {
            throw new Calls.Fail("验证码错误");
        }
        st.Codes.remove(phone);
        brandId = brandId == null || brandId.isEmpty() ? r.headers.getFirst("BrandId") : brandId;
        for (State.Member m : st.Members) {
            if (m.Phone.equals(phone) && m.BrandId.equalsIgnoreCase(brandId)) {
                return m;
            }
        }
        State.Member m = new State.Member();
        m.Id = UUID.randomUUID().toString();
        m.BrandId = brandId;
        m.Phone = phone;
        m.JoinTime = now();
        State.Brand brand = st.brand(brandId);
        if (brand != null && !brand.Grades.isEmpty()) {
            m.BrandName = brand.Name;
            m.GradeCode = brand.Grades.get(0).Code;
            m.GradeCodeName = brand.Grades.get(0).Name;
            m.GradeCodeImg = brand.Grades.get(0).Img;
        }
        m.MemberCardNum = phone;
        m.MikeUserId = UUID.randomUUID().toString();
        st.Members.add(m);
        State.Member shown = StubServer.GSON.fromJson(StubServer.GSON.toJson(m), State.Member.class);
        shown.IsNewCreate = true;
        return shown;
    }

    /** Binds a member to the desk's order: by phone and code, or by a scanned member card number (DynameicCode). */
    private Object bindMember(Calls.Req r) {
        State.Desk d = desk(r, r.str("TableId"));
        if (d.Order == null || !d.Order.OID.equalsIgnoreCase(r.str("OrderId"))) {
            throw new Calls.Fail("订单已结束，请刷新");
        }
        String card = r.str("DynameicCode");
        State.Member m = card != null && !card.isEmpty() ? byCard(card, d.rest.brand.Id) : member(r, r.str("Phone"), r.str("Code"), d.rest.brand.Id);
        st.OrderMembers.put(d.Order.OID, m.Id);
        Calls.log(d.Order, "绑定会员" + m.Phone);
        JsonObject body = new JsonObject();
        body.addProperty("TableId", d.Id);
        r.msg = "会员验证成功";
        return calls.json.get("/Order/GetCurrentByTableId").run(new Calls.Req(body, r.headers, r.userId));
    }

    /** The brand's member whose card number is this scanned code. */
    State.Member byCard(String card, String brandId) {
        for (State.Member m : st.Members) {
            if (m.MemberCardNum.equals(card) && m.BrandId.equalsIgnoreCase(brandId)) {
                return m;
            }
        }
        throw new Calls.Fail("会员码无效");
    }

    // ---- helpers ----

    /** A bill as the app reads it (model.AlipayOrder). */
    Object alipay(State.Bill b) {
        double off = 0;
        for (State.Off o : b.Discounts) {
            off += o.Amount;
        }
        return Calls.map("AID", b.AID, "OID", b.OID, "OrderNo", b.OrderNo, "MikeOrderNo", b.MikeOrderNo, "PayState", b.PayState,
                "CreateTime", b.CreateTime, "PayTime", b.PayTime, "Desc", b.Desc, "Remark", b.Desc, "Payee", b.Payee,
                "PayType", b.PayType, "PayBusinessType", b.PayBusinessType,
                "PayBusinessTypeValue", b.PayBusinessType == 1 ? "桌台买单" : b.PayBusinessType == 3 ? "先付后吃" : "收款",
                "OrderAmount", b.OrderAmount, "MarkeAmount", round(off), "DiscountAmount", round(off), "NoDiscountAmount", b.NoDiscountAmount,
                "IsDiscount", off > 0, "StoredCardMoney", b.StoredCardMoney, "PayAmount", b.PayAmount, "PaidUpAmount", b.PayAmount,
                "LastMoney", b.PayAmount, "RefundAmount", b.RefundAmount, "HaveRefund", b.RefundAmount > 0, "ErasingAmount", 0,
                "PayUrl", b.PayUrl, "DishCount", (int) b.DishCount, "Details", details(b), "PayDisountList", b.Discounts,
                "OrderChargeList", new ArrayList<>(), "MemberInfo", memberInfo(b.MemberId));
    }

    /** The bill's dishes; a bill given in data.json gets them from its order, while that is still a desk's current or last one. */
    private List<Object> details(State.Bill b) {
        for (State.Brand br : st.Brands) {
            for (State.Restaurant rs : br.Restaurants) {
                for (State.Desk d : rs.Desks) {
                    for (State.Order o : Arrays.asList(d.Order, d.Last)) {
                        if (b.Details == null && o != null && !b.OID.isEmpty() && o.OID.equals(b.OID)) {
                            b.Details = dishes((Map<?, ?>) calls.order(d, o));
                        }
                    }
                }
            }
        }
        return b.Details == null ? new ArrayList<>() : b.Details;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> dishes(Map<?, ?> order) {
        return (List<Object>) order.get("Dishes");
    }

    void stamp(Calls.Req r, State.Bill b, String restId) {
        b.AID = UUID.randomUUID().toString();
        b.RestId = restId;
        b.OrderNo = number();
        b.MikeOrderNo = "MK" + b.OrderNo;
        b.CreateTime = now();
        claim(r, b);
        b.PayState = 2;
    }

    /** The caller takes the bill's payment: it is theirs, and the push when it is paid goes to their app. */
    private void claim(Calls.Req r, State.Bill b) {
        b.UserId = r.userId;
        State.Account a = st.account(r.userId);
        b.Payee = a == null ? "" : a.Name;
        b.ClientId = clientId(r.userId, b.RestId);
    }

    private String number() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
    }

    /** Auto-print: push type 8 naming the payment or refund, when the restaurant prints automatically. */
    private void print(State.Bill b, String key, String id, String clientId) {
        JsonElement auto = st.restaurant(b.RestId).Config.getAsJsonObject("AccountJurConfig").get("IsAutoPrint");
        if (auto != null && auto.getAsBoolean() && !clientId.isEmpty()) {
            Map<String, String> extra = new HashMap<>();
            extra.put(key, id);
            push(clientId, 8, "", extra);
        }
    }

    static void push(String clientId, int type, String message, Map<String, String> extra) {
        StubServer.publish(clientId, StubServer.GSON.toJson(Calls.map("iD", UUID.randomUUID().toString(), "Message", message,
                "BusinessType", type, "ExtraDictionary", extra)));
    }

    /** The app's push client id: MD5 of the account and restaurant ids without dashes, lower case. */
    static String clientId(String userId, String restId) {
        return userId == null || restId == null ? "" : md5((userId + restId).replace("-", "").toLowerCase());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The wallet of a payment code: Alipay codes are 16-24 digits from 25-30, WeChat codes 18 digits from 10-15. */
    static int wallet(String code) {
        if (code != null && code.matches("(2[5-9]|30)\\d{14,22}")) {
            return 1;
        }
        if (code != null && code.matches("1[0-5]\\d{16}")) {
            return 2;
        }
        throw new Calls.Fail("付款码无效，请重新扫码");
    }

    static String way(int payType) {
        return payType == 1 ? "支付宝" : payType == 2 ? "微信" : payType == 12 ? "银行卡" : "其他";
    }

    static String mask(String code) {
        return code.substring(0, 4) + "****" + code.substring(code.length() - 4);
    }

    /** A bill the caller's restaurant owns. */
    private State.Bill own(Calls.Req r, String aid) {
        State.Bill b = find(aid);
        if (b == null) {
            throw new Calls.Fail("账单不存在");
        }
        allowed(r, b.RestId);
        return b;
    }

    private State.Bill find(String aid) {
        for (State.Bill b : st.Bills) {
            if (b.AID.equalsIgnoreCase(String.valueOf(aid))) {
                return b;
            }
        }
        return null;
    }

    private State.Desk deskOf(State.Bill b) {
        return b.DeskID.isEmpty() ? null : st.restaurant(b.RestId).desk(b.DeskID);
    }

    /** The desk with this Id, in a restaurant the caller may use. */
    private State.Desk desk(Calls.Req r, String id) {
        for (State.Brand b : st.Brands) {
            for (State.Restaurant rs : b.Restaurants) {
                if (rs.desk(id) != null) {
                    return allowed(r, rs.Id).desk(id);
                }
            }
        }
        throw new Calls.Fail("餐桌不存在");
    }

    State.Restaurant allowed(Calls.Req r, String restId) {
        State.Restaurant rs = st.restaurant(restId);
        State.Account a = st.account(r.userId);
        if (rs == null) {
            throw new Calls.Fail("门店不存在");
        }
        if (a == null || !a.Jur.containsKey(rs.Id)) {
            throw new Calls.Fail("没有该门店的权限");
        }
        return rs;
    }

    State.Member member(String id) {
        for (State.Member m : st.Members) {
            if (m.Id.equalsIgnoreCase(String.valueOf(id))) {
                return m;
            }
        }
        return null;
    }

    /** The member, or the app's "no member" (the nil Id). */
    private Object memberInfo(String id) {
        State.Member m = member(id);
        return m == null ? new State.Member() : m;
    }

    /** Unused and within its dates. */
    static boolean valid(State.Voucher v) {
        String now = now();
        return v.UseTime.isEmpty() && v.BeginTime.compareTo(now) <= 0 && v.EndTime.compareTo(now) >= 0;
    }

    private String restName(State.Bill b) {
        State.Restaurant rs = st.restaurant(b.RestId);
        return rs.brand.Name + rs.SubName;
    }

    /** A key=value or "key": value field of a terminal result dump. */
    private static String field(String text, String key) {
        Matcher m = Pattern.compile("(?<![A-Za-z])\"?" + key + "\"?\\s*[:=]\\s*\"?([^\",}\\s]+)").matcher(text);
        return m.find() ? m.group(1) : null;
    }

    static double amount(String text) {
        try {
            double x = Double.parseDouble(text);
            if (x > 0) {
                return round(x);
            }
        } catch (RuntimeException e) {
            // falls through to the failure below
        }
        throw new Calls.Fail("金额不正确");
    }

    private static State.Order copy(State.Order o) {
        return StubServer.GSON.fromJson(StubServer.GSON.toJson(o), State.Order.class);
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(double x) {
        return String.format("%.2f", x);
    }

    static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }
}
