// Stand-in back-end's in-memory state (the real back-end can't be had), loaded from stubs/data.json.
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public final class State {
    public Release Release;
    public List<Brand> Brands;
    public List<Account> Accounts;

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
        public List<Desk> Desks;
        public transient Brand brand;
    }

    /** State: 0 idle, 1 unread message, 2 open, 3 order to check (the home list's row kinds). */
    public static final class Desk {
        public String Id, Name, Area;
        public int State;
        public String MessageTime = "", Content = "";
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
