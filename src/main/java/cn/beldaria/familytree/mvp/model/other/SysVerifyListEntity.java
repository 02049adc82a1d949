/*
 * Holds a response code and message, a list of clan entities and apply, message, notice and total
 * counts, with Lombok accessors.
 */
package cn.beldaria.familytree.mvp.model.other;

import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import lombok.Data;

import java.util.List;

@Data
public class SysVerifyListEntity {
    private int applyCount;
    private int code;
    private List<FamilyClanEntity> content;
    private String message;
    private int messageCount;
    private int noticeCount;
    private int total;
}
