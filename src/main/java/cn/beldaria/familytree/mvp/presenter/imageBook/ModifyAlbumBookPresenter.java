/*
 * Presenter for the album-book editing screen. Most methods start one ImageBookApi request with
 * fixed arguments and pass the result to a ModifyAlbumBookContract view method; when the request
 * fails, the view gets null or a failure callback. saveAlbumBookLayout takes several steps on a
 * new thread: it renders a CanvasDrawEntity to a bitmap, writes it to a local file, uploads it,
 * copies the canvas configs as JSON into the chosen model entry and then calls saveAlbumPage to
 * register the page. The view's save control follows the Boolean that path emits. Each callback
 * returns early when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.imageBook;

import android.content.Context;
import android.graphics.Bitmap;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.imageBook.ImageBookApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.imageBook.ModifyAlbumBookContract;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsModelListEntity;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.view.imageBook.imgSplicing.CanvasDrawEntity;
import cn.beldaria.familytree.view.imageBook.imgSplicing.ImageSplicingUtil;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 族谱画册本地管理Present
 */
public class ModifyAlbumBookPresenter extends BaseMvpPresenter<ModifyAlbumBookContract.ViewImpl>
        implements ModifyAlbumBookContract.PresenterImpl{

    public ModifyAlbumBookPresenter(Context context, ModifyAlbumBookContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadAlbumBookForEdit(String bookId) {
        // Fetches the pages of bookId with the fixed arguments 0 and 100. On failure the view gets
        // showEditPages(null), so showEditPages must accept null as the failure signal.
        ImageBookApi.listBookPages(token, bookId, 0, 100).compose(RxSchedulers.<AlbumsBookPageListEntity>applySchedulers()).subscribe(new BaseObserver<AlbumsBookPageListEntity>(null){
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().showEditPages(null);
            }

            @Override
            protected void onSuccess(AlbumsBookPageListEntity albumsBookPageListEntity) {
                if (isInvalid()) return;
                getView().showEditPages(albumsBookPageListEntity);
            }
        });
    }

    @Override
    public void selectAlbumStyle(int albumStyleId) {
        // The style id is turned into a string for listModels, with "0" as the second argument. A
        // failed request reaches the view as showAlbumModelDetail(null).
        ImageBookApi.listModels(""+albumStyleId, "0").compose(RxSchedulers.<AlbumsModelListEntity>applySchedulers()).subscribe(new BaseObserver<AlbumsModelListEntity>(null){
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().showAlbumModelDetail(null);
            }

            @Override
            protected void onSuccess(AlbumsModelListEntity albumsModelListEntity) {
                if (isInvalid()) return;
                getView().showAlbumModelDetail(albumsModelListEntity);
            }
        });
    }

    @Override
    public void deleteAlbumPage(int modelId) {
        // Makes the same listModels request as selectAlbumStyle but with "-1" as the second
        // argument, and sends the result to showAlbumModelList instead. Null there means the
        // request failed.
        ImageBookApi.listModels(""+modelId, "-1").compose(RxSchedulers.<AlbumsModelListEntity>applySchedulers()).subscribe(new BaseObserver<AlbumsModelListEntity>(null){
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().showAlbumModelList(null);
            }

            @Override
            protected void onSuccess(AlbumsModelListEntity albumsModelListEntity) {
                if (isInvalid()) return;
                getView().showAlbumModelList(albumsModelListEntity);
            }
        });
    }

    @Override
    public void updateAlbumBookInfo(String bookId, String fileName) {
        // On failure the view gets onRequestFailed(null), so it receives no message text. On
        // success nothing is passed to the view at all.
        ImageBookApi.saveBook(bookId, token, fileName)
                .compose(RxSchedulers.<NormalEntity<AlbumBookEntity>>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<AlbumBookEntity>>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(null);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<AlbumBookEntity> albumBookEntityNormalEntity) {
                        if (isInvalid()) return;
                    }
                });
    }

    @Override
    public void saveAlbumBookLayout(final Long bookId, final AlbumsModelListEntity albumsModelListEntity, final CanvasDrawEntity canvasDrawEntity, final int index, final String fileName) {
        // Emits exactly one Boolean and never calls onComplete. It emits true once the image is
        // uploaded and saveAlbumPage has been called, and false when anything inside the try block
        // throws. saveAlbumPage reports its own outcome to the view separately, through
        // showModifyResult or onRequestFailed.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // These lines run before the try block. An exception from reading the user id or
                // resolving the directory is therefore not turned into false: Observable.create
                // passes it to onError, which disables saving.
                final String userId = SpConstant.getInstance(getContext()).getUserId();
                final String localDir = ImageSplicingUtil.resolveLocalPath(fileName);
                Gson gson = new Gson();
                Bitmap bitmap = null;
                try {
                    bitmap = ImageSplicingUtil.renderToBitmap(canvasDrawEntity, getContext());
                    // The millisecond timestamp plus LocalConstant.imageExtension names the file
                    // both locally and remotely. For example, a timestamp of 1234 gives localDir +
                    // "/1234" followed by the extension.
                    String time = System.currentTimeMillis() + LocalConstant.imageExtension;
                    String localPath = localDir + "/" + time;
                    final File file = new File(localPath);
                    // Missing parent directories are created before the file, so that opening the
                    // FileOutputStream does not fail in a directory that does not exist yet.
                    if (!file.exists()){
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    // The bitmap is written as PNG at quality 100 and recycled right after
                    // writing, so it must not be used after this block.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); //保存bitmap到文件
                    fos.flush();
                    fos.close();
                    bitmap.recycle();

                    // The last two characters of the user id form a path segment. For example,
                    // user id "10457", fileName "spring" and time "1234" plus the extension give
                    // /album/57/books/spring/1234 plus the extension. A user id shorter than two
                    // characters throws here, which is caught and emits false.
                    String remotePath = "/album/" +userId.substring(userId.length()-2)+"/books/" + fileName + "/" + time;
                    String imageUrl = "https://imgs0.album.example" + remotePath;
                    // If the upload fails, the model entry is left unchanged, the page is not
                    // saved and false is emitted.
                    if (!NetworkUtils.uploadFile(localPath, remotePath)) {
                        throw new IOException("upload failed: " + remotePath);
                    }
                    // The three configs are written into the model entry at index in place. The
                    // caller's albumsModelListEntity therefore holds the new JSON even if a later
                    // step throws.
                    String imageConfig = gson.toJson(canvasDrawEntity.getImageConfigs());
                    albumsModelListEntity.getData().get(index).setImageConfig(imageConfig);
                    String fontConfig = gson.toJson(canvasDrawEntity.getFontConfigs());
                    albumsModelListEntity.getData().get(index).setFontConfig(fontConfig);
                    String widgetConfig = gson.toJson(canvasDrawEntity.getWidgetConfigs());
                    albumsModelListEntity.getData().get(index).setWidgetConfig(widgetConfig);

                    AlbumModelEntity hcmb = albumsModelListEntity.getData().get(index);
                    // Width and height are stored as strings and parsed here. A non-numeric value
                    // throws before saveAlbumPage runs, which leaves the entry's configs updated
                    // but emits false. index also serves as the page number.
                    saveAlbumPage(bookId, fileName, (long) hcmb.getId(), index, imageUrl, hcmb.getImageConfig(), hcmb.getWidgetConfig(), hcmb.getFontConfig(), Integer.parseInt(hcmb.getWidth()), Integer.parseInt(hcmb.getHeight()));
                    e.onNext(true);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    LogHelper.getInstance().log(e1.toString());
                    e.onNext(false);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            // Reached only by throwables raised before the try block or by throwables that are not
            // Exceptions. It disables saving, just like a false result.
            @Override
            public void onError(Throwable e) {
                if (isInvalid()) return;
                getView().setSaveEnabled(false);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Boolean result){
                if (isInvalid()) return;
                // Enables the view's save control only when the render, write and upload steps all
                // succeeded and saveAlbumPage was called.
                getView().setSaveEnabled(result);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Called from saveAlbumBookLayout on its new thread, with filePath set to the uploaded image
     * URL and the page number taken from the model index. The server response goes to
     * showModifyResult, and a failure message goes to onRequestFailed.
     */
    public void saveAlbumPage(Long bookId, String fileName, Long pageId, int pageNumber, String filePath, String imageConfig, String widgetConfig, String fontConfig, int width, int height){
        ImageBookApi.addBookPage(bookId, fileName, pageId, pageNumber, filePath, imageConfig, widgetConfig, fontConfig, width, height)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid()) return;
                        getView().showModifyResult(normalEntity);
                    }
                });
    }
}
