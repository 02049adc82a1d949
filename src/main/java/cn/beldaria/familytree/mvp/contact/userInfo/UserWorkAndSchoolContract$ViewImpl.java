package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.SelectSchoolEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * View for work and school entries. The CV info, the save result and the CV list all share
 * CurriculumVitaeEntity.
 */
public interface UserWorkAndSchoolContract$ViewImpl extends BaseMvpViewImpl {
    void showCvInfo(CurriculumVitaeEntity curriculumVitaeEntity);

    void showCvSaveResult(CurriculumVitaeEntity curriculumVitaeEntity);

    void showSchoolList(SelectSchoolEntity selectSchoolEntity);

    void showCvList(CurriculumVitaeEntity curriculumVitaeEntity);
}
