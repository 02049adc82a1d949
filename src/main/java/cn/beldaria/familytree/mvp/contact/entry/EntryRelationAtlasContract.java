/*
 * Requests a page of relations for one entry at a given int level, with a boxed page number that
 * may be null. Declares one view callback taking RelationListEntity.
 */
package cn.beldaria.familytree.mvp.contact.entry;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.entry.RelationListEntity;

public class EntryRelationAtlasContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    void loadRelationList(Long entryId, int level, Integer page);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
      void onRelationListLoaded(RelationListEntity entity);
  }
}
