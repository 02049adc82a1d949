/*
 * Mutable carrier of a topic's id, title, content and topic type, all with getters and setters.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;

public class PubTopicTransferEntity implements Serializable {

    private String content;
    /**
     * id is a long and defaults to 0 when not set, so this class cannot tell an unset id from an
     * id of 0.
     */
    private long id;
    private String title;
    private String topicType;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }
}
