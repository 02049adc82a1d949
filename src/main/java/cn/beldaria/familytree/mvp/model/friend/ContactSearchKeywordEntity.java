/*
 * Holds one search keyword suggestion as the single string param, readable only.
 */
package cn.beldaria.familytree.mvp.model.friend;

import java.io.Serializable;

public class ContactSearchKeywordEntity implements Serializable {

    private String param;

    public String getParam() {
        return param;
    }
}
