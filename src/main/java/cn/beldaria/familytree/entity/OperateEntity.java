/*
 * Carries only a message String, null until setMessage runs.
 */
package cn.beldaria.familytree.entity;

public class OperateEntity {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
