/*
 * Gives the family-tree module its own names for the app's member-store methods. Each method
 * forwards to one inherited helper, except getall, which loads every stored member through
 * DaoUtilsStore's FamilyBean utils. getInstance keeps one lazily built helper for the process,
 * while the public constructor still lets callers make separate ones.
 */
package cn.beldaria.familytreeview.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

/**
 * The family-tree module's member store: the app's helper (cn.beldaria.familytree.db.util), with the
 * module's method names.
 */
public class FamilyDBHelper extends cn.beldaria.familytree.db.util.FamilyDBHelper {
    private static FamilyDBHelper instance;

    /**
     * The first call's context builds the shared helper; later calls ignore their context
     * argument.
     */
    public static FamilyDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FamilyDBHelper(context);
        }
        return instance;
    }

    public FamilyDBHelper(Context context) {
        super(context);
    }

    public FamilyBean findFamilyById(String id) {
        return findById(id);
    }

    /**
     * Unlike the other methods, this goes straight to the DAO store rather than to an inherited
     * query.
     */
    public List<FamilyBean> getall() {
        return DaoUtilsStore.getInstance().getFamilyBeanUtils().loadAll();
    }

    public List<FamilyBean> findChildrenByParentId(String parentId, String excludeId) {
        return queryChildrenOfEitherParent(parentId, excludeId);
    }

    public List<FamilyBean> findChildrenByfatherid(String parentId, String excludeId) {
        return queryChildrenOfFather(parentId, excludeId);
    }

    public List<FamilyBean> findChildrenBymotherid(String parentId, String excludeId) {
        return queryChildrenOfMother(parentId, excludeId);
    }

    public void save(FamilyBean bean) {
        insert(bean);
    }

    /**
     * Copies into a new ArrayList because saveFamilies takes a List<FamilyBean>, and Java will not
     * pass a List of a subtype, such as the module's FamilyBean, as that type.
     */
    public void save(List<? extends FamilyBean> beans) {
        saveFamilies(new ArrayList<FamilyBean>(beans));
    }

    public void closeDB() {
        reset();
    }

    public void setSpouse(FamilyBean member) {
        linkSpouse(member);
    }

    public void setInquirySpouse(boolean inquirySpouse) {
        setAutoLinkSpouse(inquirySpouse);
    }

    public List<FamilyBean> getChildrenAndGrandChildren(FamilyBean one, FamilyBean two, String bornAt) {
        return loadChildrenOf(one, two, bornAt);
    }

    public FamilyBean getCouple(String itemBean, String spouse) {
        return findWithSpouse(itemBean, spouse);
    }

    public List<FamilyBean> getMyBrothers(FamilyBean itemBean, boolean isElder) {
        return loadSiblings(itemBean, isElder);
    }
}
