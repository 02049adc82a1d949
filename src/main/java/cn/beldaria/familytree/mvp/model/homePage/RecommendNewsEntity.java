/*
 * Read-only feed item holding an avatar, text and a preformatted creation string;
 * convertHotDynamic builds these items from SysMsgSquareEntity records.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendNewsEntity implements Serializable {

    private String userIcon;
    private String viewContent;
    private String createAtStr;

    public String getUserIcon() {
        return userIcon;
    }

    public String getViewContent() {
        return viewContent;
    }

    public String getCreateAtStr() {
        return createAtStr;
    }

    /**
     * Maps each status record to a new item in the same order, copying avatar, content and created
     * date unchanged. An empty list gives an empty result, and a null list throws
     * NullPointerException at the loop.
     */
    public static List<RecommendNewsEntity> convertHotDynamic(List<SysMsgSquareEntity> status) {
        List<RecommendNewsEntity> list = new ArrayList<>();
        for (SysMsgSquareEntity s : status) {
            RecommendNewsEntity e = new RecommendNewsEntity();
            // Direct field writes work only because this static method is inside the class;
            // outside code has no setters.
            e.userIcon = s.getAvatar();
            e.viewContent = s.getContent();
            e.createAtStr = s.getCreatedDate();
            list.add(e);
        }
        return list;
    }
}
