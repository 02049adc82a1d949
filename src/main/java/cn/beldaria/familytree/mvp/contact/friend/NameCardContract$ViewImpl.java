package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * 名片页面MVP Contract
 */
public interface NameCardContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 显示用户信息
     */
    void showUserInfo(UserInfoEntity userInfo);

    /**
     * 显示履历信息
     */
    void showCurriculumVitae(CurriculumVitaeEntity curriculumVitae);

    /**
     * 显示编辑后的履历信息
     */
    void showEditedCurriculumVitae(CurriculumVitaeEntity curriculumVitae);
}
