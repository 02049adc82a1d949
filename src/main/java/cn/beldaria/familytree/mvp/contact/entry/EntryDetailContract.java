/*
 * Combines three loads for an entry screen: the entry detail, a paged data-bank list and a paged
 * name history, each with its own view callback taking the matching entity. The detail and
 * data-bank signatures match those in EntryBaseInfoListContract and DataBanListContract, so
 * callers can pass the same arguments.
 */
package cn.beldaria.familytree.mvp.contact.entry;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.entry.DataBankListEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;

public class EntryDetailContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {


    void loadEntryDetail(String itemId, Long viewId);
    void loadDataBankList(String itemId, Long entryId, Long cursorId, Integer page);
    /**
     * Identifies the entry by viewId rather than itemId and pages by a boxed Integer that may be
     * null.
     */
    void loadNameHistory(Long viewId, Integer page);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
    void showNameHistory(NameHistoryListEntity entity);

    void showDataBank(DataBankListEntity entity);

    void showEntryDetail(EntryDetailEntity entity);
  }
}
