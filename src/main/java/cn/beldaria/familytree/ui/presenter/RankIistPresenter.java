package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.TuiGuangRankEntity;
import cn.beldaria.familytree.ui.view.RankListView;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

/**
 * Callbacks cast the view to RankListView, so the view passed in must implement it. Neither call
 * is bound to the activity lifecycle.
 */
public class RankIistPresenter extends BasePresenter<BaseView> {
    private BaseView view;

    public RankIistPresenter(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);
        this.view = getView();
    }


    /**
     * A paged request for one ranking: familyId is sent as its type. The result goes to
     * showRankListMore with that type, not to showRankList, which is used by loadRankByParam.
     */
    public void loadRankList(String familyId, int pageNum, int pageSize) {
        NetworkApiHelper.getInstance().getRankList(familyId, pageNum, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<TuiGuangRankEntity>>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<List<TuiGuangRankEntity>> data) {
                        ((RankListView) view).showRankListMore(familyId, data.getData());
                    }

                });
    }

    /**
     * Both times are passed on as strings with no parsing or order check. The log line prints the
     * end time before the start time. endTime is sent as the ranking type, and the result goes to
     * showRankList with it.
     */
    public void loadRankByParam(String startTime, String endTime) {
        LogHelper.getInstance().log(endTime+"  "+startTime);
        NetworkApiHelper.getInstance().getTuiGuangRank(startTime, endTime)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<TuiGuangRankEntity>>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<List<TuiGuangRankEntity>> data) {
                        ((RankListView) view).showRankList(endTime, data.getData());
                    }

                });
    }

}
