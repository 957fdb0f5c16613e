/*
 * Opens product.db at version 1. On first creation it makes three identical tables, english, hindi
 * and gujarati, each with an autoincrement msg_id key and a msg text column; ThirdFragment reads
 * msg from gujarati.
 */
package com.solravan.whatsappstauts.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper {
	static final String dname="product.db";
	static final int version=1;
	public SqliteHelper(Context context) {
		super(context, dname, null, version);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		String q="create table english(msg_id integer primary key autoincrement,msg text)";
		db.execSQL(q);
		String q1="create table hindi(msg_id integer primary key autoincrement,msg text)";
		db.execSQL(q1);
		String q2="create table gujarati(msg_id integer primary key autoincrement,msg text)";
		db.execSQL(q2);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	
	}
}
