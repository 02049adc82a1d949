/*
 * Extends the relation list with sharing: the presenter loads relations with the same signature as
 * the atlas contract and also requests a share by an int id and a string. The view receives either
 * a QR code URL string or the RelationListEntity.
 */
package cn.beldaria.familytree.mvp.contact.entry;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.entry.RelationListEntity;

public class EntryRelationShareWxCircleContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {

    void loadRelationList(Long entryId, int level, Integer page);
    void shareRelationToWxCircle(int id, String in);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
      void onQrCodeLoaded(String url);

      void onRelationListLoaded(RelationListEntity entity);
  }
}
