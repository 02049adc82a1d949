/*
 * Callbacks that report the outcome of a password change as a success flag, an error, or a reset.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface ModifyPwdView extends BaseView {
    void onPasswordModified(boolean success);

    void onPasswordError();

    void onPasswordReset();
}
