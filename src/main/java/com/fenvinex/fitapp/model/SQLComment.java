/*
 * Maps one row of the sqlcomment table through ORMLite annotations: a generated id, fid, message,
 * creation time and a read flag.
 */
package com.fenvinex.fitapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 评论消息（本地表）
 */
@DatabaseTable(tableName = "sqlcomment")
public class SQLComment {
    /**
     * The id is generated by the database, so it stays 0 on a new object until ORMLite inserts it;
     * there is no setter.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String fid;
    @DatabaseField
    private String msg;
    @DatabaseField
    private String createtime;
    @DatabaseField
    private boolean read;

    /**
     * ORMLite builds rows through this no-argument constructor before filling the fields.
     */
    public SQLComment() {
    }

    /**
     * New comments start unread because read defaults to false; only setRead changes it
     * afterwards.
     */
    public SQLComment(String fid, String msg, String createtime) {
        this.fid = fid;
        this.msg = msg;
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    public String getFid() {
        return fid;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
