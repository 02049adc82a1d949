package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FastJoinEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class FcCompleteInfoContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showFastJoinInfo(FastJoinEntity listEntity);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * All five parameters are Strings, so argument order must match the declaration.
         */
        void submitFastJoinInfo(String token,String dataCacheKey,String facadeJson,String additional,String remark);

    }

}
