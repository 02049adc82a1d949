/*
 * Bundles a data bean, an int position and a source string, all fixed at construction. Getters are
 * provided for the bean and the source.
 */
package cn.beldaria.familytree.ui.event;

import cn.beldaria.familytree.entity.MultiEntity;

/**
 * 刷新动态、个人某一个具体的数据
 */
public class MyRefreshDymicEvent {
    private MultiEntity.DataBean dataBean;
    private int position;
    private String source;
    public MyRefreshDymicEvent(MultiEntity.DataBean dataBean, int position, String source){
        this.dataBean = dataBean;
        this.position = position;
        this.source = source;
    }

    public MultiEntity.DataBean getDataBean() {
        return dataBean;
    }

    public String getSource() {
        return source;
    }
}
