/*
 * Holds a single String data value, with no code or list.
 */
package cn.beldaria.familytree.mvp.model.friend;

import java.io.Serializable;

public class ContactUserHomeEntity implements Serializable {

    private String data;

    public String getData() {
        return data;
    }
}
