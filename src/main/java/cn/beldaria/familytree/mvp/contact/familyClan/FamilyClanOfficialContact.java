package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class FamilyClanOfficialContact {

    /**
     * showOfficialTopics and showOfficialTopicPage both take TopicListEntity. Likewise
     * showOfficialDictList and showOfficialDictOptions both take DictListEntity. Only the method name
     * separates each pair.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 展示话题列表
         */
        void showOfficialTopics(TopicListEntity result);

        /**
         * 展示群成员总数
         */
        void showOfficialCount(int result);

        /**
         * 展示群成员
         */
        void showOfficialMembers(FcMembersEntity result);

        /**
         * 展示添加地区结果
         *
         * @param result
         */
        void showOfficialResult(boolean result, String str);

        /**
         * 展示名称修改
         *
         * @param result
         */
        void showNameHistory(NameHistoryListEntity result);

        /**
         * 展示话题分类
         *
         * @param result
         */
        void showOfficialDictList(DictListEntity result);

        /**
         * 展示话题通知
         *
         * @param result
         */
        void showOfficialNotice(String result);

        /**
         * 展示族系联系人
         *
         * @param result
         */
        void showOfficialContacts(ContactListEntity result);

        /**
         * @param result
         */
        void showOfficialTopicPage(TopicListEntity result);

        /**
         * 展示官方群详情
         *
         * @param result
         */
        void showBigFamily(BigFamilyBaseEntity result);

        /**
         * 展示官方群话题
         *
         * @param result
         */
        void showGroupChat(GroupChatMsgListEntity result);

        /**
         * 分类
         *
         * @param result
         */
        void showOfficialDictOptions(DictListEntity result);
    }

    /**
     * Ids are mixed here. Area lookups, updates and deletes take Strings, while member removal and
     * transfer take longs.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadOfficialInfo();
        /**
         * apply_area is a boxed Long and may be null, unlike the primitive ids elsewhere in this
         * contract.
         */
        void applyOfficial(String s, Long apply_area);
        void searchOfficial(String area_id);
        void loadOfficialMembers(long l);
        void loadOfficialList(long area, int currentPage);
        void updateOfficial(String tabId, String areaName);
        void deleteOfficial(String i);
        void removeOfficialMember(long deleteId);
        void transferOfficial(long remove_group_member, long remove_group_member_id);
        void filterOfficial(String s, int i);
        void refreshOfficial();
        /**
         * Both arguments are plain ints, in the order IS_NORMAL then STATUS.
         */
        void setOfficialStatus(int IS_NORMAL, int STATUS);
        void loadMoreOfficial();
    }
}
