/*
 * Saves login accounts in the SQLite table accountTable through DbBase's db, opened by OpenDB and
 * closed by Close around each public call. insertAccount keeps one row per phone by deleting any
 * old row before inserting. Only a hash of the password is stored, so SelectAll returns that hash
 * string in the password field.
 */
package com.welbelix.shopass.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.welbelix.shopass.model.AccountModel;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 本地存储账号模块
 *
 *
 */
public class DbAccount extends DbBase{

	public DbAccount(Context context) {
		super(context);
	}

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
		// Uses db without opening it, so it works only while a caller such as insertAccount holds
		// the database open.
		String sql="delete from "+" accountTable where phone = ?";
		db.execSQL(sql, new Object[]{phone});
	}
	public void insertAccount(String phone,String password){
		OpenDB();
		DelietPhone(phone);

		ContentValues cv = new ContentValues();
		cv.put("phone", phone);
		cv.put("password", hash(password));
		db.insert("accountTable", null, cv);
		Close();
	}

	/**
	 * The password is kept only as a salted PBKDF2 hash, "salt:hash" in Base64; the list of
	 * saved accounts fills in the phone alone.
	 */
	private static String hash(String password) {
		try {
			// 16-byte salt, 10,000 iterations and a 256-bit (32-byte) key; Base64 turns these into
			// 24 + ":" + 44 = 69 characters. A fresh salt on each call makes two hashes of the
			// same password differ.
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
			return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public void delectAccount(String phone){
		OpenDB();

		String sql="delete from "+" accountTable where phone = ?";

		db.execSQL(sql, new Object[]{phone});
		Close();

	}
}
