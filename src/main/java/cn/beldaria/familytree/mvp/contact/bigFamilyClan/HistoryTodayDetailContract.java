/*
 * Loads a single history-today detail by an int id, unlike the String family id used for the list.
 * Declares one view callback that receives HistoryTodayDetailEntity.
 */
package cn.beldaria.familytree.mvp.contact.bigFamilyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayDetailEntity;

public class HistoryTodayDetailContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    void loadHistoryTodayDetail(int id);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
      void showDetail(HistoryTodayDetailEntity entity);
  }
}
