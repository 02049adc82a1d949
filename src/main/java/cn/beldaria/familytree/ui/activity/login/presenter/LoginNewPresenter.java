/*
 * Drives the login, registration, WeChat and password-reset flows by sending requests through
 * LoginModel and NetworkApiHelper and turning their replies into view calls and stored user data.
 * Most login paths use flatMap to chain the login reply into a getAssessByUserId call, writing the
 * user id and access token into the hosting activity's spConstant and into the static
 * Constants.userName along the way. Once that chain succeeds, saveUserInfo fetches the profile and
 * copies its fields into SpConstant, then hides the loading view. Each method casts context and
 * view to one specific activity or view type, so the caller must build the presenter with the
 * matching screen. Failures are mostly passed to view.showMessage.
 */
package cn.beldaria.familytree.ui.activity.login.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.AssessEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.WxJudeEntity;
import cn.beldaria.familytree.mvp.model.other.CheckPasswordEntity;
import cn.beldaria.familytree.ui.activity.login.ForgetPwdActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.ui.activity.login.NewUserActivity;
import cn.beldaria.familytree.ui.activity.login.OldUserInputPwdActivity;
import cn.beldaria.familytree.ui.activity.login.OldUserVerificationCodeActivity;
import cn.beldaria.familytree.ui.activity.login.SetPwdActivity;
import cn.beldaria.familytree.ui.activity.login.model.LoginModel;
import cn.beldaria.familytree.ui.activity.login.view.LoginNewView;
import cn.beldaria.familytree.ui.activity.login.view.NewUserView;

import com.luozm.captcha.Captcha;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

/**
 * Typed on BaseView, but most callbacks cast the view to LoginNewView or NewUserView, so the view
 * passed in must implement the interface that the called method expects.
 */
public class LoginNewPresenter extends BasePresenter<BaseView> {

	/**
	 * Field initializers run after the super constructor returns, so this holds whatever getView()
	 * returns at that point and is never refreshed afterwards.
	 */
	private BaseView view = getView();
	/**
	 * Single model instance shared by every request this presenter makes.
	 */
	private LoginModel model = new LoginModel();
	/**
	 * Kept separately so the callbacks can cast it to the concrete activity that owns the
	 * spConstant they write to.
	 */
	private Context context;


	public LoginNewPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView view) {
		super(lifecycleProvider, context, view);
		this.context = context;
	}

	// 个人资料
	private void loadUserProfile(String userId) {
		// bindMobile is called with the user id and two empty strings, and here it serves only to
		// fetch the profile. Its result feeds the flatMap below, which stores the profile and then
		// chains the assess request.
		NetworkApiHelper.getInstance().bindMobile(userId,"","").compose(RxSchedulers.<NormalEntity<UserInfoEntity>>applySchedulers())
				.flatMap(new Function<NormalEntity<UserInfoEntity>, ObservableSource<NormalEntity<AssessEntity>>>() {
					@Override
					public ObservableSource<NormalEntity<AssessEntity>> apply(NormalEntity<UserInfoEntity> entity) throws Exception {
						UserInfoEntity entity1 = entity.getData();
						// Runs on the profile before any field is copied, so the stored values are
						// whatever maskUserInfo leaves in the entity.
						WarningTextUtil.maskUserInfo(entity1);
						((LoginNewActivity) context).spConstant.setUserId(entity1.getUserId());
						((LoginNewActivity) context).spConstant.setMobile(entity1.getMobile());
						((LoginNewActivity) context).spConstant.setUserHead(entity1.getAvatar_url());
						((LoginNewActivity) context).spConstant.setUserHeadDefault(entity1.getAvatar_url());
						((LoginNewActivity) context).spConstant.setName(entity1.getUserName());
						((LoginNewActivity) context).spConstant.setGender(entity1.getSex());
						((LoginNewActivity) context).spConstant.setMobile(entity1.getMobile());
						((LoginNewActivity) context).spConstant.setAddressCode(entity1.getAddressCode());
						((LoginNewActivity) context).spConstant.setOriginAddressCode(entity1.getOriginAddressCode());
						((LoginNewActivity) context).spConstant.setVip(entity1.getVip());
						((LoginNewActivity) context).spConstant.setUserIntro(entity1.getIntroduction());
						((LoginNewActivity) context).spConstant.setUserCompletion(entity1.getPersonalCompletion());
						// Blank or null birth dates are skipped, so any previously stored date is
						// left unchanged. A value such as "1990-05-12" parses to midnight of that
						// day in the default time zone.
						if (StringUtils.isNotBlank(entity1.getBornAt())){
							DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
							Date date = null;
							try {
								// If parsing throws, date stays null and setBornAt(null) still
								// runs on the next line. Because the pattern is applied leniently,
								// a string like "1990-05-12 08:00" also parses, with only the date
								// part used.
								date = dateFormat.parse(entity1.getBornAt());
							} catch (ParseException e) {
								e.printStackTrace();
							}
							((LoginNewActivity) context).spConstant.setBornAt(date);
						}
						// The real name is written only when it is present and non-empty, so an
						// empty server value never clears a stored one.
						if (entity1.getRealName() != null&&!TextUtils.isEmpty(entity1.getRealName())) ((LoginNewActivity) context).spConstant.setRealName(entity1.getRealName());
						((LoginNewActivity) context).spConstant.setRank(entity1.getRank());
						((LoginNewActivity) context).spConstant.setSeniority(entity1.getSeniority());
						((LoginNewActivity) context).spConstant.setCompany(entity1.getUserCompany());
						((LoginNewActivity) context).spConstant.setUserJob(entity1.getUserJob());
						((LoginNewActivity) context).spConstant.setSeniority(entity1.getSeniority());
						((LoginNewActivity) context).spConstant.setExperienceId(entity1.getExperienceId());
						((LoginNewActivity) context).spConstant.setSchool(entity1.getSchool());
						((LoginNewActivity) context).spConstant.setAddress(entity1.getOriginAddress());
						((LoginNewActivity) context).spConstant.setOriginAddress(entity1.getOriginAddress());
						((LoginNewActivity) context).spConstant.setUserVerifyPersonal(entity1.getUser_verify_personal());
						((LoginNewActivity) context).spConstant.setEdu(entity1.getEdu());
						((LoginNewActivity) context).spConstant.setJobCode(entity1.getJob());
						((LoginNewActivity) context).spConstant.setUserVipTime(entity1.getVipExpiredAt());
						((LoginNewActivity) context).spConstant.setAddress(entity1.getAddress());
						((LoginNewActivity) context).spConstant.setZpNumber(entity1.getNumber());
						((LoginNewActivity) context).spConstant.setFacilitator(entity1.getFacilitator());
						((LoginNewActivity) context).spConstant.setJibaiUrl(entity1.getJiBaiUrl());
						((LoginNewActivity) context).spConstant.setZupuUrl(entity1.getZupuUrl());
						((LoginNewActivity) context).spConstant.setAgency(entity1.getAgency());
						// The returned observable replaces the profile stream, so the observer
						// below receives the assess reply rather than the profile.
						return model.getAssessByUserId(entity1.getUserId()).compose(RxSchedulers.<NormalEntity<AssessEntity>>applySchedulers());
					}
				}).subscribe(new BaseObserver<NormalEntity<AssessEntity>>(this) {
					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);
					}

					// The token comes from the assess reply, not the profile. It is written to
					// both spConstant and Constants.userName before the loading view is hidden.
					@Override
					protected void onSuccess(NormalEntity<AssessEntity> response) {
						((LoginNewActivity)context).spConstant.setAccessToken(response.getData().getAccess_token());
						Constants.userName = response.getData().getAccess_token();
						((LoginNewView)view).hideLoading();
					}
				});
	}
	//通过微信唯一id获取用户信息
	public void handleWxLogin(String unionId){
		// Looks up the account bound to a WeChat union id. Depending on the reply, it either
		// signals the view or loads the full profile through loadUserProfile.
		model.getWxInfoByUnionId(unionId).compose(RxSchedulers.<NormalEntity<WxJudeEntity>>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<WxJudeEntity>>(this) {
					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);
					}

					@Override
					protected void onSuccess(NormalEntity<WxJudeEntity> response) {
						WxJudeEntity data = response.getData();
						// Both token sources are checked in turn. When both are present, the
						// token_info value assigned below overwrites this one in
						// Constants.userName.
						if (data.getAccess_token()!=null&&data.getAccess_token().getData()!=null){
							Constants.userName =  data.getAccess_token().getData().getAccess_token();
						}
						// Only the token_info token is also saved to spConstant, and here context
						// is cast to BaseActivity rather than LoginNewActivity.
						if (data.getToken_info()!=null){
							Constants.userName = data.getToken_info().getAccessToken();
							((BaseActivity)context).spConstant.setAccessToken(data.getToken_info().getAccessToken());
						}
						// A missing user id or a missing mobile both end in showLoading and stop
						// here. Only an account that has both continues to loadUserProfile.
						if (TextUtils.isEmpty(data.getUserId())){
							((LoginNewView)view).showLoading();
						}else {
							if (TextUtils.isEmpty(data.getMobile())){
								((LoginNewView)view).showLoading();
							}else {
								// loadUserProfile casts context to LoginNewActivity, so this path
								// needs the presenter to be hosted by that screen.
								loadUserProfile(data.getUserId());
							}
						}
					}
				});
	}

	//检测密码的有效性
	public void checkPassword(String password){
		// Unlike the other requests, this observer is built with null instead of the presenter.
		NetworkApiHelper.getInstance().checkPassword(password).compose(RxSchedulers.<CheckPasswordEntity>applySchedulers())
				.subscribe(new BaseObserver<CheckPasswordEntity>(null) {
					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);
					}

					@Override
					protected void onSuccess(CheckPasswordEntity response) {
						// With code 0 the enabled state follows isWeakPassword() directly. Any
						// other code disables login.
						if (response.getCode()==0){
							((LoginNewView)view).setLoginEnabled(response.isWeakPassword());
						}else {
							((LoginNewView)view).setLoginEnabled(false);

						}
					}
				});
	}

	// 重置密码
	public void updatePassword(String code, String password) {
		// Sends the verification code and the new password. On success it only hides the loading
		// view and stores nothing.
		NetworkApiHelper.getInstance().changePassword(code,password).compose(RxSchedulers.<NormalEntity>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity>(this) {
					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);
					}

					@Override
					protected void onSuccess(NormalEntity response) {
						((LoginNewView)view).hideLoading();
					}
				});
	}

	// 忘记密码
	public void loginByForgetPwd(String mobile, String password, final String uuid) {
		// Requires context to be a ForgetPwdActivity. The login reply must carry token_info, since
		// getAccessToken is called on it without a null check.
		model.loginByCodeAndPassword(mobile, password, uuid).flatMap(new Function<NormalEntity<UserInfoEntity>, ObservableSource<NormalEntity<AssessEntity>>>() {
			@Override
			public ObservableSource<NormalEntity<AssessEntity>> apply(@NonNull NormalEntity<UserInfoEntity> entity) throws Exception {
				UserInfoEntity userInfoEntity = entity.getData();
				((ForgetPwdActivity)context).spConstant.setUserId(userInfoEntity.getUserId());
				((ForgetPwdActivity)context).spConstant.setAccessToken(userInfoEntity.getToken_info().getAccessToken());
				Constants.userName = userInfoEntity.getToken_info().getAccessToken();
				// This inner call is not composed with RxSchedulers here, because the outer
				// compose below applies to the whole chain after flatMap.
				return model.getAssessByUserId(userInfoEntity.getUserId());
			}
		}).compose(RxSchedulers.<NormalEntity<AssessEntity>>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<AssessEntity>>(this) {
					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);

					}

					@Override
					protected void onSuccess(NormalEntity<AssessEntity> response) {
						// Reads back the user id that the flatMap stored a moment earlier, then
						// fetches and saves the full profile.
						saveUserInfo(((ForgetPwdActivity)context).spConstant.getUserId(), ((ForgetPwdActivity)context).spConstant);
					}
				});
	}

	public void loginByCode(String code) {
		// Exchanges the given code via loginByAliToken. The reply already holds the token and user
		// id, so no flatMap step is needed.
		model.loginByAliToken(code)
				.compose(RxSchedulers.<NormalEntity<AssessEntity>>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<AssessEntity>>(this) {

					// Failures are swallowed here: no message is shown and the loading state is
					// left as it is.
					@Override
					protected void onFailure(String message, int code) {
					}

					@Override
					protected void onSuccess(NormalEntity<AssessEntity> response) {
						((LoginNewActivity)context).spConstant.setAccessToken(response.getData().getAccess_token());
						Constants.userName = response.getData().getAccess_token();
						((LoginNewActivity)context).spConstant.setUserId(response.getData().getUserId());
						// The user id is saved to spConstant first and then passed on, so
						// saveUserInfo writes the same id again from the profile.
						saveUserInfo(response.getData().getUserId(),((LoginNewActivity)context).spConstant);
					}
				});
	}

	// 根据用户id获取用户信息存入sharedpreference
	public void saveUserInfo(String userId, final SpConstant spConstant) {
		// Shared final step of most login paths. It takes the SpConstant to write into as a
		// parameter, so each screen can pass its own.
		NetworkApiHelper.getInstance().bindMobile(userId,"","").compose(RxSchedulers.<NormalEntity<UserInfoEntity>>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(this) {
					@Override
					protected void onFailure(String message, int code) {

					}

					@Override
					protected void onSuccess(NormalEntity<UserInfoEntity> response) {
						UserInfoEntity entity = response.getData();
						WarningTextUtil.maskUserInfo(entity);
						// The profile is stored only when the view is a LoginNewView. For any
						// other view the reply is discarded and hideLoading is not called.
						if (view instanceof LoginNewView) {
							spConstant.setUserId(entity.getUserId());
							spConstant.setMobile(entity.getMobile());
							spConstant.setUserHead(entity.getAvatar_url());
							spConstant.setUserHeadDefault(entity.getAvatar_url());
							spConstant.setName(entity.getUserName());
							spConstant.setGender(entity.getSex());
							spConstant.setMobile(entity.getMobile());
							spConstant.setAddressCode(entity.getAddressCode());
							spConstant.setOriginAddressCode(entity.getOriginAddressCode());
							spConstant.setVip(entity.getVip());
							spConstant.setUserIntro(entity.getIntroduction());
							// Same lenient "yyyy-MM-dd" parse as in loadUserProfile. An
							// unparseable value ends up as setBornAt(null).
							if (StringUtils.isNotBlank(entity.getBornAt())){
								DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
								Date date = null;
								try {
									date = dateFormat.parse(entity.getBornAt());
								} catch (ParseException e) {
									e.printStackTrace();
								}
								spConstant.setBornAt(date);
							}
							// Only a non-empty real name overwrites the stored one.
							if (entity.getRealName() != null&&!TextUtils.isEmpty(entity.getRealName())) spConstant.setRealName(entity.getRealName());
							spConstant.setRank(entity.getRank());
							spConstant.setSeniority(entity.getSeniority());
							spConstant.setCompany(entity.getUserCompany());
							spConstant.setUserJob(entity.getUserJob());
							spConstant.setExperienceId(entity.getExperienceId());
							spConstant.setSchool(entity.getSchool());
							// setAddress is called here with the origin address and again below
							// with getAddress(), so the stored address is decided by the later
							// call.
							spConstant.setAddress(entity.getOriginAddress());
							spConstant.setOriginAddress(entity.getOriginAddress());
							spConstant.setUserVerifyPersonal(entity.getUser_verify_personal());
							spConstant.setEdu(entity.getEdu());
							spConstant.setJobCode(entity.getJob());
							spConstant.setUserVipTime(entity.getVipExpiredAt());
							spConstant.setAddress(entity.getAddress());
							spConstant.setZpNumber(entity.getNumber());
							spConstant.setFacilitator(entity.getFacilitator());
							spConstant.setJibaiUrl(entity.getJiBaiUrl());
							spConstant.setZupuUrl(entity.getZupuUrl());
							spConstant.setAgency(entity.getAgency());
							((LoginNewView)view).hideLoading();
						}
					}
				});
	}

	public void loginByPassword(String mobile, String password) {
		// Sends the mobile and password through loginByVerifyCode. On success it only hides the
		// loading view and stores no token or profile.
		model.loginByVerifyCode(mobile, password).compose(RxSchedulers.<NormalEntity<UserInfoEntity>>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(this) {
					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);
					}

					@Override
					protected void onSuccess(NormalEntity<UserInfoEntity> response) {
						((LoginNewView)view).hideLoading();
					}
				});
	}

	// 老用户登录
	public void loginOldUser(String mobile, String code, final String uuid) {
		// Requires context to be an OldUserVerificationCodeActivity. The birth date is stored
		// inside the flatMap, before the token.
		model.loginByVerifyCode(mobile, code).flatMap(new Function<NormalEntity<UserInfoEntity>, ObservableSource<NormalEntity<AssessEntity>>>() {
			@Override
			public ObservableSource<NormalEntity<AssessEntity>> apply(@NonNull NormalEntity<UserInfoEntity> entity) throws Exception {
				UserInfoEntity userInfoEntity = entity.getData();
				((OldUserVerificationCodeActivity)context).spConstant.setUserId(userInfoEntity.getUserId());
				if (StringUtils.isNotBlank(userInfoEntity.getBornAt())){
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					// This parse is not wrapped in try/catch, so a ParseException leaves apply and
					// reaches the observer as a stream error, and the token below is never stored.
					Date date = dateFormat.parse(userInfoEntity.getBornAt());
					((OldUserVerificationCodeActivity)context).spConstant.setBornAt(date);
				}
				((OldUserVerificationCodeActivity)context).spConstant.setAccessToken(userInfoEntity.getToken_info().getAccessToken());
				Constants.userName = userInfoEntity.getToken_info().getAccessToken();
				return model.getAssessByUserId(userInfoEntity.getUserId());
			}
		}).compose(RxSchedulers.<NormalEntity<AssessEntity>>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<AssessEntity>>(this) {
					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);
					}

					@Override
					protected void onSuccess(NormalEntity<AssessEntity> response) {
						saveUserInfo(((OldUserVerificationCodeActivity)context).spConstant.getUserId(), ((OldUserVerificationCodeActivity)context).spConstant);
					}
				});
	}

	// 发送登录验证码，新用户先做滑动验证
	public void loginWithVerifyCode(final String mobile, final String dialingCode) {
		// Bound to the activity's DESTROY event, so the request is disposed if the screen is
		// destroyed before the reply arrives.
		model.sendLoginCode(mobile, dialingCode).compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
				.compose(RxSchedulers.<NormalEntity<String>>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<String>>(this) {
					@Override
					protected void onFailure(String message, int code) {

						view.showMessage(message);
					}

					@Override
					protected void onSuccess(NormalEntity<String> response) {
						((LoginNewView)view).hideLoading();
						String data = response.getData();
						((LoginNewActivity)context).spConstant.setMobile(mobile);
						((LoginNewActivity)context).spConstant.setDialingCode(dialingCode);
						// The reply data is compared to this exact literal. A match means a new
						// user, who must first pass a slider captcha. Any other value sends the
						// user straight to OldUserVerificationCodeActivity.
						if (data.equals("新用户")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							View view2 = LayoutInflater.from(context).inflate(
									R.layout.dialog_login_slide, null);
							builder.setView(view2);
							final AlertDialog a = builder.create();
							Captcha captCha = view2.findViewById(R.id.captCha);
							// nextInt(11) gives 0 to 10, so x is 1 to 11. For example, x = 4 picks
							// the drawable named verify_4.
							int x = new Random().nextInt(11) + 1;
							// getIdentifier looks the image up by name at runtime and returns 0 if
							// no drawable with that name exists.
							captCha.setBitmap(context.getResources().getIdentifier("verify_" + x, "drawable", context.getPackageName()));
							a.show();
							// Only onAccess leads on to NewUserActivity. onFailed and onMaxFailed
							// both show a toast and close the dialog, leaving the user on this
							// screen.
							captCha.setCaptchaListener(new Captcha.CaptchaListener() {
								@Override
								public String onFailed(int i) {
									Toast.makeText(context, "验证失败", Toast.LENGTH_SHORT).show();
									a.cancel();
									return "";
								}

								@Override
								public String onMaxFailed() {
									Toast.makeText(context, "验证失败", Toast.LENGTH_SHORT).show();
									a.cancel();
									return "";
								}

								@Override
								public String onAccess(long time) {
									// The dialog is cancelled before NewUserActivity starts. The
									// mobile and dialing code were already stored above.
									a.cancel();
									context.startActivity(new Intent(context, NewUserActivity.class));
									return "";
								}
							});
						} else {
							context.startActivity(new Intent(context, OldUserVerificationCodeActivity.class));
						}
					}
				});
	}

	/**
	 *
	 * 老用户输入密码后登录
	 */
	public void loginAfterPwdInput(String mobile, String password) {
		// Requires context to be an OldUserInputPwdActivity. Like the other flatMap logins, it
		// stores the id and token, chains the assess call, then saves the profile.
		model.loginByPassword(mobile, password).flatMap(new Function<NormalEntity<UserInfoEntity>, ObservableSource<NormalEntity<AssessEntity>>>() {
			@Override
			public ObservableSource<NormalEntity<AssessEntity>> apply(@NonNull NormalEntity<UserInfoEntity> entity) throws Exception {
				UserInfoEntity userInfoEntity = entity.getData();
				((OldUserInputPwdActivity)context).spConstant.setUserId(userInfoEntity.getUserId());
				((OldUserInputPwdActivity)context).spConstant.setAccessToken(userInfoEntity.getToken_info().getAccessToken());
				Constants.userName = userInfoEntity.getToken_info().getAccessToken();
				return model.getAssessByUserId(userInfoEntity.getUserId());
			}
		}).compose(RxSchedulers.<NormalEntity<AssessEntity>>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<AssessEntity>>(this) {
					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);
					}

					@Override
					protected void onSuccess(NormalEntity<AssessEntity> response) {
						saveUserInfo(((OldUserInputPwdActivity)context).spConstant.getUserId(), ((OldUserInputPwdActivity)context).spConstant);
					}
				});
	}


	// 设置密码并登录
	public void setPasswordAndLogin(String mobile, String countryCode, String verifyCode, String password) {
		// Registers the account, then logs in through the same chain used by the other login
		// paths. Requires context to be a SetPwdActivity and the reply to carry token_info.
		model.register(mobile, countryCode, verifyCode, password).flatMap(new Function<NormalEntity<UserInfoEntity>, ObservableSource<NormalEntity<AssessEntity>>>() {
			@Override
			public ObservableSource<NormalEntity<AssessEntity>> apply(@NonNull NormalEntity<UserInfoEntity> entity) throws Exception {
				UserInfoEntity userInfoEntity = entity.getData();
				((SetPwdActivity)context).spConstant.setUserId(userInfoEntity.getUserId());
				((SetPwdActivity)context).spConstant.setAccessToken(userInfoEntity.getToken_info().getAccessToken());
				Constants.userName = userInfoEntity.getToken_info().getAccessToken();
				return model.getAssessByUserId(userInfoEntity.getUserId());
			}
		}).compose(RxSchedulers.<NormalEntity<AssessEntity>>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<AssessEntity>>(this) {

					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);
					}

					@Override
					protected void onSuccess(NormalEntity<AssessEntity> response) {
						saveUserInfo(((SetPwdActivity)context).spConstant.getUserId(), ((SetPwdActivity)context).spConstant);
					}
				});
	}

	/**
	 *
	 * 发送短信验证码
	 */
	public void sendSmsCode(String mobile, String countryCode, String fieldType) {
		// Passes the fixed value "4" as the second argument, followed by the country code and
		// field type from the caller.
		model.sendSmsCode(mobile,"4", countryCode, fieldType).compose(RxSchedulers.<NormalEntity>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity>(this) {
					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);
					}

					@Override
					protected void onSuccess(NormalEntity response) {
						// Only a NewUserView gets the guide call. For other views, success does
						// nothing.
						if (view instanceof NewUserView){
							((NewUserView) view).showNewUserGuide();
						}
					}
				});
	}


	/**
	 *重置密码
	 */

	public void verifyCode(String mobile, String code, String countryCode) {
		// Bound to DESTROY like loginWithVerifyCode, so no callback runs after the activity is
		// gone.
		model.resetPassword(mobile, code, countryCode).compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
				.compose(RxSchedulers.<NormalEntity<String>>applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<String>>(this) {

					@Override
					protected void onFailure(String message, int code) {
						view.showMessage(message);
					}

					@Override
					protected void onSuccess(NormalEntity<String> response) {
						// onSuccess can still carry a non-zero code. Only code 0 hides the loading
						// view; any other code shows the server's message and leaves loading on.
						if (response.getCode()==0){
							((LoginNewView)view).hideLoading();

						}else {
							view.showMessage(response.getMessage());
						}
					}
				});

	}

}
