/*
 * Loads the home recommendation feed and keeps a per-user file cache of it. loadCache sets the
 * cache path, then reads and shows the cached feed. loadRecommend fetches fresh data and keeps the
 * last non-null response. saveCache writes that response as JSON to the path loadCache set, so
 * loadCache must run first.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.ui.view.HomeRecommendView;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;

public class HomeRecommendPresenter extends BasePresenter<BaseView> {

    private BaseView baseView;
    /**
     * The latest feed, held for saveCache. It is set by loadCache or by a non-null network result.
     */
    private HomeNewsEntity newsEntity;
    private String cacheFilePath;

    public HomeRecommendPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
        this.baseView = getView();
    }

    public void loadRecommend(String lon, String lat, int page, int pageSize) {
        // Requests the feed for the user id stored in preferences.
        FamilytreeApi.getInstance().fetchHomeNews(SpConstant.getInstance(getContext()).getUserId(), page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<HomeNewsEntity>(HomeRecommendPresenter.this) {
                    @Override
                    protected void onSuccess(HomeNewsEntity normalEntity) {
                        // A null response keeps the previous feed for saving, but the view is
                        // still called with null.
                        if (normalEntity != null) {
                            newsEntity = normalEntity;
                        }
                        ((HomeRecommendView) baseView).showRecommendNews(normalEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        baseView.showMessage(msg);
                    }
                });
    }

    public void loadCache(String userId) {
        // For userId 42, this is the external cache dir followed by /recommend_cache_data42.txt.
        cacheFilePath = getContext().getExternalCacheDir() + "/recommend_cache_data" + userId + ".txt";
        // Cleared first so that a failed read leaves no earlier feed to show or save.
        newsEntity = null;
        try {
            newsEntity = new Gson().fromJson(FileUtil.readFile(cacheFilePath), HomeNewsEntity.class);
        } catch (Exception e) {
            LogHelper.getInstance().log(e.toString());
        }
        if (newsEntity != null) {
            ((HomeRecommendView) baseView).showRecommendNews(newsEntity);
        }
    }

    public void saveCache() {
        try {
            Gson gson = new Gson();
            // With no feed, Gson writes the text null. loadCache later parses that as a null
            // entity and shows nothing.
            String json = gson.toJson(newsEntity);
            FileUtil.writeFile(cacheFilePath, json);
        } catch (Exception e) {
            LogHelper.getInstance().log(e.toString());
        }
    }
}
