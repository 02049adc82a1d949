/*
 * Sets type to TOPIC_TYPE_ADD, value 2, in its constructor and adds nothing else.
 */
package cn.beldaria.familytree.mvp.model.topic;

public class PubTopicAddEntity extends PubTopicBaseEntity{

    public PubTopicAddEntity() {
        type = PubTopicBaseEntity.TOPIC_TYPE_ADD;
    }

}
