package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 名片页面MVP Contract
 */
public interface NameCardContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * 加载用户信息
     */
    void loadUserInfo(String userId);

    /**
     * 加载履历信息
     */
    void loadCurriculumVitae(String userId);

    /**
     * 分享名片
     */
    void shareNameCard(String userId);

    /**
     * 加载名片数据（通讯录）
     */
    void loadNameCard(String targetId);
}
