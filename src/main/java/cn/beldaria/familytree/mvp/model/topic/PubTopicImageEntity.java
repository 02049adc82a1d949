/*
 * Image block of a topic being composed: a PubTopicBaseEntity tagged by the constructor as the
 * image type.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PubTopicImageEntity extends PubTopicBaseEntity implements Serializable {

    /**
     * Starts as an empty list, so getImgList is non-null for an object made with the constructor.
     * setImgList replaces the list, and a null argument is stored as well.
     */
    private List<String> imgList = new ArrayList<>();

    public PubTopicImageEntity() {
        type = PubTopicBaseEntity.TOPIC_TYPE_IMAGE;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
