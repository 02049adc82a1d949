package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 文件路径:cn.beldaria.familytree.mvp.contact.familyClan
 */
public interface FindCircleContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadCircleDetail(long clanId);

    void loadCircles();
    /**
     * clanId is a boxed Integer that may be null, while loadCircleDetail takes a primitive long.
     * name is declared int.
     */
    void searchCircles(Integer clanId, int name);
}
