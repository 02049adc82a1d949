/*
 * Loads a family's home page and current task from the server and shows them through
 * NewFamilyView. Both are kept in cacheData, which saveCache writes as JSON to a per-family file
 * in the external cache directory and loadCache reads back. loadCache has to run before
 * loadFamilyHome or loadFamilyTask, because it creates cacheData and their callbacks write into
 * it. It also shows any cached home and task at once, before the network answers. Separately,
 * uploadImage compresses a picture off the main thread and posts it as a multipart form, and
 * loadFamilyCompleteTask passes a task result to the view.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FamilyCacheDataEntity;
import cn.beldaria.familytree.entity.FamilyCompleteTaskEntity;
import cn.beldaria.familytree.entity.NewFamilyHomeEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.ui.view.NewFamilyView;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewMyFamilyPresenter extends BasePresenter<BaseView> {

    /**
     * The view given to BasePresenter, cast once to NewFamilyView in the constructor.
     */
    private NewFamilyView familyView;
    /**
     * True only when the last loadCache found and parsed a cache file.
     */
    private boolean cacheLoaded = false;
    /**
     * Null until loadCache runs; after that it is either the parsed cache or an empty entity,
     * never null.
     */
    private FamilyCacheDataEntity cacheData;
    /**
     * Set by loadCache and reused by saveCache, so saveCache writes the file of the last family
     * that was loaded.
     */
    private String cacheFilePath;

    public NewMyFamilyPresenter(LifecycleProvider provider, Context ctx, BaseView baseView) {
        super(provider, ctx, baseView);
        familyView = (NewFamilyView) getView();
    }

    /**
     * 获取族谱首页
     *
     * @param familyId 族谱id
     */
    public void loadFamilyHome(String familyId) {
        FamilytreeApi.getInstance().getFamilyHome(familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(NewMyFamilyPresenter.this) {
                    @Override
                    protected void onSuccess(Object baseEntity) {
                        NewFamilyHomeEntity entity = (NewFamilyHomeEntity) baseEntity;
                        handleFamilyHome(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        familyView.showMessage(msg);
                    }

                    // Fresh data is shown and recorded in the cache; it reaches the file only when
                    // saveCache is called.
                    protected void handleFamilyHome(NewFamilyHomeEntity entity) {
                        if (entity != null && entity.getData() != null) {
                            familyView.showFamilyHome(entity);
                            cacheData.setFamilyHomeEntity(entity);
                        }else {
                            familyView.showMessage("网络错误");
                        }
                    }
                });
    }

    /**
     * 获取族谱任务
     *
     * @param familyId 族谱id
     */
    public void loadFamilyTask(String familyId) {
        // familyAffection/getNewTaskList answers with the current task only; it is shown as a
        // one-task list (an empty list when there is none).
        FamilytreeApi.getInstance().fetchNewTaskList(familyId)
                .compose(RxSchedulers.<NormalEntity<NewFamilyTaskEntity.DataBean>>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<NewFamilyTaskEntity.DataBean>>(NewMyFamilyPresenter.this) {
                    @Override
                    protected void onSuccess(NormalEntity<NewFamilyTaskEntity.DataBean> baseEntity) {
                        // The single task is wrapped in a one-element list, and null data becomes
                        // an empty list, so handleFamilyTask receives a non-null list either way.
                        NewFamilyTaskEntity entity = new NewFamilyTaskEntity();
                        entity.setData(baseEntity.getData() == null ? new ArrayList<NewFamilyTaskEntity.DataBean>()
                                : Collections.singletonList(baseEntity.getData()));
                        handleFamilyTask(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        familyView.showMessage(msg);
                    }

                    protected void handleFamilyTask(NewFamilyTaskEntity entity) {
                        if (entity != null && entity.getData() != null) {
                            // The task is cached before it is shown, the opposite order to
                            // handleFamilyHome; both still need cacheData set by loadCache.
                            cacheData.setFamilyTaskEntity(entity);
                            familyView.showFamilyTasks(entity);
                        } else {
                            familyView.showMessage("网络错误");
                        }
                    }
                });
    }

    /**
     * 获取完成任务
     *
     * @param familyId 族谱id
     */
    public void loadFamilyCompleteTask(String familyId, int taskId) {
        // Sends the family id and taskId, and passes the reply to the view unchanged; a failure
        // shows the server message.
        FamilytreeApi.getInstance().fetchTaskComplete(familyId, taskId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(NewMyFamilyPresenter.this) {
                    @Override
                    protected void onSuccess(Object baseEntity) {
                        FamilyCompleteTaskEntity entity = (FamilyCompleteTaskEntity) baseEntity;
                        handleCompleteTask(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        familyView.showMessage(msg);
                    }

                    protected void handleCompleteTask(FamilyCompleteTaskEntity entity) {
                        familyView.showCompleteTask(entity);
                    }
                });
    }

    /**
     * Compresses the image at path on an io thread, then on the main thread builds a form holding
     * userId and the file and uploads it; an error before the upload starts shows a generic
     * failure message.
     */
    public void uploadImage(final String userId, String path) {
        Flowable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String s) throws Exception {
                        // The compressed file is written to the app's cache directory; 1024 is
                        // passed to Compress as given.
                        return Compress.compressImage(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .addFormDataPart("userId", userId)
                                .setType(MultipartBody.FORM);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("image", file.getName(), fileBody);
                        // The parts, the userId field followed by the image file, are sent on
                        // their own rather than as the built body.
                        List<MultipartBody.Part> parts = builder.build().parts();

                        FamilytreeApi.getInstance()
                                .uploadMoreImages(parts)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new BaseObserver(NewMyFamilyPresenter.this) {
                                    @Override
                                    protected void onSuccess(Object baseEntity) {
                                        UpLoadMoreImageEntity entity = (UpLoadMoreImageEntity) baseEntity;
                                        handleUploadResponse(entity);
                                    }

                                    @Override
                                    protected void onFailure(String msg, int code) {
                                        familyView.showMessage(msg);
                                    }

                                    protected void handleUploadResponse(UpLoadMoreImageEntity entity) {
                                        // The server message is shown on success as well. Upload
                                        // failures are shown by onFailure.
                                        familyView.showNewFamilyError(entity.getMessage());
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        familyView.showMessage("上传失败，请稍后再试");
                    }
                });
    }

    public boolean isCacheLoaded() {
        return cacheLoaded;
    }

    /**
     * 加载缓存
     * @param familyId 族谱id
     */
    public void loadCache(String familyId) {
        // For example, familyId "12" gives family_cache_data12.txt under the external cache
        // directory.
        cacheFilePath = getContext().getExternalCacheDir() + "/family_cache_data" + familyId + ".txt";
        cacheData = null;
        try {
            // A read or parse failure is logged and leaves cacheData null, which is then treated
            // as no cache.
            cacheData = new Gson().fromJson(FileUtil.readFile(cacheFilePath), FamilyCacheDataEntity.class);
        } catch (Exception e) {
            LogHelper.getInstance().log(e.toString());
        }
        // A parsed cache is shown right away, each part only if present; otherwise an empty entity
        // is created so the network callbacks have something to fill.
        if (cacheData != null) {
            // Cache can be read and parsed.
            this.cacheLoaded = true;
            if (cacheData.getFamilyHomeEntity() != null) {
                familyView.showFamilyHome(cacheData.getFamilyHomeEntity());
            }
            if (cacheData.getFamilyTaskEntity() != null) {
                familyView.showFamilyTasks(cacheData.getFamilyTaskEntity());
            }
        } else {
            // No cache
            cacheData = new FamilyCacheDataEntity();
            this.cacheLoaded = false;
        }
    }

    public void saveCache() {
        try {
            // Writes whatever the callbacks have stored so far, which may be only the home or only
            // the task; failures are only logged.
            String s = new Gson().toJson(cacheData);
            FileUtil.writeFile(cacheFilePath, s);
        } catch (Exception e) {
            LogHelper.getInstance().log(e.toString());
        }
    }
}
