/*
 * Fetches profile and résumé data through the API singleton and hands the results to the page's
 * view. Each load method builds one request, binds it to the activity lifecycle so it stops at
 * DESTROY, and applies the shared schedulers. It then subscribes an observer that casts the
 * emitted object and calls into the view, while any failure shows a fixed service-error message.
 * The profile call also copies the returned user fields into shared preferences before the view
 * sees them.
 */
package cn.beldaria.familytree.activity.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.activity.user.view.UserInfoView;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class UserInfoPresenter extends BasePresenter<BaseView> {
    /**
     * The view held by the base class. It is cast to UserInfoView on every success path, so it
     * must implement that interface or those callbacks throw ClassCastException.
     */
    private BaseView view;
    /**
     * Singleton preference store that handleUserInfo writes the returned profile into.
     */
    private SharedPreferenceUtil preferenceUtil;

    public UserInfoPresenter(@NonNull final LifecycleProvider provider, final Context cxt, final BaseView view) {
        super(provider, cxt, view);
        this.view = getView();
        preferenceUtil = SharedPreferenceUtil.getInstance(cxt);
    }

    /**
     * Requests the résumé for the given user and token and passes the result to
     * showCurriculumVitaeDetail.
     */
    public void loadCurriculumVitae(String userId,
                                    String token) {
        LifecycleProvider provider = getLifecycleProvider();
        // With a null provider no request is made, and the view gets neither data nor an error
        // message.
        if (provider != null) {
            FamilytreeApi.getInstance().fetchCurriculumVitae(token,
                    userId)
                    .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Object curriculumVitaeEntity) {
                            // The API observable is untyped, so the emitted object is cast on the
                            // assumption that it is a CurriculumVitaeEntity.
                            handleCurriculumVitae((CurriculumVitaeEntity) curriculumVitaeEntity);
                        }

                        /**
                         * 获取简历时加载 用户信息数据
                         */
                        private void handleCurriculumVitae(@NonNull CurriculumVitaeEntity entity) {
                            ((UserInfoView) view).showCurriculumVitaeDetail(entity);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            view.showMessage("服务异常");

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Makes the same request as loadCurriculumVitae; only the view method that receives the result
     * differs, here showCurriculumVitae.
     */
    public void loadCurriculumVitaeDetail(String userId,
                                          String token) {
        LifecycleProvider provider = getLifecycleProvider();
        if (provider != null) {
            FamilytreeApi.getInstance().fetchCurriculumVitae(token,
                    userId)
                    .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Object curriculumVitaeEntity) {
                            handleCurriculumVitae((CurriculumVitaeEntity) curriculumVitaeEntity);
                        }

                        /**
                         * 获取简历时加载 用户信息数据
                         */
                        private void handleCurriculumVitae(@NonNull CurriculumVitaeEntity entity) {
                            ((UserInfoView) view).showCurriculumVitae(entity);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            view.showMessage("服务异常");

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Sends the new mobile number through updateMobile and treats the response body as the
     * refreshed user profile. On success the profile is stored field by field in preferences, then
     * passed to showUserInfo.
     */
    public void loadUserInfo(String token, String userId, String mobile) {
        LifecycleProvider provider = getLifecycleProvider();
        if (provider != null) {
            FamilytreeApi.getInstance().updateMobile(userId,
                    token, mobile)
                    .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Object userInfoEntity) {
                            handleUserInfo((NormalEntity<UserInfoEntity>) userInfoEntity);
                        }

                        // Preferences are written first and showUserInfo runs afterwards, so the
                        // view can read the updated values. If data is null, nothing is stored,
                        // but the view is still called with the entity.
                        private void handleUserInfo(@NonNull NormalEntity<UserInfoEntity> entity) {
                            try {
                                UserInfoEntity userInfoEntity = entity.getData();

                                if (userInfoEntity != null) {
                                    preferenceUtil.setMobile(userInfoEntity.getMobile());
                                    preferenceUtil.setUserHead(userInfoEntity.getAvatar_url());
                                    preferenceUtil.setUserHeadDefault(userInfoEntity.getAvatar_url());
                                    preferenceUtil.setName(userInfoEntity.getUserName());
                                    preferenceUtil.setGender(userInfoEntity.getSex());
                                    preferenceUtil.setMobile(userInfoEntity.getMobile());
                                    preferenceUtil.setIdentity(userInfoEntity.getIdentity());
                                    preferenceUtil.setAddressCode(userInfoEntity.getAddressCode());
                                    preferenceUtil.setOriginAddressCode(userInfoEntity.getOriginAddressCode());
                                    preferenceUtil.setVip(userInfoEntity.getVip());
                                    preferenceUtil.setUserIntro(userInfoEntity.getIntroduction());
                                    preferenceUtil.setIndividualId(userInfoEntity.getIndividual_id());
                                    //格式化日期
                                    if (StringUtils.isNotBlank(userInfoEntity.getBornAt())) {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        // Text whose start does not match yyyy-MM-dd throws
                                        // ParseException, which jumps to the catch below. Every
                                        // setter after this point is then skipped and those
                                        // preferences keep their earlier values, yet showUserInfo
                                        // is still called.
                                        Date date = sdf.parse(userInfoEntity.getBornAt());
                                        preferenceUtil.setBornAt(date);
                                    }
                                    // Only a non-empty real name is stored, so an empty value from
                                    // the server leaves the saved one in place. The other fields
                                    // in this block are written unconditionally.
                                    if (userInfoEntity.getRealName() != null && !TextUtils.isEmpty(userInfoEntity.getRealName())) {
                                        preferenceUtil.setRealName(userInfoEntity.getRealName());
                                    }

                                    preferenceUtil.setCompany(userInfoEntity.getUserCompany());
                                    preferenceUtil.setUserjob(userInfoEntity.getUserJob());
                                    preferenceUtil.setExperienceId(userInfoEntity.getExperienceId());

                                    preferenceUtil.setSchool(userInfoEntity.getSchool());
                                    preferenceUtil.setAddress(userInfoEntity.getOriginAddress());
                                    preferenceUtil.setOriginAddress(userInfoEntity.getOriginAddress());
                                    preferenceUtil.setUserVerifyPersonal(userInfoEntity.getUser_verify_personal());
                                    preferenceUtil.setFormalName(userInfoEntity.getFormalName());
                                    preferenceUtil.setEdu(userInfoEntity.getEdu());
                                    preferenceUtil.setJob(userInfoEntity.getJob());
                                    preferenceUtil.setUserVipTime(userInfoEntity.getVipExpiredAt());
                                    preferenceUtil.setAddress(userInfoEntity.getAddress());

                                    preferenceUtil.setZpNumber(userInfoEntity.getNumber());
                                    preferenceUtil.setPopnum(userInfoEntity.getPopularity());
                                    preferenceUtil.setFacilitator(userInfoEntity.getFacilitator());
                                    preferenceUtil.setJibaiUrl(userInfoEntity.getJiBaiUrl());
                                    preferenceUtil.setAgency(userInfoEntity.getAgency());
                                    preferenceUtil.setSenority(userInfoEntity.getSeniority());
                                    preferenceUtil.setRank(userInfoEntity.getRank());
                                    preferenceUtil.setUserjob(userInfoEntity.getUserJob());
                                    preferenceUtil.setCompany(userInfoEntity.getUserCompany());
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            ((UserInfoView) view).showUserInfo(entity);

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On failure the same fixed message is shown, and preferences are left
                            // as they were.
                            view.showMessage("服务异常");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


}
