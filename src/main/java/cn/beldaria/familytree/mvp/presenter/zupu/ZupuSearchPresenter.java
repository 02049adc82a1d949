/*
 * Drives the family-tree search screen with two searches, which differ in how many filters they
 * send, and two dictionary lookups that fill selection lists. Each method builds an Observable
 * from the NetworkApiHelper singleton with the inherited token, composes it with
 * RxSchedulers.applySchedulers(), and subscribes a BaseObserver created with null. Callbacks
 * return early when isInvalid() is true. Otherwise results go to one view method and failures go
 * to onRequestFailed. Both searches ask for 20 entries per page and report through the same
 * showSearchResults, and no method depends on another having run first.
 */
package cn.beldaria.familytree.mvp.presenter.zupu;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuSearchContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

public class ZupuSearchPresenter extends BaseMvpPresenter<ZupuSearchContract.ViewImpl>
    implements ZupuSearchContract.PresenterImpl {

  public ZupuSearchPresenter(Context context, ZupuSearchContract.ViewImpl view) {
    super(context, view);
  }

  @Override
  public void searchZupu(
      String zupuName, String province, String city, String clan, String keyword, int page) {
    // page and the fixed size are converted to strings before the call. For example, page 3 is
    // sent as "3" and the size as "20", while searchZupuAdvanced passes the same two values as
    // ints.
    NetworkApiHelper.getInstance()
        .searchZupu(
            token,
            zupuName,
            province,
            city,
            clan,
            keyword,
            String.valueOf(page),
            String.valueOf(20))
        .compose(RxSchedulers.applySchedulers())
        .subscribe(
            new BaseObserver<ZupuListEntity>(null) {
              @Override
              protected void onSuccess(ZupuListEntity entity) {
                if (isInvalid()) return;
                getView().showSearchResults(entity);
              }

              @Override
              protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
              }
            });
  }

  @Override
  public void searchZupuAdvanced(
      String zupuName,
      String province,
      String city,
      String clan,
      String keyword,
      String ancestorName,
      String ancestorNumber,
      String contributorName,
      int page) {
    // Adds ancestor and contributor filters to the basic search fields. Because results reuse
    // showSearchResults, the view cannot tell from the callback which of the two searches produced
    // them.
    NetworkApiHelper.getInstance()
        .searchZupuAdvanced(
            token,
            zupuName,
            province,
            city,
            clan,
            keyword,
            ancestorName,
            ancestorNumber,
            contributorName,
            page,
            20)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(
            new BaseObserver<ZupuListEntity>(null) {
              @Override
              protected void onSuccess(ZupuListEntity entity) {
                if (isInvalid()) return;
                getView().showSearchResults(entity);
              }

              @Override
              protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
              }
            });
  }

  @Override
  public void clearSearchHistory() {
    // Loads the dictionary stored under the key "ZUPU_CATEGORY" and hands the whole entity to
    // showCityList.
    NetworkApiHelper.getInstance()
        .getDictList(token, "ZUPU_CATEGORY")
        .compose(RxSchedulers.applySchedulers())
        .subscribe(
            new BaseObserver<DictListEntity>(null) {
              @Override
              protected void onSuccess(DictListEntity entity) {
                if (isInvalid()) return;
                getView().showCityList(entity);
              }

              @Override
              protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
              }
            });
  }

  @Override
  public void loadHotKeywords() {
    // Loads the dictionary stored under "ZUPU_DYNASTY" and hands it to showProvinceList. This
    // lookup differs from clearSearchHistory only in the key and the target view method, so the
    // two can run in either order.
    NetworkApiHelper.getInstance()
        .getDictList(token, "ZUPU_DYNASTY")
        .compose(RxSchedulers.applySchedulers())
        .subscribe(
            new BaseObserver<DictListEntity>(null) {
              @Override
              protected void onSuccess(DictListEntity entity) {
                if (isInvalid()) return;
                getView().showProvinceList(entity);
              }

              @Override
              protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
              }
            });
  }
}
