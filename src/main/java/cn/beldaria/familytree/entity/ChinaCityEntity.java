/*
 * Pairs a code string with a name string, using plain getters and setters with no validation.
 */
package cn.beldaria.familytree.entity;

public class ChinaCityEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
