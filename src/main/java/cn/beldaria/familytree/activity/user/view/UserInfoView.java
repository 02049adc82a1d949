/*
 * Callbacks through which UserInfoPresenter delivers loaded résumé and profile data to the
 * user-info page. Text messages come through the inherited BaseView.
 */
package cn.beldaria.familytree.activity.user.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;

/**
 * @Description: 用户信息页面的视图
 */
public interface UserInfoView extends BaseView {

    /**
     * Receives the résumé fetched by loadCurriculumVitaeDetail.
     */
    void showCurriculumVitae(CurriculumVitaeEntity curriculumVitaeEntity);

    /**
     * Receives the whole response after its profile fields have been stored in preferences.
     */
    void showUserInfo(NormalEntity<UserInfoEntity> information);

    /**
     * Receives the résumé fetched by loadCurriculumVitae.
     */
    void showCurriculumVitaeDetail(CurriculumVitaeEntity curriculumVitaeEntity);
}
