/*
 * Pairs one presenter request, which loads badges selected by a type string, with one view
 * callback that receives the whole CangKuEntity result.
 */
package cn.beldaria.familytree.mvp.contact.badge;

import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class AllBadgeContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    void loadBadges(String type);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
    void showBadges(CangKuEntity entity);
  }
}
