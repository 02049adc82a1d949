/*
 * List of TopicItemEntity under data with a status code; data stays null if it is never filled.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;
import java.util.List;

public class TopicListEntity implements Serializable {

    private int code;
    private List<TopicItemEntity> data;

    public int getCode() {
        return code;
    }

    public List<TopicItemEntity> getData() {
        return data;
    }
}
