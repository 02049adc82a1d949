/*
 * Holds one record as a serializable bean whose every field is private and reached only through a
 * matching getter and setter. No method validates, converts or links fields: each setter stores
 * its argument as given and each getter hands it back, so a reader sees exactly what was last set.
 * Until set, String, List and Object fields read as null and int or double fields read as 0. With
 * no declared constructor, an empty instance comes from the implicit no-argument one and is filled
 * field by field through the setters.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;
import java.util.List;

public class XunGenEntity implements Serializable {

    private String address;
    /**
     * addressCode is a separate String from address, and no method derives one from the other, so
     * both must be set when an address changes. The same holds for originalAddress and
     * originalAddressCode.
     */
    private String addressCode;
    /**
     * Kept as a raw int with no range check, so any value set here comes back unchanged from
     * getAllCluesPass, not only 0 or 1.
     */
    private int allCluesPass;
    private String ancestor;
    private String ancestorStr;
    /**
     * auditStatus and status are plain ints with no constants or checks in this class, so the
     * meaning of each value rests with the code that sets and reads it.
     */
    private int auditStatus;
    /**
     * Times such as closeAt, createdAt and updatedAt are kept as unparsed Strings. Nothing here
     * parses or checks their format, so ordering them by String comparison only works if every
     * value uses one fixed-width format.
     */
    private String closeAt;
    /**
     * clueCount and unCheckClueCount are set independently, and nothing keeps the second at or
     * below the first.
     */
    private int clueCount;
    private String createdAt;
    private int delayCount;
    private String examineResult;
    private String examinerUserId;
    /**
     * Declared as Object, so it holds whatever value was assigned, including null, and a caller
     * must check its runtime type before casting. The same applies to sumReward and userName.
     */
    private Object examinerUserName;
    private String familyLogo;
    private String familyName;
    private int id;
    /**
     * images and imagesArray are separate fields, and setting one leaves the other as it was. Code
     * that changes the pictures must update both if both are read.
     */
    private String images;
    private List<String> imagesArray;
    private String mobile;
    /**
     * A binary double, so decimal amounts such as 0.1 are not held exactly, and a sum of several
     * amounts may differ in the last digits from the decimal total.
     */
    private double money;
    private String name;
    private String operator;
    private String orderId;
    private String originalAddress;
    private String originalAddressCode;
    private String payType;
    private int payWay;
    private String remark;
    private int status;
    private Object sumReward;
    private String tang;
    private int top;
    private int unCheckClueCount;
    private String updatedAt;
    private String userId;
    private Object userName;
    private int viewTimes;
    private String zibei;

    public String getAddress() {
        return address;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public int getAllCluesPass() {
        return allCluesPass;
    }

    public String getAncestor() {
        return ancestor;
    }

    public String getAncestorStr() {
        return ancestorStr;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCloseAt() {
        return closeAt;
    }

    public int getClueCount() {
        return clueCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDelayCount() {
        return delayCount;
    }

    public String getExamineResult() {
        return examineResult;
    }

    public String getExaminerUserId() {
        return examinerUserId;
    }

    public Object getExaminerUserName() {
        return examinerUserName;
    }

    public String getFamilyLogo() {
        return familyLogo;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public List<String> getImagesArray() {
        return imagesArray;
    }

    public String getMobile() {
        return mobile;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getOperator() {
        return operator;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalAddress() {
        return originalAddress;
    }

    public String getOriginalAddressCode() {
        return originalAddressCode;
    }

    public String getPayType() {
        return payType;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public Object getSumReward() {
        return sumReward;
    }

    public String getTang() {
        return tang;
    }

    public int getTop() {
        return top;
    }

    public int getUnCheckClueCount() {
        return unCheckClueCount;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public Object getUserName() {
        return userName;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public String getZibei() {
        return zibei;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public void setAllCluesPass(int allCluesPass) {
        this.allCluesPass = allCluesPass;
    }

    public void setAncestor(String ancestor) {
        this.ancestor = ancestor;
    }

    public void setAncestorStr(String ancestorStr) {
        this.ancestorStr = ancestorStr;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCloseAt(String closeAt) {
        this.closeAt = closeAt;
    }

    public void setClueCount(int clueCount) {
        this.clueCount = clueCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDelayCount(int delayCount) {
        this.delayCount = delayCount;
    }

    public void setExamineResult(String examineResult) {
        this.examineResult = examineResult;
    }

    public void setExaminerUserId(String examinerUserId) {
        this.examinerUserId = examinerUserId;
    }

    public void setExaminerUserName(Object examinerUserName) {
        this.examinerUserName = examinerUserName;
    }

    public void setFamilyLogo(String familyLogo) {
        this.familyLogo = familyLogo;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that list are seen
     * by getImagesArray. A null argument makes the getter return null.
     */
    public void setImagesArray(List<String> imagesArray) {
        this.imagesArray = imagesArray;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    public void setOriginalAddressCode(String originalAddressCode) {
        this.originalAddressCode = originalAddressCode;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSumReward(Object sumReward) {
        this.sumReward = sumReward;
    }

    public void setTang(String tang) {
        this.tang = tang;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setUnCheckClueCount(int unCheckClueCount) {
        this.unCheckClueCount = unCheckClueCount;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public void setViewTimes(int viewTimes) {
        this.viewTimes = viewTimes;
    }

    public void setZibei(String zibei) {
        this.zibei = zibei;
    }
}
