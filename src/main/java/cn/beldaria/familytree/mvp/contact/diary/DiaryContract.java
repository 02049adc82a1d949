package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryGuideEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

public class DiaryContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showDictList(DictListEntity entity);

        /**
         * The payload is a boxed Integer and may be null, so unbox with care.
         */
        void showDiaryCount(NormalEntity<Integer> entity);

        void showGuide(DiaryGuideEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadTags(String familyId);

        void loadDiaryTemplate(String familyId);

        /**
         * Unlike the other two loads, this one takes no familyId.
         */
        void loadGuide();
    }
}
