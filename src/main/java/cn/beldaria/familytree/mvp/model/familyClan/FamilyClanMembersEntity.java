/*
 * Carries one page of clan members as RoleEntity records, the current user's own RoleEntity and a
 * total. The total is a String, so it must be parsed before numeric use.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;
import java.util.List;

public class FamilyClanMembersEntity implements Serializable {

    private int code;
    private List<RoleEntity> content;
    private RoleEntity role;
    private String total;

    public int getCode() {
        return code;
    }

    public List<RoleEntity> getContent() {
        return content;
    }

    public RoleEntity getRole() {
        return role;
    }

    public String getTotal() {
        return total;
    }
}
