/*
 * Requests one page of hot news filtered by family name, territory and grade strings plus a
 * current page number. The view has separate callbacks: one takes a TopicListEntity on success,
 * the other a plain error message string.
 */
package cn.beldaria.familytree.mvp.contact.bigFamilyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class NameHotNewsContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    void requestHotNews(String familyName, String territory, String grade, int currentPage);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
    void showHotNews(TopicListEntity entity);

    void showError(String errorMsg);
  }
}
