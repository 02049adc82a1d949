/*
 * Submits a family record to the server, and compresses and then uploads a batch of local images,
 * reporting results to a view cast to AddFamilyMembersJiluView. submitRecord and uploadImages send
 * their requests through RxSchedulers.applySchedulers and stop at the activity's DESTROY event.
 * compressAndUpload compresses on the io scheduler, switches to the main thread and then hands the
 * resulting files to uploadImages. After a successful upload the returned image URLs are joined
 * with commas and passed to showTip. Server errors and thrown errors go to showMessage.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.ui.view.AddFamilyMembersJiluView;
import cn.beldaria.familytree.utils.SignUtils;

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
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddFamilyMembersJiluPresenter extends BasePresenter<BaseView> {

    /**
     * Read once while the object is built, after the superclass constructor has run; every
     * callback below uses this field instead of calling getView() again.
     */
    private BaseView view = getView();
    private SpConstant spConstant = SpConstant.getInstance(getContext());

    public AddFamilyMembersJiluPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
    }

    //提交表单
    public void submitRecord(String id, String description, String title, String time,
                             String addrss, String eventType, String extraInfo) {
        // Without a lifecycle provider the chain cannot be bound to DESTROY, so the call returns
        // and the view gets no callback at all.
        if (getLifecycleProvider() == null)
            return;
        // publishEvent takes eventType before time and addrss, so the arguments are reordered
        // relative to this method's own parameters.
        NetworkApiHelper.getInstance().publishEvent(id, description, title, eventType,
                time, addrss, extraInfo)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NormalEntity response) {
                        // Code 0 counts as success and calls the view's clearRecords; any other
                        // code shows the server's message text.
                        if (response.getCode() == 0) {
                            ((AddFamilyMembersJiluView) view).clearRecords();
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Shows the Throwable's toString, which is the exception class name
                        // followed by its message, not a localized text.
                        view.showMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //压缩
    public void compressAndUpload(List<String> images) {

        // The whole list is emitted as one item, so the batch is compressed and uploaded once.
        // Compress.compressImages runs on an io thread, and the list of files is delivered on the
        // main thread, where uploadImages starts the request.
        Flowable.just(images)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // Passes 1024 and the app cache directory path together with the source
                        // paths; an exception thrown here skips uploadImages and reaches the error
                        // consumer below.
                        return Compress.compressImages(getContext(),
                                1024, getContext().getCacheDir().getAbsolutePath(), strings);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        uploadImages(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only compression failures land here; failures of the upload itself are
                        // reported by the observer inside uploadImages.
                        view.showMessage("上传失败，请稍后再试");
                    }
                });
    }

    //上传图片
    private void uploadImages(List<File> files) {
        // maps mirrors the plain form fields and holds only id; the file parts are not part of the
        // data passed to computeSignatureNoNull.
        final TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", "214");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", "214")
                .addFormDataPart("signature",
                        SignUtils.getInstance().computeSignatureNoNull(maps));
        // setType(FORM) only changes the built body's content type, and only that body's parts
        // list is passed on below.
        builder.setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            // Each file becomes a part whose field name and filename are both the file's name, so
            // two files with the same name yield two parts with the same field name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart(files.get(i).getName(), files.get(i).getName(), requestBody);
        }
        // Only the list of parts goes to uploadMoreImages, not the assembled body.
        List<MultipartBody.Part> parts = builder.build().parts();
        NetworkApiHelper.getInstance().uploadMoreImages(parts)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity response) {
                        if (response.getCode() == 0) {
                            // Joins every returned image URL, each followed by a comma, and then
                            // drops the final comma: URLs a and b give "a,b," which is cut to
                            // "a,b". An empty data list leaves users empty, and showTip receives
                            // "".
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < response.getData().size(); i++) {
                                sb.append(response.getData().get(i).getImageUrl());
                                sb.append(",");
                            }
                            String users = sb.toString();
                            if (users.length() > 0) {
                                users = users.substring(0, users.length() - 1);
                            }
                            ((AddFamilyMembersJiluView) view).showTip(users);
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
