package cn.beldaria.familytree.ui.event;

import cn.beldaria.familytree.entity.MultiEntity;

/** Refreshes one post of the home feed: the updated bean, its list position and the action ("zan" for a like). */
public class MainRefreshDymicEvent {
    private MultiEntity.DataBean dataBean;
    private int position;
    private String action;

    public MainRefreshDymicEvent(MultiEntity.DataBean dataBean, int position, String action) {
        this.dataBean = dataBean;
        this.position = position;
        this.action = action;
    }

    public MultiEntity.DataBean getDataBean() {
        return dataBean;
    }

    public int getPosition() {
        return position;
    }

    public String getAction() {
        return action;
    }
}
