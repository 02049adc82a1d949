/*
 * Serializable record for one message or post item, with author, text, media, counts and like
 * data; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package cn.beldaria.familytree.mvp.model.other;

import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SysMsgSquareEntity implements Serializable {
    private String images;
    private String gender;
    private int level;
    private String extendData;
    private String shareLink;
    private String avatar;
    private String userId;
    private String content;
    private String createdAt;
    private int likesCount;
    private String createdDate;
    private String videoCoverUrl;
    private String videoUrl;
    private String commentsCount;
    private String vipExpiredAt;
    private String name;
    private int id;
    private int vip;
    private int identityAuthentication;
    private String cardNumber;
    private int likes;
    private String title;
    private String source;
    private List<LikePeopleEntity> likePeople;
    private int userClanAuthStatus;

    private int jiatingId;

    /**
     * Nests further items of this same type, so one entity can carry child entries.
     */
    private List<SysMsgSquareEntity> array;

    /**
     * Stays -1 until a caller sets a view type.
     */
    private int viewType=-1;

    /**
     * Lombok names this boolean's accessors isExpand() and setExpand().
     */
    private boolean isExpand=false;

}
