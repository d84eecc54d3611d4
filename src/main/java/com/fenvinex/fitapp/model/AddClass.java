/*
 * Category entry with an id, a name and two int picture values, one for the normal state and one
 * for the selected state.
 */
package com.fenvinex.fitapp.model;

/**
 * 添加饮食/运动时的分类
 */
public class AddClass {

    private int id;
    private String name;
    /**
     * Stored as plain ints; nothing here checks that they name real resources.
     */
    private int pic;
    private int picSelect;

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

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public int getPicSelect() {
        return picSelect;
    }

    public void setPicSelect(int picSelect) {
        this.picSelect = picSelect;
    }
}
