/*
 * Callbacks BindPhonePresenter uses to report bind, code-sent and already-bound outcomes.
 */
package cn.beldaria.familytree.ui.activity.my.mine.view;

import cn.beldaria.familytree.base.BaseView;

public interface BindPhoneView extends BaseView {
    void showBindSuccess();

    void showCodeSent();

    void onPhoneBound();

    void showAlreadyBound();
}
