/*
 * Callbacks that VindenfyPresenter casts its view to: the uploaded file's server name, and the
 * updated experience entity.
 */
package cn.beldaria.familytree.activity.user.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;

public interface VindenfyView extends BaseView {
    void onImageUploaded(String photoKey);
    void showCurriculumVitae(CurriculumVitaeEntity curriculumVitaeEntity);
}
