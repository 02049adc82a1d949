package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 文件路径:cn.beldaria.familytree.mvp.contact.familyClan
 */
public interface FamilyClanNewContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * createClan and validateClan take no arguments, so they cannot receive form input directly.
     */
    void createClan();
    void loadClanTypes();
    void validateClan();

    void selectClanType(int page);
    /**
     * s is the String argument and newClanName is declared int. Pass them in that order.
     */
    void submitClanForm(String s, int newClanName);
}
