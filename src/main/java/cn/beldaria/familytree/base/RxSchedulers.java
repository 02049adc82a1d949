/*
 * Supplies a transformer, applied with compose, that subscribes upstream on the IO scheduler and
 * delivers every event on the Android main thread. Network work therefore runs off the UI thread,
 * and subscriber callbacks may update views.
 */
package cn.beldaria.familytree.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Callers pass the element type explicitly when inference cannot find it, as in
     * RxSchedulers.<NormalEntity>applySchedulers().
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // nothing to do on subscribe
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        ;
            }
        };
    }

}
