package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
/**
 * 功能描述：家族相关MVP契约
 **/
public class FamilyContract {

    /**
     * View side of the family tree tab (FamilyTreeFragment, with FamilyTreePresenter).
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showFamily(FamilyBean familyBean);

        /** Tree loaded: the root member's genealogy id, and whether the request succeeded. */
        void onFamilyQueried(String genealogyId, boolean succeeded);

        /** Tree created: the new member's id, and whether the request succeeded. */
        void onFamilyCreated(String genealogyId, boolean succeeded);

        /** Worship (memorial) page url of a member. */
        void onInviteLink(String url, Long individualId);

        void onFriendRequestSent();

        void onNormalResult(NormalEntity normalEntity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void queryFamilyTree(int familyId);

        /** All nine values are Strings passed by position. */
        void createFamilyTree(String seq, String nameFirst, String nameLast, String alias, String gender,
                              String bornAt, String originAddress, String mobile, String avatar);

        void requestWorshipUrl(Long userId);

        void inviteMember(String phoneNumber, int role);

        void addFriend(String participantId, String content);

        String getGenealogyId();

        void updateFamilyMember(int type, String query);

        /** Marks the family's new dynamics ("1"), photos ("2") or calendar ("3") as read. */
        void markNewRead(int familyId, String type);
    }
}
