package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyDynamicListEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
