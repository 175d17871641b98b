package com.welbelix.shopass.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welbelix.shopass.model.AccountModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储账号模块
 *
 *
 */
public class DbAccount extends DbBase{

	public DbAccount(Context context) {
		super(context);
	}

	/**
	 * Opens and closes the database on each call; returns an empty list when the table has no
	 * rows.
	 */
	public List<AccountModel> SelectAll(){
		OpenDB();
		List<AccountModel> temp=new ArrayList<>();
		String sql="select * from "+" accountTable; ";
		Cursor cursor = db.rawQuery(sql, null);
		if(cursor.getCount()>0){
			while(cursor.moveToNext()){
				AccountModel model=new AccountModel();
				model.setPassWord(cursor.getString(cursor.getColumnIndex("password")));
				model.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
				temp.add(model);
			}
		}
		if(cursor!=null)
		{
			cursor.close();
		}
		Close();

		return temp;

	}

	/**
	 * 删除手机号对应的账号
	 */
	public void DelietPhone(String phone){
		// Does not open or close the database itself; the caller must have called OpenDB() first,
		// as insertAccount does.
		String sql="delete from "+" accountTable where phone = ?";
		db.execSQL(sql, new Object[]{phone});
	}
	public void insertAccount(String phone,String password){
		OpenDB();
		// Deleting first keeps one row per phone, so saving again replaces the password.
		DelietPhone(phone);

		ContentValues cv = new ContentValues();
		cv.put("phone", phone);
		cv.put("password", password);
		db.insert("accountTable", null, cv);
		Close();
	}

	public void delectAccount(String phone){
		OpenDB();

		String sql="delete from "+" accountTable where phone = ?";

		db.execSQL(sql, new Object[]{phone});
		Close();

	}
}
