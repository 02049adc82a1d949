package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchExtraEntity;

/**
 * 通讯录搜索和推荐MVP Contract
 */
public interface ContactSearchRecommendContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 显示搜索额外数据
     */
    void showSearchExtra(ContactSearchExtraEntity searchExtra);

    /**
     * 显示添加结果
     */
    void showAddResult(NormalEntity result);
}
