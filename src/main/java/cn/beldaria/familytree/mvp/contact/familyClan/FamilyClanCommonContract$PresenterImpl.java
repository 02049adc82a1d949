package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 文件路径:cn.beldaria.familytree.mvp.contact.familyClan
 */
public interface FamilyClanCommonContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * Each action takes only the clan's long id and returns void, so the caller gets no outcome
     * from the call itself.
     */
    void loadClan(long id);

    void joinClan(long id);

    void quitClan(long id);

    void deleteClan(long id);
}
