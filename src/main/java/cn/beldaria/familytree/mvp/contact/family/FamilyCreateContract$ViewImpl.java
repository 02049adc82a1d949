package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyInfoEntity;

public interface FamilyCreateContract$ViewImpl extends BaseMvpViewImpl {
    void showCreateResult(NormalEntity normalEntity);

    void showFamilyInfo(FamilyInfoEntity familyInfo);

    /**
     * The argument order is the reverse of checkFamilyName, which takes the name first and
     * familyInitName second.
     */
    void showValidation(String familyInitName, String familyName);
}
