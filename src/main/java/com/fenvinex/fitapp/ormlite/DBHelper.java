/*
 * Opens the OrmLite-managed SQLite database that stores friends, comments and areas, shared
 * through one lazily created instance from getInstance. Each table is created if missing both when
 * the instance is built and in onCreate, and a version change empties only the area table through
 * deleteTable. Each DAO getter fetches its DAO on the first call and reuses it afterwards.
 */
package com.fenvinex.fitapp.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenvinex.fitapp.contact.Friend;
import com.fenvinex.fitapp.model.Area;
import com.fenvinex.fitapp.model.SQLComment;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "area_orm";
    /**
     * Raising this number makes the open helper run onUpgrade on an existing database, which
     * resets the area table only.
     */
    private static final int DATABASE_VERSION = 4;
    private Dao<Area, Integer> areaDao;//地区
    private Dao<Friend, Integer> FriendDao;//好友
    private Dao<SQLComment, Integer> commnetDao;//评论
    private static DBHelper mDbHelper;

    /**
     * Creating the three tables here as well as in onCreate means they exist whenever an instance
     * exists, whether or not the database file was new; a failure is only printed.
     */
    private DBHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        Log.i("mDbHelper", "new");
        try {
            TableUtils.createTableIfNotExists(connectionSource, Friend.class);
            TableUtils.createTableIfNotExists(connectionSource, SQLComment.class);
            TableUtils.createTableIfNotExists(connectionSource, Area.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //可用于删除表
    public <T> void deleteTable(Class<T> cls) {
        try {
            // Dropping with errors ignored and then creating again leaves an empty table of the
            // same class, so this clears the rows rather than removing the table for good.
            TableUtils.dropTable(connectionSource, cls, true);
            TableUtils.createTableIfNotExists(connectionSource, cls);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static String ADD = "ADD";
    public static String DEL = "DEL";
    public static String EDIT = "EDIT";
    public static String SEARCH = "SEARCH";

    public static DBHelper getInstance(Context context) {
        // Only the first call builds the helper, so the context passed then is the one kept;
        // contexts passed later are ignored.
        if (mDbHelper == null) {
            Log.i("mDbHelper", "new0");
            mDbHelper = new DBHelper(context);
        }
        return mDbHelper;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

        Log.i("mDbHelper", "onCreate");
        try {
            TableUtils.createTableIfNotExists(connectionSource, Friend.class);
            TableUtils.createTableIfNotExists(connectionSource, SQLComment.class);
            TableUtils.createTableIfNotExists(connectionSource, Area.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Friend and comment rows survive an upgrade; only area rows are lost.
        deleteTable(Area.class);
    }


    //好友
    public Dao<Friend, Integer> getFriendDao() throws SQLException {
        if (FriendDao == null) {
            FriendDao = getDao(Friend.class);
        }
        return FriendDao;
    }

    //评论
    public Dao<SQLComment, Integer> getSQLComment() throws SQLException {
        if (commnetDao == null) {
            commnetDao = getDao(SQLComment.class);
        }
        return commnetDao;
    }

    //地区
    public Dao<Area, Integer> getAreaDao() throws SQLException {
        if (areaDao == null) {
            areaDao = getDao(Area.class);
        }
        return areaDao;
    }





}
