/*
 * Keeps crash records in a SQLite table, crashtable, opened through a helper that the constructor
 * creates once. readRecord and toContentValues map records to and from rows, and rows are split by
 * a tag column, with 11 and 10 used in the queries. saveCrash merges repeats of a tag 11 crash
 * into one row with a counter, then drops the oldest row while the summed counter exceeds the
 * crash limit from DeviceUtil. insertWithLimit and the two upload methods keep tag 10 rows and
 * upload counters within the upload limit. The public synchronized methods report exceptions to
 * CrashHandler instead of throwing, and return defaults such as false, 0 or an empty list.
 */
package com.testin.agent.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.testin.agent.util.DeviceUtil;
import com.testin.agent.report.CrashHandler;

import java.util.ArrayList;
import java.util.List;

public class CrashStore {
    /**
     * Null only until initHelper runs, and the constructor calls it, so later methods use it
     * without a null check.
     */
    private CrashSqliteHelper helper = null;
    /**
     * Used to build the helper and to read both limits from DeviceUtil on each call.
     */
    private Context context;

    public CrashStore(Context context) {
        this.context = context;
        this.initHelper();
    }

    /**
     * Reads the row the cursor is on, looking each column up by name, so the query must return
     * every listed column; callers here only pass SELECT * cursors positioned by moveToFirst or
     * moveToNext.
     */
    private CrashRecord readRecord(Cursor cursor) {
        CrashRecord record = new CrashRecord();
        record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        record.setType(cursor.getString(cursor.getColumnIndex("type")));
        record.setTime(cursor.getString(cursor.getColumnIndex("time")));
        record.setTag(cursor.getString(cursor.getColumnIndex("tag")));
        record.setDei(cursor.getString(cursor.getColumnIndex("dei")));
        record.setPro(cursor.getString(cursor.getColumnIndex("pro")));
        record.setMach(cursor.getString(cursor.getColumnIndex("mach")));
        record.setOti(cursor.getString(cursor.getColumnIndex("oti")));
        record.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
        record.setNwt(cursor.getString(cursor.getColumnIndex("nwt")));
        record.setAct(cursor.getString(cursor.getColumnIndex("act")));
        record.setEt(cursor.getString(cursor.getColumnIndex("et")));
        record.setLog(cursor.getString(cursor.getColumnIndex("log")));
        record.setCsc(cursor.getString(cursor.getColumnIndex("csc")));
        record.setCpun(cursor.getString(cursor.getColumnIndex("cpun")));
        record.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        record.setCrashedNum(cursor.getInt(cursor.getColumnIndex("crashed_num")));
        record.setMaxUploadNum(cursor.getInt(cursor.getColumnIndex("max_upload_num")));
        record.setCt(cursor.getInt(cursor.getColumnIndex("ct")));
        return record;
    }

    /**
     * _id is left out so SQLite assigns it, and ct is always stored as 1 whatever the record
     * holds, so a fresh row counts one occurrence and saveCrash raises it for repeats.
     */
    private ContentValues toContentValues(CrashRecord record) {
        ContentValues values = new ContentValues();
        values.put("type", record.getType());
        values.put("time", record.getTime());
        values.put("tag", record.getTag());
        values.put("dei", record.getDei());
        values.put("pro", record.getPro());
        values.put("mach", record.getMach());
        values.put("oti", record.getOti());
        values.put("msg", record.getMsg());
        values.put("nwt", record.getNwt());
        values.put("act", record.getAct());
        values.put("et", record.getEt());
        values.put("log", record.getLog());
        values.put("csc", record.getCsc());
        values.put("cpun", record.getCpun());
        values.put("uuid", record.getUuid());
        values.put("crashed_num", record.getCrashedNum());
        values.put("max_upload_num", record.getMaxUploadNum());
        values.put("ct", 1);
        return values;
    }

    // Drops the oldest tag=11 row once the summed crash count exceeds the configured limit.
    private void trimOldest() {
        // Example: with a limit of 50, a summed count of 51 goes on to delete and 50 returns.
        // Since ct counts repeats, the limit applies to occurrences, not rows.
        if (this.sumCount() <= DeviceUtil.getCrashLimit(this.context)) {
            return;
        }
        SQLiteDatabase db = this.helper.getWritableDatabase();
        // Ordering compares the stored time values, so the first row is the one with the lowest
        // time; only that one row is removed per call, along with its whole ct.
        Cursor cursor = db.rawQuery("SELECT * FROM crashtable where tag=11 ORDER BY time ASC", null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Column 0 of the SELECT * result is taken as the row id.
            db.execSQL("Delete From crashtable where _id=" + cursor.getInt(0));
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Only creates the helper when none exists, so repeated calls keep the same helper.
     */
    public void initHelper() {
        if (this.helper == null) {
            this.helper = new CrashSqliteHelper(this.context, "TestinAgent.db", 14);
        }
    }

    // An identical crash (same msg and et) only bumps its counter and time; returns true only on a new insert.
    public synchronized boolean saveCrash(CrashRecord record) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ContentValues values = null;
        boolean inserted = false;
        try {
            db = this.helper.getWritableDatabase();
            // String.valueOf turns a null msg or et into the text "null", so such a record matches
            // stored rows holding that text, not SQL NULL.
            cursor = db.rawQuery("SELECT _id FROM crashtable where tag=11 and msg=? and et=?",
                    new String[]{String.valueOf(record.getMsg()), String.valueOf(record.getEt())});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The time moves to the newest occurrence, which pushes the row later in
                // trimOldest's order; inserted stays false on this path.
                db.execSQL("update crashtable set ct=ct+1 , time=? where _id=" + cursor.getInt(0),
                        new Object[]{record.getTime()});
            } else {
                values = this.toContentValues(record);
                // insert returns -1 on failure, so a failed insert also yields false.
                inserted = db.insert("crashtable", null, values) != -1;
            }
            // Runs after both paths because either one raises the summed count by one.
            this.trimOldest();
        } catch (Exception e) {
            CrashHandler.reportException(e);
        } finally {
            if (values != null) {
                values.clear();
            }
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return inserted;
    }

    /**
     * Adds ct over all tag 11 rows, e.g. rows with ct 3 and 1 give 4. The result column is looked
     * up by its expression text, and with no rows the sum is NULL, which the cursor reads as 0.
     */
    public synchronized int sumCount() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int ct = 0;
        try {
            db = this.helper.getWritableDatabase();
            cursor = db.rawQuery("SELECT sum(ct) FROM crashtable where tag=11", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                ct = cursor.getInt(cursor.getColumnIndex("sum(ct)"));
            }
        } catch (Exception e) {
            CrashHandler.reportException(e);
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return ct;
    }

    // When the tag=10 rows reach the limit, the first of them is deleted before inserting.
    public synchronized boolean insertWithLimit(CrashRecord record) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ContentValues values = null;
        boolean inserted = false;
        try {
            db = this.helper.getWritableDatabase();
            // Only tag 10 rows are counted, while the inserted row keeps whatever tag the record
            // carries.
            cursor = db.rawQuery("SELECT * FROM crashtable where tag=10", null);
            cursor.moveToFirst();
            // Deletes only when the count equals the limit exactly, so at most one row goes per
            // call. With no ORDER BY, the first row is whatever order SQLite returns.
            if (cursor.getCount() == DeviceUtil.getUploadLimit(this.context)) {
                db.execSQL("Delete From crashtable where _id=" + cursor.getInt(0));
            }
            values = this.toContentValues(record);
            long id = db.insert("crashtable", null, values);
            inserted = id != -1;
        } catch (Exception e) {
            CrashHandler.reportException(e);
        } finally {
            if (values != null) {
                values.clear();
            }
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return inserted;
    }

    /**
     * Returns CrashRecord objects for tag 11 rows only; an empty list means no rows or a caught
     * exception.
     */
    public synchronized List loadCrashes() {
        ArrayList records = new ArrayList();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.helper.getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM crashtable where tag=11", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    records.add(this.readRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            CrashHandler.reportException(e);
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * Same as loadCrashes but across every tag.
     */
    public synchronized List loadAll() {
        ArrayList records = new ArrayList();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.helper.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM crashtable", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    records.add(this.readRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            CrashHandler.reportException(e);
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    public synchronized void clearAll() {
        try {
            SQLiteDatabase db = this.helper.getReadableDatabase();
            db.execSQL("delete from crashtable;");
            // Resetting the sqlite_sequence entry makes the next autoincrement id start again
            // after clearing, so earlier ids are reused.
            db.execSQL("update sqlite_sequence set seq=0 where name='crashtable';");
        } catch (Exception e) {
            CrashHandler.reportException(e);
        }
    }

    /**
     * Removes only tag 11 rows; rows with other tags stay.
     */
    public synchronized void clearTagged() {
        SQLiteDatabase db = null;
        try {
            db = this.helper.getReadableDatabase();
            db.execSQL("DELETE FROM crashtable where tag=11");
        } catch (Exception e) {
            CrashHandler.reportException(e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public synchronized void pruneUploaded() {
        SQLiteDatabase db = null;
        try {
            db = this.helper.getReadableDatabase();
            // Only tag 11 rows are incremented, but the delete below applies to every tag.
            // Example: with a limit of 3, a row at 2 becomes 3 and is deleted.
            db.execSQL("UPDATE crashtable set max_upload_num=max_upload_num+1 where tag=11");
            db.execSQL("DELETE FROM crashtable where max_upload_num>=" + DeviceUtil.getUploadLimit(this.context));
        } catch (Exception e) {
            CrashHandler.reportException(e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Like pruneUploaded, but every row is incremented before rows at or above the upload limit
     * are deleted.
     */
    public synchronized void incrementAllUploads() {
        SQLiteDatabase db = null;
        try {
            db = this.helper.getReadableDatabase();
            db.execSQL("UPDATE crashtable set max_upload_num=max_upload_num+1");
            db.execSQL("DELETE FROM crashtable where max_upload_num>=" + DeviceUtil.getUploadLimit(this.context));
        } catch (Exception e) {
            CrashHandler.reportException(e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
