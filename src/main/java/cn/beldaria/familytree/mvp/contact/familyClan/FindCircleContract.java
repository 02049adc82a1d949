package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;

public class FindCircleContract {

    /**
     * Ranking and circle list results use different entity types.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 排名
         *
         * @param result
         */
        void showRankList(FamilyCLanRankListEntity result);

        void showCircleList(FamilyClanListEntity result);
    }

    /**
     * 文件路径:cn.beldaria.familytree.mvp.contact.familyClan
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadCircleDetail(long clanId);

        void loadCircles();
        /**
         * clanId is a boxed Integer that may be null, while loadCircleDetail takes a primitive long.
         * name is declared int.
         */
        void searchCircles(Integer clanId, int name);
    }
}
