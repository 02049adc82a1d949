/*
 * List of MyCommentEntity under data, with total as a separate count that is not derived from the
 * list size.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;
import java.util.List;

public class MyCommentListEntity implements Serializable {

    private List<MyCommentEntity> data;
    private int total;

    public List<MyCommentEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
