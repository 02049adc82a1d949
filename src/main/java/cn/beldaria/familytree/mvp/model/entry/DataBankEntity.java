/*
 * Pairs a title string with a url string, both read-only and null until filled in.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;

public class DataBankEntity implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
