/*
 * Pairs paged rank-list loading, selected by a type string and a page number, with loading an
 * apply record by a long id. The view side has one callback for each: one takes
 * FamilyCLanRankListEntity, the other ApplyFamilyCiclerEntity.
 */
package cn.beldaria.familytree.mvp.contact.bigFamilyClan;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;

public class FamilyClanRankContact {

  public interface PresenterImpl extends BaseMvpPresenterImpl {


    void loadRankList(String type, int pageNum);
    void loadApplyEntity(long id);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
      void showRankList(FamilyCLanRankListEntity entity);

      void showApplyResult(ApplyFamilyCiclerEntity entity);

  }
}
