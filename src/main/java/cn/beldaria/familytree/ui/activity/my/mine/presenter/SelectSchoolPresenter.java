/*
 * Runs school searches for a school-picker screen: loadSchools sends a keyword search and
 * loadSchoolsPage a paged search, both through NetworkApiHelper on the RxSchedulers schedulers.
 * Results go to showSchools or showSchoolPage and failures to showMessage.
 */
package cn.beldaria.familytree.ui.activity.my.mine.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.SelectSchoolEntity;
import cn.beldaria.familytree.ui.activity.my.mine.model.BindPhoneModel;
import cn.beldaria.familytree.ui.activity.my.mine.view.SelectSchoolView;

import com.trello.rxlifecycle2.LifecycleProvider;

public class SelectSchoolPresenter extends BasePresenter<BaseView> {
    /**
     * Kept as the plain BaseView type; the success handlers cast it to SelectSchoolView, so the
     * view given to the constructor must implement that interface or a ClassCastException is
     * thrown on the first result.
     */
    private BaseView baseView;
    private BindPhoneModel phoneModel;

    /**
     * 上下文
     */
    private Context context;

    public SelectSchoolPresenter(LifecycleProvider provider, Context context, BaseView baseView) {
        super(provider, context, baseView);
        this.baseView = baseView;
        phoneModel = new BindPhoneModel();
        this.context = context;
    }

    /**
     * The text is passed straight to searchSchoolByKeyword, and only the entity's data list
     * reaches the view.
     */
    public void loadSchools(String school) {
        NetworkApiHelper.getInstance().searchSchoolByKeyword(school).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SelectSchoolEntity>(this) {
                    @Override
                    protected void onFailure(String s, int i) {
                        baseView.showMessage(s);
                    }

                    @Override
                    protected void onSuccess(SelectSchoolEntity schoolEntity) {
                        ((SelectSchoolView) baseView).showSchools(schoolEntity.getData());
                    }
                });
    }
    /**
     * Page and pageSize are forwarded unchanged with no checks here, so their meaning and valid
     * range come from searchSchool.
     */
    public void loadSchoolsPage(String school,int Page,int pageSize) {
        NetworkApiHelper.getInstance().searchSchool(school,Page,pageSize).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SelectSchoolEntity>(this) {
                    @Override
                    protected void onFailure(String s, int i) {
                        baseView.showMessage(s);
                    }

                    @Override
                    protected void onSuccess(SelectSchoolEntity schoolEntity) {
                        ((SelectSchoolView) baseView).showSchoolPage(schoolEntity.getData());
                    }
                });
    }
}
