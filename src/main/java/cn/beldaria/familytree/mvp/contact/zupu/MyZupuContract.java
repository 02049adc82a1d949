package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

public class MyZupuContract {

    /**
     * Contract：我的族谱（我的族谱列表）
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * This is the same ZupuListEntity type that the search and bank views receive.
         */
        void showMyZupuList(ZupuListEntity entity);

        void showDownloadResult(ZupuDownloadEntity entity);

    }

    /**
     * Contract：我的族谱（我的族谱列表）
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * Takes only a keyword, while queryMyZupu also takes a state and a page.
         */
        void loadMyZupuList(String keyword);

        /**
         * 查询“我的族谱”
         */
        void queryMyZupu(String state, String keyword, int page);

    }
}
