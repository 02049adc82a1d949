package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class FamilyClanNewContract {

    /**
     * showClanList and showMoreClans share FamilyClanListEntity, so the method chosen is what
     * separates the two cases.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        void showContactSelection(ContactListEntity result);

        void showTopics(TopicListEntity result);

        void showClanList(FamilyClanListEntity result);

        void showClanHome(FamilyClanHomeEntity result);

        void showMoreClans(FamilyClanListEntity result);
    }

    /**
     * 文件路径:cn.beldaria.familytree.mvp.contact.familyClan
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * createClan and validateClan take no arguments, so they cannot receive form input directly.
         */
        void createClan();
        void loadClanTypes();
        void validateClan();

        void selectClanType(int page);
        /**
         * s is the String argument and newClanName is declared int. Pass them in that order.
         */
        void submitClanForm(String s, int newClanName);
    }
}
