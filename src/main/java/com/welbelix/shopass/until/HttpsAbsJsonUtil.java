/*
 * Parses a JSON response envelope with optional Data, Code, Msg and Subcode fields into an
 * HttpsDataResult, then decides what to return. Callers asking for HttpsDataResult get the
 * envelope back, with a toast when Code is not 200. Other types get Data deserialized by Gson on
 * 200, or null plus a toast otherwise. Malformed JSON shows a parse-error toast and returns null.
 */
package com.welbelix.shopass.until;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpsAbsJsonUtil{
	@SuppressWarnings("unchecked")
	public static <T> T  analytic2Object(Type type, String json,
			Context context, boolean isToast) {
		T t = null;
		try {
			HttpsDataResult mHttpsDataResult = new HttpsDataResult();
			t = (T) mHttpsDataResult;
			String Data = null;
			String msg = null;
			// Code defaults to 0 when absent, so a missing Code is handled like any non-200 code.
			int Code = 0;
			int Subcode = 0;
			JSONObject objResult;
			objResult = new JSONObject(json);
			if (objResult.has("Data")) {
				Data = objResult.getString("Data");
			}
			mHttpsDataResult.setData(Data);
			if (objResult.has("Code")) {
				Code = objResult.getInt("Code");
				mHttpsDataResult.setCode(Code);
			}
			if (objResult.has("Msg")) {
				msg = objResult.getString("Msg");
				mHttpsDataResult.setMsg(msg);
			}
			if (objResult.has("Subcode")) {
				Subcode = objResult.getInt("Subcode");
				mHttpsDataResult.setSubcode(Subcode);
			}
			// 该错误码直接返回原始结果
			if ((Code == 400 && Subcode==19050004)) {
				return t;
			}
			if (type == HttpsDataResult.class) {
				if (Code != 200) {
					BinGoToast.showToast(context, msg, 1);
				}
			} else {
				if (Code != 200) {
					// Falls back to a generic failure message when Msg is missing or empty.
					if (msg == null || msg.equals("")) {
						BinGoToast.showToast(context, "加载失败", 0);
					} else {
						BinGoToast.showToast(context, msg, 0);
					}
					return null;
				} else {
					// A Data string of "[]" with isToast set shows Msg as a toast while still
					// returning the parsed result.
					if (Data != null && Data.equals("[]") && isToast) {
						BinGoToast
								.showToast(context, msg, 1);
					}
					return new Gson().fromJson(Data, type);

				}
			}
		} catch (JsonSyntaxException e) {
			BinGoToast.showToast(context, "解析错误", 0);
			return null;
		} catch (JSONException e) {
			BinGoToast.showToast(context, "解析错误", 0);
			return null;
		}

		return t;

	}
}
