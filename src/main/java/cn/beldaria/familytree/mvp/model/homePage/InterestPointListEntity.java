/*
 * Wraps a code and a message with two separate lists of InterestPointEntity. The setters store the
 * list reference they are given and the getters return that same reference, so a change made on
 * one side shows on the other.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import java.util.List;

public class InterestPointListEntity {

    private int code;
    private String message;
    /**
     * Both lists are null until they are set, so callers must test for null before iterating; an
     * empty list and an unset list are different states here.
     */
    private List<InterestPointEntity> onePageContent;
    private List<InterestPointEntity> twoPageContent;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<InterestPointEntity> getOnePageContent() {
        return onePageContent;
    }

    public List<InterestPointEntity> getTwoPageContent() {
        return twoPageContent;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnePageContent(List<InterestPointEntity> onePageContent) {
        this.onePageContent = onePageContent;
    }

    public void setTwoPageContent(List<InterestPointEntity> twoPageContent) {
        this.twoPageContent = twoPageContent;
    }


}
