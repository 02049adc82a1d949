package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

/**
 * showClanList and showMoreClans share FamilyClanListEntity, so the method chosen is what
 * separates the two cases.
 */
public interface FamilyClanNewContract$ViewImpl extends BaseMvpViewImpl {

    void showContactSelection(ContactListEntity result);

    void showTopics(TopicListEntity result);

    void showClanList(FamilyClanListEntity result);

    void showClanHome(FamilyClanHomeEntity result);

    void showMoreClans(FamilyClanListEntity result);
}
