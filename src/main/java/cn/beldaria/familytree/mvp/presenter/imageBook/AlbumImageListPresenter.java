/*
 * Backs the album image-list screen: it loads a book's pages, style and book record, updates pay
 * status, expands a style into a template list, and runs the long cache-and-render job.
 * applyAlbumStyle turns the style's models string into an ordered id list, and loadAlbumModels
 * filters the server's templates to that order. saveImageCache runs on an io thread and first
 * tries to give every cached image a local file and a remote url. It then fills each saved
 * template's image slots in sequence and renders and uploads the filled pages through
 * renderAndSaveImage and submitImageConfig. Finally it writes the updated config back to
 * preferences and tells the view to refresh.
 */
package cn.beldaria.familytree.mvp.presenter.imageBook;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.beldaria.common.base.Md5Util;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.imageBook.ImageBookApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.imageBook.AlbumImageListContract;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelImageConfigEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsModelListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.ImageCacheEntity;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumImageListPresenter extends BaseMvpPresenter<AlbumImageListContract.ViewImpl> implements AlbumImageListContract.PresenterImpl {

    public AlbumImageListPresenter(Context context, AlbumImageListContract.ViewImpl iView) {
        super(context, iView);
    }


    @Override
    public void loadAlbumImages(String bookId) {

        // The fixed 0 and 100 arguments are sent on every call, and no further page is ever
        // requested. A failure drops the server message and calls onRequestFailed(null).
        ImageBookApi.listBookPages(
                token, bookId, 0, 100
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<AlbumsBookPageListEntity>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(null);
            }

            @Override
            protected void onSuccess(AlbumsBookPageListEntity entity) {
                if (isInvalid()) return;
                getView().showAlbumPages(entity);
            }


        });

    }


    /**
     * 根据相册分类和模版id列表 加载相册模版
     *
     * @param category
     * @param models 模版id列表
     */
    public void loadAlbumModels(int category, List<String> models) {
        // The category is sent as a string together with a fixed "-1". The matching against the
        // requested ids happens below, on the client.
        ImageBookApi.listModels(category + "", "-1"
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<AlbumsModelListEntity>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().showAlbumModels(null);
            }

            @Override
            protected void onSuccess(AlbumsModelListEntity entity) {
                if (isInvalid()) return;
                List<AlbumModelEntity> list = new ArrayList<>();
                // The outer loop runs over the requested ids, so their order and repeats are kept.
                // For models ["7","3","7"] and server templates with ids 3 and 7, the result is 7,
                // 3, 7. An id with no matching template is dropped, and two server templates
                // sharing an id are both added.
                for (String m : models) {
                    for (AlbumModelEntity modelEntity : entity.getData()) {

                        if (m.equals(modelEntity.getId() + "")) {
                            list.add(modelEntity);
                        }
                    }
                }
                // The filtered list replaces the server data, and its size is written into page,
                // so page then holds a template count.
                entity.setData(list);
                entity.setPage(list.size());
                getView().showAlbumModels(entity);
            }
        });
    }



    /**
     *
     * @param pageId 页id
     * @param bookId 相册id
     * @param modelId 模板id
     * @param sort 排序
     * @param imageUrl 图片地址
     * @param imageConfig 图片配置
     * @param widgetConfig 文字配置
     * @param fontConfig 字体配置
     * @param width 页面宽度
     * @param height 页面高度
     */
    public void submitImageConfig(final Long pageId,String bookId, final Long modelId, int sort, String imageUrl,
                                  String imageConfig,String widgetConfig,String fontConfig,int width ,int height) {

        // A success has no view callback; only a failure reaches the view, carrying the server
        // message.
        ImageBookApi.addBookPage(pageId,bookId,modelId, sort, imageUrl,imageConfig,widgetConfig,fontConfig,width,height
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(NormalEntity entity) {
                if (isInvalid()) return;

            }
        });
    }


    /**
     * 本地文件存在时上传图片，远程已存在则视为成功
     */
    private boolean uploadImageIfNeeded(String imagePath, String ossPath, String imageUrl) {
        // Returns false without any network call when the local file is missing. When the remote
        // url already exists, the upload is skipped and counted as success.
        boolean isSuccess = false;
        if (new File(imagePath).exists()) {//文件存在时才上传
            if (NetworkUtils.remoteFileExists(imageUrl)) {
                isSuccess = true;
            } else {
                isSuccess = NetworkUtils.uploadFile(imagePath, ossPath);
            }
        }
        return isSuccess;
    }


    @Override
    public void saveImageCache(final List<ImageCacheEntity> imageList, final String bookId) {

        // All of the work below runs inside subscribe on Schedulers.io(), so the progress calls to
        // the view happen off the main thread. Only the final onNext is delivered on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {


                // The last two characters of the user id go into every upload path. An id shorter
                // than two characters throws inside the per-image try, and that image gets no url.
                String curUserId = SpConstant.getInstance(getContext()).getUserId();

                if (!isInvalid())  getView().showImageUploadResult("正在上传图片...",false);

                for (int i = 0; i < imageList.size(); i++) {

                    ImageCacheEntity entity = imageList.get(i);
                    // An image with no local file is downloaded first. A failed or empty download
                    // leaves localPath empty, and the loop moves on.
                    if (TextUtils.isEmpty(entity.getLocalPath())) {
                        try {
                            String localPath = NetworkUtils.downloadFile(entity.getUrl());
                            if (!TextUtils.isEmpty(localPath))
                                entity.setLocalPath(localPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogHelper.getInstance().logError(e.toString());
                        }
                    }
                    // An image without a url is uploaded under a name built from the MD5 of its
                    // local path, so the same local file always maps to the same remote name. That
                    // lets uploadImageIfNeeded skip a file that is already there. For a user id
                    // ending in "42", the path is /album/42/cache/<md5>.png under a fixed https
                    // host.
                    if (TextUtils.isEmpty(entity.getUrl())) {
                        try {
                            String filePath = entity.getLocalPath();
                            String ossFilePath = "/album/"
                                    + curUserId.substring(curUserId.length() - 2)
                                    + "/cache/"
                                    + Md5Util.md5(filePath) + ".png";
                            String imageUrl = "https://img.photobook.example" + ossFilePath;
                            // The url is set only after the upload succeeds.
                            if (uploadImageIfNeeded(filePath, ossFilePath, imageUrl)) {
                                entity.setUrl(imageUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogHelper.getInstance().logError(e.toString());
                        }
                    }

                    // The count advances for every image handled, even when its download or upload
                    // failed.
                    if (!isInvalid())
                    getView().showImageUploadResult("正在上传图片" + (i + 1) + "/" + imageList.size(),false);
                }

                try {
                    // The book's saved template config is read from preferences. When it holds no
                    // templates, rendering is skipped, but the parsed object is still serialized
                    // and stored again below.
                    String configStr = SpConstant.getInstance(getContext()).getAlbumConfig(bookId);
                    Gson gson = new Gson();
                    AlbumsModelListEntity obj = gson.fromJson(configStr, AlbumsModelListEntity.class);
                    if (obj != null && obj.getData() != null && obj.getData().size() > 0) {
                        // n is a running slot index across all templates, so images are dealt out
                        // in order. With 5 images and three templates of 2 slots each, the first
                        // two templates take images 0–3. The third takes image 4 in its first
                        // slot, and its second slot keeps its existing value. A template reached
                        // after the images run out is not rendered, but its imageConfig is still
                        // rewritten.
                        int n = 0;
                        for (int i = 0; i < obj.getData().size(); i++) {
                            if (!isInvalid()) getView().showImageUploadResult("正在生成图片"+(i+1)+"/"+obj.getData().size(),true);

                            AlbumModelEntity entity = obj.getData().get(i);
                            //拼接图片
                            try {
                                String width = entity.getWidth();
                                String height = entity.getHeight();
                                // Width and height are strings parsed as ints. A non-numeric value
                                // throws before n advances, so only this template is skipped, and
                                // the next template receives the images it would have had.
                                CanvasDrawEntity canvasDrawEntity = ImageSplicingUtil.createCanvasDrawEntity(entity, Integer.parseInt(width), Integer.parseInt(height));
                                boolean isReplace = false;
                                for (int k = 0; k < canvasDrawEntity.getImageConfigs().size(); k++) {
                                    AlbumModelImageConfigEntity ac = canvasDrawEntity.getImageConfigs().get(k);
                                    if (n < imageList.size()) {
                                        ac.setImage(imageList.get(n).getLocalPath());
                                        ac.setUrl(imageList.get(n).getUrl());
                                        // The flag is set on the caller's own ImageCacheEntity
                                        // objects in imageList.
                                        imageList.get(n).setUsed(true);
                                        isReplace = true;
                                    }
                                    n+=1;

                                }
                                ImageSplicingUtil.populateItems(canvasDrawEntity,getContext(),bookId);
                                // The filled slot list is stored back into the template. Both the
                                // config written to preferences and the page config submitted
                                // later therefore carry the new paths and urls.
                                entity.setImageConfig(gson.toJson(canvasDrawEntity.getImageConfigs()));
                                //生成图片
                                if(isReplace){
                                    // Only a template that received at least one image is rendered
                                    // and uploaded, and its index i in the saved config becomes
                                    // the page sort.
                                    renderAndSaveImage(canvasDrawEntity,entity,bookId ,i);
                                }
                                } catch(Exception e){
                                    e.printStackTrace();
                                    LogHelper.getInstance().logError(e.toString());
                                }
                            }
                        }
                        // The config is written back even when some templates failed, so slots
                        // filled before a failure are kept.
                        String configStr2 = gson.toJson(obj);
                        SpConstant.getInstance(getContext()).setAlbumConfig(bookId, configStr2);

                      } catch(Exception e){
                    e.printStackTrace();
                    LogHelper.getInstance().logError(e.toString());
                }

                // This runs after both loops whatever happened in them, followed by a one-second
                // pause before the single onNext(true).
                ImageSplicingUtil.clearTypefaceCache();
                Thread.sleep(1000);
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Boolean>() {
                                         @Override
                                         public void onSubscribe(Disposable d) {

                                         }

                                         // The job only ever emits true. An exception thrown
                                         // outside the inner try blocks arrives in onError, which
                                         // calls setRefreshing(false) instead.
                                         @Override
                                         public void onNext(Boolean isSuccess) {

                                             if (isInvalid()) return;
                                             getView().setRefreshing(isSuccess);
                                         }

                                         @Override
                                         public void onError(Throwable e) {
                                             if (isInvalid()) return;
                                             getView().setRefreshing(false);
                                         }

                                         @Override
                                         public void onComplete() {

                                         }
                                     }
                );
    }

    /**
     * 保存并上传图片
     */
    private void renderAndSaveImage(final CanvasDrawEntity canvasDrawEntity, final AlbumModelEntity entity, final String bookId, final int index) {

        // Renders the template to a PNG named by the current millisecond time in the book's local
        // folder. It uploads the PNG under the same name and submits the page only if the upload
        // succeeds.
        try {
            String absoluteImagePath = ImageSplicingUtil.resolveLocalPath(bookId);
            String imageName =  System.currentTimeMillis() + LocalConstant.imageExtension;
            String imagePath = absoluteImagePath+"/"+ imageName;
            File imgFile = new File(imagePath);

            // Parent folders are created before the file so that FileOutputStream can open it.
            if (!imgFile.exists()) {
                imgFile.getParentFile().mkdirs();
                imgFile.createNewFile();
            }

            //生成图片
            Bitmap bitmap = ImageSplicingUtil.renderToBitmap(canvasDrawEntity, getContext());
            FileOutputStream fileOutputStream = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The bitmap is recycled once written and must not be used after this line.
            bitmap.recycle();

            // For a token ending in "ab" and book 12, the path is /album/ab/books/12/<name>. A
            // token shorter than two characters throws here, and the page is not submitted.
            String ossPath = "/album/"
                    + token.substring(token.length() - 2)
                    + "/books/"+ bookId + "/"
                    + imageName;
            String imageUrl = "https://img.photobook.example" + ossPath;

            //上传图片
            boolean uploaded = NetworkUtils.uploadFile(imagePath, ossPath);
            // The page config is submitted only after a successful upload, with a null pageId,
            // and the template's index in the saved config is used as the sort.
            if (uploaded && entity != null) {
                //提交页面配置
                submitImageConfig(null,bookId,(long) entity.getId(), index, imageUrl, entity.getImageConfig(), entity.getWidgetConfig(), entity.getFontConfig(), Integer.parseInt(entity.getWidth()), Integer.parseInt(entity.getHeight()));
            }
        } catch (Exception e) {
            // Any failure in rendering, writing or uploading is only logged, and saveImageCache
            // goes on with the next template.
            e.printStackTrace();
                LogHelper.getInstance().logError("生成image 失败:" +e.toString());
        }

    }


    @Override
    public void loadAlbumPage(int bookId) {
        // Takes the book id as an int, unlike the other requests here. A failure drops the message
        // and calls onRequestFailed(null).
        ImageBookApi.getStyle(
                token,bookId
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<AlbumStyleEntity>>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(null);
            }

            @Override
            protected void onSuccess(NormalEntity<AlbumStyleEntity> response) {
                if (isInvalid()) return;
                getView().showAlbumStyleResult(response);
            }
        });
    }





    /**
     * 根据分类确定数量 加载相册模版
     */
    @Override
    public void applyAlbumStyle(AlbumStyleEntity response,int size){
        // The models string has the form head|middle|tail, each part a comma list of template ids.
        // Head and tail are used once, and the middle repeats in rotation to reach size. For
        // "1,2|5,6|9" and size 6, n = 6-2-1 = 3, which gives 1,2,5,6,5,9. If size is not above
        // head plus tail, n is zero or less and no middle ids are added.
        List<String> list = new ArrayList<>();

        String models = response.getModels();
        // The split limit -1 keeps empty segments, and any segment after the third is ignored. An
        // empty head or middle yields a single empty id, which matches no template and is dropped
        // in loadAlbumModels.
        if (models.contains("|") && models.split("\\|", -1).length >= 3) {
            String[] datas = models.split("\\|", -1);
            String[] headModels = datas[0].split(",");
            // Trailing empty segments are kept, so "1|2|" has three segments and an empty tail.
            String[] tailModels = datas[2].isEmpty() ? new String[0] : datas[2].split(",");
            String[] middleModels = datas[1].split(",");
            int n = size - headModels.length - tailModels.length;
            Collections.addAll(list, headModels);
            for (int i = 0; i < n; i++) {
                list.add(middleModels[i % middleModels.length]);
            }
            Collections.addAll(list, tailModels);
            // The style's own id is passed as the template category.
            loadAlbumModels(response.getId(), list);
        } else {
            // A models string with fewer than three segments gives the view null.
            getView().showAlbumModels(null);
        }
    }

    @Override
    public void loadAlbumBook(String bookId) {
        // A failure is reported as showAlbumBook(null) rather than through onRequestFailed.
        ImageBookApi.getBookById(
                 token,bookId
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<AlbumBookEntity>>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().showAlbumBook(null);
            }

            @Override
            protected void onSuccess(NormalEntity<AlbumBookEntity> normalEntity) {
                if (isInvalid()) return;
                getView().showAlbumBook(normalEntity.getData());
            }
        });

    }

    @Override
    public void saveAlbumBook(String bookId, String paystatus, String payway) {
        // In this call the book id comes before the token, the reverse of getBookById. Success
        // passes the whole response wrapper to showAlbumBookResult.
        ImageBookApi.updatePayStatus(
                bookId,token, paystatus, payway
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<AlbumBookEntity>>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(NormalEntity<AlbumBookEntity> response) {
                if (isInvalid()) return;
                getView().showAlbumBookResult(response);
            }
        });
    }
}
