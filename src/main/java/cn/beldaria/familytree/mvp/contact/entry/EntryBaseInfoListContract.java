/*
 * Loads entry details by an item id string and a boxed viewId, which may be null. Declares one
 * view callback that receives the EntryDetailEntity.
 */
package cn.beldaria.familytree.mvp.contact.entry;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;

public class EntryBaseInfoListContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    void loadEntryDetail(String itemId, Long viewId);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
    void showEntryDetail(EntryDetailEntity entity);
  }
}
