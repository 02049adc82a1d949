/*
 * Requests one page of data-bank items for an entry using an item id string, the entry id, a
 * cursor id and a page number. The last three are boxed, so null can be passed. Declares one view
 * callback taking DataBankListEntity.
 */
package cn.beldaria.familytree.mvp.contact.entry;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.entry.DataBankListEntity;

public class DataBanListContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    void loadDataBankList(String itemId, Long entryId, Long cursorId, Integer page);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
    void showDataBank(DataBankListEntity entities);
  }
}
