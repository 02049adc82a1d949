/*
 * Holds one status string, which its accessors store and return unchanged.
 */
package cn.beldaria.familytree.entity;

public class StatusStringEntity {
    /** "false", "pending" or "accepted". */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
