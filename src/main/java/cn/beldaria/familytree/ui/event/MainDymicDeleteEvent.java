/*
 * Wraps one id string, set at construction and read back through its getter. It has no setter.
 */
package cn.beldaria.familytree.ui.event;

/**
 * 用于删除主页动态
 */
public class MainDymicDeleteEvent {
    private String dymicId;
    public MainDymicDeleteEvent(String dymicId){
        this.dymicId = dymicId;
    }

    public String getDymicId() {
        return dymicId;
    }
}
