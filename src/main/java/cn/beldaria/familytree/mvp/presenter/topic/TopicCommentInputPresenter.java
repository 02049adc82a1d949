/*
 * Posts comments and replies for a topic and uploads images to attach to them. The four posting
 * methods differ only in the API call, publishComment to add and createComment to edit, and in the
 * type string and ids: "comment" goes with -1L for both root and parent, "reply" with the caller's
 * rootId and parentId. All four report to onCommentSubmitted or onRequestFailed after an
 * isInvalid() check. Image upload runs in two stages: compressAndUpload compresses off the main
 * thread, then the private uploadImages sends one signed multipart request whose outcome reaches
 * onImagesUploaded or onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.topic;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.topic.TopicCommentInputContract;
import cn.beldaria.familytree.mvp.model.topic.CommentOperateEntity;
import cn.beldaria.familytree.mvp.model.userInfo.AnonymousUserEntity;
import cn.beldaria.familytree.utils.SignUtils;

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

/**
 * 评论输入页的Presenter实现类
 */
public class TopicCommentInputPresenter extends BaseMvpPresenter<TopicCommentInputContract.ViewImpl> implements TopicCommentInputContract.PresenterImpl {
    public TopicCommentInputPresenter(Context context, TopicCommentInputContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Posts a top-level comment; the -1L pair in the last two slots stands where addReply passes
     * rootId and parentId. The response goes to onCommentSubmitted with no null or code check, so
     * the view decides whether it succeeded.
     */
    @Override
    public void addComment(String topicId, String atUserIds, String message, String deviceId, long clanId) {
        NetworkApiHelper.getInstance().publishComment(topicId, atUserIds, message, deviceId, "comment", clanId, -1L, -1L)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentOperateEntity>(null) {
                    @Override
                    protected void onSuccess(CommentOperateEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onCommentSubmitted(response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * Uses createComment (news comments) with the same arguments addComment sends. The result goes to
     * onCommentAdded, so the view handles it the same way as a new comment.
     */
    @Override
    public void editComment(String topicId, String atUserIds, String message, String deviceId, long clanId) {
        NetworkApiHelper.getInstance().createComment(topicId, atUserIds, message, deviceId, "comment", clanId, -1L, -1L)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentOperateEntity>(null) {
                    @Override
                    protected void onSuccess(CommentOperateEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onCommentSubmitted(response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * The SuppressLint covers the Disposable returned by subscribe, which is not kept, so this
     * chain cannot be cancelled from the presenter.
     */
    @Override
    @SuppressLint("CheckResult")
    public void compressAndUpload(final List<String> paths) {
        // Wraps the whole list as a single item, so all paths are compressed in one map call on an
        // io() thread and uploadImages runs once with the full result rather than once per image.
        Flowable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {

                        // Compressed files are written under the cache directory of getContext();
                        // the returned list is later read by the same index as paths inside
                        // uploadImages.
                        return Compress.compressImages(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), strings);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        uploadImages(files, paths);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception from compression, or one thrown while uploadImages builds
                        // its request, since RxJava routes exceptions from the success consumer
                        // here, ends in this one fixed message instead of the exception's own
                        // text.
                        getView().onRequestFailed("上传失败，请稍后再试");
                    }
                });
    }

    /**
     * Posts a reply with type "reply"; rootId and parentId fill the two slots that addComment sets
     * to -1L, and the result goes to the same onCommentSubmitted.
     */
    @Override
    public void addReply(String topicId, String atUserIds, String message, String deviceId, long clanId, long rootId, long parentId) {
        NetworkApiHelper.getInstance().publishComment(topicId, atUserIds, message, deviceId, "reply", clanId, rootId, parentId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentOperateEntity>(null) {
                    @Override
                    protected void onSuccess(CommentOperateEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onCommentSubmitted(response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * Fetches the anonymous identity for a clan and topic; both ids are strings here, unlike the
     * long clanId the posting methods take, and the entity reaches onAnonymousUserLoaded without a
     * code check.
     */
    @Override
    public void fetchAnonymousUser(String clanId, String topicId) {
        NetworkApiHelper.getInstance().getAnonymousUser(clanId, topicId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AnonymousUserEntity>(null) {
                    @Override
                    protected void onSuccess(AnonymousUserEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onAnonymousUserLoaded(response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * Takes the same arguments as addReply but sends them through createComment; both report to
     * onCommentSubmitted, so the view cannot tell an edited reply from a new one.
     */
    @Override
    public void editReply(String topicId, String atUserIds, String message, String deviceId, long clanId, long rootId, long parentId) {
        NetworkApiHelper.getInstance().createComment(topicId, atUserIds, message, deviceId, "reply", clanId, rootId, parentId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentOperateEntity>(null) {
                    @Override
                    protected void onSuccess(CommentOperateEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onCommentSubmitted(response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * Builds one multipart form from the compressed files. The form starts with an id field of
     * "214" and a signature computed over a TreeMap that holds only that same id, so the signed
     * value and the sent value must change together. File i is sent with paths.get(i) as both part
     * name and file name, so paths needs at least as many entries as files; with two files and
     * paths [a, b], parts a and b follow the id and signature parts.
     */
    private void uploadImages(List<File> files, List<String> paths) {
        TreeMap<String, String> signatureParam = new TreeMap<>();
        signatureParam.put("id", "214");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", "214")
                .addFormDataPart("signature", SignUtils.getInstance().sign(signatureParam))
                .setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart(paths.get(i), paths.get(i), body);
        }
        // build() is used only to read back the parts list, which keeps the order they were added:
        // id, signature, then one part per file.
        List<MultipartBody.Part> parts = builder.build().parts();
        NetworkApiHelper.getInstance().uploadMoreImages(parts)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity upLoadMoreImageEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // Code 0 is the only success value; any other code sends the server's
                        // message to onRequestFailed instead of the entity.
                        if (upLoadMoreImageEntity.getCode() == 0) {
                            getView().onImagesUploaded(upLoadMoreImageEntity);
                        } else {
                            getView().onRequestFailed(upLoadMoreImageEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isInvalid()) {
                            return;
                        }
                        // Transport errors are reported as e.toString(), which puts the exception
                        // class name before its message.
                        getView().onRequestFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
