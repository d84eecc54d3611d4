/*
 * Immutable id and display name; TopicTextView shows the name and passes the whole object to its
 * listener.
 */
package valsaria.view.wxView;

/**
 * 点赞的用户
 */
public class WxUser {

    private int id;
    private String name;

    public WxUser(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
