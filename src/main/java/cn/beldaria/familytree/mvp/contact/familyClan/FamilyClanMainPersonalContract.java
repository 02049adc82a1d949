package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class FamilyClanMainPersonalContract {

    /**
     * showDictList and showDictOptions both take DictListEntity, so the method called, not the type,
     * tells the two apart. showResult takes a boolean first and the nickname second.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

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

    /**
     * Member ids are long here, but savePersonalInfo and updatePersonal take String ids, so callers
     * convert before calling.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 群成员列表
         *
         * @param id
         * @param page
         */
        void loadPersonalPage(long id, int page);

        /**
         * 获取某个族系群成员
         *
         * @param id
         */
        void loadPersonalInfo(long id);

        /**
         * 保存族系个人信息
         * @param id
         * @param age
         * @param sex
         */
        void savePersonalInfo(String id, String age, String sex);
        /**
         * 修改族系昵称
         * @param tab_guid
         * @param nickName
         */
        void updatePersonal(String tab_guid, String nickName);
        /**
         * 移除
         * @param deleteId
         */
        void removeMember(long deleteId);

        /**
         * 转让群主
         * @param id
         * @param changeId
         */
        void transferMember(long id, long changeId);

        /**
         * 刷新成员
         */
        void refreshPersonal();

        /**
         * 加载更多成员
         */
        void loadMorePersonal();

        /**
         * 成员信息
         * @param topicId
         */
        void loadPersonalDetail(long topicId);

        /**
         * 成员列表
         *
         */
        void loadPersonalList(long id, int currentPage);
    }
}
