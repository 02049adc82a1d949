/*
 * Flat Serializable record of eleven fields: the ints code, icon, id, index, qiandao, resid and
 * status, and the strings hideTips, name, newTips and url. Each has a plain getter and setter.
 */
package cn.beldaria.familytree.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure, and any
 * field change makes earlier serialized forms unreadable.
 */
public class HomeTabEntity implements Serializable {

    private int code;
    private String hideTips;
    /**
     * icon and resid are plain ints defaulting to 0, so 0 cannot be told apart from a value that
     * was never assigned.
     */
    private int icon;
    private int id;
    /**
     * index is only a stored number; nothing here keeps it unique or ordered across instances.
     */
    private int index;
    private String name;
    private String newTips;
    private int qiandao;
    private int resid;
    private int status;
    private String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getHideTips() {
        return hideTips;
    }

    public void setHideTips(String hideTips) {
        this.hideTips = hideTips;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewTips() {
        return newTips;
    }

    public void setNewTips(String newTips) {
        this.newTips = newTips;
    }

    public int getQiandao() {
        return qiandao;
    }

    public void setQiandao(int qiandao) {
        this.qiandao = qiandao;
    }

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
