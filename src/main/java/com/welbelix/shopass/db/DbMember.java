/*
 * Keeps the logged-in User and its SAJurDTO permissions in the "user" SharedPreferences file and
 * mirrors each read and write into AppContext's in-memory copies. User fields sit under separate
 * keys, and permissions are one Gson JSON string under "sa". update and delete clear the whole
 * file before writing, which also drops "sa".
 */
package com.welbelix.shopass.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.User;
import com.welbelix.shopass.model.SAJurDTO;

import java.text.SimpleDateFormat;

/**
 * 用户信息 SharedPreferences  本地缓存用户信息
 *
 *
 */
@SuppressLint("SimpleDateFormat")
public class DbMember{
	private Context context;
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public DbMember(Context context) {
		this.context = context;


	}


	public User getMember() {
		//获取SharedPreferences对象
		Context ctx = context;
		SharedPreferences sp = ctx.getSharedPreferences("user", Context.MODE_PRIVATE);
		//使用getString方法获得value，注意第2个参数是value的默认值
		User User = null;
		// userId marks a saved user: without it the result is null even if other keys exist, and
		// that null is also set on AppContext.
		if (sp.getString("userId", null) != null) {
			User = new User();
			User.setId(sp.getString("userId", ""));
			User.setPhone(sp.getString("phone", null));
			User.setName(sp.getString("name", null));
			User.setToken(sp.getString("token", null));
			User.setPSW(sp.getString("psd", null));
			User.setRID(sp.getString("rid", null));
			User.setRName(sp.getString("rname", null));
			User.setBranchShopName(sp.getString("branchName", null));
			User.setBrandId(sp.getString("brandId", null));
		}
		AppContext.getInstance().setMemberUser(User);
		return User;
	}

	/**
	 * 存储用户权限
	 */
	public void saveSAJurDTO(SAJurDTO saJurDTO) {
		AppContext.getInstance().setSaJurDTO(saJurDTO);
		SharedPreferences spf = context.getSharedPreferences("user", Context.MODE_APPEND);
		SharedPreferences.Editor sharedata = spf.edit();
		Gson gson = new Gson();
		sharedata.putString("sa", gson.toJson(saJurDTO));
		sharedata.commit();
	}
	
	
	/**
	 * 获取商铺权限
	 */
	public SAJurDTO getSajure(){
		SAJurDTO saJurDTO=null;
		SharedPreferences spf = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		String JurString = spf.getString("sa", "");
		// An empty or missing "sa" leaves the result null and AppContext unchanged.
		if(JurString!=null  && !JurString.equals("")){
			Gson gson = new Gson();
			saJurDTO=gson.fromJson(JurString, SAJurDTO.class);
			AppContext.getInstance().setSaJurDTO(saJurDTO);
		}
		return  saJurDTO;
	}

	/**
	 * 存储或更新用户
	 */
	public void update(User user) {
		AppContext.getInstance().setMemberUser(user);

		Context ctx = context;
		SharedPreferences pref = ctx.getSharedPreferences("user", Context.MODE_APPEND);
		SharedPreferences.Editor sharedata = pref.edit();
		// clear() empties the whole "user" file in this commit, so only the keys put below remain;
		// permissions must be saved again with saveSAJurDTO after this.
		sharedata.clear();
		sharedata.putString("userId", user.getId());
		sharedata.putString("phone", user.getPhone());
		sharedata.putString("name", user.getName());
		sharedata.putString("token", user.getToken());
		sharedata.putString("psd", user.getPSW());
		sharedata.putString("rid", user.getRID());
		sharedata.putString("phone", user.getPhone());
		sharedata.putString("rname", user.getRName());
		sharedata.putString("branchName", user.getBranchShopName());
		sharedata.putString("brandId", user.getBrandId());
		sharedata.commit();
	}


	/**
	 * 清除登录用户（退出）
	 */
	public void delete() {
		// Clearing memory first means AppContext.getMemberUser falls back to the emptied file and
		// gets null.
		AppContext.getInstance().setMemberUser(null);

		Context ctx = context;
		SharedPreferences pref = ctx.getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = pref.edit();
		sharedata.clear();
		sharedata.commit();
	}

}
