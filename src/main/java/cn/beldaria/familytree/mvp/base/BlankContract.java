/*
 * Empty presenter and view pair that adds nothing to the base MVP interfaces.
 */
package cn.beldaria.familytree.mvp.base;

public class BlankContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
  }

  public interface ViewImpl extends BaseMvpViewImpl {
  }
}
