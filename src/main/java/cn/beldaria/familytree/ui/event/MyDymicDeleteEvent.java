/*
 * Wraps one id string, fixed at construction and exposed through a getter.
 */
package cn.beldaria.familytree.ui.event;

/**
 * 用于删除个人动态
 */
public class MyDymicDeleteEvent {
    private String dymicId;
    public MyDymicDeleteEvent(String dymicId){
        this.dymicId = dymicId;
    }

    public String getDymicId() {
        return dymicId;
    }
}
