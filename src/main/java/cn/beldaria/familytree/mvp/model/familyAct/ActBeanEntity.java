/*
 * Describes one activity: ids, title, text and JSON content, cover, times, status, enrollment
 * count and limit, the enrolled users and the poster's name and avatar. Every field is read-only;
 * ints read 0, and Strings and the list read null when missing.
 */
package cn.beldaria.familytree.mvp.model.familyAct;

import java.io.Serializable;
import java.util.List;

public class ActBeanEntity implements Serializable {

    private int activeRole;
    private String activityTime;
    private String content;
    /**
     * Held as a raw String beside content; nothing here parses it.
     */
    private String contentJson;
    private String cover;
    private String endTime;
    private int enrollment;
    /**
     * Stored separately from enrollment and enrollmentList; nothing here checks enrollment against
     * it or keeps enrollment equal to the list size.
     */
    private int enrollmentLimit;
    private List<ApplyUserEntity> enrollmentList;
    private int id;
    private String startTime;
    /**
     * Stored apart from statusTxt, so nothing here keeps the text in step with this int.
     */
    private int status;
    private String statusTxt;
    private String time;
    private String title;
    private String userAvatar;
    private String userId;
    private String userName;

    public int getActiveRole() {
        return activeRole;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getContent() {
        return content;
    }

    public String getContentJson() {
        return contentJson;
    }

    public String getCover() {
        return cover;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEnrollment() {
        return enrollment;
    }

    public int getEnrollmentLimit() {
        return enrollmentLimit;
    }

    public List<ApplyUserEntity> getEnrollmentList() {
        return enrollmentList;
    }

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusTxt() {
        return statusTxt;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
