/*
 * Pairs a list of FamilyClanEntity items with three int fields. None of the accessors validate or
 * derive anything.
 */
package cn.beldaria.familytree.entity;

import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import java.util.List;

public class FamilyClanListEntity {

    /**
     * code, pageChangeNum and total are primitive ints, so each reads 0 when never set.
     */
    private int code;
    /**
     * Elements are FamilyClanEntity from the model package, not the nested ContentBean below.
     */
    private List<FamilyClanEntity> content;
    private int pageChangeNum;
    private int total;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<FamilyClanEntity> getContent() {
        return content;
    }

    public void setContent(List<FamilyClanEntity> content) {
        this.content = content;
    }

    public int getPageChangeNum() {
        return pageChangeNum;
    }

    public void setPageChangeNum(int pageChangeNum) {
        this.pageChangeNum = pageChangeNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A separate static type with only a name string; it plays no part in the fields of the outer
     * class.
     */
    public static class ContentBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
