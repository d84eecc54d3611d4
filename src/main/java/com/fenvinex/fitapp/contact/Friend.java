/*
 * ORMLite-mapped row of the "friend" table that holds a friend's id, nickname, avatar URL, sex,
 * status, age, height, initial weight and expected weight. The no-argument constructor lets
 * ORMLite create instances when reading rows. The four-argument constructor fills only friendsId,
 * nickName, headUrl and sex, leaving the rest at zero.
 */
package com.fenvinex.fitapp.contact;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 好友（本地缓存表 + 服务器好友列表）
 */
@DatabaseTable(tableName = "friend")
public class Friend {
    /**
     * Local primary key assigned by the database on insert; it is 0 on a new object until then.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The friend's own id, kept separately from the local row id.
     */
    @DatabaseField
    private long friendsId;
    @DatabaseField
    private String nickName;
    @DatabaseField
    private String headUrl;
    @DatabaseField
    private int sex;
    @DatabaseField
    private int status;
    @DatabaseField
    private int age;
    @DatabaseField
    private double height;
    @DatabaseField
    private double initialWeight;
    @DatabaseField
    private double expectWeight;

    /**
     * ORMLite needs this constructor to build objects from query results.
     */
    public Friend() {
    }

    /**
     * status, age, height and the weights stay 0 until their setters are called.
     */
    public Friend(long friendsId, String nickName, String headUrl, int sex) {
        this.friendsId = friendsId;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.sex = sex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getFriendsId() {
        return friendsId;
    }

    public void setFriendsId(long friendsId) {
        this.friendsId = friendsId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getInitialWeight() {
        return initialWeight;
    }

    public void setInitialWeight(double initialWeight) {
        this.initialWeight = initialWeight;
    }

    public double getExpectWeight() {
        return expectWeight;
    }

    public void setExpectWeight(double expectWeight) {
        this.expectWeight = expectWeight;
    }
}
