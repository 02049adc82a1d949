package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;

public class MainZupuContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showCommonResult(CommonEntity entity);
        /**
         * This receives a MainZupuEntity, while showCommonResult takes the generic CommonEntity.
         */
        void showMainZupu(MainZupuEntity item);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * All four parameters are Strings, so swapped arguments still compile. Follow the declared
         * order.
         */
        void loginZupu(String name, String telPhone, String map, String pid);
        void getMainZupu();
    }
}
