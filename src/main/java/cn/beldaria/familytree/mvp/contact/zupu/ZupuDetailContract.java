package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuPayInfoEntity;

public class ZupuDetailContract {

    /**
     * Contract：族谱详情
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        void showPayInfo(ZupuPayInfoEntity entity);

        void showZupuList(ZupuListEntity entity);

        /**
         * This has the same NormalEntity<ActReplyEntity> payload as showReplyAdded, so the callback,
         * not the type, tells which result arrived.
         */
        void showReplySubmitted(NormalEntity<ActReplyEntity> entity);

        /**
         * The share link comes back as the bare String payload of a NormalEntity.
         */
        void showShareLink(NormalEntity<String> entity);

        void showPayResult(NormalEntity<PayEntity> entity);

        void showReplyList(ActReplyListEntity entity);

        void showReplyAdded(NormalEntity<ActReplyEntity> entity);

        void showZupuDetail(ZupuDetailEntity entity);

        void showDownloadPrice(ZupuDownloadPriceEntity entity);
    }

    /**
     * Contract：族谱详情
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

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
}
