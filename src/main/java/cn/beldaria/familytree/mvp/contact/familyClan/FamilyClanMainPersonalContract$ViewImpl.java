package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

/**
 * showDictList and showDictOptions both take DictListEntity, so the method called, not the type,
 * tells the two apart. showResult takes a boolean first and the nickname second.
 */
public interface FamilyClanMainPersonalContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 展示成员列表
     *
     * @param result 群成员列表
     */
    void showMembers(FcMembersEntity result);

    /**
     * 展示昵称修改
     *
     * @param nickName 昵称
     */
    void showResult(boolean str, String nickName);

    /**
     * 展示话题分类
     *
     * @param result
     */
    void showDictList(DictListEntity result);

    /**
     * 展示通知
     *
     * @param result
     */
    void showNotice(String result);

    /**
     * 展示话题列表
     *
     * @param result
     */
    void showTopicList(TopicListEntity result);

    /**
     * 族系联系人
     *
     * @param result
     */
    void showContacts(ContactListEntity result);

    /**
     * 族系事件
     *
     * @param result
     */
    void showActList(ActListEntity result);

    /**
     * 族系详情
     *
     * @param result
     */
    void showClanDetail(FamilyClanDetailEntity result);

    /**
     * 展示分类
     *
     * @param result
     */
    void showDictOptions(DictListEntity result);

}
