package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.common.OccupationListEntity;

public class OccupationSelectContract {

    /**
     * Receives the list that loadOccupations asks for.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showOccupations(OccupationListEntity occupationListEntity);
    }

    /**
     * Presenter that loads the occupation list; it takes no arguments.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadOccupations();
    }
}
