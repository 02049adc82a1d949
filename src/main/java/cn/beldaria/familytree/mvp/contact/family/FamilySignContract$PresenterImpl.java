package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * signIn takes no family id. loadSignInRecords is the only call here keyed by family.
 */
public interface FamilySignContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadSignContent();

    void loadSignInRecords(int familyId);

    void signIn();
}
