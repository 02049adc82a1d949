/*
 * Two callbacks, one after a password is set and one after it is cleared.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface SetPassView extends BaseView {
    /**
     * 密码设置成功
     */
    void onPassSet();

    /**
     * 密码已清除
     */
    void onPassCleared();
}
