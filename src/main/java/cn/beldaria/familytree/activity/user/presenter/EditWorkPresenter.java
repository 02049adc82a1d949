/*
 * Sends a user's work-history edits to the network API and reports each reply to an EditWorkView.
 * Each of the three public methods follows the same path. It skips the call when there is no
 * lifecycle provider, builds the request through NetworkApiHelper and ties it to the activity's
 * DESTROY event so the stream ends with the screen. It then applies RxSchedulers.applySchedulers,
 * casts the stored view to EditWorkView on success and shows a fixed message on error. The view
 * passed in must implement EditWorkView, or the cast in onNext fails.
 */
package cn.beldaria.familytree.activity.user.presenter;

import android.content.Context;

import cn.beldaria.familytree.activity.user.view.EditWorkView;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EditWorkPresenter extends BasePresenter<BaseView> {

  /**
   * Field initialisers run after the super constructor, so this caches whatever getView returns
   * once the BasePresenter setup is done.
   */
  private BaseView view = getView();

  public EditWorkPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView mView) {
    super(lifecycleProvider, context, mView);
  }

  /**
   * Calls addCurriculumVitae with userId, wordId, beginTime, endTime, professionalName,
   * companyName, explain, an order that differs from this method's own parameters. The reply goes
   * to onWorkSaved.
   */
  public void updateWork(String wordId, String userId, String beginTime, String companyName,
      String endTime, String professionalName, String explain) {
    // Without a lifecycle provider nothing is sent and the view gets no callback.
    if (getLifecycleProvider() != null) {
      NetworkApiHelper.getInstance()
          .addCurriculumVitae(userId, wordId, beginTime, endTime, professionalName, companyName,
              explain)
          .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
          .compose(RxSchedulers.applySchedulers())
          .subscribe(new Observer<CurriculumVitaeEntity>() {
            // No Disposable is kept; only the DESTROY binding stops the request early.
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull CurriculumVitaeEntity normalEntity) {
              ((EditWorkView)view).onWorkSaved(normalEntity);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
              // Every failure, network or parsing, shows the same fixed text, and the Throwable
              // itself is dropped.
              view.showMessage("服务异常");
            }

            @Override
            public void onComplete() {

            }
          });
    }
  }

  /**
   * Deletes one entry by versionId and hands the reply to onWorkDeleted.
   */
  public void getWorkDetail(String versionId) {
    // Same guard as updateWork; without a provider the delete is never sent.
    if (getLifecycleProvider() != null) {
      NetworkApiHelper.getInstance()
          .deleteCurriculumVitae(versionId)
          .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
          .compose(RxSchedulers.applySchedulers())
          .subscribe(new Observer<CurriculumVitaeEntity>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull CurriculumVitaeEntity entity) {
              ((EditWorkView)view).onWorkDeleted(entity);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
              view.showMessage("服务异常");
            }

            @Override
            public void onComplete() {

            }
          });
    }
  }

  /**
   * Calls updateCurriculumVitae and reports through onWorkUpdated. Arguments go as userId, workid,
   * starttime, endtime, companyname, professionaltitle, professionalname, explain.
   */
  public void addWork(String workid, String userId, String starttime, String professionaltitle, String endtime, String companyname, String professionalname, String explain) {
      // Without a provider the update is skipped silently, like the other two calls.
      if (getLifecycleProvider() != null) {
          NetworkApiHelper.getInstance()
                  .updateCurriculumVitae(userId, workid, starttime, endtime, companyname,professionaltitle,professionalname,explain)
                  .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                  .compose(RxSchedulers.applySchedulers())
                  .subscribe(new Observer<CurriculumVitaeEntity>() {
                      @Override
                      public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                      }

                      @Override
                      public void onNext(@io.reactivex.annotations.NonNull CurriculumVitaeEntity entity) {
                          ((EditWorkView)view).onWorkUpdated(entity);
                      }

                      @Override
                      public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                          view.showMessage("服务异常");
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
      }
  }
}
