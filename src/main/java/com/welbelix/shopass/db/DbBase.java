package com.welbelix.shopass.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welbelix.shopass.core.Config;

/**
 * 本地数据库基类: subclasses call OpenDB() before using db and Close() after.
 */
public class DbBase {

	private static final int DB_VERSION = 1;

	protected SQLiteDatabase db;
	private DbHelper helper;

	public DbBase(Context context) {
		helper = new DbHelper(context.getApplicationContext());
	}

	public void OpenDB() {
		db = helper.getWritableDatabase();
	}

	public void Close() {
		helper.close();
		db = null;
	}

	/**
	 * Creates the tables in Config.DB_FILE_NAME: accountTable keeps the saved login accounts.
	 */
	private static class DbHelper extends SQLiteOpenHelper {

		DbHelper(Context context) {
			super(context, Config.DB_FILE_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table if not exists accountTable (phone text primary key, password text)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
