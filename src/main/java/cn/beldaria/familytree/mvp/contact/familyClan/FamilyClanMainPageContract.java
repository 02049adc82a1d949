/*
 * Declares the interfaces for a clan's home page. The presenter issues loads and actions, most
 * keyed by a String familyClanID and a long familyKey, and each returns void. The view has one
 * callback for each kind of content, plus a success flag with a message. Each section arrives as
 * its own entity type, so the view's implementation receives the sections separately.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyMsgEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNoticeListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class FamilyClanMainPageContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showClanHome(FamilyClanDetailEntity detailEntity);

        void showClanNotices(FamilyClanNoticeListEntity noticeListEntity);

        void showClanActivities(ActListEntity actListEntity);

        void showClanTopics(TopicListEntity topicListEntity);

        void showClanQiFu(QiFuEntity qiFuEntity);

        void showClanMessages(FamilyMsgEntity familyMsgEntity);

        void showClanApplies(ApplyFamilyCiclerEntity applyFamilyCiclerEntity);

        /**
         * Carries only a flag and a message, with no entity.
         */
        void showClanHomeResult(boolean isSuccess, String message);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void getFamilyClanDetail(String familyClanID, long familyKey);

        void getNoticeList(String familyClanID,long familyKey);

        /**
         * Only this load takes paging. The other loads take familyClanID and familyKey.
         */
        void getTopicList(String token, long familyKey, int page, int pageSize);

        /**
         * Takes the same String id and long key as the loads, so the key cannot be null.
         */
        void applyJoin(String familyClanID,long familyKey);

        void signIn(String familyClanID,long familyKey);

        /**
         * shareId is a primitive long next to familyKey, so neither can be null.
         */
        void addShareRecord(String familyClanID,long familyKey,long shareId);

        void getMessageCount(String familyClanID, long familyKey);

        /**
         * roleId is the id of the member's role entry in the clan.
         */
        void exitFamily(String familyClanID, long roleId);

        /**
         * Takes four strings and no familyKey, unlike the loads above; its last parameter is the
         * plural familyClanIDs.
         */
        void getActList(String familyNamesStr, String arrnoun, String password, String familyClanIDs);


    }

}
