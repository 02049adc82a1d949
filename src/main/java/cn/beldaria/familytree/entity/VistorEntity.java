/*
 * Wraps one DataBean holding count, total and weekCount strings and a list of UserSimpleEntity
 * values. Its getters and setters store and return references as given.
 */
package cn.beldaria.familytree.entity;

import cn.beldaria.familytree.mvp.model.userInfo.UserSimpleEntity;
import java.util.List;

public class VistorEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * count, total and weekCount are Strings, so any arithmetic on them needs parsing first.
         */
        private String count;
        /**
         * Typed as List<UserSimpleEntity>, so it can hold ListBean instances because ListBean
         * extends UserSimpleEntity. Reading them back yields the base type.
         */
        private List<UserSimpleEntity> list;
        private String total;
        private String weekCount;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<UserSimpleEntity> getList() {
            return list;
        }

        public void setList(List<UserSimpleEntity> list) {
            this.list = list;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getWeekCount() {
            return weekCount;
        }

        public void setWeekCount(String weekCount) {
            this.weekCount = weekCount;
        }

        public static class ListBean extends UserSimpleEntity {
        }
    }
}
