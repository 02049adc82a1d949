/*
 * Binds the badge detail view to the shared presenter base; it declares nothing beyond its
 * constructor.
 */
package cn.beldaria.familytree.mvp.presenter.badge;

import android.content.Context;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.badge.BadgeDetailContract;

public class BadgeDetailPresenter extends BaseMvpPresenter<BadgeDetailContract.ViewImpl>
    implements BadgeDetailContract.PresenterImpl {
    public BadgeDetailPresenter(Context context,
        BadgeDetailContract.ViewImpl viewImpl) {
        super(context, viewImpl);
    }
}
