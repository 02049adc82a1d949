/*
 * Presenter and view pair for badge details that declares no methods beyond the base MVP
 * interfaces.
 */
package cn.beldaria.familytree.mvp.contact.badge;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class BadgeDetailContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
  }

  public interface ViewImpl extends BaseMvpViewImpl {
  }
}
