/*
 * Plain data holder for one comment reply, with getter and setter pairs and no checks; replyUid
 * starts at 0, and the names and content start at null until set.
 */
package valsaria.view.wxView;

/**
 * 一条评论回复
 */
public class CommentModel {

    private int replyUid;
    private String replyUName;
    private String reviewUName;
    private String reviewContent;

    public int getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(int replyUid) {
        this.replyUid = replyUid;
    }

    public String getReplyUName() {
        return replyUName;
    }

    public void setReplyUName(String replyUName) {
        this.replyUName = replyUName;
    }

    public String getReviewUName() {
        return reviewUName;
    }

    public void setReviewUName(String reviewUName) {
        this.reviewUName = reviewUName;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }
}
