/*
 * List of CommentEntity under data with a status code; each entry may carry its own nested
 * replies.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;
import java.util.List;

public class CommentListEntity implements Serializable {

    private int code;
    private List<CommentEntity> data;

    public int getCode() {
        return code;
    }

    public List<CommentEntity> getData() {
        return data;
    }
}
