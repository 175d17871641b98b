// Stand-in back-end's account settings (the real back-end can't be had): passwords (changed, or found again with a code sent to the phone), waiters' passwords, auto-print, message bells, feedback and its pictures.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class Settings {
    private final State st;
    private final Calls calls;
    /** Phones whose code was given back: each may set a new password once. */
    private final Set<String> verified = new HashSet<>();

    Settings(State st, Calls calls) {
        this.st = st;
        this.calls = calls;
        calls.json.put("/Account/SendPhoneCodeFindPassword", r -> {
            account(r.str("Phone"));
            return calls.payments.sendVerifyCode(r);
        });
        calls.json.put("/Account/CheckPhoneCodeFindPassword", this::checkCode);
        calls.json.put("/Account/FindPassword", this::findPassword);
        calls.json.put("/Account/ModifyMemberPassword", this::modifyPassword);
        calls.json.put("/Rest/ModifyOrderPwd", r -> waiterPassword(r, "OrderPwd", r.str("OrderPwd")));
        calls.json.put("/Rest/ModifyPayPassword", r -> waiterPassword(r, "PayPwd", r.str("PayPassword")));
        calls.form.put("SetAutoPrint", this::setAutoPrint);
        calls.form.put("GetBellMessage", r -> rest(r, r.str("RID")).Bells);
        calls.form.put("SetBellMessage", this::setBell);
        calls.form.put("CreateLogInfo", this::feedback);
        calls.upload.put("/UploadAppImage/FeedBack", this::upload);
    }

    private synchronized Object checkCode(Calls.Req r) {
        String phone = String.valueOf(r.str("Phone"));
        account(phone);
        if (r.str("Code") == null || !r.str("Code").equals(st.Codes.get(phone))) {
            throw new Calls.Fail("验证码错误");
        }
        st.Codes.remove(phone);
        verified.add(phone);
        r.msg = "验证成功";
        return null;
    }

    /** Sets the verified phone's account password (NewPassword, the MD5 the app sends) and logs it in as /Account/Login does. */
    private synchronized Object findPassword(Calls.Req r) {
        String phone = String.valueOf(r.str("Phone"));
        State.Account a = account(phone);
        if (!verified.remove(phone)) {
            throw new Calls.Fail("请先验证手机号");
        }
        a.Password = r.str("NewPassword");
        JsonObject body = new JsonObject();
        body.addProperty("Phone", phone);
        body.addProperty("Password", a.Password);
        return calls.json.get("/Account/Login").run(new Calls.Req(body, r.headers, a.Id));
    }

    private synchronized Object modifyPassword(Calls.Req r) {
        State.Account a = st.account(r.str("UserID"));
        if (a == null) {
            throw new Calls.Fail("账号不存在");
        }
        if (!a.Password.equalsIgnoreCase(String.valueOf(r.str("OriginalPassword")))) {
            throw new Calls.Fail("原密码错误");
        }
        a.Password = r.str("NewPassword");
        r.msg = "修改成功";
        return null;
    }

    /** A waiter's order or pay password of the caller's restaurant (RestId header), four characters. */
    private synchronized Object waiterPassword(Calls.Req r, String key, String pwd) {
        if (pwd == null || pwd.length() != 4) {
            throw new Calls.Fail("请输入四位数密码");
        }
        jur(rest(r, r.headers.getFirst("RestId"))).addProperty(key, pwd);
        r.msg = "修改成功";
        return null;
    }

    private synchronized Object setAutoPrint(Calls.Req r) {
        jur(rest(r, r.str("RID"))).addProperty("IsAutoPrint", "1".equals(r.str("IsAuto")));
        r.msg = "1".equals(r.str("IsAuto")) ? "已开启自动打印" : "已关闭自动打印";
        return "";
    }

    private synchronized Object setBell(Calls.Req r) {
        for (State.Bell b : rest(r, r.str("RID")).Bells) {
            if (String.valueOf(b.MessageType).equals(r.str("MessageType"))) {
                b.BellType = Integer.parseInt(r.str("BellType"));
                r.msg = "设置成功";
                return "";
            }
        }
        throw new Calls.Fail("没有该类消息");
    }

    /** Keeps the message with the pictures it names (FilePath: a JSON array of paths upload handed back). */
    private synchronized Object feedback(Calls.Req r) {
        State.Feedback f = new State.Feedback();
        f.RID = rest(r, r.str("RID")).Id;
        f.UserId = r.userId;
        f.Remarks = r.str("Remarks");
        f.FilePath.addAll(Arrays.asList(StubServer.GSON.fromJson(r.str("FilePath"), String[].class)));
        for (String path : f.FilePath) {
            if (!st.Pictures.containsKey(path)) {
                throw new Calls.Fail("图片未上传");
            }
        }
        f.Time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        st.Feedbacks.add(f);
        r.msg = "反馈成功";
        return "";
    }

    /** Keeps the picture (imgStream: its bytes in Base64) under a new path, which the app sends on with its feedback. */
    private synchronized Object upload(Calls.Req r) {
        byte[] picture = r.str("imgStream") == null ? new byte[0] : Base64.getDecoder().decode(r.str("imgStream"));
        if (picture.length == 0) {
            throw new Calls.Fail("图片为空");
        }
        String path = "/UploadAppImage/FeedBack/" + UUID.randomUUID() + ".jpg";
        st.Pictures.put(path, picture);
        r.msg = "上传成功";
        return Calls.map("FilePath", path);
    }

    private State.Account account(String phone) {
        State.Account a = st.accountByPhone(String.valueOf(phone));
        if (a == null) {
            throw new Calls.Fail("该手机号未注册");
        }
        return a;
    }

    private State.Restaurant rest(Calls.Req r, String id) {
        return calls.allowed(st.account(r.userId), id);
    }

    private static JsonObject jur(State.Restaurant rs) {
        return rs.Config.getAsJsonObject("AccountJurConfig");
    }
}
