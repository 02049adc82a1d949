/*
 * Drives the phone and WeChat binding screen: each public method sends one BindPhoneModel request
 * on the schedulers from RxSchedulers and reports the outcome to the BindPhoneView. A successful
 * WeChat bind or WeChat registration that yields a user id continues into loadUserInfo, which
 * saves the user's profile and access token in SpConstant and only then calls showBindSuccess. A
 * successful phone bind instead stores the mobile and dialing code and calls onPhoneBound, and a
 * sent SMS code calls showCodeSent. Failures reported through BaseObserver go to showMessage with
 * the server's text.
 */
package cn.beldaria.familytree.ui.activity.my.mine.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.AssessEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.WxJudeEntity;
import cn.beldaria.familytree.ui.activity.my.mine.BindPhoneActivity;
import cn.beldaria.familytree.ui.activity.my.mine.model.BindPhoneModel;
import cn.beldaria.familytree.ui.activity.my.mine.view.BindPhoneView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    /**
     * Taken from getView() once in the constructor, so it is the same view for the presenter's
     * whole life.
     */
    private BindPhoneView phoneView;
    private BindPhoneModel phoneModel;
    private Context context;
    /**
     * Local store from SpConstant.getInstance; loadUserInfo writes the profile and token here.
     */
    private SpConstant spConstant;


    public BindPhonePresenter(LifecycleProvider provider, Context context, BindPhoneView baseView) {
        super(provider, context, baseView);
        phoneView = getView();
        phoneModel = new BindPhoneModel();
        this.context=context;
        spConstant=SpConstant.getInstance(context);
    }

    /**
     * This runs two requests in a chain. First, bindMobile is called with the user id and two
     * empty strings, and its result is read as the user's info and saved. Second, the assess info
     * is fetched to get the access token. showBindSuccess runs only after both requests succeed.
     * An error in either step goes to the single error consumer below.
     */
    @SuppressLint("CheckResult")
    private void loadUserInfo(final String userId) {
        // Unlike the other chains, this one binds to the activity lifecycle after the flatMap, so
        // disposal on DESTROY covers both requests.
        NetworkApiHelper.getInstance().bindMobile(userId, "", "")
                .compose(RxSchedulers.applySchedulers())
                .flatMap(new Function<NormalEntity<UserInfoEntity>, ObservableSource<NormalEntity<AssessEntity>>>() {
                    @Override
                    public ObservableSource<NormalEntity<AssessEntity>> apply(NormalEntity<UserInfoEntity> userInfoEntityNormalEntity) throws Exception {
                        UserInfoEntity entity= userInfoEntityNormalEntity.getData();
                        // The masking call runs before any field is stored, so SpConstant receives
                        // the values it leaves on the entity.
                        WarningTextUtil.maskUserInfo(entity);
                        spConstant.setUserId(entity.getUserId());
                        spConstant.setMobile(entity.getMobile());
                        spConstant.setUserHead(entity.getAvatar_url());
                        spConstant.setUserHeadDefault(entity.getAvatar_url());
                        spConstant.setName(entity.getUserName());
                        spConstant.setGender(entity.getSex());
                        spConstant.setMobile(entity.getMobile());
                        spConstant.setAddressCode(entity.getAddressCode());
                        spConstant.setOriginAddressCode(entity.getOriginAddress());
                        spConstant.setVip(entity.getVip());
                        spConstant.setRank(entity.getRank());
                        spConstant.setSeniority(entity.getSeniority());
                        // A blank birth date skips the date write and leaves the previously stored
                        // date as it was; a non-blank value must match yyyy-MM-dd, and a
                        // ParseException thrown from apply ends the chain in the error consumer.
                        if (StringUtils.isNotBlank(entity.getBornAt())) {
                            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(entity.getBornAt());
                            spConstant.setBornAt(date);
                        }

                        // Returning the assess request from flatMap makes it run only after the
                        // profile has been saved, using the id the server returned rather than the
                        // method argument.
                        return phoneModel.fetchAssessInfo(entity.getUserId()).compose(RxSchedulers.applySchedulers());
                    }
                })
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<NormalEntity<AssessEntity>>() {
                    @Override
                    public void accept(NormalEntity<AssessEntity> assessEntityNormalEntity) throws Exception {
                        // The same token goes to both SpConstant and the static Constants.userName
                        // before the view is told the bind succeeded.
                        spConstant.setAccessToken(assessEntityNormalEntity.getData().getAccess_token());
                        Constants.userName=assessEntityNormalEntity.getData().getAccess_token();
                        phoneView.showBindSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in either request, including a date parse error, ends here
                        // with the same fixed message, unlike the BaseObserver chains that show
                        // the server's text.
                        phoneView.showMessage("服务异常");
                    }
                });

    }

    public void bindWeChat(String mobile, String unionId, String nickname, String headimgurl, String sex) {
        phoneModel.bindWeChat(mobile, unionId, nickname, headimgurl, sex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<WxJudeEntity>>(this) {
                    @Override
                    protected void onFailure(String s, int i) {
                        phoneView.showMessage(s);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<WxJudeEntity> normalEntity) {
                        WxJudeEntity entity = normalEntity.getData();
                        // TextUtils.isEmpty treats null and the empty string alike, so a missing
                        // user id shows the retry message instead of starting loadUserInfo.
                        if (!TextUtils.isEmpty(entity.getUserId())) {
                            loadUserInfo(entity.getUserId());
                        } else {
                            phoneView.showMessage("服务异常，请稍后再试");
                        }
                    }
                });
    }

    public void bindPhone(final String userId, final String mobile, final String dialingCode, String verificationCode) {
        // This chain passes ActivityEvent.DESTROY to the lifecycle provider.
        phoneModel.bindPhone(userId, mobile, dialingCode, verificationCode)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String s, int i) {
                        phoneView.showMessage(s);
                    }

                    // The context from the constructor is cast to BindPhoneActivity to reach its
                    // spConstant, so this presenter must be built with that activity; the mobile
                    // and dialing code are stored before onPhoneBound is called.
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        ((BindPhoneActivity) context).spConstant.setMobile(mobile);
                        ((BindPhoneActivity) context).spConstant.setDialingCode(dialingCode);
                        phoneView.onPhoneBound();
                    }
                });
    }


    public void registerByWeChat(String mobile, String dialingCode,
                                 String unionId, String nickname,
                                 String headimgurl, String sex,
                                 String verificationCode) {
        phoneModel.registerByWeChat(mobile, dialingCode, unionId,
                nickname, headimgurl, sex, verificationCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<WxJudeEntity>>(this) {
                    @Override
                    protected void onFailure(String s, int i) {
                        phoneView.showMessage(s);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<WxJudeEntity> normalEntity) {
                        // The access token is stored in the activity's spConstant and in
                        // Constants.userName before the status is checked, so it is saved in all
                        // three branches below; the context must be a BaseActivity for the cast.
                        WxJudeEntity entity = normalEntity.getData();
                        ((BaseActivity) context).spConstant.setAccessToken(entity.getToken_info().getAccessToken());
                        Constants.userName=entity.getToken_info().getAccessToken();
                        // Status "1" calls showAlreadyBound and stops there; loadUserInfo is not
                        // started even when a user id is present.
                        if (entity.getStatus().equals("1")) {
                            phoneView.showAlreadyBound();

                        } else if (!TextUtils.isEmpty(entity.getUserId())) {
                            loadUserInfo(entity.getUserId());
                        } else {
                            phoneView.showMessage("服务异常，请稍后再试");
                        }

                    }
                });
    }


    public void sendVerifyCode(String mobile, String dialingCode, String tplId) {
        // The length argument is always the string "4" here; it is signed and sent along with the
        // mobile, dialing code and template id.
        phoneModel.sendSmsCode(mobile, "4", dialingCode, tplId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String s, int i) {
                        phoneView.showMessage(s);
                    }

                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        phoneView.showCodeSent();
                    }
                });
    }


}
