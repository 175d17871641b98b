// Stand-in back-end's in-memory state (the real back-end can't be had), loaded from stubs/data.json.
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class State {
    public Release Release;
    public List<Brand> Brands;
    public List<Account> Accounts;
    public List<Member> Members = new ArrayList<>();
    public List<Voucher> Vouchers = new ArrayList<>();
    public List<Bill> Bills = new ArrayList<>();
    /** Changes of members' stored value and points, oldest first. */
    public List<Record> Records = new ArrayList<>();
    /** Changes of members' grades, oldest first. */
    public List<GradeRecord> GradeRecords = new ArrayList<>();
    /** The QR code stickers the back-end knows, free or bound to a restaurant. */
    public List<QrCode> QrCodes = new ArrayList<>();
    /** The member bound to each order: order OID to member Id. */
    public Map<String, String> OrderMembers = new HashMap<>();
    /** Uploaded pictures by the path of their address (the StubServer serves them). */
    public transient Map<String, byte[]> Pictures = new HashMap<>();
    /** The last verification code sent to each phone (the stand-in sends no SMS). */
    public transient Map<String, String> Codes = new HashMap<>();
    /** Feedback sent from the app (its pictures are in Pictures, by the FilePath handed back). */
    public List<Feedback> Feedbacks = new ArrayList<>();
    /** Numbers the orders taken while the server runs. */
    transient int seq;

    /** The newest app build the back-end offers through CheckUpdate. */
    public static final class Release {
        public String Version, Path, UpdateContent;
    }

    /** Grades: the member grades, lowest first; Stalls: the stored-value recharge tiers; Tags: the tags a member may carry. */
    public static final class Brand {
        public String Id, Name;
        public List<Restaurant> Restaurants;
        public List<Grade> Grades = new ArrayList<>();
        public List<Stall> Stalls = new ArrayList<>();
        public List<MemberTag> Tags = new ArrayList<>();

        public Grade grade(int code) {
            for (Grade g : Grades) {
                if (g.Code == code) {
                    return g;
                }
            }
            return null;
        }
    }

    /** A member grade (VipUp keys); Img picks the member card's art. */
    public static final class Grade {
        public int Code, Img;
        public String Name;
    }

    /** A recharge tier (CrmApiStoredStalls keys): pay StoredMoney, get SendMoney and SendIntegral on top. */
    public static final class Stall {
        public String Id, Remark = "";
        public double StoredMoney, SendMoney;
        public int SendIntegral;
    }

    /** A member tag (SuperApiMemberTag keys). */
    public static final class MemberTag {
        public String Id, Name;
    }

    /** A code sent to a phone (VerificationCodeModel keys), with the desk it was sent for ("" when none). */
    public static final class Verification {
        public String Code, Phone, TableName = "";
    }

    /** A change of a member's stored value (Kind 储值) or points (Kind 积分): Change, the balance After it, what (Type) and how (Way). */
    public static final class Record {
        public String MemberId, Kind, Time, Type, Way = "", Operator = "", RestName = "", Stall = "";
        public double Change, After, Send;
    }

    /** A change of a member's grade (MemberGetGradeRecordsOutput keys): UpgradeType 4 is an upgrade by hand. */
    public static final class GradeRecord {
        public String MemberId, UpgradeTime, Operator = "", Remark = "";
        public int UpgradeType, FromGradeCode, ToGradeCode;
    }

    /** Config is the restaurant's SAJurDTO without AccountJurConfig.JurList, which comes from the account. */
    public static final class Restaurant {
        public String Id, SubName;
        public JsonObject Config;
        public List<Desk> Desks = new ArrayList<>();
        public List<DishType> Menu = new ArrayList<>();
        public List<Bell> Bells = new ArrayList<>();
        /** The verification codes sent to customers' phones, oldest first. */
        public List<Verification> Verifications = new ArrayList<>();
        public List<Waiter> Waiters = new ArrayList<>();
        public List<Reservation> Reservations = new ArrayList<>();
        public List<PreOrder> PreOrders = new ArrayList<>();
        public List<QuickMenu> QuickMenus = new ArrayList<>();
        public List<NotDiscount> NotDiscounts = new ArrayList<>();
        /** The restaurant notice (AnnounceModel keys), null when none. */
        public Notice Notice;
        /** Own take-out: its settings and orders; platform orders: third-party take-out and pre-orders; TakeoutConfig: the Takeout.* settings. */
        public DeliveryConfig DeliveryConfig = new DeliveryConfig();
        public List<Delivery> Deliveries = new ArrayList<>();
        public List<TpOrder> TakeOuts = new ArrayList<>(), PlatformPreOrders = new ArrayList<>();
        public Map<String, Object> TakeoutConfig = new HashMap<>();
        /** What the back-end printed for the restaurant itself (platform orders printed on its printer), newest last. */
        public transient List<String> Printed = new ArrayList<>();
        public transient Brand brand;

        public Desk desk(String id) {
            for (Desk d : Desks) {
                if (d.Id.equalsIgnoreCase(String.valueOf(id))) {
                    return d;
                }
            }
            return null;
        }

        public Dish dish(String id) {
            for (DishType t : Menu) {
                for (Dish d : t.DishesList) {
                    if (d.ID.equalsIgnoreCase(String.valueOf(id))) {
                        return d;
                    }
                }
            }
            return null;
        }

        public Addition addition(String id) {
            for (DishType t : Menu) {
                for (Dish d : t.DishesList) {
                    for (Addition a : d.AdditiveDishes) {
                        if (a.ID.equalsIgnoreCase(String.valueOf(id))) {
                            return a;
                        }
                    }
                }
            }
            return null;
        }
    }

    /** How the app rings for one kind of message (MessageState keys): BellType 0 once, 1 until stopped. */
    public static final class Bell {
        public int MessageType, BellType;
        public String MessagTypeName;
    }

    /** A message sent with 意见反馈: FilePath, the uploaded pictures' paths. */
    public static final class Feedback {
        public String RID, UserId, Remarks, Time;
        public List<String> FilePath = new ArrayList<>();
    }

    public static final class Notice {
        public String Titile, Content, StopTime;
    }

    /** Dishes taking no discount in a time of day (TimeNode) on some weekdays (InWeek): NotDiscountDishDto keys. */
    public static final class NotDiscount {
        public String ID;
        public TimeNode TimeNode = new TimeNode();
        public List<Integer> InWeek = new ArrayList<>();
        public List<DishItem> DishItems = new ArrayList<>();
    }

    public static final class TimeNode {
        public String BeginTime, EndTime;
    }

    public static final class DishItem {
        public String DishID, DishTypeID, Name;
        public boolean IsSetMeal;
    }

    /** A recommended combination for ManNum diners: its dishes as order lines (a set meal's items keep their item ID as ID). */
    public static final class QuickMenu {
        public String QID, Name;
        public int ManNum;
        public List<Line> Dishes = new ArrayList<>();
    }

    /** State 1 marks an unread message (MessageTime, Content); Open: opened for ordering; Order: the current one; Last: the one cleared before. */
    public static final class Desk {
        public String Id, Name, Area;
        public int State;
        public String MessageTime = "", Content = "";
        public boolean Open;
        public Order Order, Last;
        public transient Restaurant rest;
    }

    /**
     * A menu category, under the app's FoodMenuDish keys. Menu's order is the display order; IsDisplay false hides it from
     * the ordering screens; IsCustom: added in the app, its DishesList the same dishes as the categories they belong to.
     * Sorts: a dish's sort number here (DishID to Sort, 0 when none), the larger first.
     */
    public static final class DishType {
        public String DishesTypeID, DishesTypeName;
        public boolean IsDisplay = true, IsCustom;
        public List<Dish> DishesList = new ArrayList<>();
        public Map<String, Integer> Sorts = new HashMap<>();
    }

    /**
     * A dish under the app's Food keys. DishType 0 plain, 1 set meal with swappable items, 2 set meal with groups to fill,
     * 3 platter, 4 with extras, 5 multi-select combo. IsDisplay false hides it from the ordering screens; IsKoubei marks it
     * for the platform (口碑).
     */
    public static final class Dish {
        public String ID, Name, DishesTypeID, Unit = "份", ImageUrl = "", PYCode = "", Number = "";
        public double Price;
        public int DishType, IsWeight, SoldOut, IsSetMeal, MinMature, MaxMature, AdditiveLim, AdditiveDishMin, MainDishMin, MainDishMax;
        public boolean IsMustTag, IsMature, MainDishNoMore, IsDisplay = true, IsKoubei;
        /** The other name staff gave it (EXDish AliasName). */
        public String AliasName = "";
        public List<Tag> DishTags = new ArrayList<>(), ExperienceDishSizeDtOs = new ArrayList<>();
        public List<Item> SetMealExperienceDtos = new ArrayList<>();
        public List<Addition> AdditiveDishes = new ArrayList<>();

        public Item item(String id) {
            for (Item i : SetMealExperienceDtos) {
                if (i.ID.equalsIgnoreCase(String.valueOf(id))) {
                    return i;
                }
            }
            return null;
        }
    }

    /** A taste or a size (ShowDishTagDTO keys): DishPrice is a taste's surcharge or a size's price; IsSelected marks the default size. */
    public static final class Tag {
        public String ID, TagName;
        public double DishPrice;
        public boolean IsSelected;
    }

    /** A set-meal item (SetMealExperienceDtos keys): DishID is the dish it serves; items sharing a GroupName swap (1) or fill GroupAmount picks (2, 5); IsMustSelect items always come with it. */
    public static final class Item {
        public String ID, DishID, Name, Unit = "份", GroupName = "";
        public double Amount, Price, AddtionPrice;
        public int GroupAmount, SoldOut, MinMature, MaxMature;
        public boolean IsDefault, IsMustSelect, IsMustTag, IsMature;
        public List<Tag> DishTags = new ArrayList<>();
    }

    /** An extra (SADishAddition keys). */
    public static final class Addition {
        public String ID, Name, Unit = "份";
        public double Price;
        public int Amount;
    }

    /** ExStepID names the customer's step awaiting confirmation ("" when none); HangDishes are held until released; Log is the table's messages (DIC keys). */
    public static final class Order {
        public String OID = "", OrderNo = "", OrderNum = "", Time = "", Phone = "", Remark = "", ExStepID = "";
        public int ManNum;
        public List<Line> Dishes = new ArrayList<>(), HangDishes = new ArrayList<>();
        public List<Event> Log = new ArrayList<>();
    }

    /**
     * One ordered dish, priced from the menu when asked. DishID: a menu dish, or an extra when Addition (Group: the line it
     * goes with); in Items, a set-meal item or extra of the line's dish. Amount is the weight of a weighed dish.
     */
    public static final class Line {
        public String ID, DishID, SizeID = "", Step = "", Group = "", Note = "";
        public double Amount = 1;
        public int Mature;
        public boolean Addition, Already;
        public List<String> Tags = new ArrayList<>();
        public List<Line> Items = new ArrayList<>();
    }

    public static final class Event {
        public String TKey, TValue;

        Event(String time, String text) {
            TKey = time;
            TValue = text;
        }
    }

    /**
     * A QR code sticker, read by its Code (the text a camera reads). Free: RestId "" and CodeType 0. Bound to restaurant
     * RestId as CodeType 1 a table (Content its desk Id), 2 a waiter's identity (Content the name, and Phone), 3 the
     * shop's payment code, 5 a waiter's payment code (Content the waiter's account Id), 6 a fixed amount (Content the
     * amount) or 7 hot-sale dishes (Dishes, their Ids).
     */
    public static final class QrCode {
        public String Code, RestId = "", Content = "", Phone = "";
        public int CodeType;
        public List<String> Dishes = new ArrayList<>();
    }

    /** A staff account at a restaurant (the accounts whose Jur has it): Remark, and the desks it serves, all of them when IsAll. */
    public static final class Waiter {
        public String UID, Remark = "";
        public boolean IsAll;
        public List<String> ListDID = new ArrayList<>();
    }

    /**
     * A booking (RestReservationAppListDTO keys). State 0 waits for the shop; 1 accepted (IsCommin 1 came, 2 did not),
     * 2 refused, 3 cancelled by the customer, 4 timed out: all but 0 are handled, 4 once the shop has seen it.
     */
    public static final class Reservation {
        public String ID, CreateTime, ReservateTime, RestPerson, PhoneNum, TableInfo = "", UserRemark = "", RestRemark = "";
        public int State, PeopleCount, IsCommin;
        /** A timed-out booking (State 4) the shop has seen (RestKnowOutTime). */
        public boolean OutTimeKnown;
    }

    /**
     * A customer's order placed before coming (AppPreOrderTitleDTO keys). Status 10 not ordered yet (unpaid), 20 ordered
     * on a table, 30 cancelled, 40 paid, 50 payment timed out. Dishes are order lines, priced from the menu.
     */
    public static final class PreOrder {
        public String ID, OrderNo, CreatTime, OrderTime, PhoneNum, Remark = "";
        public int Status, ManNum;
        public List<Line> Dishes = new ArrayList<>();
    }

    /** Own take-out settings: IsAutoOrder accepts new orders at once; IsNotOrder pauses ordering, until StopUntil (ms; 0: until reopened). */
    public static final class DeliveryConfig {
        public boolean IsAutoOrder, IsNotOrder;
        public long StopUntil;
    }

    /**
     * An own take-out order (DeliveryOrderForAppDTO keys where they match). State 1 waits to be accepted, 2 accepted, 3
     * refused (Refused: why), 4 done, 5 closed. Dishes are priced from the menu. IsOrder: sent to the kitchen. A refused or
     * closed order paid online (PayType 1 Alipay, 2 WeChat; 0 pays on delivery) is refunded in full.
     */
    public static final class Delivery {
        public String ID, Name, Phone, Address = "", DeliveryTime = "", Remark = "", CreateTime, DeliveryType = "外卖配送", Refused = "";
        public int State, PayType, PeopleNumber, DeliveryNumber;
        public double PackAmount, DeliveryAmount, RefundAmount;
        public boolean IsOrder;
        public List<Line> Dishes = new ArrayList<>();
    }

    /**
     * A platform order (httpsmodel.Order keys). Third-party take-out: OrderState 10 new, 20 accepted, 25 ordered in the
     * kitchen, 27 prepared, 30 out for delivery, 40 done, 50 cancelled; DeliveryType 20 is delivered by a delivery team
     * (DeliveryState 0 none asked, 10 asked, 40 cancelled). Pre-orders: 10 new, 15 refused, 20 accepted, 25 ordered, 27
     * ready (picked up with the TakeNo code, or at once when IsAutoWriteOff), 40 done, 50 cancelled. RefundState 10: the
     * customer asks for a refund, 20 refunded, 30 refused. Dishes carry the platform's names and prices.
     */
    public static final class TpOrder {
        public String Id, TpId = "", RecipientName = "", RecipientAddress = "", RecipientPhone = "", Remark = "", OrderTime,
                ReserveDeliveryTime = "", DispatcherName = "", DispatcherMobile = "", OrderCloseReason = "", TakeType = "NO", TakeNo = "",
                TableTime = "", DinnerTypeShow = "";
        public int TpType, TpDaySeq, OrderState, RefundState, DeliveryState, DeliveryType, PayType = 2, PeopleNumber;
        public double BoxFee, DeliveryFee;
        public boolean IsSendNow = true, IsAutoWriteOff;
        public List<TpDish> Dishes = new ArrayList<>();
        public List<Off> Discounts = new ArrayList<>();
    }

    /** A dish of a platform order (OrderDish keys); OrderDishType 20 is a set meal of SetMealDishes. */
    public static final class TpDish {
        public String Id, DishId = "", DishName, Unit = "份";
        public double Price;
        public int Amount = 1, OrderDishType = 10;
        public List<TpDish> SetMealDishes = new ArrayList<>();
    }

    /** Password is the MD5 the app sends; Jur maps each restaurant Id the account may use to its JurList. */
    public static final class Account {
        public String Id, Phone, Name, Password;
        public Map<String, List<Integer>> Jur;
    }

    /**
     * A member of a brand (the app's Member keys): Surplus is the stored-value balance, Integal the points, Gender 10 male,
     * 20 female, 30 unknown; TotalConsume and ConsumeCount add up the bills paid as the member.
     */
    public static final class Member {
        public String Id = "00000000-0000-0000-0000-000000000000", BrandId = "", BrandName = "", Name = "", Phone = "", Birthday = "",
                JoinTime = "", GradeCodeName = "", MemberCardNum = "", MikeUserId = "", IdCard = "", Description = "";
        public int Gender, GradeCode, GradeCodeImg, VipType = 1, Integal, ConsumeCount;
        public double Surplus, TotalConsume;
        public boolean IsInfoPerfect, IsCustomer, IsNewCreate, IsMaxGradeCode;
        public List<MemberTag> Tags = new ArrayList<>();
    }

    /**
     * A coupon a member holds (the app's Voucher keys). CouponType 1 takes Denomination off (when the order reaches
     * MinimumConsumption, if MinimumConsumptionFun), 2 makes the dish DishName free (Free) or Denomination cheaper,
     * 3 charges DiscountNum tenths of the order (88: 88%). UsedAID: the bill that used it; UseTime and UseRest: when and where
     * it was used ("" while unused).
     */
    public static final class Voucher {
        public String ID, CouponId, MemberId, Name, BeginTime, EndTime, BeginTimeString, EndTimeString, Description = "", DishName = "",
                UseDescription = "", VerificationCode = "", UseTime = "", UseRest = "";
        public int CouponType;
        public double Denomination, DiscountNum, MinimumConsumption;
        public boolean Free, MinimumConsumptionFun, CanReuse, CanUseWithOther;
        public transient String UsedAID = "";
    }

    /**
     * A bill (the app's AlipayOrder keys where they match). PayState 1 asked for by the customer (the amount not yet
     * confirmed), 2 waiting, 3 paid, 4 closed. PayType 0 nothing paid online, 1 Alipay, 2 WeChat (QR codes), 3 Alipay,
     * 4 WeChat (in the payer's own app), 12 bank card. PayBusinessType 1 a table's order, 2 money taken without a bill, 3 dishes
     * paid before they are ordered (Step: their order step), 4 a member's stored-value recharge (Stall: its tier). OrderAmount
     * is the dishes; Discounts (coupons, Integal points) come off it, then StoredCardMoney from the member's balance; PayAmount
     * is the rest, paid online (NoDiscountAmount of it not discounted). UserId and ClientId: the account that took the payment
     * and its push client.
     */
    public static final class Bill {
        public String AID, OID = "", DeskID = "", RestId, Step = "", MemberId = "00000000-0000-0000-0000-000000000000", OrderNo,
                MikeOrderNo, CreateTime, PayTime = "", Desc = "", Payee = "", OpenNo = "", PayUrl = "", UserId = "", ClientId = "", Stall = "";
        public int PayState, PayType, PayBusinessType, Integal;
        public double OrderAmount, StoredCardMoney, PayAmount, NoDiscountAmount, RefundAmount, DishCount;
        /** How many times the restaurant's printer printed its QR slip. */
        public int QrSlips;
        public List<Off> Discounts = new ArrayList<>();
        public List<String> Vouchers = new ArrayList<>();
        public List<Refund> Refunds = new ArrayList<>();
        public transient List<Object> Details;
    }

    /** A discount on a bill (DisountModel keys). */
    public static final class Off {
        public String Name;
        public double Amount;

        Off(String name, double amount) {
            Name = name;
            Amount = amount;
        }
    }

    public static final class Refund {
        public String RefundNo, Time, Operator;
        public double Amount;
    }

    static State load(File file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            State s = StubServer.GSON.fromJson(in, State.class);
            for (Brand b : s.Brands) {
                for (Restaurant r : b.Restaurants) {
                    r.brand = b;
                    for (Desk d : r.Desks) {
                        d.rest = r;
                    }
                    for (DishType t : r.Menu) {
                        for (Dish d : t.DishesList) {
                            d.DishesTypeID = t.DishesTypeID;
                            d.IsSetMeal = d.DishType == 0 || d.DishType == 4 ? 0 : 1;
                        }
                    }
                }
            }
            return s;
        }
    }

    public Account accountByPhone(String phone) {
        for (Account a : Accounts) {
            if (a.Phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    public Account account(String id) {
        for (Account a : Accounts) {
            if (a.Id.equalsIgnoreCase(String.valueOf(id))) {
                return a;
            }
        }
        return null;
    }

    public Brand brand(String id) {
        for (Brand b : Brands) {
            if (b.Id.equalsIgnoreCase(String.valueOf(id))) {
                return b;
            }
        }
        return null;
    }

    public Restaurant restaurant(String id) {
        for (Brand b : Brands) {
            for (Restaurant r : b.Restaurants) {
                if (r.Id.equalsIgnoreCase(String.valueOf(id))) {
                    return r;
                }
            }
        }
        return null;
    }
}
