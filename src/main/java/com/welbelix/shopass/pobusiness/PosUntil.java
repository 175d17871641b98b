/*
 * Builds and reads the Bundles exchanged with the POS payment service. prepareParam and
 * prepareRefundParam turn a decimal amount and the merchant, terminal and order identifiers into
 * request Bundles. Each Bundle carries the amount in cents as a string and a fixed functionType
 * naming the operation. getJson turns a Bundle into a JSON string and converts nested Bundles into
 * nested objects.
 */
package com.welbelix.shopass.pobusiness;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PosUntil {
    public String getJson(Bundle bundle){
            if(bundle==null){
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            Object value = null;
            for (String key : bundle.keySet()) {
                value = bundle.get(key);

                try {
                    // A nested Bundle is kept even under the key sign, extension or functionType.
                    // Only plain values under those keys are dropped, at every level of nesting.
                    if (value instanceof Bundle) {
                        jsonObject.put(key, getJson((Bundle) value));
                    }
                    else if(!key.equals("sign")&&!key.equals("extension")&&!key.equals("functionType")){
                        jsonObject.put(key, value);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return jsonObject.toString();
    }

    // 封装交易请求数据
    public Bundle prepareParam(String billsMID, String billsTID,double amount,String memo,String mikeOrderId) {
        Bundle bundle = new Bundle();
        // 商户号
        bundle.putString("billsMID", billsMID);
        // 终端号
        bundle.putString("billsTID", billsTID);
        // merOrderId is added only for a non-empty id; null or "" leaves the key out.
        if(mikeOrderId!=null&&!mikeOrderId.equals("")){
            bundle.putString("merOrderId", mikeOrderId);
        }
        // 交易金额（分）
        bundle.putString("amount", (int)Math.round(amount * 100)+"");
        // 是否支持优惠券
        bundle.putString("couponType", "0");
        // 限制支付方式
        bundle.putString("payType", "BANKCARD");
        // 备注信息
        bundle.putString("memo", memo);
        // 签购单格式
        bundle.putString("saleSlipFavorite", "paperType");

        bundle.putString("functionType", "ums.trade.pay.wo8y2lsu");


        return bundle;
    }

    public Bundle prepareRefundParam(String billsMID, String billsTID, double amount, String finOrderId,String operator) {
        Bundle bundle = new Bundle();
        bundle.putString("billsMID", billsMID);
        bundle.putString("billsTID", billsTID);
        bundle.putString("originOrderId", finOrderId);
        // Same cent conversion as prepareParam. originOrderId names the earlier order that this
        // refund targets.
        bundle.putString("amount", (int)Math.round(amount * 100)+"");
        bundle.putString("operator", operator);
        bundle.putString("saleSlipFavorite", "paperType");
        bundle.putString("functionType", "ums.trade.refund.9sgcd6zo");
        return bundle;
    }
}
