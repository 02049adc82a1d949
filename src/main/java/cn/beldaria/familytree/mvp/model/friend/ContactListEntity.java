/*
 * Wraps a list of ContactCommonEntity records; getData returns that list itself, or null.
 */
package cn.beldaria.familytree.mvp.model.friend;

import java.io.Serializable;
import java.util.List;

public class ContactListEntity implements Serializable {

    private List<ContactCommonEntity> data;

    public List<ContactCommonEntity> getData() {
        return data;
    }
}
