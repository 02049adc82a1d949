/*
 * Carries an int type tag with no setter, so subclasses set it in their constructors. A plain
 * instance keeps 0, which is TOPIC_TYPE_IMAGE.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;

public class PubTopicBaseEntity implements Serializable {

    protected int type;

    public static final int TOPIC_TYPE_IMAGE = 0;
    public static final int TOPIC_TYPE_TEXT = 1;
    public static final int TOPIC_TYPE_ADD = 2;


    public int getType() {
        return type;
    }
}
