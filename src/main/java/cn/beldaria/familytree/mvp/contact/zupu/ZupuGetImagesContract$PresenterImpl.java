package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Contract：族谱页面图片接口（阅读图片）
 */
public interface ZupuGetImagesContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * The result comes back through showPageImages, together with a page index.
     */
    void loadPageImages(int zupuId, int s);
}
