/*
 * Holds only an int code, which reads as 0 until it is set.
 */
package cn.beldaria.familytree.entity;

public class DeleteEntity {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
