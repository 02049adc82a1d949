/*
 * One of the user's own comments: its text and creation string, plus vo, the TopicItemEntity it
 * was made on, which may be null.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;

import java.io.Serializable;

public class MyCommentEntity implements Serializable {

    private String content;
    private String createAt;
    private TopicItemEntity vo;

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public TopicItemEntity getVo() {
        return vo;
    }
}
