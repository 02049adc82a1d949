/*
 * Wraps a page of contact requests with a total stored apart from the list, not computed from its
 * size.
 */
package cn.beldaria.familytree.mvp.model.friend;

import java.io.Serializable;
import java.util.List;

public class ContactRequestListEntity implements Serializable {

    private List<ContactRequestEntity> data;
    private int total;

    public List<ContactRequestEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
