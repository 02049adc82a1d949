/*
 * Wrapper for a list of UserSimpleEntity under data, returned by reference, or null when unset.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;
import java.util.List;

public class UserLikeEntity implements Serializable {

    private List<UserSimpleEntity> data;

    public List<UserSimpleEntity> getData() {
        return data;
    }
}
