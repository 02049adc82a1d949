/*
 * Text block of a topic being composed. The constructor sets the inherited type to the text type,
 * and text stays null until it is set.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;

public class PubTopicTextEntity extends PubTopicBaseEntity implements Serializable {

    private String text;

    public PubTopicTextEntity() {
        type = PubTopicBaseEntity.TOPIC_TYPE_TEXT;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
