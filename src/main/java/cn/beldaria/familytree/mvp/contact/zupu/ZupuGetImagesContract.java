package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.zupu.ZupuReadListEntity;

public class ZupuGetImagesContract {

    /**
     * Contract：族谱页面图片接口（阅读图片）
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * pageIndex comes with the entity, so the view can match each result to its page.
         */
        void showPageImages(int pageIndex, ZupuReadListEntity entity);
    }

    /**
     * Contract：族谱页面图片接口（阅读图片）
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * The result comes back through showPageImages, together with a page index.
         */
        void loadPageImages(int zupuId, int s);
    }
}
