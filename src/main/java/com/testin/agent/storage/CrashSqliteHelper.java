/*
 * Creates the crashtable schema on first open and drops and recreates it on upgrade, so all stored
 * rows are lost.
 */
package com.testin.agent.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 崩溃记录库，表 crashtable
 */
public class CrashSqliteHelper extends SQLiteOpenHelper {

    public CrashSqliteHelper(Context context, String name, int version) {
        // The null factory selects the default cursor; the database name and version come from the
        // caller.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this right after its drop, and it tolerates a table
        // that is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS crashtable (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT,"
                + " time TEXT, tag INTEGER, dei TEXT, pro TEXT, mach TEXT, oti TEXT, msg TEXT, nwt TEXT, act TEXT,"
                + " et TEXT, log TEXT, csc TEXT, cpun TEXT, uuid TEXT, crashed_num INTEGER DEFAULT 0,"
                + " max_upload_num INTEGER DEFAULT 0, ct INTEGER DEFAULT 1)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS crashtable");
        onCreate(db);
    }
}
