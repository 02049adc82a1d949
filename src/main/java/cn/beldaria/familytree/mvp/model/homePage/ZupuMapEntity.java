/*
 * Holds one home-page record of string fields plus a nested NameBean, with Lombok @Data generating
 * getters, setters, equals, hashCode and toString for both classes.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import java.io.Serializable;

import lombok.Data;

@Data
public class ZupuMapEntity implements Serializable {

    private String pop;
    private String code;
    private String zptotal;
    private NameBean name;
    private String friend;

    /**
     * NameBean has to stay Serializable, or serializing the outer object fails on its name field.
     */
    @Data
    public static class NameBean implements Serializable{

        private int id;
        private String code;
        private String pcode;
        private String name;
        private String pinyin;
        private int pnum;
        private String fullName;
        private String description;
        private String createdAt;
        private String updatedAt;

    }
}
