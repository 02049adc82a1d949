/*
 * Pairs a home-fragment view for time records with a presenter. The presenter loads a user's
 * records in full, by page, or filtered by year and family, and it can also add a new record.
 */
package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * 主页Fragment 时光记相关逻辑
 */
public class MainTimeRecordContract {
    public interface ViewImpl extends BaseMvpViewImpl {

        void showMulti(MultiEntity multiEntity);

        /**
         * Receives the wrapped dynamic entity together with an op string naming the operation that
         * produced it.
         */
        void showTimeRecordResult(NormalEntity<MyDyamicEntity> dataBeanNormalEntity, String op);

        /**
         * The boolean shows whether a refresh is in progress.
         */
        void showRefreshState(boolean isRefresh);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadTimeRecords(String userId);

        void loadTimeRecordsPage(String userId, int timePage);

        void loadTimeRecordsFiltered(String userId, int timeYear, String familyId);

        void addTimeRecord(String userId, String familyId, String dynamic);
    }
}
