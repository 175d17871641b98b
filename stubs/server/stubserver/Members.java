// Stand-in back-end's members (the real back-end can't be had): lookup by id or card, profile edits, tags, grades, points, the stored-value card and its recharges, coupons used at the counter, consumption records and the verification codes sent.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Members {
    private final State st;
    private final Payments pay;

    Members(State st, Payments pay) {
        this.st = st;
        this.pay = pay;
        pay.json("/Member/SearchByMemberId", r -> member(r, r.str("Id")));
        pay.json("/Member/VerificationCode", r -> pay.byCard(String.valueOf(r.str("DynameicCode")), rest(r).brand.Id));
        pay.json("/Member/Modify", this::modify);
        pay.json("/Member/Tags/GetList", r -> rest(r).brand.Tags);
        pay.json("/Member/Grade/GetEnables", this::enables);
        pay.json("/Member/Grade/Modify", this::grade);
        pay.json("/Member/Grade/GetGradeRecords", this::gradeRecords);
        pay.json("/Member/Integral/Consume", this::consume);
        pay.json("/Member/Integral/GetAllRecord", r -> records(r, "积分"));
        pay.json("/Member/StoredCard/GetStoredRecords", r -> records(r, "储值"));
        pay.json("/Member/GetConsumerRecordsInRest", this::consumed);
        pay.json("/Member/StoredCard/GetStoredStalls", r -> rest(r).brand.Stalls);
        pay.json("/Member/StoredCard/ApplyPaymentNoOrder", this::payNoOrder);
        pay.json("/Member/StoredCard/ApplyRechargeCash", this::rechargeCash);
        pay.json("/Member/StoredCard/ApplyRechargeBarCode", this::rechargeBarCode);
        pay.json("/Member/StoredCard/ApplyRechargeQrCode", this::rechargeQrCode);
        pay.json("/Member/Coupon/GetCannotUseVoucher", this::cannotUse);
        pay.json("/Member/Coupon/UseTicket", this::useTicket);
        pay.json("/Member/Coupon/GetUsedVoucher", this::used);
        pay.form("GetVerificationCode", r -> verifications(r, ""));
        pay.form("SearchVerificationCode", r -> {
            List<State.Verification> found = verifications(r, String.valueOf(r.str("PhoneLast")));
            if (found.isEmpty()) {
                throw new Calls.Fail("没有手机尾号为" + r.str("PhoneLast") + "的验证码");
            }
            return found;
        });
    }

    // ---- the member and the profile ----

    /** ServerUpMemberMode: each field sent replaces the member's; Tags are tag Ids of the brand. */
    private Object modify(Calls.Req r) {
        State.Member m = member(r, r.str("Id"));
        m.Name = r.body.has("Name") ? r.str("Name") : m.Name;
        m.Gender = r.body.has("Gender") ? r.body.get("Gender").getAsInt() : m.Gender;
        m.IdCard = r.body.has("IdCard") ? r.str("IdCard") : m.IdCard;
        m.Birthday = r.body.has("Birthday") ? r.str("Birthday") : m.Birthday;
        m.Description = r.body.has("Description") ? r.str("Description") : m.Description;
        m.MemberCardNum = r.body.has("MemberCardNum") ? r.str("MemberCardNum") : m.MemberCardNum;
        if (r.body.has("Tags")) {
            List<State.MemberTag> tags = new ArrayList<>();
            for (JsonElement id : r.body.getAsJsonArray("Tags")) {
                tags.add(tag(rest(r).brand, id.getAsString()));
            }
            m.Tags = tags;
        }
        r.msg = "修改成功";
        return null;
    }

    private static State.MemberTag tag(State.Brand b, String id) {
        for (State.MemberTag t : b.Tags) {
            if (t.Id.equalsIgnoreCase(id)) {
                return t;
            }
        }
        throw new Calls.Fail("标签不存在");
    }

    /** The brand's grades above the member's. */
    private Object enables(Calls.Req r) {
        State.Member m = member(r, r.str("MemberId"));
        List<Object> up = new ArrayList<>();
        for (State.Grade g : rest(r).brand.Grades) {
            if (g.Code > m.GradeCode) {
                up.add(Calls.map("Code", g.Code, "Name", g.Name));
            }
        }
        return up;
    }

    private Object grade(Calls.Req r) {
        State.Member m = member(r, r.str("MemberId"));
        State.Brand b = rest(r).brand;
        State.Grade g = b.grade(r.body.get("GradeCode").getAsInt());
        if (g == null || g.Code <= m.GradeCode) {
            throw new Calls.Fail("只能升级到更高的等级");
        }
        State.GradeRecord c = new State.GradeRecord();
        c.MemberId = m.Id;
        c.UpgradeTime = Payments.now();
        c.UpgradeType = 4;
        c.Operator = r.str("OperatorName") == null ? "" : r.str("OperatorName");
        c.FromGradeCode = m.GradeCode;
        c.ToGradeCode = g.Code;
        c.Remark = "由" + m.GradeCodeName + "升级为" + g.Name;
        st.GradeRecords.add(c);
        m.GradeCode = g.Code;
        m.GradeCodeName = g.Name;
        m.GradeCodeImg = g.Img;
        m.IsMaxGradeCode = b.Grades.get(b.Grades.size() - 1) == g;
        r.msg = "升级成功";
        return null;
    }

    /** The member's grade changes, newest first. */
    private Object gradeRecords(Calls.Req r) {
        State.Member m = member(r, r.str("MemberId"));
        List<State.GradeRecord> rows = new ArrayList<>();
        for (State.GradeRecord c : st.GradeRecords) {
            if (c.MemberId.equals(m.Id)) {
                rows.add(0, c);
            }
        }
        return rows;
    }

    // ---- points and stored value ----

    private Object consume(Calls.Req r) {
        State.Member m = member(r, r.str("MemberId"));
        int points;
        try {
            points = Integer.parseInt(String.valueOf(r.str("IntegralValue")));
        } catch (NumberFormatException e) {
            throw new Calls.Fail("积分数量不正确");
        }
        if (points <= 0) {
            throw new Calls.Fail("积分数量不正确");
        }
        if (points > m.Integal) {
            throw new Calls.Fail("积分不足");
        }
        m.Integal -= points;
        record(m, "积分", -points, "积分消费", "", r.str("OperatorName"), rest(r).Id);
        r.msg = "积分消费成功";
        return null;
    }

    private Object payNoOrder(Calls.Req r) {
        State.Member m = member(r, r.str("MemberId"));
        double money = Payments.amount(r.str("ApplyMoney"));
        if (money > m.Surplus) {
            throw new Calls.Fail("储值卡余额不足");
        }
        m.Surplus = Payments.round(m.Surplus - money);
        record(m, "储值", -money, "消费", "储值卡", r.str("OperatorName"), rest(r).Id);
        r.msg = "储值卡消费成功";
        return null;
    }

    private Object rechargeCash(Calls.Req r) {
        State.Member m = member(r, r.str("MemberId"));
        State.Stall s = stall(rest(r).brand, r.str("StoredStallsId"));
        if (Payments.amount(r.str("PayMoney")) != s.StoredMoney) {
            throw new Calls.Fail("充值金额与档位不符");
        }
        credit(m, s.Id, "现金", r.str("Operator"), rest(r).Id);
        r.msg = "充值成功";
        return null;
    }

    /** The payer's payment code pays the tier's money at once. */
    private Object rechargeBarCode(Calls.Req r) {
        int wallet = Payments.wallet(r.str("BarCode"));
        State.Bill b = recharge(r);
        b.PayType = wallet;
        b.OpenNo = Payments.mask(r.str("BarCode"));
        st.Bills.add(b);
        pay.complete(b);
        r.msg = "充值成功";
        return pay.alipay(b);
    }

    /** The recharge waits, QR code shown, until the payer pays (StubServer.payQr). */
    private Object rechargeQrCode(Calls.Req r) {
        int type = r.body.has("PayType") ? r.body.get("PayType").getAsInt() : 0;
        if (type != 1 && type != 2) {
            throw new Calls.Fail("不支持的支付方式");
        }
        State.Bill b = recharge(r);
        b.PayType = type;
        b.PayUrl = StubServer.address() + "/qr/" + b.AID;
        st.Bills.add(b);
        r.msg = "请顾客扫码支付";
        return Calls.map("AID", b.AID, "OID", b.OID, "PayUrl", b.PayUrl);
    }

    /** A waiting bill for the tier's money, which completing credits to the member. */
    private State.Bill recharge(Calls.Req r) {
        State.Restaurant rs = rest(r);
        State.Member m = member(r, r.str("MemberId"));
        State.Stall s = stall(rs.brand, r.str("StoredStallsId"));
        State.Bill b = new State.Bill();
        pay.stamp(r, b, rs.Id);
        b.PayBusinessType = 4;
        b.Stall = s.Id;
        b.MemberId = m.Id;
        b.Desc = "储值卡充值";
        b.OrderAmount = s.StoredMoney;
        b.PayAmount = s.StoredMoney;
        return b;
    }

    private static State.Stall stall(State.Brand b, String id) {
        for (State.Stall s : b.Stalls) {
            if (s.Id.equalsIgnoreCase(String.valueOf(id))) {
                return s;
            }
        }
        throw new Calls.Fail("储值档位不存在");
    }

    /** Adds the tier's money, its gift money and gift points to the member (way: how it was paid). */
    void credit(State.Member m, String stallId, String way, String operator, String restId) {
        State.Stall s = stall(st.brand(m.BrandId), stallId);
        m.Surplus = Payments.round(m.Surplus + s.StoredMoney + s.SendMoney);
        State.Record stored = record(m, "储值", s.StoredMoney + s.SendMoney, "充值", way, operator, restId);
        stored.Stall = "充" + Payments.money(s.StoredMoney) + "送" + Payments.money(s.SendMoney);
        stored.Send = s.SendMoney;
        if (s.SendIntegral > 0) {
            m.Integal += s.SendIntegral;
            record(m, "积分", s.SendIntegral, "充值赠送", way, operator, restId);
        }
    }

    /** Keeps a change of the member's stored value or points, with the balance after it. */
    State.Record record(State.Member m, String kind, double change, String type, String way, String operator, String restId) {
        State.Record c = new State.Record();
        State.Restaurant rs = st.restaurant(restId);
        c.MemberId = m.Id;
        c.Kind = kind;
        c.Time = Payments.now();
        c.Change = Payments.round(change);
        c.After = kind.equals("积分") ? m.Integal : m.Surplus;
        c.Type = type;
        c.Way = way == null ? "" : way;
        c.Operator = operator == null ? "" : operator;
        c.RestName = rs == null ? "" : rs.brand.Name + rs.SubName;
        st.Records.add(c);
        return c;
    }

    /** The member's stored-value (MemberRecordBackModel) or points (StatisticsMemApiMemberIntegralRecord) changes, newest first. */
    private Object records(Calls.Req r, String kind) {
        State.Member m = member(r, r.str("MemberId"));
        List<Object> rows = new ArrayList<>();
        for (State.Record c : st.Records) {
            if (c.MemberId.equals(m.Id) && c.Kind.equals(kind)) {
                rows.add(0, kind.equals("积分")
                        ? Calls.map("IntegalTime", c.Time, "IntegalValue", c.Change, "Surplus", c.After, "IntegalTypeName", c.RestName,
                        "TypeName", c.Type, "WayName", c.Way, "Operator", c.Operator, "Remark", "", "IsPay", c.Change < 0)
                        : Calls.map("CreateTime", c.Time, "ChangedMoney", c.Change, "CurrentMoney", c.After, "RestName", c.RestName,
                        "TypeName", c.Type, "WayName", c.Way, "Operator", c.Operator, "StoredStallsName", c.Stall, "SendMoney", c.Send));
            }
        }
        String sum = kind.equals("积分") ? "当前积分：" + m.Integal : "当前余额：" + Payments.money(m.Surplus);
        return Calls.map("Sum", sum, "Total", rows.size(), "Data", page(r, rows));
    }

    /** The member's paid bills at the caller's restaurant (MemberGetMemberConsumerRecordsOutput), newest first. */
    private Object consumed(Calls.Req r) {
        State.Restaurant rs = rest(r);
        State.Member m = member(r, r.str("MemberId"));
        List<Object> rows = new ArrayList<>();
        double total = 0;
        for (State.Bill b : st.Bills) {
            if (b.PayState == 3 && b.MemberId.equals(m.Id) && b.RestId.equals(rs.Id) && (b.PayBusinessType == 1 || b.PayBusinessType == 3)) {
                State.Desk d = rs.desk(b.DeskID);
                double paid = Payments.round(b.StoredCardMoney + b.PayAmount);
                total += paid;
                rows.add(0, Calls.map("ShowTime", b.PayTime, "RestName", rs.brand.Name + rs.SubName, "TableName", d == null ? "" : d.Name,
                        "OrderMoney", Payments.money(b.OrderAmount), "ConsumerMoney", Payments.money(paid), "RealAmount", paid));
            }
        }
        return Calls.map("Statistical", "共消费" + rows.size() + "次，实付￥" + Payments.money(total), "OrderList", page(r, rows));
    }

    // ---- coupons ----

    /** The member's unused coupons that are out of their dates (expired, or not begun). */
    private Object cannotUse(Calls.Req r) {
        State.Member m = member(r, r.str("MemberId"));
        List<State.Voucher> list = new ArrayList<>();
        for (State.Voucher v : st.Vouchers) {
            if (v.MemberId.equals(m.Id) && v.UseTime.isEmpty() && !Payments.valid(v)) {
                list.add(v);
            }
        }
        return list;
    }

    /** Uses the brand's coupon with this verification code at the caller's restaurant. */
    private Object useTicket(Calls.Req r) {
        State.Restaurant rs = rest(r);
        for (State.Voucher v : st.Vouchers) {
            State.Member m = pay.member(v.MemberId);
            if (v.VerificationCode.equals(r.str("Code")) && m != null && m.BrandId.equals(rs.brand.Id)) {
                if (!Payments.valid(v)) {
                    throw new Calls.Fail(v.UseTime.isEmpty() ? "优惠券不在有效期内" : "优惠券已使用");
                }
                v.UseTime = Payments.now();
                v.UseRest = rs.brand.Name + rs.SubName;
                r.msg = "使用成功";
                return null;
            }
        }
        throw new Calls.Fail("优惠券不存在");
    }

    /** The member's used (State 2) and expired unused (State 3) coupons (VoucherUsedModel), latest first. */
    private Object used(Calls.Req r) {
        State.Member m = member(r, r.str("MemberId"));
        String now = Payments.now();
        List<State.Voucher> list = new ArrayList<>();
        for (State.Voucher v : st.Vouchers) {
            if (v.MemberId.equals(m.Id) && (!v.UseTime.isEmpty() || v.EndTime.compareTo(now) < 0)) {
                list.add(v);
            }
        }
        list.sort((a, b) -> (b.UseTime.isEmpty() ? b.EndTime : b.UseTime).compareTo(a.UseTime.isEmpty() ? a.EndTime : a.UseTime));
        List<Object> rows = new ArrayList<>();
        int usedCount = 0;
        for (State.Voucher v : list) {
            boolean used = !v.UseTime.isEmpty();
            usedCount += used ? 1 : 0;
            rows.add(Calls.map("UsedTime", used ? v.UseTime : v.EndTime, "UsedRestName", v.UseRest, "Name", v.Name, "State", used ? 2 : 3,
                    "TypeName", v.CouponType == 1 ? "代金券" : v.CouponType == 2 ? "兑换券" : "折扣券",
                    "Money", v.CouponType == 3 ? v.DiscountNum / 10 + "折" : v.Free ? "免费" : "￥" + Payments.money(v.Denomination),
                    "GetTime", v.BeginTimeString, "CanUseTime", v.BeginTimeString + "至" + v.EndTimeString));
        }
        return Calls.map("Sum", "已使用" + usedCount + "张，已过期" + (rows.size() - usedCount) + "张", "Total", rows.size(), "Data", page(r, rows));
    }

    // ---- verification codes ----

    /** The codes sent for restaurant RID whose phone ends with last, newest first. */
    private List<State.Verification> verifications(Calls.Req r, String last) {
        List<State.Verification> list = new ArrayList<>();
        for (State.Verification v : pay.allowed(r, r.str("RID")).Verifications) {
            if (v.Phone.endsWith(last)) {
                list.add(v);
            }
        }
        Collections.reverse(list);
        return list;
    }

    // ---- helpers ----

    /** The caller's restaurant (header RestId). */
    private State.Restaurant rest(Calls.Req r) {
        return pay.allowed(r, r.headers.getFirst("RestId"));
    }

    /** A member of the caller's brand. */
    private State.Member member(Calls.Req r, String id) {
        State.Member m = pay.member(id);
        if (m == null || !m.BrandId.equalsIgnoreCase(rest(r).brand.Id)) {
            throw new Calls.Fail("会员不存在");
        }
        return m;
    }

    /** Page PageIndex (from 1) of PageSize rows. */
    private static List<Object> page(Calls.Req r, List<Object> rows) {
        int size = r.body.has("PageSize") ? r.body.get("PageSize").getAsInt() : 20;
        int index = r.body.has("PageIndex") ? r.body.get("PageIndex").getAsInt() : 1;
        return Calls.page(rows, index, size);
    }
}
