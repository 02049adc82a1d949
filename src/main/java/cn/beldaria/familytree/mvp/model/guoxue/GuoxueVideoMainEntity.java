/*
 * Holds one grouped video response made of five lists of GuoxueVideoEntity plus a numeric code, a
 * response status and a message, all read and written through plain getters and setters.
 */
package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;
import java.util.List;

public class GuoxueVideoMainEntity implements Serializable {

    /**
     * Each list stays null until its setter runs, so readers must check for null before iterating.
     */
    private List<GuoxueVideoEntity> banner;
    private int code;
    private List<GuoxueVideoEntity> dianbo;
    private List<GuoxueVideoEntity> jingang;
    private String message;
    /**
     * responseStatus and code are separate ints, both 0 when unset, and neither is derived from
     * the other.
     */
    private int responseStatus;
    private List<GuoxueVideoEntity> tjfl;
    private List<GuoxueVideoEntity> tuijian;

    /**
     * Getters return the stored list itself, so changes made through a returned list show up in
     * this object.
     */
    public List<GuoxueVideoEntity> getBanner() {
        return banner;
    }

    public int getCode() {
        return code;
    }

    public List<GuoxueVideoEntity> getDianbo() {
        return dianbo;
    }

    public List<GuoxueVideoEntity> getJingang() {
        return jingang;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public List<GuoxueVideoEntity> getTjfl() {
        return tjfl;
    }

    public List<GuoxueVideoEntity> getTuijian() {
        return tuijian;
    }

    /**
     * Setters keep the caller's list reference rather than a copy; serializing this object
     * succeeds only if that list and its elements are Serializable.
     */
    public void setBanner(List<GuoxueVideoEntity> banner) {
        this.banner = banner;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDianbo(List<GuoxueVideoEntity> dianbo) {
        this.dianbo = dianbo;
    }

    public void setJingang(List<GuoxueVideoEntity> jingang) {
        this.jingang = jingang;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setTjfl(List<GuoxueVideoEntity> tjfl) {
        this.tjfl = tjfl;
    }

    public void setTuijian(List<GuoxueVideoEntity> tuijian) {
        this.tuijian = tuijian;
    }
}
