// Stand-in back-end's operations (the real back-end can't be had): one handler per form Method, JSON path or push action.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Calls {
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
    private final State st;

    Calls(State st, String mqttHost, int mqttPort) {
        this.st = st;
        json.put("/Account/Login", this::login);
        json.put("/Rest/GetConfig", this::getConfig);
        push.put("GetSockIp", r -> map("Ip", mqttHost, "Port", String.valueOf(mqttPort)));
        form.put("GetDeskList", this::getDeskList);
        form.put("CheckUpdate", this::checkUpdate);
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

    private Object getDeskList(Req r) {
        State.Restaurant rs = allowed(st.account(r.userId), r.str("RID"));
        List<Object> desks = new ArrayList<>();
        for (State.Desk d : rs.Desks) {
            desks.add(map("DeskID", d.Id, "State", d.State, "DeskName", d.Name, "MessageTime", d.MessageTime,
                    "Content", d.Content, "IsBrithday", false, "IsVip", false));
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

    /** The restaurant, if the account may use it. */
    private State.Restaurant allowed(State.Account a, String restId) {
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
