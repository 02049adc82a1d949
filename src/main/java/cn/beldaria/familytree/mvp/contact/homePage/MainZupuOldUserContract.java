package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

public class MainZupuOldUserContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showCommonResult(CommonEntity entity);
        void showZupuList(ZupuListEntity entity);
        /**
         * The parameter is named zupuId, but it holds a whole MainZupuEntity, not an id.
         */
        void showMainZupu(MainZupuEntity zupuId);

        void showErrorMessage(String message);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loginOldUserZupu(String userid, String telNumber, String map, String pid);
        void registerOldUser(String fullName, String phone, String password,
                            String inviteCode);
        /**
         * bindZupu takes the account id as an int but the zupu id as a String.
         */
        void bindZupu(String zupuId, String name, int accountId);

        void loadOldUserZupu();
    }
}
