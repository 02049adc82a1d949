package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorGiftListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;

public class FamilyVisitorGiftContract {

    /**
     * Visitor gifts and visitors arrive as separate entities, each through its own callback.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        void showVisitorGiftList(FamilyVisitorGiftListEntity visitorGiftList);

        void showVisitorList(FamilyVisitorListEntity todayVisitors);
    }

    /**
     * Visitor gifts are paged by currentPage. sendGift names its recipient by an int user id.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadVisitorGifts(int familyId, int currentPage);

        void sendGift(int giftId, int userId);
    }
}
