/*
 * Uploads a video topic in two chained steps and publishes it separately. uploadVideoTopic saves
 * the cover bitmap as a local PNG and uploads it through UpYunUploadUtils. Only if that succeeds
 * does it upload the local video. Both remote addresses are built up front from one date and one
 * random name, so the view receives matching cover and video URLs in onVideoUploaded. submitTopic
 * sends the topic's details, including video and cover addresses, to the publish API and reports
 * the fate value or an error message.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FcNormalEntity;
import cn.beldaria.familytree.ui.view.PubVideoTopicView;
import cn.beldaria.familytree.utils.UpYunUploadUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.Calendar;
import java.util.UUID;

import okhttp3.Response;

public class PubVideoTopicPresenter extends BasePresenter<PubVideoTopicView> {
    private PubVideoTopicView topicView;
    public PubVideoTopicPresenter(LifecycleProvider lifecycleProvider,Context context, PubVideoTopicView view) {
        super(lifecycleProvider, context, view);
        topicView = getView();
    }

    public void uploadVideoTopic(String localVideo,Bitmap bitmap){
        // 上传封面

        Calendar instance = Calendar.getInstance();
        // One random name is shared by the cover (.png) and the video (.mp4), so both land under
        // the same date folder with the same stem.
        String coverName = UUID.randomUUID().toString();
        final File newFile =  FileUtil.saveBitmapAsFile(bitmap,FileUtil.PATH_APP,coverName+".png");
        // Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded, so month
        // index 2 and day 5 give the folder /3/5/.
        String coverPath = "/video/"+instance.get(Calendar.YEAR)+"/"+(1+instance.get(Calendar.MONTH))+"/"+(instance.get(Calendar.DAY_OF_MONTH))+"/"+coverName+".png";
        final String coverUrl = "https://images.example"+coverPath;
        // The video address is built before either upload, so the failure branch can still hand it
        // to the view.
        final String videoUrl = "https://images.example"+"/video/"+instance.get(Calendar.YEAR)+"/"+(1+instance.get(Calendar.MONTH))+"/"+(instance.get(Calendar.DAY_OF_MONTH))+"/"+coverName+".mp4";
        // The progress listener is empty, so no upload progress reaches the view.
        UpYunUploadUtils.uploadFormFile(newFile, coverPath, new UpProgressListener() {
            @Override
            public void onRequestProgress(long l, long l1) {

            }
        }, new UpCompleteListener() {
            @Override
            public void onComplete(boolean b, Response response, Exception e) {
                // The video upload starts only inside the cover's success branch, so if the cover
                // fails the video is never sent. On success, the local PNG is deleted and its path
                // is passed to FileUtil.scanFile before the video goes out.
                if (b){
                    // 删除文件
                    newFile.delete();
                    FileUtil.scanFile(PubVideoTopicPresenter.this.getContext(), newFile.getAbsolutePath());

                    // The remote path repeats the date folder and stem computed above, so it
                    // matches videoUrl.
                    UpYunUploadUtils.uploadFormFile(new File(localVideo), "/video/"+instance.get(Calendar.YEAR)+"/"+(1+instance.get(Calendar.MONTH))+"/"+(instance.get(Calendar.DAY_OF_MONTH))+"/"+coverName+".mp4",
                            new UpProgressListener() {
                                @Override
                                public void onRequestProgress(long offset, long uploadSize) {

                                }
                            }, new UpCompleteListener() {
                                @Override
                                public void onComplete(boolean isSuccess, Response response, Exception error) {
                                    // The view gets the video upload's own result, and no message
                                    // is shown here when it fails.
                                    topicView.onVideoUploaded(isSuccess,videoUrl,coverUrl);
                                }
                    });
                }else {
                    // The message falls back from the exception to the HTTP response message, then
                    // to an empty string when both are null.
                    topicView.showMessage(e != null ? e.getMessage() : (response != null ? response.message() : ""));
                    // Reported as failed, still carrying the precomputed URLs, even though the
                    // cover was not uploaded and the video was never sent.
                    topicView.onVideoUploaded(false,videoUrl,coverUrl);
                }
            }
        });
    }



    /**
     * Sends the fixed value 0 as the fifth argument, and no lifecycle binding is composed here.
     * The success payload is cast to FcNormalEntity.
     */
    public void submitTopic(String token,long uid,long fid,String title,String videoUrl,String videoCover,String topicDesc,String tags,String isVertical){
        FamilytreeApi.getInstance().
                publishFcVideo(token,uid,fid,title,0,videoUrl,videoCover,topicDesc,tags,isVertical)
                .compose(RxSchedulers.applySchedulers()).
                subscribe(new BaseObserver(this) {
                    @Override
                    protected void onSuccess(Object object) {
                        handleFateEntity((FcNormalEntity) object);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        topicView.showMessage(errorMsg);
                    }
                });
    }

    /**
     * Only the fate value of the response reaches the view.
     */
    private void handleFateEntity(FcNormalEntity entity){
        topicView.showFateValue(entity.getFateValue());
    }
}
