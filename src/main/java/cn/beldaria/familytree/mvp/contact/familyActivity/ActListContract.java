/*
 * Declares the view and presenter interfaces for a filtered, paged list of activities. The
 * presenter loads the list or changes one activity's status, and the view receives the list, a
 * refresh flag and a delete flag.
 */
package cn.beldaria.familytree.mvp.contact.familyActivity;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;

public class ActListContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showActList(ActListEntity listEntity);

        void showRefreshState(boolean isSuccess);

        void onDeleteResult(boolean result);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {


        /**
         * By these names, paging uses a start offset and a limit rather than a page number; for
         * example, start 20 with limit 10 covers items 20 to 29.
         */
        void loadActList(String keyword, String status, String cityId, String orderBy, int start, int limit);
        void updateActStatus(long id);
    }

}
