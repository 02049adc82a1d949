/*
 * Holds six plain text fields, including start and end times, filled through setters after default
 * construction. None of the time values is parsed or checked here.
 */
package cn.beldaria.familytree.entity;

public class RzData {

    private String center;
    /**
     * Times stay as text. Comparing or ordering them needs parsing by the caller, because nothing
     * here checks their format.
     */
    private String contractEndTime;//逾期时间
    private String contractStartTime;//入驻时间
    private String createAt;
    private String endAt;
    private String top;

    public String getCenter() {
        return center;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public String getContractStartTime() {
        return contractStartTime;
    }

    /**
     * getCreatAt and getCreateAt both read the same createAt field, so either spelling returns the
     * same value.
     */
    public String getCreatAt() {
        return createAt;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getTop() {
        return top;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public void setContractStartTime(String contractStartTime) {
        this.contractStartTime = contractStartTime;
    }

    /**
     * setCreatAt writes the same createAt field as setCreateAt, so whichever of the two setters
     * runs last decides the stored value.
     */
    public void setCreatAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public void setTop(String top) {
        this.top = top;
    }
}
