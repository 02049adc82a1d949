/*
 * Declares view callbacks for enabling login and for showing or hiding loading.
 */
package cn.beldaria.familytree.ui.activity.login.view;

import cn.beldaria.familytree.base.BaseView;

public interface LoginNewView extends BaseView {
    void setLoginEnabled(boolean enabled);
    void showLoading();
    void hideLoading();
}
