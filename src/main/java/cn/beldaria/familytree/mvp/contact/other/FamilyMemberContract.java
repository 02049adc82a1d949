package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class FamilyMemberContract {

    /**
     * Receives the member list that loadFamilyMembers asks for.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showFamilyMembers(FamilyTreeListBean familyTreeListBean);
    }

    /**
     * Presenter for one family's member list. The family id here is an int, not a String.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadFamilyMembers(int familyId);
    }
}
