// Stand-in back-end's menu management (the real back-end can't be had): display categories, quick menus, notices, dish pictures and names, platform and no-discount dishes.
package stubserver;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Menus {
    private final State st;
    private final Calls calls;

    Menus(State st, Calls calls) {
        this.st = st;
        this.calls = calls;
        calls.form.put("GetDishTypeList", this::getDishTypeList);
        calls.form.put("SetDishTypeList", this::setDishTypeList);
        calls.form.put("GetDishTypeDishList", this::getDishTypeDishList);
        calls.form.put("SetRestaurantDishType", this::setRestaurantDishType);
        calls.json.put("/Dish/GetRestDishList", r -> types(rest(r), d -> false));
        calls.form.put("GetQuickMenuList", this::getQuickMenuList);
        calls.form.put("GetQuickMenuInfo", this::getQuickMenuInfo);
        calls.form.put("SetQuickMenuInfo", this::setQuickMenuInfo);
        calls.form.put("DeleteQuickMenu", r -> {
            State.Restaurant rs = rest(r);
            rs.QuickMenus.remove(quickMenu(rs, r.str("QID")));
            r.msg = "删除成功";
            return "";
        });
        calls.form.put("GetAnnouncement", this::getAnnouncement);
        calls.form.put("CreateAnnouncement", this::createAnnouncement);
        calls.form.put("ClearAnnouncement", r -> {
            rest(r).Notice = null;
            r.msg = "通告已清除";
            return "";
        });
        calls.upload.put("/UploadAppImage/DishImage", this::uploadDishImage);
        calls.json.put("/Dish/SaveDishImage", this::saveDishImage);
        calls.json.put("/Dish/SetOtherName", this::setOtherName);
        calls.json.put("/KbPremeal/GetSADishForKouBei", r -> types(rest(r), d -> d.IsKoubei));
        calls.json.put("/KbPremeal/SetSAKoubeiDish", this::setSAKoubeiDish);
        calls.json.put("/Dish/GetNotDiscontDish", r -> rest(r).NotDiscounts);
        calls.json.put("/Dish/SetNotDiscountDish", this::setNotDiscountDish);
        calls.json.put("/Dish/DelNotDiscountDish", r -> {
            State.Restaurant rs = rest(r);
            rs.NotDiscounts.remove(notDiscount(rs, r.str("NotDiscountDishId")));
            r.msg = "删除成功";
            return null;
        });
        calls.json.put("/Dish/GetSADish", this::getSADish);
    }

    /** The menu as the ordering screens show it: shown categories in order, each with its shown dishes, the larger Sort first. */
    static List<State.DishType> shown(List<State.DishType> menu) {
        List<State.DishType> out = new ArrayList<>();
        for (State.DishType t : menu) {
            if (t.IsDisplay) {
                State.DishType copy = new State.DishType();
                copy.DishesTypeID = t.DishesTypeID;
                copy.DishesTypeName = t.DishesTypeName;
                for (State.Dish d : sorted(t)) {
                    if (d.IsDisplay) {
                        copy.DishesList.add(d);
                    }
                }
                out.add(copy);
            }
        }
        return out;
    }

    private static List<State.Dish> sorted(State.DishType t) {
        List<State.Dish> dishes = new ArrayList<>(t.DishesList);
        dishes.sort(Comparator.comparing((State.Dish d) -> t.Sorts.getOrDefault(d.ID, 0)).reversed());
        return dishes;
    }

    /** The caller's restaurant: RID, else the RestId header every call carries. */
    private State.Restaurant rest(Calls.Req r) {
        String rid = r.str("RID");
        return calls.allowed(st.account(r.userId), rid == null ? r.headers.getFirst("RestId") : rid);
    }

    private State.DishType type(State.Restaurant rs, String id) {
        for (State.DishType t : rs.Menu) {
            if (t.DishesTypeID.equalsIgnoreCase(String.valueOf(id))) {
                return t;
            }
        }
        throw new Calls.Fail("分类不存在");
    }

    /** ClassTypeModel: each category in display order. */
    private Object getDishTypeList(Calls.Req r) {
        List<Object> list = new ArrayList<>();
        State.Restaurant rs = rest(r);
        for (State.DishType t : rs.Menu) {
            list.add(Calls.map("ID", t.DishesTypeID, "IsCustom", t.IsCustom, "Sort", rs.Menu.indexOf(t), "IsDisplay", t.IsDisplay,
                    "DishesTypeName", t.DishesTypeName));
        }
        return list;
    }

    /** DishType (ClassTypeModel JSON) is the new order by Sort, with each one's IsDisplay; custom categories left out are deleted. */
    private Object setDishTypeList(Calls.Req r) {
        State.Restaurant rs = rest(r);
        String json = r.str("DishType");
        Sent[] sent = json == null || json.isEmpty() ? new Sent[0] : StubServer.GSON.fromJson(json, Sent[].class);
        Arrays.sort(sent, Comparator.comparing((Sent s) -> s.Sort));
        List<State.DishType> menu = new ArrayList<>();
        for (Sent s : sent) {
            State.DishType t = type(rs, s.ID);
            t.IsDisplay = s.IsDisplay;
            menu.add(t);
        }
        for (State.DishType t : rs.Menu) {
            if (!t.IsCustom && !menu.contains(t)) {
                menu.add(t);
            }
        }
        rs.Menu.clear();
        rs.Menu.addAll(menu);
        r.msg = "保存成功";
        return "";
    }

    /** EXDish: the category's dishes, the larger Sort first. */
    private Object getDishTypeDishList(Calls.Req r) {
        State.DishType t = type(rest(r), r.str("ID"));
        List<Object> list = new ArrayList<>();
        for (State.Dish d : sorted(t)) {
            list.add(exDish(d, t.Sorts.getOrDefault(d.ID, 0)));
        }
        return list;
    }

    /**
     * DishList (Dish JSON: DishID, Sort, IsDisplay): a built-in category ID takes each dish's Sort and IsDisplay; a custom
     * one takes the name DishesTypeName and these dishes; no ID adds a custom category.
     */
    private Object setRestaurantDishType(Calls.Req r) {
        State.Restaurant rs = rest(r);
        String id = r.str("ID");
        Sent[] dishes = StubServer.GSON.fromJson(r.str("DishList"), Sent[].class);
        State.DishType t;
        if (id == null || id.isEmpty()) {
            t = new State.DishType();
            t.DishesTypeID = UUID.randomUUID().toString();
            t.IsCustom = true;
            rs.Menu.add(t);
        } else {
            t = type(rs, id);
        }
        if (t.IsCustom) {
            t.DishesTypeName = r.str("DishesTypeName");
            t.DishesList.clear();
        }
        t.Sorts.clear();
        for (Sent s : dishes) {
            State.Dish d = rs.dish(s.DishID);
            if (d == null) {
                throw new Calls.Fail("菜品不存在");
            }
            if (t.IsCustom) {
                t.DishesList.add(d);
            } else {
                d.IsDisplay = s.IsDisplay;
            }
            t.Sorts.put(d.ID, s.Sort);
        }
        r.msg = "保存成功";
        return "";
    }

    private static final String[] MEALS = {"单人餐", "二人餐", "三人餐", "四人餐", "五人餐", "六人餐", "七人餐", "八人餐", "九人餐", "十人餐", "十一人餐", "十二人餐"};

    private State.QuickMenu quickMenu(State.Restaurant rs, String qid) {
        for (State.QuickMenu q : rs.QuickMenus) {
            if (q.QID.equalsIgnoreCase(String.valueOf(qid))) {
                return q;
            }
        }
        throw new Calls.Fail("推荐组合不存在");
    }

    /** QuickMenuType: the combinations grouped by diners (QuickMenuTypeKey, its meal name), each priced from the menu. */
    private Object getQuickMenuList(Calls.Req r) {
        State.Restaurant rs = rest(r);
        List<Object> types = new ArrayList<>();
        for (int man = 1; man <= MEALS.length; man++) {
            List<Object> menus = new ArrayList<>();
            for (State.QuickMenu q : rs.QuickMenus) {
                if (q.ManNum == man) {
                    menus.add(Calls.map("QID", q.QID, "Name", q.Name, "Price", price(rs, q)));
                }
            }
            if (!menus.isEmpty()) {
                types.add(Calls.map("QuickMenuTypeKey", String.valueOf(man), "QuickMenuTypeValue", MEALS[man - 1], "QuickMenuList", menus));
            }
        }
        return types;
    }

    private static double price(State.Restaurant rs, State.QuickMenu q) {
        double sum = 0;
        for (State.Line l : q.Dishes) {
            sum += Calls.total(rs, l);
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** QuickEditFoodModel: Amount counts the dishes (a weighed one once), Dishes are order rows. */
    private Object getQuickMenuInfo(Calls.Req r) {
        State.Restaurant rs = rest(r);
        State.QuickMenu q = quickMenu(rs, r.str("QID"));
        List<Object> dishes = new ArrayList<>();
        double amount = 0;
        for (State.Line l : q.Dishes) {
            dishes.add(calls.dish(rs, l));
            amount += rs.dish(l.DishID).IsWeight == 1 ? 1 : l.Amount;
        }
        return Calls.map("ManNum", q.ManNum, "Name", q.Name, "Amount", amount, "Price", price(rs, q), "Dishes", dishes);
    }

    /** DishesOrderList (D_ExOrderDish JSON) replaces the dishes of QID, or of a new combination when QID is empty; answers its QID. */
    private Object setQuickMenuInfo(Calls.Req r) {
        State.Restaurant rs = rest(r);
        String qid = r.str("QID");
        List<State.Line> lines = new ArrayList<>();
        for (Calls.Submitted s : StubServer.GSON.fromJson(r.str("DishesOrderList"), Calls.Submitted[].class)) {
            State.Dish dish = rs.dish(s.DishID);
            if (dish == null) {
                throw new Calls.Fail("菜品不存在");
            }
            State.Line l = Calls.line(s.DishID, s);
            for (Calls.Submitted c : s.OrderSetMealDish == null ? new ArrayList<Calls.Submitted>() : s.OrderSetMealDish) {
                if (dish.item(c.SetMealDishID) == null) {
                    throw new Calls.Fail("套餐菜品不存在");
                }
                State.Line item = Calls.line(c.SetMealDishID, c);
                item.ID = c.SetMealDishID;
                l.Items.add(item);
            }
            lines.add(l);
        }
        State.QuickMenu q;
        if (qid == null || qid.isEmpty()) {
            q = new State.QuickMenu();
            q.QID = UUID.randomUUID().toString();
            rs.QuickMenus.add(q);
        } else {
            q = quickMenu(rs, qid);
        }
        q.Name = r.str("Name");
        q.ManNum = Integer.parseInt(r.str("ManNum"));
        q.Dishes = lines;
        r.msg = "保存成功";
        return q.QID;
    }

    /** AnnounceModel, or no Data when there is no notice. */
    private Object getAnnouncement(Calls.Req r) {
        State.Notice n = rest(r).Notice;
        if (n == null) {
            r.msg = "暂无通告";
            return "";
        }
        return n;
    }

    private Object createAnnouncement(Calls.Req r) {
        State.Notice n = new State.Notice();
        n.Titile = r.str("Titile");
        n.Content = r.str("Content");
        n.StopTime = r.str("StopTime");
        rest(r).Notice = n;
        r.msg = "通告发布成功";
        return "";
    }

    /** Stores imgContent (Base64) for dish DishID of the RestId restaurant; answers the picture's address as FilePath. */
    private Object uploadDishImage(Calls.Req r) {
        State.Restaurant rs = st.restaurant(r.headers.getFirst("RestId"));
        if (rs == null || rs.dish(r.str("DishID")) == null) {
            throw new Calls.Fail("菜品不存在");
        }
        String path = "/DishImage/" + UUID.randomUUID() + ".jpg";
        st.Pictures.put(path, Base64.getDecoder().decode(r.str("imgContent")));
        return Calls.map("FilePath", StubServer.address() + path);
    }

    /** The dish DishId takes the uploaded picture ImageName. */
    private Object saveDishImage(Calls.Req r) {
        State.Dish d = dish(rest(r), r.str("DishId"));
        String image = r.str("ImageName");
        if (!st.Pictures.containsKey(URI.create(String.valueOf(image)).getPath())) {
            throw new Calls.Fail("图片不存在");
        }
        d.ImageUrl = image;
        r.msg = "保存成功";
        return Calls.map("FilePath", d.ImageUrl);
    }

    private Object setOtherName(Calls.Req r) {
        dish(rest(r), r.str("DishId")).AliasName = r.str("OtherName");
        r.msg = "修改成功";
        return null;
    }

    private State.Dish dish(State.Restaurant rs, String id) {
        State.Dish d = rs.dish(id);
        if (d == null) {
            throw new Calls.Fail("菜品不存在");
        }
        return d;
    }

    /** DishList: the platform's dishes, every other dish leaves it. */
    private Object setSAKoubeiDish(Calls.Req r) {
        State.Restaurant rs = rest(r);
        State.DishItem[] items = StubServer.GSON.fromJson(r.body.get("DishList"), State.DishItem[].class);
        for (State.DishType t : rs.Menu) {
            for (State.Dish d : t.DishesList) {
                d.IsKoubei = false;
            }
        }
        for (State.DishItem i : items) {
            dish(rs, i.DishID).IsKoubei = true;
        }
        r.msg = "设置成功";
        return null;
    }

    private State.NotDiscount notDiscount(State.Restaurant rs, String id) {
        for (State.NotDiscount n : rs.NotDiscounts) {
            if (n.ID.equalsIgnoreCase(String.valueOf(id))) {
                return n;
            }
        }
        throw new Calls.Fail("设置不存在");
    }

    /** The body (NotDiscountDishDto) replaces the setting of its ID, or is added when it has none; each dish named is checked. */
    private Object setNotDiscountDish(Calls.Req r) {
        State.Restaurant rs = rest(r);
        State.NotDiscount in = StubServer.GSON.fromJson(r.body, State.NotDiscount.class);
        for (State.DishItem i : in.DishItems == null ? new ArrayList<State.DishItem>() : in.DishItems) {
            i.Name = dish(rs, i.DishID).Name;
        }
        if (in.ID == null || in.ID.isEmpty()) {
            in.ID = UUID.randomUUID().toString();
            rs.NotDiscounts.add(in);
        } else {
            rs.NotDiscounts.set(rs.NotDiscounts.indexOf(notDiscount(rs, in.ID)), in);
        }
        in.DishItems = in.DishItems == null ? new ArrayList<>() : in.DishItems;
        r.msg = "保存成功";
        return null;
    }

    /** RADishType with IsNotDiscount on the dishes of setting NotDiscountDishId. */
    private Object getSADish(Calls.Req r) {
        State.Restaurant rs = rest(r);
        State.NotDiscount n = notDiscount(rs, r.str("NotDiscountDishId"));
        return types(rs, d -> {
            for (State.DishItem i : n.DishItems) {
                if (i.DishID.equalsIgnoreCase(d.ID)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** RADishType: the built-in categories with all their dishes, IsNotDiscount on those flagged. */
    private Object types(State.Restaurant rs, Predicate<State.Dish> flagged) {
        List<Object> list = new ArrayList<>();
        for (State.DishType t : rs.Menu) {
            if (!t.IsCustom) {
                List<Object> dishes = new ArrayList<>();
                for (State.Dish d : t.DishesList) {
                    Map<String, Object> e = exDish(d, t.Sorts.getOrDefault(d.ID, 0));
                    e.put("IsNotDiscount", flagged.test(d));
                    dishes.add(e);
                }
                list.add(Calls.map("ID", t.DishesTypeID, "DishesTypeName", t.DishesTypeName, "DishesList", dishes, "Count", 0));
            }
        }
        if (list.isEmpty()) {
            throw new Calls.Fail("门店还没有菜品");
        }
        return list;
    }

    /** A dish under EXDish keys. */
    private static Map<String, Object> exDish(State.Dish d, int sort) {
        return Calls.map("DishID", d.ID, "DishName", d.Name, "AliasName", d.AliasName, "DishTypeID", d.DishesTypeID, "ImageUrl", d.ImageUrl, "Price", d.Price,
                "Unit", d.Unit, "Sort", sort, "IsDisplay", d.IsDisplay, "IsSetMeal", d.IsSetMeal == 1);
    }

    /** A ClassTypeModel or Dish the app sends. */
    static final class Sent {
        String ID, DishID;
        int Sort;
        boolean IsDisplay;
    }
}
