/*
 * Serializable holder of a user's id, name, avatar and vip value.
 */
package cn.beldaria.familytree.mvp.model.other;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserBaseInfoEntity implements Serializable {
    private String userAvatar;
    private String userId;
    private String userName;
    private int vip;
}
