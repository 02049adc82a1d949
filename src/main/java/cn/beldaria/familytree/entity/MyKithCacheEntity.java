/*
 * Wraps one list of NewFriendEntity items, null until set and stored by reference.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class MyKithCacheEntity {

    private List<NewFriendEntity> list;

    public List<NewFriendEntity> getList() {
        return list;
    }

    public void setList(List<NewFriendEntity> list) {
        this.list = list;
    }
}
