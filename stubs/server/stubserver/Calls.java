// Stand-in back-end's operations (the real back-end can't be had): one handler per form Method, JSON path or push action.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Calls {
    /** The empty Id: a desk's OrderId when it has no order. */
    static final String NIL = "00000000-0000-0000-0000-000000000000";
    /** Returns the reply's Data (null leaves it out) or throws Fail. */
    interface Call {
        Object run(Req r);
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(400, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: its fields (form Data, JSON body or push form), headers, caller's account Id, and the reply's Msg. */
    static final class Req {
        final JsonObject body;
        final Headers headers;
        final String userId;
        String msg = "操作成功";

        Req(JsonObject body, Headers headers, String userId) {
            this.body = body;
            this.headers = headers;
            this.userId = userId;
        }

        String str(String key) {
            return StubServer.text(body.get(key));
        }
    }

    final Map<String, Call> form = new HashMap<>();
    final Map<String, Call> json = new HashMap<>();
    final Map<String, Call> push = new HashMap<>();
    /** Picture uploads (form fields), by path. */
    final Map<String, Call> upload = new HashMap<>();
    private final State st;
    final Payments payments;
    final Members members;
    final Takeout takeout;

    Calls(State st, String mqttHost, int mqttPort) {
        this.st = st;
        json.put("/Account/Login", this::login);
        json.put("/Rest/GetConfig", this::getConfig);
        push.put("GetSockIp", r -> map("Ip", mqttHost, "Port", String.valueOf(mqttPort)));
        form.put("GetDeskList", this::getDeskList);
        form.put("CheckUpdate", this::checkUpdate);
        form.put("GetRestaurantAllDesk", this::getRestaurantAllDesk);
        form.put("ChangeTable", this::changeTable);
        form.put("ClearOrderByOrderID", this::clearOrderByOrderID);
        form.put("GetOrderForTable", this::getOrderForTable);
        form.put("UnderOrder", this::underOrder);
        form.put("DeleteOrder", this::deleteOrder);
        form.put("EditDishState", this::editDishState);
        form.put("CallMeal", this::callMeal);
        form.put("GetSADishList", this::getSADishList);
        json.put("/Order/GetSADeskList", this::getSADeskList);
        json.put("/Order/OpenTable", this::openTable);
        json.put("/Order/GetCurrentByTableId", this::getCurrentByTableId);
        json.put("/Order/GetHositoryByTableId", this::getHositoryByTableId);
        json.put("/Order/HangDishOrder", this::hangDishOrder);
        json.put("/Order/BoxSubmitOrder", this::boxSubmitOrder);
        json.put("/Dish/GetRestaurantDish", this::getRestaurantDish);
        payments = new Payments(st, this);
        new Settings(st, this);
        members = new Members(st, payments);
        new Shop(st, this);
        new Menus(st, this);
        takeout = new Takeout(st, this);
    }

    private Object login(Req r) {
        State.Account a = st.accountByPhone(r.str("Phone"));
        if (a == null) {
            throw new Fail("账号不存在");
        }
        if (!a.Password.equalsIgnoreCase(String.valueOf(r.str("Password")))) {
            throw new Fail("密码错误");
        }
        List<Object> brands = new ArrayList<>();
        for (State.Brand b : st.Brands) {
            List<Object> rests = new ArrayList<>();
            for (State.Restaurant rs : b.Restaurants) {
                if (a.Jur.containsKey(rs.Id)) {
                    rests.add(map("Id", rs.Id, "Name", b.Name, "SubName", rs.SubName, "BrandId", b.Id));
                }
            }
            if (!rests.isEmpty()) {
                brands.add(map("Id", b.Id, "Name", b.Name, "RestaurantList", rests));
            }
        }
        if (brands.isEmpty()) {
            throw new Fail("该账号未关联门店");
        }
        return map("Account", map("Id", a.Id, "Phone", a.Phone, "Name", a.Name), "BrandList", brands);
    }

    private Object getConfig(Req r) {
        State.Account a = st.account(r.str("AccountID"));
        State.Restaurant rs = allowed(a, r.str("RestaurantID"));
        JsonObject dto = rs.Config.deepCopy();
        dto.getAsJsonObject("AccountJurConfig").add("JurList", StubServer.GSON.toJsonTree(a.Jur.get(rs.Id)));
        return dto;
    }

    /** Row kind: 3 an order to confirm or dishes held, 1 an unread message, 2 open, 0 idle. */
    private Object getDeskList(Req r) {
        State.Restaurant rs = allowed(st.account(r.userId), r.str("RID"));
        List<Object> desks = new ArrayList<>();
        for (State.Desk d : rs.Desks) {
            State.Order o = d.Order;
            boolean check = o != null && (!o.ExStepID.isEmpty() || !o.HangDishes.isEmpty());
            int state = check ? 3 : d.State == 1 ? 1 : busy(d) ? 2 : 0;
            String content = !check ? d.Content : o.ExStepID.isEmpty() ? o.HangDishes.size() + "道菜待下单" : "新订单待确认";
            desks.add(map("DeskID", d.Id, "State", state, "DeskName", d.Name, "MessageTime", check ? o.Time : d.MessageTime,
                    "Content", content, "IsBrithday", false, "IsVip", false));
        }
        return map("Delivery", map("HasDelivery", false, "DeliveryTime", "", "DeliveryDesc", ""), "DeskList", desks);
    }

    private Object checkUpdate(Req r) {
        if (newer(st.Release.Version, r.str("Version"))) {
            return map("Path", st.Release.Path, "UpdateContent", st.Release.UpdateContent);
        }
        r.msg = "已是最新版本";
        return null;
    }

    private Object getRestaurantAllDesk(Req r) {
        List<Object> desks = new ArrayList<>();
        for (State.Desk d : allowed(st.account(r.userId), r.str("RID")).Desks) {
            desks.add(map("Name", d.Name, "DeskID", d.Id, "IsOpen", busy(d)));
        }
        return desks;
    }

    /** Moves order OID to the free desk DeskID. */
    private Object changeTable(Req r) {
        State.Desk to = allowed(st.account(r.userId), r.str("RID")).desk(r.str("DeskID"));
        State.Desk from = deskOf(r, r.str("OID"));
        if (to == null) {
            throw new Fail("餐桌不存在");
        }
        if (from.Order == null || !from.Order.OID.equals(r.str("OID"))) {
            throw new Fail("订单已结束");
        }
        if (busy(to)) {
            throw new Fail(to.Name + "已开台");
        }
        to.Order = from.Order;
        to.Open = true;
        from.Order = null;
        from.Open = false;
        log(to.Order, "由" + from.Name + "换到" + to.Name);
        r.msg = "换台成功";
        return "";
    }

    /** Ends the desk's order (kept as its last one) and frees the desk. */
    private Object clearOrderByOrderID(Req r) {
        State.Desk d = desk(r, r.str("DeskID"));
        if (d.Order != null) {
            log(d.Order, "清台");
            d.Last = d.Order;
            d.Order = null;
        }
        d.Open = false;
        r.msg = "清台成功";
        return "";
    }

    private Object getOrderForTable(Req r) {
        State.Desk d = allowed(st.account(r.userId), r.str("RID")).desk(r.str("TableId"));
        List<Object> orders = new ArrayList<>();
        if (d != null && d.Order != null && !d.Order.Dishes.isEmpty()) {
            State.Order o = d.Order;
            orders.add(map("OID", o.OID, "OrderNo", o.OrderNo, "Price", total(d.rest, o), "MessageTime", o.Time,
                    "Content", num(count(d.rest, o)) + "道菜" + (o.ExStepID.isEmpty() ? "" : "，待确认"), "IsVip", false, "IsBrithday", false));
        } else {
            r.msg = "暂无订单";
        }
        return orders;
    }

    /** Confirms the step awaiting confirmation: DishIDList ([{ID, Amount}]) keeps those lines at those amounts (weights), drops the rest. */
    private Object underOrder(Req r) {
        State.Order o = pending(r);
        Map<String, Double> keep = new HashMap<>();
        for (State.Line c : StubServer.GSON.fromJson(r.str("DishIDList"), State.Line[].class)) {
            keep.put(c.ID, c.Amount);
        }
        o.Dishes.removeIf(l -> keep.getOrDefault(l.ID, 0.0) <= 0);
        for (State.Line l : o.Dishes) {
            l.Amount = keep.get(l.ID);
        }
        o.ExStepID = "";
        log(o, "确认下单");
        r.msg = "下单成功";
        return "";
    }

    /** Drops the step awaiting confirmation; an order left with nothing frees its desk. */
    private Object deleteOrder(Req r) {
        State.Order o = pending(r);
        State.Desk d = deskOf(r, o.OID);
        o.Dishes.removeIf(l -> l.Step.equals(o.ExStepID));
        o.ExStepID = "";
        log(o, "删除待确认订单");
        if (o.Dishes.isEmpty() && o.HangDishes.isEmpty()) {
            d.Order = null;
            d.Open = false;
        }
        r.msg = "订单已删除";
        return "";
    }

    /** Marks served the line with this ID, or else the first unserved line of this dish. */
    private Object editDishState(Req r) {
        State.Order o = deskOf(r, r.str("OID")).Order;
        String id = r.str("DishID");
        State.Line hit = null;
        for (State.Line l : o == null ? new ArrayList<State.Line>() : o.Dishes) {
            if (!l.Already && (l.ID.equalsIgnoreCase(id) || hit == null && l.DishID.equalsIgnoreCase(id))) {
                hit = l;
            }
        }
        if (hit == null) {
            throw new Fail("没有待上的该菜品");
        }
        hit.Already = true;
        r.msg = "已上菜";
        return "";
    }

    /** Asks the kitchen to serve order OrderId (the desk's current or last one). */
    private Object callMeal(Req r) {
        State.Desk d = deskOf(r, r.str("OrderId"));
        State.Order o = d.Order != null && d.Order.OID.equals(r.str("OrderId")) ? d.Order : d.Last;
        if (!o.ExStepID.isEmpty()) {
            throw new Fail("订单尚未确认");
        }
        log(o, "呼叫上菜");
        r.msg = "已通知后厨上菜";
        return "";
    }

    private Object getSADishList(Req r) {
        List<State.Dish> dishes = new ArrayList<>();
        for (State.DishType t : menu(allowed(st.account(r.userId), r.str("RID")))) {
            if (!t.IsCustom) {
                dishes.addAll(t.DishesList);
            }
        }
        return dishes;
    }

    private Object getRestaurantDish(Req r) {
        State.Restaurant rs = allowed(st.account(r.userId), r.str("RID"));
        return map("ProductionCode", rs.Id, "DishTypeList", Menus.shown(menu(rs)));
    }

    private Object getSADeskList(Req r) {
        Map<String, List<Object>> areas = new LinkedHashMap<>();
        for (State.Desk d : allowed(st.account(r.userId), r.str("RID")).Desks) {
            State.Order o = d.Order;
            areas.computeIfAbsent(d.Area, k -> new ArrayList<>()).add(map("Name", d.Name, "DeskID", d.Id, "IsOpen", busy(d),
                    "OrderId", o == null ? NIL : o.OID, "PeopleNum", o == null ? 0 : o.ManNum));
        }
        List<Object> list = new ArrayList<>();
        areas.forEach((name, desks) -> list.add(map("AreaName", name, "SaTableList", desks)));
        return list;
    }

    /** OpenTableType "0" opens (asking to clear a desk that still has an order), "1" adds dishes; both hand out a new OrderStepID. */
    private Object openTable(Req r) {
        State.Desk d = desk(r, r.str("TableID"));
        boolean clear = "0".equals(r.str("OpenTableType")) && d.Order != null;
        d.Open |= !clear;
        return map("ClearTable", clear ? 1 : 0, "OrderStepID", UUID.randomUUID().toString(),
                "Remark", clear ? d.Name + "还有未清台的订单，是否清台后开台？" : "");
    }

    private Object getCurrentByTableId(Req r) {
        State.Desk d = desk(r, r.str("TableId"));
        return order(d, d.Order);
    }

    private Object getHositoryByTableId(Req r) {
        State.Desk d = desk(r, r.str("TableId"));
        return order(d, d.Last);
    }

    /** Releases held dishes (HangDishes [{ID, Amount}]) into the order; sold-out ones come back as failures. */
    private Object hangDishOrder(Req r) {
        State.Desk d = deskOf(r, r.str("OrderId"));
        State.Order o = d.Order;
        if (o == null || !o.OID.equalsIgnoreCase(r.str("OrderId"))) {
            throw new Fail("订单已结束");
        }
        List<Object> failed = new ArrayList<>();
        for (State.Line c : StubServer.GSON.fromJson(r.body.get("HangDishes"), State.Line[].class)) {
            State.Line held = null;
            for (State.Line l : o.HangDishes) {
                held = l.ID.equals(c.ID) ? l : held;
            }
            State.Dish dish = held == null ? null : d.rest.dish(held.DishID);
            if (dish == null || dish.SoldOut == 1) {
                failed.add(map("DishName", dish == null ? "已下单或不存在的菜品" : dish.Name));
                continue;
            }
            State.Line l = StubServer.GSON.fromJson(StubServer.GSON.toJson(held), State.Line.class);
            l.ID = UUID.randomUUID().toString();
            l.Amount = Math.min(c.Amount, held.Amount);
            l.Step = r.str("MiorderStepId") == null ? "" : r.str("MiorderStepId");
            o.Dishes.add(l);
            held.Amount -= l.Amount;
            if (held.Amount <= 0) {
                o.HangDishes.remove(held);
            }
        }
        log(o, "挂单菜品下单");
        r.msg = failed.isEmpty() ? "下单成功" : "部分菜品下单失败";
        return failed;
    }

    /** Adds SAOrderInfo's dishes to the desk's order (a new one if none) as confirmed lines; unknown or sold-out dishes come back as failures. */
    private Object boxSubmitOrder(Req r) {
        State.Restaurant rs = allowed(st.account(r.userId), r.str("RID"));
        SubmittedOrder in = StubServer.GSON.fromJson(r.body.get("SAOrderInfo"), SubmittedOrder.class);
        State.Desk d = rs.desk(in.TableID);
        if (d == null) {
            throw new Fail("餐桌不存在");
        }
        State.Order o = d.Order != null ? d.Order : new State.Order();
        if (in.OrderID != null && !in.OrderID.isEmpty() && !in.OrderID.equals(NIL) && !in.OrderID.equals(o.OID)) {
            throw new Fail("该桌订单已变更，请重新选桌");
        }
        String step = in.OrderStepID == null ? "" : in.OrderStepID;
        List<Object> failed = new ArrayList<>();
        r.msg = "下单成功";
        for (State.Line l : o.Dishes) {
            if (!step.isEmpty() && l.Step.equals(step)) {
                return failed;
            }
        }
        Map<String, State.Line> groups = new HashMap<>();
        int added = 0;
        for (Submitted s : in.Dishes) {
            State.Dish dish = rs.dish(s.DishID);
            State.Line main = s.IsAdditive ? groups.get(s.GroupName) : null;
            boolean ok = s.IsAdditive ? main != null && rs.addition(s.DishID) != null : dish != null && dish.SoldOut == 0;
            State.Line l = line(s.DishID, s);
            for (Submitted c : s.OrderSetMealDish == null ? new ArrayList<Submitted>() : s.OrderSetMealDish) {
                State.Item item = c.IsAdditive || dish == null ? null : dish.item(c.SetMealDishID);
                ok &= c.IsAdditive ? rs.addition(c.DishID) != null : item != null && item.SoldOut == 0;
                l.Items.add(line(c.IsAdditive ? c.DishID : c.SetMealDishID, c));
            }
            if (!ok) {
                failed.add(map("DishName", s.DishName));
                continue;
            }
            l.Step = step;
            if (s.IsAdditive) {
                l.Group = main.ID;
                l.Amount *= rs.dish(main.DishID).IsWeight == 1 ? 1 : main.Amount;
            } else if (s.GroupName != null) {
                groups.put(s.GroupName, l);
            }
            o.Dishes.add(l);
            added += s.IsAdditive ? 0 : 1;
        }
        if (added > 0) {
            if (d.Order == null) {
                seat(d, o);
            }
            o.ManNum = in.ManNum > 0 ? in.ManNum : o.ManNum;
            o.Remark = in.Note == null || in.Note.isEmpty() ? o.Remark : in.Note;
            d.Open = true;
            log(o, "点菜" + added + "道");
        }
        r.msg = failed.isEmpty() ? r.msg : "部分菜品下单失败";
        return failed;
    }

    /** Makes o, a new order, desk d's current one under the next order number. */
    void seat(State.Desk d, State.Order o) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        o.OrderNum = String.format("%04d", ++st.seq);
        o.OID = UUID.randomUUID().toString();
        o.OrderNo = day + o.OrderNum;
        o.Time = now();
        d.Order = o;
    }

    /** A dish line of SAOrderInfo (D_ExOrderDish keys). */
    static final class Submitted {
        String DishID, DishName, SetMealDishID, DishSizeID, Note, GroupName;
        double Amount;
        int Mature;
        boolean IsAdditive;
        List<String> DishTags;
        List<Submitted> OrderSetMealDish;
    }

    /** SAOrderInfo (SAOrderDTO keys). */
    static final class SubmittedOrder {
        String TableID, OrderID, Note, OrderStepID;
        int ManNum;
        List<Submitted> Dishes = new ArrayList<>();
    }

    static State.Line line(String id, Submitted s) {
        State.Line l = new State.Line();
        l.ID = UUID.randomUUID().toString();
        l.DishID = id;
        l.Amount = s.Amount;
        l.SizeID = s.DishSizeID == null ? "" : s.DishSizeID;
        l.Tags = s.DishTags == null ? new ArrayList<>() : s.DishTags;
        l.Mature = s.Mature;
        l.Note = s.Note == null ? "" : s.Note;
        l.Addition = s.IsAdditive;
        return l;
    }

    // ---- orders as the app reads them (model.Order, RA_OrderInfoDish); prices come from the menu ----

    /** State 4: a step awaits confirmation; 1: dishes ordered; 0: no order. */
    Object order(State.Desk d, State.Order o) {
        o = o == null ? new State.Order() : o;
        State.Restaurant rs = d.rest;
        int state = o.OID.isEmpty() ? 0 : !o.ExStepID.isEmpty() ? 4 : o.Dishes.isEmpty() ? 0 : 1;
        List<Object> dishes = new ArrayList<>(), held = new ArrayList<>();
        for (State.Line l : o.Dishes) {
            dishes.add(dish(rs, l));
        }
        for (State.Line l : o.HangDishes) {
            held.add(dish(rs, l));
        }
        double total = total(rs, o);
        return map("OID", o.OID, "OrderNo", o.OrderNo, "OrderNum", o.OrderNum, "DeskID", d.Id, "DeskName", d.Name,
                "OrderTime", o.Time, "OrderState", state, "Price", total, "OldPrice", total, "PayableAmount", total,
                "Amount", count(rs, o), "ManNum", o.ManNum, "Remark", o.Remark, "Phone", o.Phone, "ExStepID", o.ExStepID,
                "PayType", 0, "TakeState", 0, "Dishes", dishes, "HangDishes", held, "DeskMsg", o.Log, "PayList", new ArrayList<>(),
                "DisountList", new ArrayList<>(), "PayDisountList", new ArrayList<>(), "OrderChargeList", new ArrayList<>());
    }

    /** One line as RA_OrderInfoDish: Price is the unit price (per weight unit for a weighed dish). */
    Object dish(State.Restaurant rs, State.Line l) {
        if (l.Addition) {
            State.Addition a = rs.addition(l.DishID);
            return row(l, a.ID, a.Name, a.Price, a.Unit, a.Unit, "", false, false, new ArrayList<>(), new ArrayList<>());
        }
        State.Dish d = rs.dish(l.DishID);
        State.Tag size = find(d.ExperienceDishSizeDtOs, l.SizeID);
        List<Object> items = new ArrayList<>();
        for (State.Line i : l.Items) {
            State.Addition a = i.Addition ? rs.addition(i.DishID) : null;
            State.Item it = a == null ? d.item(i.DishID) : null;
            items.add(a != null ? row(i, a.ID, a.Name, a.Price, a.Unit, a.Unit, "", false, false, new ArrayList<>(), new ArrayList<>())
                    : row(i, it.DishID, it.Name, charge(d, it, i), it.Unit, it.Unit, "", false, false, tags(it.DishTags, i.Tags), new ArrayList<>()));
        }
        return row(l, d.ID, d.Name, d.IsWeight == 1 ? d.Price : unit(rs, d, l), size == null ? d.Unit : size.TagName, d.Unit,
                d.DishesTypeID, d.IsSetMeal == 1, d.IsWeight == 1, tags(d.DishTags, l.Tags), items);
    }

    private static Object row(State.Line l, String dishId, String name, double price, String sizeName, String unit, String typeId,
                              boolean setMeal, boolean weight, List<State.Tag> tags, List<Object> items) {
        return map("ID", l.ID, "OrderDishID", l.ID, "DishID", dishId, "DishName", name, "Price", price, "Amount", l.Amount,
                "IsWeight", weight, "Weight", weight ? l.Amount : 0, "IsSetMeal", setMeal, "DishSizeID", l.SizeID, "DishSizeName", sizeName,
                "Unit", unit, "DishesTypeID", typeId, "ImageUrl", "", "DishTags", tags, "ExperienceOrderSetMeats", items,
                "Matrue", l.Mature, "Comment", l.Note, "Already", l.Already, "IsAdditionDish", l.Addition, "SaleOut", false,
                "DishCode", "", "ErrorCode", "");
    }

    static double total(State.Restaurant rs, State.Order o) {
        double sum = 0;
        for (State.Line l : o.Dishes) {
            sum += total(rs, l);
        }
        return round(sum);
    }

    /** Dishes in the order, a weighed one counting once and extras not at all. */
    static double count(State.Restaurant rs, State.Order o) {
        double n = 0;
        for (State.Line l : o.Dishes) {
            n += l.Addition ? 0 : rs.dish(l.DishID).IsWeight == 1 ? 1 : l.Amount;
        }
        return n;
    }

    /** An extra: its price x amount; a weighed dish: price x weight plus tastes once; else unit price x amount. */
    static double total(State.Restaurant rs, State.Line l) {
        if (l.Addition) {
            return round(rs.addition(l.DishID).Price * l.Amount);
        }
        State.Dish d = rs.dish(l.DishID);
        if (d.IsWeight == 1) {
            return round(round(d.Price * l.Amount) + sum(tags(d.DishTags, l.Tags)));
        }
        return round(unit(rs, d, l) * l.Amount);
    }

    /**
     * As the app's dish screens price one portion: the size's price (else the dish's) plus tastes, plus per item its
     * charge (once in a set meal (1), per amount otherwise) and the platter's extras. Platters (3) and combos (5) are
     * their picks only.
     */
    private static double unit(State.Restaurant rs, State.Dish d, State.Line l) {
        State.Tag size = find(d.ExperienceDishSizeDtOs, l.SizeID);
        double p = d.DishType == 3 || d.DishType == 5 ? 0 : size != null ? size.DishPrice : d.Price;
        p += sum(tags(d.DishTags, l.Tags));
        for (State.Line i : l.Items) {
            p += i.Addition ? rs.addition(i.DishID).Price * i.Amount
                    : charge(d, d.item(i.DishID), i) * (d.DishType == 1 ? 1 : i.Amount);
        }
        return round(p);
    }

    /** A set-meal item's charge: its price in platters and combos, its surcharge in set meals, plus its tastes. */
    private static double charge(State.Dish d, State.Item it, State.Line i) {
        return (d.DishType == 3 || d.DishType == 5 ? it.Price : it.AddtionPrice) + sum(tags(it.DishTags, i.Tags));
    }

    private static List<State.Tag> tags(List<State.Tag> all, List<String> ids) {
        List<State.Tag> chosen = new ArrayList<>();
        for (State.Tag t : all) {
            if (ids.contains(t.ID)) {
                chosen.add(t);
            }
        }
        return chosen;
    }

    private static State.Tag find(List<State.Tag> all, String id) {
        for (State.Tag t : all) {
            if (t.ID.equalsIgnoreCase(id)) {
                return t;
            }
        }
        return null;
    }

    private static double sum(List<State.Tag> tags) {
        double s = 0;
        for (State.Tag t : tags) {
            s += t.DishPrice;
        }
        return s;
    }

    private static String num(double n) {
        return n == Math.rint(n) ? String.valueOf((long) n) : String.valueOf(n);
    }

    static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static boolean busy(State.Desk d) {
        return d.Open || d.Order != null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Page index (from 1) of rows, size rows a page. */
    static <T> List<T> page(List<T> rows, int index, int size) {
        int from = Math.min(rows.size(), Math.max(0, (index - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static void log(State.Order o, String text) {
        o.Log.add(new State.Event(now(), text));
    }

    static List<State.DishType> menu(State.Restaurant rs) {
        if (rs.Menu.isEmpty()) {
            throw new Fail("门店还没有菜品");
        }
        return rs.Menu;
    }

    /** The desk with this Id in a restaurant the caller may use. */
    private State.Desk desk(Req r, String id) {
        for (State.Brand b : st.Brands) {
            for (State.Restaurant rs : b.Restaurants) {
                State.Desk d = rs.desk(id);
                if (d != null) {
                    allowed(st.account(r.userId), rs.Id);
                    return d;
                }
            }
        }
        throw new Fail("餐桌不存在");
    }

    /** The desk whose current or last order is OID, in a restaurant the caller may use. */
    private State.Desk deskOf(Req r, String oid) {
        for (State.Brand b : st.Brands) {
            for (State.Restaurant rs : b.Restaurants) {
                for (State.Desk d : rs.Desks) {
                    for (State.Order o : Arrays.asList(d.Order, d.Last)) {
                        if (o != null && o.OID.equalsIgnoreCase(String.valueOf(oid))) {
                            allowed(st.account(r.userId), rs.Id);
                            return d;
                        }
                    }
                }
            }
        }
        throw new Fail("订单不存在");
    }

    /** The current order OID with step ExStepID awaiting confirmation. */
    private State.Order pending(Req r) {
        State.Order o = deskOf(r, r.str("OID")).Order;
        if (o == null || !o.OID.equalsIgnoreCase(r.str("OID")) || o.ExStepID.isEmpty() || !o.ExStepID.equalsIgnoreCase(r.str("ExStepID"))) {
            throw new Fail("订单已处理，请刷新");
        }
        return o;
    }

    /** The restaurant, if the account may use it. */
    State.Restaurant allowed(State.Account a, String restId) {
        State.Restaurant rs = st.restaurant(restId);
        if (rs == null) {
            throw new Fail("门店不存在");
        }
        if (a == null || !a.Jur.containsKey(rs.Id)) {
            throw new Fail("没有该门店的权限");
        }
        return rs;
    }

    /** True when release is a higher dotted version than current; an unreadable current version gets no offer. */
    static boolean newer(String release, String current) {
        try {
            String[] a = release.split("\\."), b = current.split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
                if (x != y) {
                    return x > y;
                }
            }
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
