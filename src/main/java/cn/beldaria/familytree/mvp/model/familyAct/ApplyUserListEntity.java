/*
 * Pairs a status code with a list of ApplyUserEntity records; the code defaults to 0 and the list
 * to null when unset.
 */
package cn.beldaria.familytree.mvp.model.familyAct;

import java.io.Serializable;
import java.util.List;

public class ApplyUserListEntity implements Serializable {

    private int code;
    private List<ApplyUserEntity> data;

    public int getCode() {
        return code;
    }

    public List<ApplyUserEntity> getData() {
        return data;
    }
}
