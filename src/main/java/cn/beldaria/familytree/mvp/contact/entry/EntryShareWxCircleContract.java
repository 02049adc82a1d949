/*
 * Loads an entry detail by a type string and a Long id, or a word detail by an int id and picUrl.
 * Declares view callbacks for a QR code URL and for the loaded EntryDetailEntity.
 */
package cn.beldaria.familytree.mvp.contact.entry;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;

public class EntryShareWxCircleContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {

    void loadEntryDetail(String type, Long id);
    void loadWordDetail(int id, String picUrl);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
      void onQrCodeLoaded(String url);

      void onEntryDetailLoaded(EntryDetailEntity entity);
  }
}
