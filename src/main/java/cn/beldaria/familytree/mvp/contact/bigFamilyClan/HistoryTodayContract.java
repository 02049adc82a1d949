/*
 * Requests the history-today list for one family using its id, a month given as a String and a
 * version int. Declares one view callback that takes HistoryTodayListEntity.
 */
package cn.beldaria.familytree.mvp.contact.bigFamilyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayListEntity;

public class HistoryTodayContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    void loadHistoryTodayList(String bigFamilyId, String month, int ver);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
      void showHistoryList(HistoryTodayListEntity entity);
  }
}
