package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Contract：族谱详情
 */
public interface ZupuDetailContract$PresenterImpl extends BaseMvpPresenterImpl {

    void loadZupuDetail(int zupuId);

    void submitComment(String content, String s);

    void collectZupu(int zupuId);

    void likeZupu(int zupuId);

    void payForDownload(String s);

    void loadReplies(Long eventId);

    /**
     * The id is a String here, while the other loaders in this contract take an int.
     */
    void loadPriceInfo(String zupuId);

    /**
     * Page and limit are boxed Integers, so null can be passed for them; zupuId is a primitive and
     * cannot be null.
     */
    void loadPageList(int zupuId, Integer page, Integer limit);

    void updateReadProgress(String zupuId, int s);
}
