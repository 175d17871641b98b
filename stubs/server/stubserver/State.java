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
import java.util.List;
import java.util.Map;

public final class State {
    public Release Release;
    public List<Brand> Brands;
    public List<Account> Accounts;
    /** Numbers the orders taken while the server runs. */
    transient int seq;

    /** The newest app build the back-end offers through CheckUpdate. */
    public static final class Release {
        public String Version, Path, UpdateContent;
    }

    public static final class Brand {
        public String Id, Name;
        public List<Restaurant> Restaurants;
    }

    /** Config is the restaurant's SAJurDTO without AccountJurConfig.JurList, which comes from the account. */
    public static final class Restaurant {
        public String Id, SubName;
        public JsonObject Config;
        public List<Desk> Desks = new ArrayList<>();
        public List<DishType> Menu = new ArrayList<>();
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

    /** State 1 marks an unread message (MessageTime, Content); Open: opened for ordering; Order: the current one; Last: the one cleared before. */
    public static final class Desk {
        public String Id, Name, Area;
        public int State;
        public String MessageTime = "", Content = "";
        public boolean Open;
        public Order Order, Last;
        public transient Restaurant rest;
    }

    /** A menu category, under the app's FoodMenuDish keys. */
    public static final class DishType {
        public String DishesTypeID, DishesTypeName;
        public List<Dish> DishesList = new ArrayList<>();
    }

    /** A dish under the app's Food keys. DishType 0 plain, 1 set meal with swappable items, 2 set meal with groups to fill, 3 platter, 4 with extras, 5 multi-select combo. */
    public static final class Dish {
        public String ID, Name, DishesTypeID, Unit = "份", ImageUrl = "", PYCode = "", Number = "";
        public double Price;
        public int DishType, IsWeight, SoldOut, IsSetMeal, MinMature, MaxMature, AdditiveLim, AdditiveDishMin, MainDishMin, MainDishMax;
        public boolean IsMustTag, IsMature, MainDishNoMore;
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

    /** Password is the MD5 the app sends; Jur maps each restaurant Id the account may use to its JurList. */
    public static final class Account {
        public String Id, Phone, Name, Password;
        public Map<String, List<Integer>> Jur;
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
