/*
 * ORMLite maps this class to the "area" table with columns id, name and pid, plain getters and
 * setters giving access to each.
 */
package com.fenvinex.fitapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 省市区（本地表，由 province_city_area.json 填充）
 */
@DatabaseTable(tableName = "area")
public class Area {
    /**
     * id = true makes this the primary key, so create with an existing id fails while
     * createOrUpdate replaces that row.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private int pid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
