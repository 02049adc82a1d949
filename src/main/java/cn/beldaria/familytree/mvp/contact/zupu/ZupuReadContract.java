package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.other.VipItemListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuBookMarkListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuPayInfoEntity;

public class ZupuReadContract {

    /**
     * Contract：族谱阅读
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        void showBookmarks(ZupuBookMarkListEntity entity);

        void showPayInfo(ZupuPayInfoEntity entity);

        void showShareLink(NormalEntity<String> entity);

        /**
         * The order and the result share the NormalEntity<WxPayEntity> type, so only the callback
         * tells them apart.
         */
        void showWxPayOrder(NormalEntity<WxPayEntity> entity);

        void showWxPayResult(NormalEntity<WxPayEntity> entity);

        /**
         * This carries a PayEntity and stays separate from the WxPayEntity callbacks.
         */
        void showPayResult(NormalEntity<PayEntity> entity);

        /**
         * NormalEntity has no type argument here, as in showActionResult, so any payload has to be
         * cast.
         */
        void showBookmarkAdded(NormalEntity entity);

        void showVipItems(VipItemListEntity entity);

        void showZupuDetail(ZupuDetailEntity entity);

        void showActionResult(NormalEntity entity);

        void showDownloadPrice(ZupuDownloadPriceEntity entity);
    }

    /**
     * Contract：族谱阅读
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void openZupu(String zupuId);

        void loadPageOutline(int zupuId);

        void loadPageCount(int zupuId);

        /**
         * zupuId is an int here, but a String in ZupuDetailContract.updateReadProgress.
         */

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

        void saveReadProgress(int page, int id);
    }
}
