/*
 * Callback a screen implements to receive recommended news as one HomeNewsEntity.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.HomeNewsEntity;

public interface HomeRecommendView extends BaseView {

    void showRecommendNews(HomeNewsEntity homeNewsEntity);

}
