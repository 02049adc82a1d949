/*
 * List of activity entries under data, each a nested DataBean holding two picture strings, pic1
 * and pic2.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;
import java.util.List;

public class ZupuActivityEntity implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested class, so entries exist without an outer instance.
     */
    public static class DataBean implements Serializable {

        private String pic1;
        private String pic2;

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }
    }
}
