/*
 * Runs the home screen: a radio group, and a bottom tab callback, swap fragments inside fl_main,
 * while MainPresenter results come back through the view callbacks. For a logged-in user, initData
 * asks the presenter for user info. showUserInfo stores it in spConstant and Constants, sets
 * hasFamily, and then starts the further loads in loadPresenterData. Message counts refresh on
 * resume and on each tab change, and go into ZPInstance and the mine fragment. Launch intents can
 * pick a tab, open a farm page after a delay, or log out, and a background thread raises a stored
 * counter every ten seconds until onDestroy sets destroyed.
 */
package cn.beldaria.familytree.mvp.view.activity.homePage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.NewApplication;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.FamilyEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.homePage.MainContract;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.other.ZupuActivityEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.MainPresenter;
import cn.beldaria.familytree.mvp.view.activity.farm.FamilyFarmActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserInfoActivity;
import cn.beldaria.familytree.mvp.view.fragment.homePage.ContactAndCircleFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.FamilyFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.MainRecommendFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.MainZupuFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.MainZupuOldUserFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.MineFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.NoFamilyFragment;
import cn.beldaria.familytree.mvp.view.popupwindow.other.CommonActivityPop;
import cn.beldaria.familytree.mvp.view.popupwindow.other.OpenChangeTextSizeRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.SignInWindow;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.utils.ContactsUtil;
import cn.beldaria.familytree.utils.DialogUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.imageBook.imgSplicing.ImageSplicingUtil;
import cn.beldaria.familytree.view.other.mainPageTabView.BottomTabView;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 各种切换
 */
public class MainActivity extends BaseMvpActivity<MainContract.PresenterImpl> implements MainContract.ViewImpl, SignInWindow.SignInListener, OpenChangeTextSizeRemindPopWindow.OpenChangeTextSizeListener, BottomTabView.MainPageBottomListener, Runnable, MainZupuFragment.CreateFamilyZupuListener {
    /**
     * Tab group: a check change drives fragment switching in initListener, handleIntent selects
     * tabs by checking its buttons, and both popups here use it as their anchor view.
     */
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    /**
     * Root layout whose size is copied into Constants.contentWidth and contentHeight when initData
     * finds either of them still zero.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * These five fragments, down to contactFragment, are created once in initData and reused on
     * every switch; the two zupu fragments are created lazily in showZupuFragment.
     */
    private MainRecommendFragment recommendFragment;
    private FamilyFragment familyFragment;
    private NoFamilyFragment noFamilyFragment;
    private MineFragment mineFragment;
    private ContactAndCircleFragment contactFragment;
    private MainZupuFragment zupuFragment;//联系人
    private MainZupuOldUserFragment oldUserZupuFragment;

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always show it.
     */
    private long lastBackTime = 0;
    private OpenChangeTextSizeRemindPopWindow textSizePopWindow;


    /**
     * True when showUserInfo finds a default family id above zero, or as set by
     * showFamilyFragment; picks familyFragment or noFamilyFragment for the family tab.
     */
    private boolean hasFamily = false;
    /**
     * Written on the UI thread in onDestroy and read by the run() thread; volatile makes that
     * write visible so the loop can stop.
     */
    private volatile boolean destroyed = false;
    /**
     * Starts false and becomes true only in onCreateComplete; it decides which zupu fragment
     * showZupuFragment shows.
     */
    private boolean oldUser = false;

    /**
     * Created on first use in showCommonActivity and reused for later activity results.
     */
    private CommonActivityPop activityPop;


    @Override
    protected MainContract.PresenterImpl createPresenter() {
        // The presenter receives this activity twice, as its context and as the view that gets its
        // results.
        return new MainPresenter(this, this);
    }

    static {
        // The native library "encrypt" is loaded once, when the class loads and before any
        // instance exists; the log line comes first, so it is written even if loading throws.
        LogHelper.getInstance().log("load encrypt.so");
        System.loadLibrary("encrypt");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Only message 1001 is handled; handleIntent posts it with a 1000 ms delay.
        switch (msg.what) {
            case 1001:
                // A familyId of -1 means no family is set, and then no farm page opens.
                if (MainRecommendFragment.familyId != -1) {
                    startActivity(new Intent(this, FamilyFarmActivity.class).putExtra("id", MainRecommendFragment.familyId));
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Measured once per process: later runs skip this block when both sizes are already
        // non-zero. The status bar height is the top of the visible window frame.
        if (Constants.contentWidth == 0 || Constants.contentHeight == 0) {
            //获取内容宽高
            Rect outRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            Constants.contentWidth = llRoot.getWidth();
            Constants.contentHeight = llRoot.getHeight();
            Constants.statusBarHeight = outRect.top;
        }
        // The fragments must exist before handleIntent below, since case 1 calls familyFragment,
        // and before any tab switch.
        recommendFragment = new MainRecommendFragment();
        familyFragment = new FamilyFragment();
        noFamilyFragment = new NoFamilyFragment();
        mineFragment = new MineFragment();
        contactFragment = new ContactAndCircleFragment();
        // The recommend fragment is the tab shown first.
        switchFragment(R.id.fl_main, recommendFragment);

        NewApplication.getInstance().initMainServices();
        // An empty Constants.userName means nobody is logged in; then user info is not requested,
        // so showUserInfo and loadPresenterData do not run from here.
        if (!TextUtils.isEmpty(Constants.userName)) {
            getPresenter().loadUserInfo();
            getPresenter().startFriendSync();
        }

        // Runs run() on its own thread, which loops until destroyed is set.
        new Thread(this).start();
        // The large-text reminder appears at most once, because the flag is saved right after it
        // is shown.
        if (!spConstant.isHasRemindChangeTextSize()) {
            textSizePopWindow = new OpenChangeTextSizeRemindPopWindow(this, this);
            textSizePopWindow.show(rgType);
            spConstant.setHasRemindChangeTextSize(true);
        }
        handleIntent(getIntent());
        // With no stored name there is nothing to check, so no prompt appears.
        if (TextUtils.isEmpty(spConstant.getName())) {
            return;
        }
        if (spConstant.getName().matches("[\\u4e00-\\u9fa5]+") && spConstant.getName().length() <= 4) { //汉字的编码
            return;
        }
        // dialog is effectively final, so the anonymous listener below can dismiss it.
        DialogUtil dialog = new DialogUtil(this);
        dialog.show();
        dialog.setButtonTexts("下次再说", "去修改");
        dialog.setDetailText("提示", "示例App为实名APP，请填写真实姓名");
        dialog.setOnDialogClickListener(new DialogUtil.DialogOnClick() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(getBaseContext(), ModifyUserInfoActivity.class));
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });

    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The code comes from the "main_page" extra, which defaults to -1 and then does nothing.
        // Codes 0 to 4 only check a radio button, so the listener does the switch and the event
        // reporting.
        switch (intent.getIntExtra("main_page", -1)) {
            case 0:
                rgType.check(R.id.rb_main);
                break;
            case 1:
                if (familyFragment != null) {
                    // The "id" extra defaults to -1 when it is absent, and it is handed to the
                    // fragment before the tab is checked.
                    familyFragment.setFamilyId(intent.getIntExtra("id", -1));
                    rgType.check(R.id.rb_family);
                }
                break;
            case 2:
                rgType.check(R.id.rb_circle);
                break;
            case 3:
                rgType.check(R.id.rb_contact);
                break;
            case 4:
                rgType.check(R.id.rb_mine);
                break;
            case 1001:
                // The loading view shows while message 1001 waits 1000 ms, after which
                // onHandleMessage opens the farm page.
                showLoading();
                handler.sendEmptyMessageDelayed(1001, 1000);
                break;
            case 8:
                // Logs out with an empty message, so no "result_msg" is added, and then finishes
                // this screen.
                logout(this, "");
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Same steps as base/BaseActivity.forceLogout: the push alias is unbound before the stored
     * user is cleared (it reads the user id), then the login screen opens in a fresh task, with
     * msg as "result_msg" when it is not empty.
     */
    private void logout(Activity activity, String msg) {
        PushManager.getInstance().unBindAlias(getApplicationContext(), spConstant.getUserId().replace("-", ""), true);
        spConstant.resetUserData();
        Constants.userName = "";
        ContactsUtil.clearInstance();
        ActivitiesManager.getInstance().finishAllActivities();
        Intent intent = new Intent(activity, LoginNewActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, which the next line adds.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(msg)) {
            intent.putExtra("result_msg", msg);
        }
        startActivity(intent);
    }

    @Override
    protected void initListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every tab change needs a logged-in user; without one, the login screen opens and
                // no fragment switch or reporting takes place.
                if (TextUtils.isEmpty(Constants.userName)) {
                    startActivity(new Intent(MainActivity.this, LoginNewActivity.class));
                    return;
                }
                // Each tab change first refreshes the message counts.
                resetPresenterState();
                switch (checkedId) {
                    case R.id.rb_main:
                        switchFragment(R.id.fl_main, recommendFragment);
                        // Each branch logs a MobclickAgent event and passes the same event name,
                        // three empty strings and the device id to the presenter's reportAction.
                        MobclickAgent.onEvent(getBaseContext(), "click_shouye");
                        getPresenter().reportAction("click_shouye", "", "", "", spConstant.getDeviceId());

                        break;
                    case R.id.rb_contact:
                        // The contacts tab shows a zupu fragment chosen by oldUser.
                        showZupuFragment();
                        MobclickAgent.onEvent(getBaseContext(), "click_renmai");
                        getPresenter().reportAction("click_renmai", "", "", "", spConstant.getDeviceId());

                        break;
                    case R.id.rb_circle:
                        switchFragment(R.id.fl_main, contactFragment);
                        MobclickAgent.onEvent(getBaseContext(), "click_jiazuquan");
                        getPresenter().reportAction("click_jiazuquan", "", "", "", spConstant.getDeviceId());

                        break;
                    case R.id.rb_family:
                        // The family tab follows hasFamily, so it can change after showUserInfo or
                        // showFamilyFragment runs.
                        if (hasFamily) {
                            switchFragment(R.id.fl_main, familyFragment);
                        } else {
                            switchFragment(R.id.fl_main, noFamilyFragment);
                        }
                        MobclickAgent.onEvent(getBaseContext(), "click_jiating");
                        getPresenter().reportAction("click_jiating", "", "", "", spConstant.getDeviceId());

                        break;
                    case R.id.rb_mine:
                        switchFragment(R.id.fl_main, mineFragment);
                        MobclickAgent.onEvent(getBaseContext(), "click_wode");
                        getPresenter().reportAction("click_wode", "", "", "", spConstant.getDeviceId());

                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void showZupuFragment() {
        // New users get MainZupuFragment, with this activity as its create listener; once
        // onCreateComplete fires, the old-user fragment is used instead. Each one is created on
        // first need and then reused.
        if (!oldUser) {
            if (zupuFragment == null) {
                zupuFragment = new MainZupuFragment();
                zupuFragment.setCreateFamilyZupuListener(this);
            }
            switchFragment(R.id.fl_main, zupuFragment);
        } else {
            if (oldUserZupuFragment == null) {
                oldUserZupuFragment = new MainZupuOldUserFragment();
            }
            switchFragment(R.id.fl_main, oldUserZupuFragment);
        }
    }

    /**
     * Called only after showUserInfo, so these requests run once user data is stored.
     */
    private void loadPresenterData() {
        getPresenter().loadUserStatuses();
        getPresenter().checkCertification();
        getPresenter().loadActivity();
        getPresenter().loadServiceDict();
        getPresenter().loadWarningWords();
    }

    @Override
    public void updateMessageCount(AllMessageEntity entityInfo) {
        // The seven counts go to ZPInstance with the pairing below, for example the friend apply
        // count into setCardCount and the album count into setTotalPages. Code that reads
        // ZPInstance must use the same pairing.
        int cardTotal = entityInfo.getFriendApplyCount();
        int messageTotal = entityInfo.getFriendUnReadMsgCount();
        int memberTotal = entityInfo.getNoticeCount();
        int totalPages = entityInfo.getAlbumsCount();
        int pageIndex = entityInfo.getMoneyTreeCount();
        int total = entityInfo.getFamilyReminderCount();
        int friendTotal = entityInfo.getFamilyClanNewCount();
        ZPInstance.getInstance().setFriendCount(friendTotal);
        ZPInstance.getInstance().setCardCount(cardTotal);
        ZPInstance.getInstance().setPageNum(messageTotal);
        ZPInstance.getInstance().setMemberCount(memberTotal);
        ZPInstance.getInstance().setPageIndex(pageIndex);
        ZPInstance.getInstance().setTotalPages(totalPages);
        ZPInstance.getInstance().setMaxCount(total);

        // Sums the message, apply and notice counts; for example 2 + 1 + 3 = 6 goes to the mine
        // fragment along with comments plus loves.
        int otherTotal = entityInfo.getMessageCount() + entityInfo.getApplyCount() + entityInfo.getNoticeCount();

        Constants.newLoveCount = entityInfo.getUserLovesNewTotal();//点赞新消息条数
        Constants.newCommentCount = entityInfo.getUserCommentsNewTotal();//评论新消息条数
        //刷新我的界面消息数
        if (mineFragment != null) {
            mineFragment.updateFunctionList(otherTotal, entityInfo.getUserCommentsNewTotal() + entityInfo.getUserLovesNewTotal());
        }

    }

    /**
     * @param userInfo 保存用户信息到本地
     */
    @Override
    public void showUserInfo(UserInfoEntity userInfo) {
        // A null result leaves stored data and hasFamily as they are and skips loadPresenterData.
        if (userInfo == null) {
            return;
        }
        Constants.defaultFamilyId = userInfo.getDefaultJiatingId();
        // A null or empty address is stored as "".
        Constants.moneyTreeAddress = TextUtils.isEmpty(userInfo.getFamilyMoneyTreeAddress()) ? "" : userInfo.getFamilyMoneyTreeAddress();
        // For example, a default id of 0 or below makes hasFamily false, and the family tab then
        // shows noFamilyFragment.
        hasFamily = Constants.defaultFamilyId > 0;
        try {
            spConstant.setUserId(userInfo.getUserId());
            // The album key is read back from spConstant just after the user id is stored there.
            ImageSplicingUtil.albumKey = spConstant.getUserId();
            spConstant.setMobile(userInfo.getMobile());
            spConstant.setUserHead(userInfo.getAvatar_url());
            spConstant.setUserHeadDefault(userInfo.getAvatar_url());
            spConstant.setName(userInfo.getUserName());
            spConstant.setGender(userInfo.getSex());
            spConstant.setMobile(userInfo.getMobile());
            spConstant.setFamilyName(userInfo.getFamilyName());
            spConstant.setAddressCode(userInfo.getAddressCode());
            spConstant.setOriginAddressCode(userInfo.getOriginAddressCode());
            spConstant.setVip(userInfo.getVip());
            spConstant.setUserIntro(userInfo.getIntroduction());
            spConstant.setUserCompletion(userInfo.getPersonalCompletion());
            // A null or blank birth date skips parsing. A string that SimpleDateFormat cannot
            // parse throws ParseException, which jumps to the catch and skips every setter after
            // it.
            if (StringUtils.isNotBlank(userInfo.getBornAt())) {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(userInfo.getBornAt());
                spConstant.setBornAt(date);
            }
            // A null or empty real name keeps the value stored before.
            if (userInfo.getRealName() != null && !TextUtils.isEmpty(userInfo.getRealName())) {
                spConstant.setRealName(userInfo.getRealName());
            }
            spConstant.setRank(userInfo.getRank());
            spConstant.setSeniority(userInfo.getSeniority());
            spConstant.setCompany(userInfo.getUserCompany());
            spConstant.setUserJob(userInfo.getUserJob());
            spConstant.setExperienceId(userInfo.getExperienceId());
            spConstant.setSchool(userInfo.getSchool());
            spConstant.setAddress(userInfo.getOriginAddress());
            spConstant.setOriginAddress(userInfo.getOriginAddress());
            spConstant.setUserVerifyPersonal(userInfo.getUser_verify_personal());
            spConstant.setEdu(userInfo.getEdu());
            spConstant.setJobCode(userInfo.getJob());
            spConstant.setUserVipTime(userInfo.getVipExpiredAt());
            spConstant.setAddress(userInfo.getAddress());
            spConstant.setZpNumber(userInfo.getNumber());
            spConstant.setFacilitator(userInfo.getFacilitator());
            spConstant.setJibaiUrl(userInfo.getJiBaiUrl());
            spConstant.setAgency(userInfo.getAgency());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Placed after the try, so the follow-up loads run even after a parse failure.
        loadPresenterData();
    }

    /**
     * MainPresenter sends no family to this screen; the family tab follows showUserInfo's
     * defaultJiatingId.
     */
    @Override
    public void showFamily(FamilyEntity familyEntity) {
    }

    /**
     * MainPresenter sends no sessions to this screen; the counts come through updateMessageCount.
     */
    @Override
    public void showSessions(SessionListEntity sessionListEntity) {
    }

    @Override
    public void showCommonActivity(ZupuActivityEntity commonActivity) {
        // Shown only when there is at least one entry and Constants.activityPopDisabled is false;
        // only the first entry is used.
        if (commonActivity != null && commonActivity.getData() != null && !Constants.activityPopDisabled && commonActivity.getData().size() > 0) {
            if (activityPop == null) {
                activityPop = new CommonActivityPop(this);
                // The popup is added to popupWindows once, when it is created.
                popupWindows.add(activityPop);
            }
            // pic2 gets the access token as a "token" query parameter, while pic1 is passed as it
            // is.
            String imgStr = commonActivity.getData().get(0).getPic2() + "?token=" + spConstant.getAccessToken();
            activityPop.showWithImage(rgType, commonActivity.getData().get(0).getPic1(), imgStr);
        }
    }

    @Override
    protected void initView() {
        // The alias is the user id with its hyphens removed, the same form that logout unbinds;
        // for example "ab-12" becomes "ab12".
        PushManager.getInstance().bindAlias(getApplicationContext(), spConstant.getUserId().replace("-", ""));
        // Finishes every other tracked activity, so this one becomes the only one left.
        ActivitiesManager.getInstance().finishAllExcept(getClass());
        NewApplication.getInstance().registerUserServices();
        initSocialSdk("YOUR_APP_ID");
        LocalConstant.initPaths(spConstant.getDeviceId(), spConstant.getZpNumber(), spConstant.getAccessToken());
        // A valid pending URL opens once with the access token appended, then is cleared so later
        // launches do not reopen it; a value that is not a URL is left as it is.
        if (RegexUtils.isUrl(Constants.pendingUrl)) {
            IntentConstant.startJiBaiH5Detail(this, Constants.pendingUrl + "?access_token=" + spConstant.getAccessToken());
            Constants.pendingUrl = "";
        }
    }


    @Override
    public void onDictValueLoaded(DictListEntity entity) {
        // Keeps only the first entry's value and image; null or empty data leaves the earlier
        // values in place.
        if (entity != null && entity.getData() != null && entity.getData().size() != 0) {
            Constants.dictValue = entity.getData().get(0).getValue();
            Constants.dictImage = entity.getData().get(0).getImage();
        }
    }

    @Override
    public void onDictListLoaded(DictListEntity entity) {
        // Replaces the labels as a whole: an empty list clears them, and null data leaves them
        // untouched.
        if (entity != null && entity.getData() != null) {
            Constants.dictLabels.clear();
            for (DictEntity data : entity.getData()) {
                Constants.dictLabels.add(data.getLabel());
            }
        }
    }

    public void showFamilyFragment(boolean isHasFamily) {
        // Updates hasFamily and shows the matching fragment at once; later family tab switches use
        // the new value too.
        hasFamily = isHasFamily;
        if (hasFamily) {
            switchFragment(R.id.fl_main, familyFragment);
        } else {
            switchFragment(R.id.fl_main, noFamilyFragment);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms send the user to the home screen without finishing this
        // activity. For example, presses at 5000 and 6500 ms differ by 1500 and go home; presses
        // at 5000 and 8000 ms show the toast again and store 8000.
        long backTime = System.currentTimeMillis();
        if (backTime - lastBackTime >= 2000) {
            showToast("再按一次退出");
            lastBackTime = backTime;
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void onConfirm() { //开启大字
        // Confirming the reminder popup stores the large-text setting, and nothing else changes
        // here.
        spConstant.setTextSizeLarge(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The run() loop sees this at its next check, which is at most about ten seconds later.
        destroyed = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent closes other tracked activities, asks for user info again, and then applies
        // the tab codes in handleIntent.
        ActivitiesManager.getInstance().finishAllExcept(getClass());
        getPresenter().loadUserInfo();
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Message counts refresh on each resume, but only for a logged-in user.
        if (!TextUtils.isEmpty(Constants.userName)) {
            resetPresenterState();
        }
        ActivitiesManager.getInstance().finishAllExcept(MainActivity.class);
        ActivitiesManager.getInstance().addActivity(this);
        // Clears the image memory cache and asks for garbage collection on every resume.
        ImageLoadMnanger.INSTANCE.clearMemory(this);
        System.gc();
    }

    public void resetPresenterState() {
        // Does nothing while no presenter is attached.
        if (getPresenter() != null) {
            getPresenter().loadAllMessages();
        }
    }


    @Override
    public void run() {
        // Every 10 s, the stored auto-water value rises by one, capped at 20: 19 becomes 20, and
        // 20 computes 21 but stores 20. An exception during sleep is printed and the loop goes on.
        while (true) {
            if (destroyed) {
                break;
            }
            try {
                Thread.sleep(10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // destroyed is checked again after the sleep, so no write happens once the screen is
            // gone.
            if (spConstant != null && !destroyed) {
                int time = spConstant.getAutoWater();
                ++time;
                spConstant.setAutoWater(time > 20 ? 20 : time);
            }
        }
    }

    @Override
    public void onCreateComplete() {
        // After a zupu is created, the old-user fragment replaces the creation one for the rest of
        // this instance.
        oldUser = true;
        showZupuFragment();
    }

    @Override
    public void onSignListClick() {
        // A click on the list in the sign-in window opens the task screen.
        startActivity(new Intent(this, TaskActivity.class));
    }


    @Override
    public void onTabSelected(String name) {
        // Acts only on these three tab names and ignores any other. Unlike the radio listener, it
        // does no login check and no message refresh.
        switch (name) {
            case "首页":
                switchFragment(R.id.fl_main, recommendFragment);
                MobclickAgent.onEvent(getBaseContext(), "click_shouye");
                getPresenter().reportAction("click_shouye", "", "", "", spConstant.getDeviceId());
                break;
            case "家庭":
                if (hasFamily) {
                    switchFragment(R.id.fl_main, familyFragment);
                } else {
                    switchFragment(R.id.fl_main, noFamilyFragment);
                }
                MobclickAgent.onEvent(getBaseContext(), "click_jiating");
                getPresenter().reportAction("click_jiating", "", "", "", spConstant.getDeviceId());
                break;
            case "我的":
                switchFragment(R.id.fl_main, mineFragment);
                MobclickAgent.onEvent(getBaseContext(), "click_wode");
                getPresenter().reportAction("click_wode", "", "", "", spConstant.getDeviceId());
                break;
        }
    }

    @Override
    public void onFamilyModeChanged(boolean isConcise) {

    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }
}
