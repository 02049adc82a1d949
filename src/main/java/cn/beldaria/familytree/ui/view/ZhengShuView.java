/*
 * A single callback that hands RzData to the implementing screen for display.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.RzData;

public interface ZhengShuView extends BaseView {
    void showCertificate(RzData data);
}
