/*
 * Opens the favourites SQLite database and creates its mate, middle and debut tables, each with an
 * autoincrement _id and one text column.
 */
package com.daltazo.chesscoach;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * База избранных позиций: таблицы mate, middle и debut
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "favourites", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"mate", "middle", "debut"}) {
            db.execSQL("create table " + table + " (_id integer primary key autoincrement, line text);");
        }
    }

    /**
     * Empty, so raising the version number would leave existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
