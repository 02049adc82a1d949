package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.SelectSchoolEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class UserWorkAndSchoolContract {

    /**
     * View for work and school entries. The CV info, the save result and the CV list all share
     * CurriculumVitaeEntity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showCvInfo(CurriculumVitaeEntity curriculumVitaeEntity);

        void showCvSaveResult(CurriculumVitaeEntity curriculumVitaeEntity);

        void showSchoolList(SelectSchoolEntity selectSchoolEntity);

        void showCvList(CurriculumVitaeEntity curriculumVitaeEntity);
    }

    /**
     * Presenter for work and school entries. Every argument is a String, including the id fields, so
     * no numeric checks happen at this boundary.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void saveWorkInfo(String currentSource, String id, String currentUserId, String moreImage,
                          String nickname, String currentTabSource, String fileTableId);

        void saveSchoolInfo(String replyContent, String userName, String moreImageList,
                            String isAdmin, String contentId1, String contentId2,
                            String familyId, String id);

        void deleteWorkInfo(String id);

        void deleteSchoolInfo(String id);
    }
}
