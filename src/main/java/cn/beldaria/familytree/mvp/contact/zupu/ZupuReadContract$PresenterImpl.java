package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Contract：族谱阅读
 */
public interface ZupuReadContract$PresenterImpl extends BaseMvpPresenterImpl {

    void openZupu(String zupuId);

    void loadPageOutline(int zupuId);

    void loadPageCount(int zupuId);

    /**
     * zupuId is an int here, but a String in ZupuDetailContract.updateReadProgress.
     */
    void updateReadProgress(int zupuId, int s);

    void submitZupuInfo(String zupuName, String ancestorName, String anEmpty, String s, int i);

    void addBookmark(int pageId, int pageIndex, String bookmarkName);

    void collectPage(int pageId);

    void searchZupuPages(String ancestorName, Integer minAge, String keyword);

    void likePage(int pageId);

    void payForPage(String payId);

    void loadPage(int pageId);

    /**
     * pageId is a primitive and always has to be given; nameId and zupuId are Integers and may be
     * null.
     */
    void loadPayInfo(int pageId, Integer nameId, Integer zupuId);

}
