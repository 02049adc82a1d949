/*
 * Collects every request a clan screen can make and every result its view can display, so one
 * presenter and view pair covers clan info, members, rankings, name history, group chat, topics,
 * dynasties, name lists and QiFu data. Presenter methods take ids, names and user ids and return
 * void, so any result has to reach the screen through a view method. Each view method takes one
 * entity type, except the dynasty list, the message flag and the unread count. User ids are typed
 * as int, long, Long or String depending on the method, so callers must convert to the type each
 * signature expects.
 */
package cn.beldaria.familytree.mvp.contact.bigFamilyClan;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.view.scaleView.DynastyViewEntity;

import java.util.List;

public class BigFamilyClanContact {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    void requestClanInfo(String id);

    void requestClanPage(String id, int user_id);

    void requestClanById(String clanName, long userId);

    void requestClanMembers(String id, long user_id, long userId1);

    void requestClanByName(String name, String id);

    void requestFamilyRank(String id, String familyName, int user_id);

    /**
     * user_id is a boxed Long here, so null can be passed, unlike the primitive ids in the other
     * requests.
     */
    void requestClanJoin(String id, String applicantName, Long user_id);

    void requestHistory(String name);

    void requestNameHistory(String name, long user_id);

    void requestGroupChat(String id, String user_id);

    void requestClanSearch(String id, String keyword, int user_id);

    void requestTopics(String clanId);

    void requestDynasties(String id, long user_id);

    void requestNameList(String id, String name, int page);

    void requestQiFu(String clanId);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
    void showApplyCircle(ApplyFamilyCiclerEntity entity);

    void showClanList(FamilyClanListEntity entity);

    void showFamilyNames(FamilyNameListEntity entity);

    void showQiFu(QiFuEntity entity);

    void showBigFamily(BigFamilyBaseEntity entity);

    void showClanRank(FamilyCLanRankListEntity entity);

    void showGroupChatMessages(GroupChatMsgListEntity entity);

    void showNameHistory(NameHistoryListEntity entity);

    void showTopics(TopicListEntity entity);

    /**
     * The only view method that receives a plain List of DynastyViewEntity rather than a wrapping
     * entity.
     */
    void showDynasties(List<DynastyViewEntity> dynasties);

    /**
     * Reports an outcome as a success flag plus text, with no entity attached.
     */
    void showMessage(boolean success, String message);

    /**
     * Receives only a count, not an entity.
     */
    void showUnreadCount(int requests);

    /**
     * showTopics, showHotTopics and showFeaturedTopics all take TopicListEntity, so only the
     * method called, not the argument type, tells the view which list it got.
     */
    void showHotTopics(TopicListEntity entity);

    void showFeaturedTopics(TopicListEntity entity);
  }
}
