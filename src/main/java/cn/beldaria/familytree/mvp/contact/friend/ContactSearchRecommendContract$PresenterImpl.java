package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 通讯录搜索和推荐MVP Contract
 */
public interface ContactSearchRecommendContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * 加载推荐列表
     */
    void loadRecommendList();

    /**
     * 按关键字搜索
     */
    void searchByKeyword(String keyword);

    /**
     * 搜索推荐
     */
    void searchRecommend(String phone);
}
