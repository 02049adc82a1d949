package cn.beldaria.familytreeview.db;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytreeview.model.FamilyBean;

/**
 * The family-tree module's member store: the app's helper (cn.beldaria.familytree.db.util), with the
 * module's method names; rows read back come as the module's FamilyBean.
 */
public class FamilyDBHelper extends cn.beldaria.familytree.db.util.FamilyDBHelper {
    private static FamilyDBHelper instance;

    public static FamilyDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FamilyDBHelper(context);
        }
        return instance;
    }

    private final Gson gson = new Gson();

    public FamilyDBHelper(Context context) {
        super(context);
    }

    public FamilyBean findFamilyById(String id) {
        return toModule(findById(id));
    }

    public List<FamilyBean> getall() {
        return toModule(DaoUtilsStore.getInstance().getFamilyBeanUtils().loadAll());
    }

    public List<FamilyBean> findChildrenByParentId(String parentId, String excludeId) {
        return toModule(queryChildrenOfEitherParent(parentId, excludeId));
    }

    public List<FamilyBean> findChildrenByfatherid(String parentId, String excludeId) {
        return toModule(queryChildrenOfFather(parentId, excludeId));
    }

    public List<FamilyBean> findChildrenBymotherid(String parentId, String excludeId) {
        return toModule(queryChildrenOfMother(parentId, excludeId));
    }

    public void save(cn.beldaria.familytree.mvp.model.familyTree.FamilyBean bean) {
        insert(bean);
    }

    public void save(List<? extends cn.beldaria.familytree.mvp.model.familyTree.FamilyBean> beans) {
        saveFamilies(new ArrayList<cn.beldaria.familytree.mvp.model.familyTree.FamilyBean>(beans));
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
        return toModule(loadChildrenOf(one, two, bornAt));
    }

    public FamilyBean getCouple(String itemBean, String spouse) {
        return toModule(findWithSpouse(itemBean, spouse));
    }

    public List<FamilyBean> getMyBrothers(FamilyBean itemBean, boolean isElder) {
        return toModule(loadSiblings(itemBean, isElder));
    }

    private FamilyBean toModule(cn.beldaria.familytree.mvp.model.familyTree.FamilyBean bean) {
        if (bean == null || bean instanceof FamilyBean) {
            return (FamilyBean) bean;
        }
        return gson.fromJson(gson.toJson(bean), FamilyBean.class);
    }

    private List<FamilyBean> toModule(List<cn.beldaria.familytree.mvp.model.familyTree.FamilyBean> beans) {
        List<FamilyBean> list = new ArrayList<>();
        for (cn.beldaria.familytree.mvp.model.familyTree.FamilyBean bean : beans) {
            list.add(toModule(bean));
        }
        return list;
    }
}
