/*
 * Carries a list of DiaryTagEntity items together with two String values, joinNumber and joins,
 * kept beside the list rather than inside each item.
 */
package cn.beldaria.familytree.mvp.model.diary;

import java.io.Serializable;
import java.util.List;

public class DiaryTagListEntity implements Serializable {

    private List<DiaryTagEntity> data;
    private String joinNumber;
    private String joins;

    public List<DiaryTagEntity> getData() {
        return data;
    }

    public String getJoinNumber() {
        return joinNumber;
    }

    public String getJoins() {
        return joins;
    }
}
