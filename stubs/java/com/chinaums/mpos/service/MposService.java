// Stand-in for the UMS card terminal app's service (a device that can't be had here): answers each umspay request from its bundle and keeps every request in `received`.
package com.chinaums.mpos.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MposService extends Service {
    /** Every request bundle the terminal was given, oldest first (printed text is the print requests' "message"). */
    public static final List<Bundle> received = new ArrayList<>();
    /** Card payments taken: terminal order id to the fen not yet refunded. */
    private static final Map<String, Long> payments = new HashMap<>();
    private static int seq;

    private final IUmsMposService.Stub binder = new IUmsMposService.Stub() {
        @Override
        public int umspay(Bundle args, IUmsMposResultListener listener) throws RemoteException {
            listener.umsServiceResult(answer(args));
            return 0;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static synchronized Bundle answer(Bundle args) {
        received.add(new Bundle(args));
        Bundle result = new Bundle();
        String function = String.valueOf(args.getString("functionType"));
        long amount = fen(args.getString("amount"));
        String sign = args.getString("sign");
        if (function.equals("ums.device.connect.iertsl9s") || function.equals("ums.device.print.cpuhqbfa")) {
            boolean ok = !empty(args.getString("billsMID")) && !empty(args.getString("billsTID"));
            result.putString("resultStatus", ok ? "success" : "fail");
            result.putString("resultInfo", ok ? (function.endsWith("cpuhqbfa") ? "打印成功" : "设备连接成功") : "商户号或终端号为空");
        } else if (function.equals("ums.trade.pay.wo8y2lsu")) {
            String fail = empty(sign) ? "签名错误" : amount <= 0 ? "交易金额错误" : null;
            result.putString("payStatus", fail == null ? "success" : "fail");
            result.putString("resultInfo", fail == null ? "交易成功" : fail);
            if (fail == null) {
                String orderId = serial();
                payments.put(orderId, amount);
                result.putString("signatureStatus", "success");
                result.putString("orderId", orderId);
                result.putString("merOrderId", args.getString("merOrderId"));
                result.putString("amount", String.valueOf(amount));
            }
        } else if (function.equals("ums.trade.refund.9sgcd6zo")) {
            Long left = payments.get(args.getString("originOrderId"));
            String fail = empty(sign) ? "签名错误" : left == null ? "原交易不存在" : amount <= 0 || amount > left ? "退货金额超过可退金额" : null;
            result.putString("refundStatus", fail == null ? "success" : "fail");
            result.putString("resultInfo", fail == null ? "退货成功" : fail);
            if (fail == null) {
                payments.put(args.getString("originOrderId"), left - amount);
                result.putString("orderId", serial());
                result.putString("amount", String.valueOf(amount));
            }
        } else {
            result.putString("resultStatus", "fail");
            result.putString("resultInfo", "不支持的功能" + function);
        }
        return result;
    }

    private static String serial() {
        return "UMS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
    }

    private static long fen(String amount) {
        try {
            return Long.parseLong(amount);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
