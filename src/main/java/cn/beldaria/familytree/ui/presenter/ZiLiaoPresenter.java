/*
 * Manages the family materials list and its uploads. loadZiLiaoList fetches pages and copies their
 * image entries into a ZiLizoDataModel; page 0 clears that cache first. Uploading goes in three
 * steps: compressAndUpload compresses the chosen images off the main thread; uploadImages sends
 * them as one signed multipart request; saveUploadRecords then posts one JSON record per file,
 * pairing each file with the returned image URL by index. createRecord and deleteRecord post a
 * single record to the same endpoint, and a delete is marked by state "delete". Each of these
 * posts calls onZiLiaoRefreshed when the server answers.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.entity.ZiLiaoEntity;
import cn.beldaria.familytree.entity.ZiLiaoUploadEntity;
import cn.beldaria.familytree.ui.model.ZiLizoDataModel;
import cn.beldaria.familytree.ui.view.ZiLiaoView;
import cn.beldaria.familytree.utils.SignUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 家族资料
 */
public class ZiLiaoPresenter extends BasePresenter<BaseView> {
    private BaseView view;

    /**
     * Obtained through ZiLizoDataModel.getInstance() rather than created here, so the cached list
     * is held in that object, not in the presenter.
     */
    private ZiLizoDataModel dataModel;
    public ZiLiaoPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView view) {
        super(lifecycleProvider,context, view);
        this.view =getView();
        dataModel = ZiLizoDataModel.getInstance();
    }


    /**
     * 加载缓存数据
     */
    public List<ZiLiaoEntity.DataBean> getCachedList(){
       // Returns whatever list the model holds; no copy is made here.
       return dataModel.getDataList();
    }
    /**
     * 将加载的图片数据加入缓存
     * @param dataBeans
     */
    public void cacheImageEntries(List<ZiLiaoEntity.DataBean> dataBeans) {
        // Only entries whose type equals "image" are cached, and a null type simply does not
        // match. For example, [image, video, image] adds two entries.
        for (int i = 0; i < dataBeans.size(); i++) {
            if ("image".equals(dataBeans.get(i).getType()))
            dataModel.addData(dataBeans.get(i));
        }
    }

    /**
     * 清除缓存数据
     */
    public void resetData(){
        // Delegates to the model's reset(), which is separate from the clearData() used for page 0
        // and by clearData() below.
        dataModel.reset();
    }


    /*
     加载网络中资料
     */
    public void loadZiLiaoList(String userId, String appId, String mold,String subjectId, int page, int pageSize) {
        // Page 0 marks a fresh load, so the cache is emptied before the request; any other page
        // adds to what is already cached.
        if(page == 0){
            dataModel.clearData();
        }
        NetworkApiHelper.getInstance().getZiLiaoList(userId, appId, mold,subjectId, page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ZiLiaoEntity>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(ZiLiaoEntity response) {
                        ((ZiLiaoView) view).showZiLiaoList(response.getData());
                        // The full page is shown first; only its image entries are then cached.
                        cacheImageEntries(response.getData());
                    }
                });
    }


    /**
     * 压缩图片后上传
     * @param filePath 图片路径
     */
    public void compressAndUpload(List<String> filePath, String subjectId, String userId, String appId) {
        // Flowable.just emits the whole path list once. Compression runs on the io scheduler, and
        // the upload is started from the main thread.
        Flowable.just(filePath)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> pathList) throws Exception {
                        // The paths are compressed with the value 1024 and the app cache
                        // directory's absolute path, and the returned files are what gets
                        // uploaded.
                        return Compress.compress(getContext(), 1024,
                                getContext().getCacheDir().getAbsolutePath(),
                                pathList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        uploadImages(files, "image",  subjectId,userId, appId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any compression error shows a fixed retry-later message, and no upload
                        // starts.
                        view.showMessage("上传失败，请稍后再试");
                    }
                });
    }

    private void uploadImages(List<File> fileList, String type, String subjectId,String userId, String appId) {
        // The signature is computed from this TreeMap, which holds only the fixed id. The same id
        // and signature are then added as plain form fields.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("id", "214");
        String signature = SignUtils.getInstance().computeSignatureNoNull(treeMap);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", "214")
                .addFormDataPart("signature", signature)
                .setType(MultipartBody.FORM);
        // Each file becomes one part whose field name and file name are both the file's name. Two
        // files with the same name give two parts under the same field.
        for (int i = 0; i < fileList.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
            builder.addFormDataPart(fileList.get(i).getName(), fileList.get(i).getName(), requestBody);
        }
        // The form is built only to take its parts, because uploadMoreImages takes a list of
        // parts.
        List<MultipartBody.Part> multipartBodyPartList = builder.build().parts();
        NetworkApiHelper.getInstance().uploadMoreImages(multipartBodyPartList)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity response) {
                        // The cover is sent as an empty string for image uploads.
                        saveUploadRecords(fileList,response.getData(), type, subjectId,"",userId,appId);

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });

    }

    private void saveUploadRecords(List<File> files,List<UpLoadMoreImageEntity.DataBean> dataBeans,
                                   String type,String subjectId,String cover,String userId,String appId)
    {
        List<ZiLiaoUploadEntity> ziLiaoUploadBodys = new ArrayList<>();
        // Files and returned entries are paired by position: files.get(i) goes with
        // dataBeans.get(i). The response must list URLs in upload order and have at least as many
        // entries as there are files, or get(i) throws IndexOutOfBoundsException.
        for (int i = 0;i<files.size();i++){
            ZiLiaoUploadEntity entity = new ZiLiaoUploadEntity();
            // New upload records use id 0, while createRecord and deleteRecord send an id the
            // caller supplies.
            entity.setId(0);
            entity.setUserId(userId);
            entity.setAppId(appId);
            entity.setType(type);
            entity.setSubjectId(subjectId);
            // The amount is the file's size in bytes as a string; a 20480-byte file gives "20480".
            entity.setAmount(""+files.get(i).length());
            entity.setCover(cover);
            entity.setUrl(dataBeans.get(i).getImageUrl());
            // The title is the uploaded file's name.
            entity.setTitle(files.get(i).getName());
            ziLiaoUploadBodys.add(entity);
        }
        //Json的解析类对象
        Gson gson = new Gson();
        //将Java对象转换为json字符串
        String json = gson.toJson(ziLiaoUploadBodys);
        okhttp3.RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // All records go out as one JSON array; the view refreshes on any response, and errors are
        // shown as a message.
        NetworkApiHelper.getInstance().uploadRequestBody(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(NormalEntity normalEntity) {
                        //刷新页面
                        ((ZiLiaoView)view).onZiLiaoRefreshed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
    /**
     *
     * @param filePath 要上传的文件路径
     */

    public void uploadFile(File filePath, String type, String subjectId,String userId) {

    }

    /**
     * Posts a single record with the caller's id and title, an amount of "0" and empty URL, cover
     * and subject, as a one-element JSON array. Errors are ignored here, so only a success
     * refreshes the view.
     */
    public void createRecord(String userId,String type,String appId, String title,int id) {
        List<ZiLiaoUploadEntity> ziLiaoUploadBodys = new ArrayList<>();
        ZiLiaoUploadEntity entity = new ZiLiaoUploadEntity();
        entity.setId(id);
        entity.setUserId(userId);
        entity.setAppId(appId);
        entity.setType(type);
        entity.setSubjectId("");
        entity.setAmount("0");
        entity.setCover("");
        entity.setUrl("");
        entity.setTitle(title);
        ziLiaoUploadBodys.add(entity);

        //Json的解析类对象
        Gson gson = new Gson();
        //将Java对象转换为json字符串
        String json = gson.toJson(ziLiaoUploadBodys);
        okhttp3.RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Same endpoint as saveUploadRecords and deleteRecord; not bound to the lifecycle.
        NetworkApiHelper.getInstance().uploadRequestBody(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(NormalEntity normalEntity) {
                        //刷新页面
                        ((ZiLiaoView)view).onZiLiaoRefreshed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Posts a single record to the same endpoint as the uploads. It carries the caller's amount,
     * url and cover, and errors are shown as text.
     */
    public void deleteRecord(String userId, String appId,String type,String title,int id,String amount,String url,String coverUrl) {
        List<ZiLiaoUploadEntity> ziLiaoUploadBodys = new ArrayList<>();
        ZiLiaoUploadEntity entity = new ZiLiaoUploadEntity();
        entity.setId(id);
        entity.setType(type);
        entity.setAmount(amount);
        entity.setUrl(url);
        entity.setCover(coverUrl);
        entity.setSubjectId("");
        entity.setUserId(userId);
        entity.setAppId(appId);
        // The "delete" state is all that tells this record apart from a create or upload record.
        entity.setState("delete");
        entity.setTitle(title);
        ziLiaoUploadBodys.add(entity);

        //Json的解析类对象
        Gson gson = new Gson();
        //将Java对象转换为json字符串
        String json = gson.toJson(ziLiaoUploadBodys);
        okhttp3.RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // On success the view refreshes, the same way as after uploads.
        NetworkApiHelper.getInstance().uploadRequestBody(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(NormalEntity normalEntity) {
                        //刷新页面
                        ((ZiLiaoView)view).onZiLiaoRefreshed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    /**
     * Empties the cached list, the same step loadZiLiaoList takes for page 0.
     */
    public void clearData() {
        dataModel.clearData();
    }
}
