/*
 * Keeps one user record with name, avatar, card number, user id, two timestamps, counts of
 * diaries, daily entries, views, likes and comments, and four colour-named ints. Each value is set
 * and returned unchanged; the ints default to 0 and the Strings to null.
 */
package cn.beldaria.familytree.mvp.model.diary;

public class DiaryDaRenEntity {
    private String avatar;
    private int brown;
    private String cardNumber;
    private int commentCount;
    /**
     * createdAt and updatedAt are kept as Strings; the class does no date parsing or ordering, so
     * any comparison of times falls to the caller.
     */
    private String createdAt;
    private int dailyNum;
    /**
     * diaryNum and dailyNum are independent ints; nothing here makes one a sum or a part of the
     * other.
     */
    private int diaryNum;
    private int green;
    /**
     * id is an int while userId is a String; they are separate fields and neither is derived from
     * the other.
     */
    private int id;
    /**
     * likesCount, commentCount and views are never incremented by any method here; they change
     * only through their setters.
     */
    private int likesCount;
    private int multiColour;

    private String name;

    /**
     * brown, green, red and multiColour are stored as separate ints with no range check, so any
     * int value is accepted, negatives included.
     */
    private int red;
    private String updatedAt;
    private String userId;
    private int views;

    public String getAvatar() {
        return avatar;
    }

    public int getBrown() {
        return brown;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDailyNum() {
        return dailyNum;
    }

    public int getDiaryNum() {
        return diaryNum;
    }

    public int getGreen() {
        return green;
    }

    public int getId() {
        return id;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getMultiColour() {
        return multiColour;
    }

    public String getName() {
        return name;
    }

    public int getRed() {
        return red;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public int getViews() {
        return views;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrown(int brown) {
        this.brown = brown;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDailyNum(int dailyNum) {
        this.dailyNum = dailyNum;
    }

    public void setDiaryNum(int diaryNum) {
        this.diaryNum = diaryNum;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setMultiColour(int multiColour) {
        this.multiColour = multiColour;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
