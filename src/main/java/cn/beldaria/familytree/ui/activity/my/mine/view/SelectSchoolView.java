/*
 * Receives school name lists: one method for keyword results, one for paged results.
 */
package cn.beldaria.familytree.ui.activity.my.mine.view;

import cn.beldaria.familytree.base.BaseView;

import java.util.List;

public interface SelectSchoolView extends BaseView {
    void showSchools(List<String> schools);
    void showSchoolPage(List<String> schools);
}
