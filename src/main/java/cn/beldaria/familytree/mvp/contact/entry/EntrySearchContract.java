package cn.beldaria.familytree.mvp.contact.entry;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.entry.EntryListEntity;

public class EntrySearchContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * Ids are passed as Strings except userId, a boxed Long; type is a boxed Integer.
     */
    void searchEntries(String itemId, String word, Long cursorId, Integer page);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
      void showEntryList(EntryListEntity entity);
  }
}
