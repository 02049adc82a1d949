/*
 * Wraps one list of strings, stored and returned as the same reference without copying.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class SelectSchoolEntity {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
