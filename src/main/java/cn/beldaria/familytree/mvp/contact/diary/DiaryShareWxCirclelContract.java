package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;

public class DiaryShareWxCirclelContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showDiaryDetail(DiaryDetailEntity entity);

        /**
         * The link arrives as a plain String; the type does not rule out null or empty.
         */
        void showShareUrl(String url);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadShareDetail(String diaryId);

        /**
         * familyId, userId and diaryId are all Strings, so this order must be kept by hand.
         */
        void shareToWxCircle(String familyId, String userId, String diaryId);
    }
}
