/*
 * Holds a single mutable name String, null until set.
 */
package cn.beldaria.familytree.db.bean;

public class TempContact {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
