/*
 * Holds the WeChat pay order the server returns. BaseMvpActivity.startPay fills it by converting
 * the response data to JSON and back with Gson. When pay_url is empty, it copies partnerid,
 * prepayid, noncestr, timestamp and sign into a PayReq; otherwise it opens the mini program with
 * pay_url in its path.
 */
package cn.beldaria.familytree.entity;

public class WxPayEntity {

    private String noncestr;
    private String number;
    private String partnerid;
    /**
     * Gson matches these field names to the JSON keys by default, so renaming one (for example to
     * payUrl) leaves it null and sends startPay down the PayReq branch.
     */
    private String pay_url;
    private String prepayid;
    private String sign;
    /**
     * Kept as a String and copied unchanged into PayReq.timeStamp, so no number parsing or
     * formatting happens on the client.
     */
    private String timestamp;

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
