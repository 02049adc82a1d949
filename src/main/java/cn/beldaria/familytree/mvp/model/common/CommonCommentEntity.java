/*
 * Holds one comment with its id, text, author id and name, and the id and name of the person
 * replied to; it implements Serializable so instances can go through Java object serialization.
 */
package cn.beldaria.familytree.mvp.model.common;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes that value and makes earlier serialized instances fail to read back.
 */
public class CommonCommentEntity implements Serializable {
    private String comment;
    private String commentId;
    private String CommentUserImg;
    private String replyer;
    private String replyerId;
    private String userId;
    private String usersName;

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentUserImg() {
        return "";
    }

    public String getReplyer() {
        return replyer;
    }

    public String getReplyerId() {
        return replyerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsersName() {
        return usersName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentUserImg(String commentUserImg) {
        CommentUserImg = commentUserImg;
    }

    public void setReplyer(String replyer) {
        this.replyer = replyer;
    }

    public void setReplyerId(String replyerId) {
        this.replyerId = replyerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }
}
