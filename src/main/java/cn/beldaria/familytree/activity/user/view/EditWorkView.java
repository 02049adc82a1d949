/*
 * View callbacks, each handed a CurriculumVitaeEntity, for when a work entry is saved, updated or
 * deleted.
 */
package cn.beldaria.familytree.activity.user.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;

public interface EditWorkView extends BaseView  {
    void onWorkSaved( CurriculumVitaeEntity entity);
    void onWorkUpdated(CurriculumVitaeEntity entity);
    void onWorkDeleted(CurriculumVitaeEntity entity);
}
