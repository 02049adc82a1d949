/*
 * Carries eight fields, ints for authStatus and id and Strings for the rest, with Lombok-generated
 * getters and setters. Implementing Serializable lets instances pass through Java object
 * serialization.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserClanAuthEntity implements Serializable {

    private int authStatus;
    private String createAt;
    private int id;
    private String info;
    private String mobile;
    private String pics;
    private String title;
    private String userId;

}
