/*
 * Keeps one process-wide list of data beans that callers add to, clear and read through
 * getInstance. getDataList returns the live list, so changes made through it are seen by every
 * holder.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.entity.ZiLiaoEntity;

import java.util.ArrayList;

public class ZiLizoDataModel {
    private ArrayList<ZiLiaoEntity.DataBean> dataList = new ArrayList<>();

    private static ZiLizoDataModel ourInstance ;

    private ZiLizoDataModel() {
    }

    public static ZiLizoDataModel getInstance() {
        if (ourInstance==null){
            ourInstance = new ZiLizoDataModel();
        }
        return ourInstance;
    }

    public void addData(ZiLiaoEntity.DataBean dataBean){
        dataList.add(dataBean);
    }

    public void clearData(){
        dataList.clear();
    }

    /**
     * Empties the list and drops the singleton, so the next getInstance call builds a fresh model.
     * Any reference still held to the old instance keeps its now-empty list.
     */
    public void reset(){
        dataList.clear();
        ourInstance = null;
    }

    public ArrayList<ZiLiaoEntity.DataBean> getDataList(){
        return dataList;
    }

}
