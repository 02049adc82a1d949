/*
 * Wraps one page of activity replies with a status code and a total count. The total is stored on
 * its own field and is not computed from the list's size.
 */
package cn.beldaria.familytree.mvp.model.familyAct;

import java.io.Serializable;
import java.util.List;

public class ActReplyListEntity implements Serializable {

    private int code;
    private List<ActReplyEntity> data;
    private int total;

    public int getCode() {
        return code;
    }

    public List<ActReplyEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
