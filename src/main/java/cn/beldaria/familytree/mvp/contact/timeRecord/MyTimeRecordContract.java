/*
 * Connects a time-record page view to a presenter. The view shows multiple records, single add
 * results and refresh state. The presenter loads a user's records in full, by page or filtered,
 * and adds new records.
 */
package cn.beldaria.familytree.mvp.contact.timeRecord;

import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * Mvp--时光记
 */

public class MyTimeRecordContract {
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示用户的多条时光记记录
         */
        void showMulti(MultiEntity timeRecords);

        /**
         * 添加时光记结果
         *
         * @param timeRecords 时光记列表
         */
        void showTimeRecordResult(NormalEntity<MyDyamicEntity> timeRecords, String message);

        /**
         * 显示刷新状态
         *
         * @param isRefreshing 是否正在刷新
         */
        void showRefreshState(boolean isRefreshing);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 加载所有时光记
         *
         * @param id 时光记ID
         */
        void loadMyTimeRecords(String id);

        /**
         * Unlike the home-page paged load, this one takes an explicit page size as well as the
         * page number.
         */
        void loadMyTimeRecordsPage(String id, int page,int pageSize);

        /**
         * Filters by an int year plus a filter string.
         */
        void loadMyTimeRecordsFiltered(String id, int year, String filter);

        void addMyTimeRecord(String id, String filter , String dynamic);

    }
}
