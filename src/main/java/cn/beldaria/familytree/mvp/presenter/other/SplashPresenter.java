/*
 * Runs the startup work behind SplashContract's view: a status check for a version string, a sync
 * of the province, city and area table from the network into the local city DAO, the splash ad
 * list and the APK update config. Each request is composed with RxSchedulers.applySchedulers and
 * answers through one view callback, guarded by isInvalid() so an invalid view is not called.
 * onInitError works on its own: it uploads files from the local log directory through NetworkUtils
 * and deletes older ones once they are uploaded. The methods keep no state of their own beyond
 * what BaseMvpPresenter holds, so the view decides the order of the calls.
 */
package cn.beldaria.familytree.mvp.presenter.other;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.AllCityEntity;
import cn.beldaria.familytree.entity.ApkConfigEntity;
import cn.beldaria.familytree.entity.CheckEntity;
import cn.beldaria.familytree.entity.CityEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.SplashContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.utils.NetworkUtils;

import com.upyun.library.listener.UpCompleteListener;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import okhttp3.Response;

public class SplashPresenter extends BaseMvpPresenter<SplashContract.ViewImpl> implements SplashContract.PresenterImpl {
    public SplashPresenter(Context context, SplashContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void requestData(String version) {
        // Success reaches the view as code 0 and failure as the observer's statusCode, so the view
        // tells the two apart by the number alone; the CheckEntity body itself is never read.
        NetworkApiHelper.getInstance().getCheckStatus(version)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CheckEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onResultCode(statusCode);
                    }

                    @Override
                    protected void onSuccess(CheckEntity entity) {
                        if (isInvalid())
                            return;
                        getView().onResultCode(0);
                    }
                });
    }

    @Override
    public void requestInit() {
        // The DAO read and, on the network path, every row insert run inside the shared thread
        // pool rather than on the calling thread.
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DaoUtils daoUtils = DaoUtilsStore.getInstance().getCityUtils();
                List<CityEntity> localCitys = daoUtils.loadAll();
                // A local table with more than 3000 rows counts as already synced and skips the
                // download; with a null list or 3000 rows or fewer, the whole tree is fetched and
                // written again. On this early path onCitySyncDone runs on the pool thread.
                if (localCitys != null && localCitys.size() > 3000) {
                    if (isInvalid())
                        return;
                    getView().onCitySyncDone();
                    return;
                }
                NetworkApiHelper.getInstance().getAllCityList("")
                        .compose(RxSchedulers.applySchedulers())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new BaseObserver<AllCityEntity>(null) {
                            @Override
                            protected void onFailure(String message, int statusCode) {
                                if (isInvalid())
                                    return;
                                // A failed download still ends the sync step, so the splash flow
                                // goes on and the table keeps whatever rows it already had.
                                getView().onCitySyncDone();
                            }

                            @Override
                            protected void onSuccess(AllCityEntity entity) {
                                if (isInvalid())
                                    return;
                                // The view is told the sync is done after all rows are written.
                                if (entity != null && entity.getData() != null &&
                                        entity.getData().getProvinces() != null &&
                                        entity.getData().getProvinces().size() > 0) {
                                    // Flattens the three-level tree into one table linked by
                                    // codes: a province row gets parentCode "-1", each city row
                                    // gets its province's code and each area row gets its city's
                                    // code. For province P holding city C with area A, three rows
                                    // are written with parents "-1", P and C. A null or empty city
                                    // or area list is skipped at its own level.
                                    for (AllCityEntity.DataBean.ProvincesBean provincesBean : entity.getData().getProvinces()) {
                                        CityEntity node = new CityEntity();
                                        node.setCityId(provincesBean.getId());
                                        node.setCode(provincesBean.getCode());
                                        node.setName(provincesBean.getName());
                                        node.setParentCode("-1");
                                        daoUtils.insertOrReplace(node);
                                        if (provincesBean.getCity() != null && provincesBean.getCity().size() > 0) {
                                            for (AllCityEntity.DataBean.ProvincesBean.CityBean cityBean : provincesBean.getCity()) {
                                                CityEntity city = new CityEntity();
                                                city.setCityId(cityBean.getId());
                                                city.setCode(cityBean.getCode());
                                                city.setName(cityBean.getName());
                                                city.setParentCode(provincesBean.getCode());
                                                daoUtils.insertOrReplace(city);
                                                if (cityBean.getArea() != null && cityBean.getArea().size() > 0) {
                                                    for (AllCityEntity.DataBean.ProvincesBean.CityBean.AreaBean areaBean : cityBean.getArea()) {
                                                        CityEntity area = new CityEntity();
                                                        area.setCityId(areaBean.getId());
                                                        area.setCode(areaBean.getCode());
                                                        area.setName(areaBean.getName());
                                                        area.setParentCode(cityBean.getCode());
                                                        daoUtils.insertOrReplace(area);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The view is checked again here because the inserts above can
                                // take long enough for it to become invalid in the meantime.
                                if (isInvalid())
                                    return;
                                getView().onCitySyncDone();
                            }
                        });
            }
        });
    }

    @Override
    public void onInitError() {
        // Nothing is uploaded when the log directory does not exist; otherwise the listing and
        // every upload start from a pool thread.
        final File dir = new File(LocalConstant.LOG_DIR);
        if (dir.exists()) {
            ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    File[] files = dir.listFiles();
                    if (files != null && files.length > 0) {
                        // The calendar is read once, so every file in this pass goes under the
                        // same year and month folder.
                        Calendar calendar = Calendar.getInstance();
                        for (final File file : files) {
                            // Calendar.MONTH counts from zero, hence the +1: a file x.log found in
                            // the third month goes to /log/<year>_Android/3/x.log.
                            final String path = "/log/" + calendar.get(Calendar.YEAR) + "_Android/" +
                                    (calendar.get(Calendar.MONTH) + 1) + "/" + file.getName();

                            // Uploads start one after another without waiting for each other; each
                            // completion callback deals only with its own file and remote path,
                            // both captured as final.
                            NetworkUtils.uploadFile(file.getAbsolutePath(), path, null, new UpCompleteListener() {
                                @Override
                                public void onComplete(boolean isSuccess, final Response response, Exception error) {
                                    if (isSuccess) {
                                        LogHelper.getInstance().log("upload success:  https://files.example" + path);
                                        final String time = TimeUtil.formatNow("MM_dd");
                                        // The check is a substring test of the file name against
                                        // today's month and day in MM_dd form, so any file whose
                                        // name contains that text is kept.
                                        if (!file.getName().contains(time)) {
                                            // delete uploaded files except today's
                                            try {
                                                file.delete();
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            // This line is logged after the delete call whatever
                                            // File.delete returns.
                                            LogHelper.getInstance().log("delete success:" + file.getName());
                                        }
                                    } else {
                                        LogHelper.getInstance().log(error.toString());
                                    }
                                }
                            });
                        }
                        try {
                            // The one-second pause starts after all uploads are queued and does
                            // not wait for their callbacks; it only holds this pool thread a
                            // little longer.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void goNext() {
        // Asks for the dictionary entries under the key "splash_ad". On failure the view gets null
        // instead of an entity, so onAdDataLoaded must accept null.
        NetworkApiHelper.getInstance().getDictList("", "splash_ad")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onAdDataLoaded(null);
                    }

                    @Override
                    protected void onSuccess(DictListEntity entity) {
                        if (isInvalid())
                            return;
                        getView().onAdDataLoaded(entity);
                    }
                });
    }

    @Override
    public void checkUpdate() {
        // Follows the same null-on-failure rule as goNext, through onUpdateConfig. Unlike the
        // other requests here, it uses a ZuPuObserver built with this presenter.
        NetworkApiHelper.getInstance().getApkConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<ApkConfigEntity>(this) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onUpdateConfig(null);
                    }

                    @Override
                    protected void onSuccess(ApkConfigEntity entity) {
                        if (isInvalid())
                            return;
                        getView().onUpdateConfig(entity);
                    }
                });
    }
}
