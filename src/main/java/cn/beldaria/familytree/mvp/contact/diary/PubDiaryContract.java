/*
 * Declares the callbacks and requests of the diary publishing screen. Requests and callbacks pair
 * up by name: uploads of pictures, image files and a video with its cover, the weather list, an
 * existing diary, and the final save. Nothing in the interfaces ties a request to its callback.
 */
package cn.beldaria.familytree.mvp.contact.diary;

import android.graphics.Bitmap;

import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

import java.util.List;

/**
 * 发布日记 MVP 契约
 */
public class PubDiaryContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showUploadImages(UpLoadMoreImageEntity entity);

        void showUploadImageFiles(UpLoadMoreImageEntity entity);

        void showWeatherStatuses(DictListEntity entity);

        void showDiaryDetail(DiaryDetailEntity entity);

        /**
         * Success comes as a boolean beside two Strings, and the signature does not say whether
         * the urls are set when success is false.
         */
        void showVideoUploaded(boolean success, String videoUrl, String coverUrl);

        void showSaveDiaryResult(boolean success, DiaryEntity diary);

        /**
         * Only a message String arrives, and no single request here is paired with it.
         */
        void showError(String message);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void uploadPictures(List<String> paths);

        void uploadImageFiles(List<String> paths);

        void loadWeatherStatuses();

        void loadDiaryDetail(String slug);

        /**
         * One video path plus an in-memory Bitmap for the cover, unlike the path lists the image
         * uploads take.
         */
        void uploadVideoWithCover(String videoPath, Bitmap bitmap);

        /**
         * Twenty Strings and one trailing int privacy; coordinates and sizes are Strings too, so
         * swapping any two of them still compiles and the order must be kept by hand.
         */
        void saveDiary(String tags, String typeId, String content, String pictures,
                       String image, String address, String location, String longitude,
                       String latitude, String video, String weather, String lunar,
                       String date, String time, String audio, String visualImage,
                       String visualType, String visualUrl, String visualUrlWidth,
                       String visualUrlHeight, int privacy);
    }
}
