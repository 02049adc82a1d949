/*
 * Groups several nested entities (a clan entity, a name-info entity, the entity held in xungen and
 * a list of article recommendation entities) with a status code, a message and a count. Every
 * field is read and written through plain getters and setters with no logic.
 */
package cn.beldaria.familytree.mvp.model.other;

import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleRecommendEntity;

import java.util.List;

public class NameSourceEntity {

    private int code;
    private FamilyClanEntity familyClan;
    private FamilyNameInfoEntity familyNameInfo;
    /**
     * genealogyCount is stored on its own and is not derived from the genealogy list, so the two
     * can disagree; use genealogy.size(), after a null check, when the number of items actually
     * held matters.
     */
    private int genealogyCount;
    private String message;
    private int responseStatus;
    private XunGenEntity xungen;
    private List<GuoxueArticleRecommendEntity> genealogy;


    public int getCode() {
        return code;
    }

    public FamilyClanEntity getFamilyClan() {
        return familyClan;
    }

    public FamilyNameInfoEntity getFamilyNameInfo() {
        return familyNameInfo;
    }

    public int getGenealogyCount() {
        return genealogyCount;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public XunGenEntity getXungen() {
        return xungen;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFamilyClan(FamilyClanEntity familyClan) {
        this.familyClan = familyClan;
    }

    public void setFamilyNameInfo(FamilyNameInfoEntity familyNameInfo) {
        this.familyNameInfo = familyNameInfo;
    }

    public void setGenealogyCount(int genealogyCount) {
        this.genealogyCount = genealogyCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setXungen(XunGenEntity xungen) {
        this.xungen = xungen;
    }

    public List<GuoxueArticleRecommendEntity> getGenealogy() {
        return genealogy;
    }

    /**
     * Keeps the caller's list reference itself, so later changes made through that reference show
     * up here.
     */
    public void setGenealogy(List<GuoxueArticleRecommendEntity> genealogy) {
        this.genealogy = genealogy;
    }
}
