/*
 * Loads either a list of entries filtered by area, family id and an Integer entry type, or a home
 * page selected by an entry type given as a String. Each load has its own view callback, taking
 * EntryListEntity or HallOfFrameHomePageEntity.
 */
package cn.beldaria.familytree.mvp.contact.entry;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.entry.EntryListEntity;
import cn.beldaria.familytree.mvp.model.entry.HallOfFrameHomePageEntity;

public class HallOfFrameContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {


    void loadEntryList(String area, Long familyId, Integer entryType);
    /**
     * entryType is a String here but an Integer in loadEntryList, so callers must convert between
     * the two forms.
     */
    void loadHomePage(String entryType);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
    void onPersonListLoaded(EntryListEntity entity);

    void onHomePageLoaded(HallOfFrameHomePageEntity entity);
  }
}
