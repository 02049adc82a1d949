/*
 * Pairs a key string with a text string for one piece of special info.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;

public class SpecialEntity implements Serializable {

    private String key;
    private String text;

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
