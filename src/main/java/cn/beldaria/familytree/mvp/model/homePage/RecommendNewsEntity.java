package cn.beldaria.familytree.mvp.model.homePage;

import java.io.Serializable;

public class RecommendNewsEntity implements Serializable {

    private String createAtStr;
    private String userIcon;
    private String viewContent;

    public String getCreateAtStr() {
        return createAtStr;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getViewContent() {
        return viewContent;
    }
}
