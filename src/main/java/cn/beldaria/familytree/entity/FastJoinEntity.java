/*
 * Holds a list of strings and a UsersBean with a family name. Both classes implement Serializable,
 * so a FastJoinEntity can be written with Java object serialization.
 */
package cn.beldaria.familytree.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding, removing
 * or retyping a field changes it, making previously serialized instances fail to read back.
 */
public class FastJoinEntity implements Serializable {

    /**
     * Serializing works only if the list object actually stored here is itself serializable; a
     * non-serializable list implementation would raise NotSerializableException.
     */
    private List<String> data;
    private UsersBean users;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    /**
     * Must stay Serializable because the outer users field is written along with it.
     */
    public static class UsersBean implements Serializable {

        private String familyName;

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }
    }
}
