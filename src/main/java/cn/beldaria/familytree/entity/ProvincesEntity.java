/*
 * Holds one province record as four text values. The single constructor sets all four, and plain
 * getters and setters read or replace them afterwards. Nothing is checked or derived, so any
 * value, null included, is kept exactly as given.
 */
package cn.beldaria.familytree.entity;

public class ProvincesEntity {

    /**
     * 省名字
     */
    private String provincesname;

    /**
     * 省的编号
     */
    private String code;

    /**
     * pcode is stored and returned as passed. Nothing in this class relates it to code.
     */
    private String pcode;

    private String provincesnamePY;

    /**
     * There is no no-argument constructor, so every instance must be built with all four values at
     * once.
     */
    public ProvincesEntity(String provincesname, String code, String pcode, String provincesnamePY) {
        super();
        this.provincesname = provincesname;
        this.code = code;
        this.pcode = pcode;
        this.provincesnamePY = provincesnamePY;
    }

    public String getCode() {
        return code;
    }

    public String getPcode() {
        return pcode;
    }

    public String getProvincesname() {
        return provincesname;
    }

    public String getProvincesnamePY() {
        return provincesnamePY;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setProvincesname(String provincesname) {
        this.provincesname = provincesname;
    }

    public void setProvincesnamePY(String provincesnamePY) {
        this.provincesnamePY = provincesnamePY;
    }

}
