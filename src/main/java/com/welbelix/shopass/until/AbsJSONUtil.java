/*
 * Turns a server reply shaped as {Data, Flag, Msg} into the caller's type. A missing Data gives
 * null. An empty Data gives the DataResult wrapper itself and toasts Msg when Flag is not 1. Any
 * other Data is parsed with Gson only when Flag is 1. Parse errors show the network-error toast
 * and return null.
 */
package com.welbelix.shopass.until;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welbelix.shopass.R;
import com.welbelix.shopass.model.DataResult;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将接收到的数据转化为类
 */
public class AbsJSONUtil {

	@SuppressWarnings("unchecked")
	public static <T> T analytic2Object(Type type, String result, Context contex, boolean isHideMessage){
		DataResult data ;
		T t = null;
		try {
			data = new DataResult();
			JSONObject jsonObject = new JSONObject(result);
			String jsonData = null;
			String strMsg = null;
			int nFlag = 0;
			if(jsonObject.has("Data")){
				jsonData = jsonObject.getString("Data");
			}
			data.setData(jsonData);
			if(jsonObject.has("Flag")){
				nFlag = jsonObject.getInt("Flag");
				data.setFlag(nFlag);
			}
			if(jsonObject.has("Msg")){
				strMsg = jsonObject.getString("Msg");
				data.setMsg(strMsg);
			}

			if(jsonData == null){
				t = null;
			}else if(jsonData.equals("")){
				// 数据为空时返回整体结果
				t = (T) data;
				if(nFlag != 1 && !isHideMessage){
					BinGoToast.showToast(contex, strMsg, 1);
				}
			}else{
				// Flag 1 marks success. For example, Data "[]" with Flag 1 still parses to an
				// empty collection, but Msg is toasted first unless messages are hidden.
				if(nFlag ==1){
					if(jsonData.equals("[]") && !isHideMessage){
						BinGoToast.showToast(contex, strMsg, 1);
					}
					Gson gson = new Gson();
					t = gson.fromJson(jsonData, type);
				}else{
					t = null;
				}
			}
		} catch (JsonSyntaxException | JSONException e) {
			BinGoToast.showToast(contex, contex.getResources().getString(R.string.network_not_connected), 0);
			t = null;
		}
		return t;
	}
}
