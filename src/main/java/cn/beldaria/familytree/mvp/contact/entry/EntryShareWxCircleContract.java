package cn.beldaria.familytree.mvp.contact.entry;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;

public class EntryShareWxCircleContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    void requestShareImage(int type, String id);

    /**
     * Takes the same arguments as EntryBaseInfoListContract.requestEntryBaseInfo; the entry
     * returns through showShareEntry.
     */
    void requestShareEntry(String id, String name, Long page);
    void loadEntryDetail(String type, Long id);
    void loadWordDetail(int id, String picUrl);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
    void showShareUrl(String url);

    void showShareEntry(EntryDetailEntity entity);
  }
}
