// Stand-in back-end's shop set-up (the real back-end can't be had): QR code stickers and what they are bound to, waiters and the tables they serve, bookings, and customers' pre-orders seated on a table.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Shop {
    private final State st;
    private final Calls calls;

    Shop(State st, Calls calls) {
        this.st = st;
        this.calls = calls;
        calls.json.put("/Rest/GetQrCodeInfoByUrl", this::codeState);
        calls.json.put("/Rest/BindQrCodeByUrl", this::bindCode);
        calls.json.put("/Rest/BindGoodsQrCode", this::bindGoods);
        calls.json.put("/Rest/UnbindGoodsQrCode", this::unbindGoods);
        calls.json.put("/Dish/GetRestDishList", this::restDishList);
        calls.form.put("GetDeskCodeList", this::deskCodeList);
        calls.form.put("GetRestStaffCodeState", this::staffCodeState);
        calls.form.put("GetRestaurantUser", this::restaurantUser);
        calls.form.put("GetManagDeskList", this::managDeskList);
        calls.form.put("SetManagDesk", this::setManagDesk);
        calls.form.put("GetRestReservationList", this::reservationList);
        calls.form.put("GetRestReservationByPhone", this::reservationByPhone);
        calls.form.put("AcceptRestReservation", this::acceptReservation);
        calls.form.put("FailRestReservation", this::failReservation);
        calls.form.put("SetEatInfo", this::setEatInfo);
        calls.form.put("RestKnowOutTime", this::knowOutTime);
        calls.form.put("EditRestMark", this::editRestMark);
        calls.json.put("/PreOrder/GetPreOrderList", this::preOrderList);
        calls.json.put("/PreOrder/GetPreOrderById", this::preOrderById);
        calls.json.put("/PreOrder/Place", this::place);
        calls.json.put("/PreOrder/Close", this::closePreOrder);
        Calls.Call submit = calls.json.get("/Order/BoxSubmitOrder");
        calls.json.put("/Order/BoxSubmitOrder", r -> preOrderOf(r) == null ? submit.run(r) : submitPreOrder(r));
    }

    // ---- QR codes ----

    /** A free code (State false), or what a code bound here is bound to, as ShowQRCodeDTO. */
    private Object codeState(Calls.Req r) {
        State.Restaurant rs = rest(r, r.str("RID"));
        State.QrCode c = usable(rs, r.str("Code"));
        if (c.CodeType == 0) {
            return Calls.map("State", false);
        }
        return Calls.map("State", true, "CodeType", c.CodeType, "ShowContent", shown(rs, c), "Phone", c.Phone,
                "Dishes", dishes(rs, c.Dishes));
    }

    /** What the bound-code screen shows: the desk's, the shop's or the waiter's name, or Content (a name, an amount). */
    private String shown(State.Restaurant rs, State.QrCode c) {
        switch (c.CodeType) {
            case 1:
                return rs.desk(c.Content).Name;
            case 3:
                return rs.SubName.isEmpty() ? rs.brand.Name : rs.brand.Name + "(" + rs.SubName + ")";
            case 5:
                return st.account(c.Content).Name;
            default:
                return c.Content;
        }
    }

    /**
     * State "0" binds a free code as CodeType (1 to the desk Content, 2 a waiter's name and Phone, 3 the shop, 5 to the
     * waiter Content, 6 the amount Content); "2" binds it even when bound, taking the desk or waiter from the code that
     * had it; "1" frees it.
     */
    private Object bindCode(Calls.Req r) {
        State.Restaurant rs = rest(r, r.str("RID"));
        State.QrCode c = usable(rs, r.str("Code"));
        if ("1".equals(r.str("State"))) {
            if (c.CodeType == 0) {
                throw new Calls.Fail("该二维码未绑定");
            }
            free(c);
            r.msg = "解除绑定成功";
            return null;
        }
        boolean replace = "2".equals(r.str("State"));
        if (!replace && c.CodeType != 0) {
            throw new Calls.Fail("该二维码已被绑定");
        }
        int type = Integer.parseInt(r.str("CodeType"));
        String content = r.str("Content") == null ? "" : r.str("Content"), phone = r.str("Phone") == null ? "" : r.str("Phone");
        if (type == 1 || type == 5) {
            if (type == 1 && rs.desk(content) == null) {
                throw new Calls.Fail("餐桌不存在");
            }
            phone = type == 5 ? staff(rs, content).Phone : phone;
            State.QrCode held = holder(rs, type, content);
            if (held != null && held != c) {
                if (!replace) {
                    throw new Calls.Fail(type == 1 ? "该餐桌已绑定二维码" : "该服务员已绑定二维码");
                }
                free(held);
            }
        } else if (type == 6) {
            if (amount(content) <= 0) {
                throw new Calls.Fail("请输入正确的金额");
            }
        } else if (type != 2 && type != 3) {
            throw new Calls.Fail("不支持的二维码类型");
        }
        free(c);
        c.RestId = rs.Id;
        c.CodeType = type;
        c.Content = content;
        c.Phone = phone;
        r.msg = "绑定成功";
        return null;
    }

    /** Binds a free (or hot-sale) code to the dishes Dishes (EXDish keys); the reply's Data is the dishes as bound. */
    private Object bindGoods(Calls.Req r) {
        State.Restaurant rs = rest(r, r.headers.getFirst("RestId"));
        State.QrCode c = usable(rs, r.str("QrCode"));
        if (c.CodeType != 0 && c.CodeType != 7) {
            throw new Calls.Fail("该二维码已被绑定");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : r.body.getAsJsonArray("Dishes")) {
            String id = StubServer.text(e.getAsJsonObject().get("DishID"));
            if (rs.dish(id) == null) {
                throw new Calls.Fail("菜品不存在");
            }
            ids.add(id);
        }
        if (ids.isEmpty()) {
            throw new Calls.Fail("请选择菜品");
        }
        free(c);
        c.RestId = rs.Id;
        c.CodeType = 7;
        c.Dishes = ids;
        r.msg = "绑定成功";
        return dishes(rs, ids);
    }

    private Object unbindGoods(Calls.Req r) {
        State.QrCode c = usable(rest(r, r.headers.getFirst("RestId")), r.str("QrCode"));
        if (c.CodeType != 7) {
            throw new Calls.Fail("该二维码未绑定菜品");
        }
        free(c);
        r.msg = "解除绑定成功";
        return null;
    }

    /** The menu as RADishType rows of EXDish. */
    private Object restDishList(Calls.Req r) {
        State.Restaurant rs = rest(r, r.str("RID"));
        List<Object> types = new ArrayList<>();
        for (State.DishType t : Calls.menu(rs)) {
            List<String> ids = new ArrayList<>();
            for (State.Dish d : t.DishesList) {
                ids.add(d.ID);
            }
            types.add(Calls.map("ID", t.DishesTypeID, "DishesTypeName", t.DishesTypeName, "DishesList", dishes(rs, ids)));
        }
        return types;
    }

    /** Each desk as ShowBindDTO; State: it has a table code. */
    private Object deskCodeList(Calls.Req r) {
        State.Restaurant rs = rest(r, r.str("RID"));
        List<Object> desks = new ArrayList<>();
        for (State.Desk d : rs.Desks) {
            desks.add(Calls.map("ID", d.Id, "Name", d.Name, "Phone", "", "State", holder(rs, 1, d.Id) != null));
        }
        return desks;
    }

    /** Each waiter as ShowBindDTO; State: a waiter's payment code is bound to them. */
    private Object staffCodeState(Calls.Req r) {
        State.Restaurant rs = rest(r, r.str("RID"));
        List<Object> staff = new ArrayList<>();
        for (State.Account a : staffOf(rs)) {
            staff.add(Calls.map("ID", a.Id, "Name", a.Name, "Phone", a.Phone, "State", holder(rs, 5, a.Id) != null));
        }
        return staff;
    }

    private static List<Object> dishes(State.Restaurant rs, List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            State.Dish d = rs.dish(id);
            list.add(Calls.map("DishID", d.ID, "DishName", d.Name, "DishTypeID", d.DishesTypeID, "ImageUrl", d.ImageUrl,
                    "Price", d.Price, "Unit", d.Unit, "IsSetMeal", d.IsSetMeal == 1));
        }
        return list;
    }

    /** The code with this text, if it is free or bound to rs. */
    private State.QrCode usable(State.Restaurant rs, String code) {
        for (State.QrCode c : st.QrCodes) {
            if (c.Code.equals(code)) {
                if (!c.RestId.isEmpty() && !c.RestId.equalsIgnoreCase(rs.Id)) {
                    throw new Calls.Fail("该二维码已被其他门店绑定");
                }
                return c;
            }
        }
        throw new Calls.Fail("无效的二维码");
    }

    /** The code of rs bound as type to the desk or waiter id. */
    private State.QrCode holder(State.Restaurant rs, int type, String id) {
        for (State.QrCode c : st.QrCodes) {
            if (c.RestId.equalsIgnoreCase(rs.Id) && c.CodeType == type && c.Content.equalsIgnoreCase(id)) {
                return c;
            }
        }
        return null;
    }

    private static void free(State.QrCode c) {
        c.RestId = "";
        c.CodeType = 0;
        c.Content = "";
        c.Phone = "";
        c.Dishes = new ArrayList<>();
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- waiters and their tables ----

    /** The staff (RAManagDTO) and the desks (AllTableManagerModel) to give them. */
    private Object restaurantUser(Calls.Req r) {
        State.Restaurant rs = rest(r, r.str("RID"));
        List<Object> staff = new ArrayList<>(), desks = new ArrayList<>();
        for (State.Account a : staffOf(rs)) {
            State.Waiter w = waiter(rs, a.Id);
            staff.add(Calls.map("UID", a.Id, "Name", a.Name, "Phone", a.Phone, "Remark", w == null ? "" : w.Remark));
        }
        for (State.Desk d : rs.Desks) {
            desks.add(Calls.map("DeskID", d.Id, "Name", d.Name));
        }
        return Calls.map("RAManagList", staff, "RADeskList", desks);
    }

    /** The desks waiter UID serves (TableManagerModel). */
    private Object managDeskList(Calls.Req r) {
        State.Restaurant rs = rest(r, r.str("RID"));
        State.Waiter w = waiter(rs, staff(rs, r.str("UID")).Id);
        return w == null ? Calls.map("ListDID", new ArrayList<>(), "IsAll", false) : Calls.map("ListDID", w.ListDID, "IsAll", w.IsAll);
    }

    /** Gives waiter UID every desk (IsAll "1") or the desks ListDID (a JSON array of desk Ids); the reply is what was saved. */
    private Object setManagDesk(Calls.Req r) {
        State.Restaurant rs = rest(r, r.str("RID"));
        State.Account a = staff(rs, r.str("UID"));
        boolean all = "1".equals(r.str("IsAll"));
        List<String> ids = new ArrayList<>();
        for (String id : all ? new String[0] : StubServer.GSON.fromJson(r.str("ListDID"), String[].class)) {
            if (rs.desk(id) == null) {
                throw new Calls.Fail("餐桌不存在");
            }
            ids.add(rs.desk(id).Id);
        }
        State.Waiter w = waiter(rs, a.Id);
        if (w == null) {
            w = new State.Waiter();
            w.UID = a.Id;
            rs.Waiters.add(w);
        }
        w.IsAll = all;
        w.ListDID = ids;
        r.msg = "保存成功";
        return Calls.map("UID", w.UID, "ListDID", w.ListDID, "IsAll", w.IsAll);
    }

    /** The accounts that may work at rs. */
    private List<State.Account> staffOf(State.Restaurant rs) {
        List<State.Account> staff = new ArrayList<>();
        for (State.Account a : st.Accounts) {
            if (a.Jur.containsKey(rs.Id)) {
                staff.add(a);
            }
        }
        return staff;
    }

    private State.Account staff(State.Restaurant rs, String uid) {
        State.Account a = st.account(uid);
        if (a == null || !a.Jur.containsKey(rs.Id)) {
            throw new Calls.Fail("员工不存在");
        }
        return a;
    }

    private static State.Waiter waiter(State.Restaurant rs, String uid) {
        for (State.Waiter w : rs.Waiters) {
            if (w.UID.equalsIgnoreCase(uid)) {
                return w;
            }
        }
        return null;
    }

    // ---- bookings ----

    /** ISPROCE "0": the bookings waiting for the shop (new, or timed out and not yet seen), "1" the handled ones; page PageNum of PageSize. */
    private Object reservationList(Calls.Req r) {
        State.Restaurant rs = rest(r, r.str("RID"));
        boolean handled = "1".equals(r.str("ISPROCE"));
        List<State.Reservation> found = new ArrayList<>();
        for (State.Reservation b : rs.Reservations) {
            if ((b.State != 0 && (b.State != 4 || b.OutTimeKnown)) == handled) {
                found.add(b);
            }
        }
        return page(rs, found, r);
    }

    /** The bookings whose phone number contains MPHONE. */
    private Object reservationByPhone(Calls.Req r) {
        State.Restaurant rs = rest(r, r.str("RID"));
        String phone = r.str("MPHONE") == null ? "" : r.str("MPHONE");
        if (phone.isEmpty()) {
            throw new Calls.Fail("请输入手机号");
        }
        List<State.Reservation> found = new ArrayList<>();
        for (State.Reservation b : rs.Reservations) {
            if (b.PhoneNum.contains(phone)) {
                found.add(b);
            }
        }
        return page(rs, found, r);
    }

    /** Accepts a waiting booking RRID with the shop's note RREMARK. */
    private Object acceptReservation(Calls.Req r) {
        State.Reservation b = reservation(r, 0);
        b.State = 1;
        b.RestRemark = r.str("RREMARK") == null ? "" : r.str("RREMARK");
        r.msg = "已接受预订";
        return "";
    }

    private Object failReservation(Calls.Req r) {
        reservation(r, 0).State = 2;
        r.msg = "已拒绝预订";
        return "";
    }

    /** COMMIN "1": the guests of an accepted booking came (IsCommin 1), "0": they did not (2). */
    private Object setEatInfo(Calls.Req r) {
        reservation(r, 1).IsCommin = "1".equals(r.str("COMMIN")) ? 1 : 2;
        r.msg = "设置成功";
        return "";
    }

    /** The shop has seen that a booking timed out: it leaves the waiting list. */
    private Object knowOutTime(Calls.Req r) {
        reservation(r, 4).OutTimeKnown = true;
        r.msg = "操作成功";
        return "";
    }

    private Object editRestMark(Calls.Req r) {
        reservation(r, -1).RestRemark = r.str("REMARK") == null ? "" : r.str("REMARK");
        r.msg = "修改成功";
        return "";
    }

    /** The booking RRID of restaurant RID, which must be in state (any, for -1). */
    private State.Reservation reservation(Calls.Req r, int state) {
        for (State.Reservation b : rest(r, r.str("RID")).Reservations) {
            if (b.ID.equalsIgnoreCase(String.valueOf(r.str("RRID")))) {
                if (state >= 0 && b.State != state) {
                    throw new Calls.Fail("该预订状态已改变，请刷新");
                }
                return b;
            }
        }
        throw new Calls.Fail("预订不存在");
    }

    private static Object page(State.Restaurant rs, List<State.Reservation> all, Calls.Req r) {
        List<Object> rows = new ArrayList<>();
        for (State.Reservation b : Calls.page(all, Integer.parseInt(r.str("PageNum")), Integer.parseInt(r.str("PageSize")))) {
            JsonObject row = StubServer.GSON.toJsonTree(b).getAsJsonObject();
            row.addProperty("RestName", rs.SubName);
            rows.add(row);
        }
        if (rows.isEmpty()) {
            r.msg = "暂无预订";
        }
        return rows;
    }

    // ---- pre-orders ----

    /** The brand's pre-orders whose phone number or order number contains Keyword (AppPreOrderTitleDTO). */
    private Object preOrderList(Calls.Req r) {
        String key = r.str("Keyword") == null ? "" : r.str("Keyword");
        State.Account a = st.account(r.userId);
        List<Object> list = new ArrayList<>();
        for (State.Brand b : st.Brands) {
            for (State.Restaurant rs : b.Restaurants) {
                if (!b.Id.equalsIgnoreCase(r.str("BrandId")) || a == null || !a.Jur.containsKey(rs.Id)) {
                    continue;
                }
                for (State.PreOrder p : rs.PreOrders) {
                    if (!key.isEmpty() && (p.PhoneNum.contains(key) || p.OrderNo.contains(key))) {
                        list.add(title(rs, p));
                    }
                }
            }
        }
        if (list.isEmpty()) {
            r.msg = "没有找到预点单";
        }
        return list;
    }

    /** A pre-order with its dishes (AppPreOrderDetailDTO); PayAmount is what the customer paid. */
    private Object preOrderById(Calls.Req r) {
        State.PreOrder p = preOrder(r, r.str("PreOrderId"));
        State.Restaurant rs = restOf(p);
        Map<String, Object> dto = title(rs, p);
        List<Object> dishes = new ArrayList<>();
        for (State.Line l : p.Dishes) {
            dishes.add(calls.dish(rs, l));
        }
        dto.put("PayAmount", p.Status == 40 ? dto.get("OrderAmount") : 0);
        dto.put("Remark", p.Remark);
        dto.put("ManNum", p.ManNum);
        dto.put("DiskList", dishes);
        return dto;
    }

    private static Map<String, Object> title(State.Restaurant rs, State.PreOrder p) {
        State.Order o = new State.Order();
        o.Dishes = p.Dishes;
        return Calls.map("ID", p.ID, "CreatTime", p.CreatTime, "OrderNo", p.OrderNo, "PhoneNum", p.PhoneNum,
                "DishNum", (int) Calls.count(rs, o), "OrderAmount", Calls.total(rs, o), "Status", p.Status, "OrderTime", p.OrderTime);
    }

    /** Seats the paid pre-order OrderId at desk TableId: its dishes join the desk's order. */
    private Object place(Calls.Req r) {
        State.PreOrder p = preOrder(r, r.str("OrderId"));
        if (p.Status != 40) {
            throw new Calls.Fail("预点单尚未支付或已下单");
        }
        return seat(restOf(p), p, r.str("TableId"), p.ManNum, r);
    }

    /** BoxSubmitOrder for the unpaid pre-order PreOrderID (SAOrderInfo brings no dishes): seated like a paid one, for ManNum people. */
    private Object submitPreOrder(Calls.Req r) {
        JsonObject in = r.body.getAsJsonObject("SAOrderInfo");
        State.PreOrder p = preOrder(r, preOrderOf(r));
        if (p.Status != 10) {
            throw new Calls.Fail("该预点单已处理，请刷新");
        }
        return seat(restOf(p), p, StubServer.text(in.get("TableID")), in.get("ManNum").getAsInt(), r);
    }

    private static String preOrderOf(Calls.Req r) {
        JsonElement in = r.body.get("SAOrderInfo");
        String id = in != null && in.isJsonObject() ? StubServer.text(in.getAsJsonObject().get("PreOrderID")) : null;
        return id == null || id.isEmpty() ? null : id;
    }

    /** The pre-order's dishes as new lines of the desk's order (a new order when it has none); no dish fails, so the reply is []. */
    private Object seat(State.Restaurant rs, State.PreOrder p, String deskId, int people, Calls.Req r) {
        State.Desk d = rs.desk(deskId);
        if (d == null) {
            throw new Calls.Fail("餐桌不存在");
        }
        State.Order o = d.Order != null ? d.Order : new State.Order();
        Map<String, String> ids = new HashMap<>();
        for (State.Line l : p.Dishes) {
            State.Line c = StubServer.GSON.fromJson(StubServer.GSON.toJson(l), State.Line.class);
            c.ID = UUID.randomUUID().toString();
            c.Group = ids.getOrDefault(l.Group, "");
            ids.put(l.ID, c.ID);
            o.Dishes.add(c);
        }
        if (d.Order == null) {
            calls.seat(d, o);
            o.Phone = p.PhoneNum;
            o.Remark = p.Remark;
        }
        o.ManNum = people > 0 ? people : o.ManNum;
        d.Open = true;
        Calls.log(o, "预点单" + p.OrderNo + "下单");
        p.Status = 20;
        r.msg = "下单成功";
        return new ArrayList<>();
    }

    /** Closes a paid pre-order; the customer's payment goes back. */
    private Object closePreOrder(Calls.Req r) {
        State.PreOrder p = preOrder(r, r.str("OrderId"));
        if (p.Status != 40) {
            throw new Calls.Fail("只有已支付的预点单可以关闭");
        }
        p.Status = 30;
        r.msg = "关闭成功";
        return null;
    }

    /** The pre-order with this ID, in a restaurant the caller may use. */
    private State.PreOrder preOrder(Calls.Req r, String id) {
        for (State.Brand b : st.Brands) {
            for (State.Restaurant rs : b.Restaurants) {
                for (State.PreOrder p : rs.PreOrders) {
                    if (p.ID.equalsIgnoreCase(String.valueOf(id))) {
                        rest(r, rs.Id);
                        return p;
                    }
                }
            }
        }
        throw new Calls.Fail("预点单不存在");
    }

    private State.Restaurant restOf(State.PreOrder p) {
        for (State.Brand b : st.Brands) {
            for (State.Restaurant rs : b.Restaurants) {
                if (rs.PreOrders.contains(p)) {
                    return rs;
                }
            }
        }
        return null;
    }

    /** The restaurant, if the caller may use it. */
    private State.Restaurant rest(Calls.Req r, String restId) {
        return calls.allowed(st.account(r.userId), restId);
    }
}
