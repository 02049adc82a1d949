package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Visitor gifts are paged by currentPage. sendGift names its recipient by an int user id.
 */
public interface FamilyVisitorGiftContract$PresenterImpl extends BaseMvpPresenterImpl {

    void loadVisitorGifts(int familyId, int currentPage);

    void sendGift(int giftId, int userId);
}
