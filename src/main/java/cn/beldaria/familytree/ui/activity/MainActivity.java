package cn.beldaria.familytree.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.activity.BindZupuActivity;
import cn.beldaria.familytree.activity.DefaultTurbolinkWebviewActivity;
import cn.beldaria.familytree.activity.other.IdCardVerifyActivity;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;
import cn.beldaria.familytree.mvp.view.fragment.homePage.FamilyClanFragment;
import cn.beldaria.familytree.ui.activity.familytree.TotalFamilyTreeActivity;
import cn.beldaria.familytree.ui.activity.login.LogoutActivity;
import cn.beldaria.familytree.ui.activity.my.MyQrcodeActivity;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.AboutCompanyActivity;
import cn.beldaria.familytree.ui.activity.my.mine.BindPhoneActivity;
import cn.beldaria.familytree.ui.activity.my.mine.UpdatePhoneActivity;
import cn.beldaria.familytree.ui.activity.my.mine.UserInfoActivity;
import cn.beldaria.familytree.ui.activity.password.SecuritySettingActivity;
import cn.beldaria.familytree.ui.event.AddFriendEvent;
import cn.beldaria.familytree.ui.event.GameToRmEvent;
import cn.beldaria.familytree.ui.event.SelectMainTabEvent;
import cn.beldaria.familytree.ui.event.SelectMyTabEvent;
import cn.beldaria.familytree.mvp.view.fragment.contact.ContactNewFragment;
import cn.beldaria.familytree.ui.fragment.MainNewFragment2;
import cn.beldaria.familytree.ui.fragment.NewFamilyFragment;
import cn.beldaria.familytree.ui.fragment.UserNewFragment;
import cn.beldaria.familytree.ui.presenter.MainPresenter;
import cn.beldaria.familytree.ui.view.MainView;
import cn.beldaria.familytree.utils.DialogUtil;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.defaultturbolinks.TurbolinksSession;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWebViewActivity;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements MainView {
    private MainNewFragment2 homeFragment;
    private NewFamilyFragment familyFragment;
    private UserNewFragment userFragment;
    private ContactNewFragment contactFragment;
    private FamilyClanFragment clanFragment;
    @BindView(R.id.zupu_bottom_rg)
    RadioGroup mBottomRg;
    @BindView(R.id.tv_msgcount)
    TextView tv_msgcount;

    @BindView(R.id.dl)
    DrawerLayout mDl;
    @BindView(R.id.ll_mine_set)
    ScrollView mLlMineSet;
    @BindView(R.id.my_rb)
    RadioButton mRbMy;
    @BindView(R.id.rm_rb)
    RadioButton mRmMy;
    @BindView(R.id.fc_tv_msgcount)
    TextView mFcMsgTv;
    @BindView(R.id.newfamily_tv_msgcount)
    TextView mFamilyTreeMsgCount;
    @BindView(R.id.zupu_rb)
    RadioButton mRbZupu;
    @BindView(R.id.my_rz_tv)
    TextView mRzTv;
    @BindView(R.id.my_rz_status_tv)
    TextView mRzStatusTv;
    @BindView(R.id.tv_bind_phone)
    TextView mTvBindPhone;
    @BindView(R.id.fanilycicler_rb)
    RadioButton mCiclerRb;//家庭圈

    @BindView(R.id.home_rb)
    RadioButton mHomeRb;

    @BindView(R.id.iv_avatar_set)
    ImageView mIvAvatarSet;

    private static int currentTab = -1;
    private Activity activity = this;
    private final int tabHome = 1;//首页
    private final int tabFamily = 2;//家谱树
    private final int tabClan = 3;//家族
    private final int tabContacts = 4;//通讯录
    private final int tabMine = 5;//我的
    long lastBackPressTime = 0;


    @Override
    public BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initViews() {
        PushManager.getInstance().bindAlias(getApplicationContext(), spConstant.getUserId().replace("-", ""));
        ActivitiesManager.getInstance().addActivity(this);
        checkUserInfo();
        initTabs();
        initListeners();
        ((MainPresenter) presenter).loadUserInfo(spConstant.getUserId());
        pollHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == POLL_WHAT) {
                    pollIndex++;
                    if (pollIndex >= pollDelays.length) {
                        pollIndex = pollDelays.length - 1;
                    }
                    pollHandler.sendEmptyMessageDelayed(POLL_WHAT, pollDelays[pollIndex]);
                    ((MainPresenter) presenter).loadSessionList(spConstant.getUserId());
                }
            }
        };
    }

    @Subscribe
    public void onEvent(SelectMyTabEvent event) {
        if (currentTab != event.getTabIndex()) {
            if (event.getTabIndex() == 1) {
                showFamilyTab2();
            } else {
                switchTab(event.getTabIndex());
            }
            ((RadioButton) mBottomRg.getChildAt(event.getTabIndex())).setChecked(true);
        }
    }

    public void setPendingTab(int tab) {
        pendingTab = tab;
    }

    @Override
    public void initData() {
        ((MainPresenter) presenter).syncFamilyTree(0);
        // 把离线页面资源拷贝到应用目录（只做一次）
        if (!cn.beldaria.common.utils.SharedPreferenceUtil.getInstance(getApplicationContext()).isUnZip()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    FileUtil.copyAssets(getApplicationContext(), "html", getFilesDir() + File.separator+"");
                    FileUtil.copyAssets(getApplicationContext(), "dist", getFilesDir() + File.separator+"");
                    FileUtil.copyAssets(getApplicationContext(), "images", getFilesDir() + File.separator + "Zupu/images");
                    cn.beldaria.common.utils.SharedPreferenceUtil.getInstance(getApplicationContext()).setUnZip(true);
                }
            };
            ThreadPoolProxyFactory.getInstance().execute(runnable);
        }
        ((MainPresenter) presenter).syncNewFriends(spConstant.getUserId());
    }

    public void initTabs() {
        EventBus.getDefault().register(this);
        int totab = getIntent().getIntExtra("totab", -1);
        //如果是第一个栏目
        if (totab == -1 | totab == 0) {
            switchTab(tabHome);
            ((RadioButton) mBottomRg.getChildAt(0)).setChecked(true);
        } else {
            //否则根据传来的intent参数判断要显示哪个栏目
            ((RadioButton) mBottomRg.getChildAt(totab)).setChecked(true);
            if (totab == 1) {
                switchToFamilyTab();
            } else {
                switchTab(totab);
            }
        }
    }

    private void checkUserInfo() {
        if (TextUtils.isEmpty(spConstant.getName())) {
            return;
        }
        if (spConstant.getName().matches(pattern) && spConstant.getName().length() <= 4) {
            return;
        }
        DialogUtil dialogUtil = new DialogUtil(activity);
        dialogUtil.show();
        dialogUtil.setDetailText("", "");
        dialogUtil.setButtonTexts("", "");
        dialogUtil.setOnDialogClickListener(new DialogUtil.DialogOnClick() {
            @Override
            public void cancel() {
                dialogUtil.dismiss();
            }

            @Override
            public void onConfirm() {
                startActivity(new Intent(activity, UserInfoActivity.class));
                dialogUtil.dismiss();
            }
        });
    }


    public void switchTab(int tab) {
        currentTab = tab;
        setPendingTab(tab);
        switch (tab) {
            case tabHome:
                if (StatusBarUtil.isDarkIconSupported()) {
                    StatusBarUtil.setStatusBarDarkMode(this, true);
                    StatusBarUtil.setStatusBarColorOpaque(this, Color.TRANSPARENT);
                } else {
                    StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
                }
                showFragment(tabHome);
                mDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                break;
            case tabFamily:
                showFragment(tabFamily);
                StatusBarUtil.setStatusBarDarkMode(this, false);
                StatusBarUtil.setStatusBarColorOpaque(this, Color.TRANSPARENT);
                mDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                break;
            case tabClan:
                StatusBarUtil.setStatusBarDarkMode(this, true);
                StatusBarUtil.setStatusBarColorOpaque(this, Color.TRANSPARENT);
                showFragment(tabClan);
                mDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                break;
            case tabContacts:
                if (StatusBarUtil.isDarkIconSupported()) {
                    StatusBarUtil.setStatusBarDarkMode(this, true);
                    StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.white), 0.1f);
                } else {
                    StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
                }
                showFragment(tabContacts);
                mDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                break;
            case tabMine:
                if (StatusBarUtil.isDarkIconSupported()) {
                    StatusBarUtil.setStatusBarDarkMode(this, true);
                    StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport), 0.1f);
                } else {
                    StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
                }
                showFragment(tabMine);
                mDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                break;
        }

    }

    private synchronized void showFragment(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        if (tab == tabHome) {
            if (homeFragment == null) {
                homeFragment = new MainNewFragment2();
                transaction.add(R.id.fragment_main, homeFragment);
            } else {
                transaction.show(homeFragment);
            }
        } else if (tab == tabContacts) {
            if (contactFragment == null) {
                contactFragment = new ContactNewFragment();
                transaction.add(R.id.fragment_main, contactFragment);
            } else {
                transaction.show(contactFragment);
            }
        } else if (tab == tabFamily) {
            //族谱页
            if (familyFragment == null) {
                familyFragment = new NewFamilyFragment();
                transaction.add(R.id.fragment_main, familyFragment);
            } else {
                transaction.show(familyFragment);
            }
        } else if (tab == tabMine) {
            //我的页
            if (userFragment == null) {
                userFragment = new UserNewFragment();
                transaction.add(R.id.fragment_main, userFragment);
            } else {
                transaction.show(userFragment);
            }
        } else if (tab == tabClan) {
            if (clanFragment == null) {
                clanFragment = new FamilyClanFragment();
                transaction.add(R.id.fragment_main, clanFragment);
            } else {
                if (pendingClanRefresh) {
                    pendingClanRefresh = false;
                }
                transaction.show(clanFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }


    //隐藏所有的fragment
    public void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (familyFragment != null) {
            transaction.hide(familyFragment);
        }
        if (clanFragment != null) {
            transaction.hide(clanFragment);
        }
        if (contactFragment != null) {
            transaction.hide(contactFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }

    }

    @Override
    public void showFamilyTab() {
        hideLoading();
        switchTab(tabFamily);
    }

    @Override
    public void showDiscoverTab() {
    }

    @Override
    public void showMessageTab() {
        hideLoading();
        switchTab(tabFamily);
    }

    public void showMineTab2() {
        mRbMy.setChecked(true);
        switchTab(tabMine);
    }

    public void showFamilyTab2() {
        switchToFamilyTab();
        mRbZupu.setChecked(true);
    }

    public void showClanTab() {
        if (clanFragment != null) {
            pendingClanRefresh = true;
        }
        mCiclerRb.setChecked(true);
        switchTab(tabClan);
    }


    private int[] pollDelays = new int[]{1000, 5000, 10000, 20000, 40000, 60000, 120000, 240000};
    private int pollIndex = 0;
    private Handler pollHandler;
    private final int POLL_WHAT = 10085;
    private String pattern = "[\\u4e00-\\u9fa5]+";
    private boolean pendingClanRefresh;
    private int pendingTab = -1;
    private boolean isGoingHome;

    public void initListeners() {
    }

    private void switchToFamilyTab() {
        switchTab(tabFamily);
    }

    public MainPresenter createMainPresenter() {
        return new MainPresenter(this, this, this);
    }

    @OnClick({R.id.zupu_rb, R.id.fanilycicler_rb, R.id.rm_rb, R.id.my_rb, R.id.rl_real_name,
            R.id.rl_personal_data, R.id.rl_safe_layout, R.id.rl_about,
            R.id.rl_clear_cache, R.id.tv_exit, R.id.tv_zhuxiao, R.id.rl_bind_phone, R.id.rl_my_qrcode, R.id.rl_dingdan, R.id.rl_product, R.id.rl_dashang, R.id.rl_bind_card, R.id.home_rb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_rb:
                MobclickAgent.onEvent(this, "click_shouye");
                ((MainPresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_shouye", "", "", "", spConstant.getDeviceId());
                switchTab(tabHome);
                break;
            case R.id.zupu_rb:
                MobclickAgent.onEvent(this, "click_jiating");
                ((MainPresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_jiating", "", "", "", spConstant.getDeviceId());
                switchToFamilyTab();
                break;
            case R.id.fanilycicler_rb:
                MobclickAgent.onEvent(this, "");
                ((MainPresenter) presenter).reportClickEvent(spConstant.getUserId(), "", "", "", "", spConstant.getDeviceId());
                switchTab(tabClan);
                break;
            case R.id.rm_rb:
                MobclickAgent.onEvent(this, "click_renmai");
                ((MainPresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_renmai", "", "", "", spConstant.getDeviceId());
                switchTab(tabContacts);
                break;
            case R.id.my_rb:
                MobclickAgent.onEvent(this, "click_wode");
                ((MainPresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_wode", "", "", "", spConstant.getDeviceId());
                switchTab(tabMine);
                break;
            case R.id.rl_real_name:
                Utilities.openActivity(this, IdCardVerifyActivity.class);
                break;
            case R.id.rl_bind_card:
                Utilities.openActivityWithInt(this, BindZupuActivity.class, "index", 2);
                break;
            case R.id.rl_personal_data:
                Utilities.openActivity(this, UserInfoActivity.class);
                break;
            case R.id.rl_my_qrcode:
                startActivity(new Intent(MainActivity.this, MyQrcodeActivity.class));
                break;
            case R.id.rl_safe_layout:
                startActivity(new Intent(activity, SecuritySettingActivity.class));
                break;
            case R.id.rl_bind_phone:
                if (!TextUtils.isEmpty(spConstant.getMobile())) {
                    startActivity(new Intent(activity, UpdatePhoneActivity.class));
                } else {
                    startActivity(new Intent(activity, BindPhoneActivity.class).putExtra("type", "mine"));
                }
                break;
            case R.id.rl_about:
                startActivity(new Intent(activity, AboutCompanyActivity.class));
                break;
            case R.id.rl_clear_cache:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("确定要清除所有缓存数据吗？")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                                ToastUtil.showToast(MainActivity.this, "清除缓存成功");
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        //获取此应用程序的外部缓存目录。
                                        File dir = getExternalCacheDir();
                                        if (dir != null && dir.isDirectory()) {
                                            //获取目录下的文件列表。
                                            File[] files = dir.listFiles();
                                            if (files == null || files.length == 0) return;
                                            for (File file : files) {
                                                if (file != null && file.isFile()) {
                                                    file.delete();
                                                }
                                            }
                                        }
                                    }
                                };
                                ThreadPoolProxyFactory.getInstance().execute(runnable);

                            }
                        })
                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.create().show();
                break;
            case R.id.tv_exit:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("确定要退出么")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                                forceLogout(MainActivity.this, "");
                            }
                        })
                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.create().show();
                break;
            case R.id.tv_zhuxiao:
                startActivity(new Intent(activity, LogoutActivity.class));
                break;
            case R.id.rl_dingdan:
                if (TextUtils.isEmpty(cn.beldaria.common.utils.SharedPreferenceUtil.getInstance(getApplicationContext()).getOrder())) {
                    Intent intent = new Intent(this, DefaultTurbolinkWebviewActivity.class);
                    intent.putExtra("url", cn.beldaria.familytree.utils.Utilities.appendAccessToken("", this));
                    intent.putExtra("title", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, JiBaiH5DetailActivity.class);
                    intent.putExtra("url", cn.beldaria.familytree.utils.Utilities.appendAccessToken(cn.beldaria.common.utils.SharedPreferenceUtil.getInstance(getApplicationContext()).getOrder(), this));
                    startActivity(intent);
                }
                break;
            case R.id.rl_product:
                String token = spConstant.getAccessToken();
                Utilities.openActivityWithString(this, SearchZuPulActivity.class, "url", "https://m.app.example/chuisitu.html?access_token=" + token);
                break;
            case R.id.rl_dashang:
                Utilities.openActivityWithString(this, DefaultZupuWebViewActivity.class, "url", "dashang");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 303) {
            switchTab(tabFamily);
        } else if (resultCode == 304) {
            ((RadioButton) mBottomRg.getChildAt(currentTab)).setChecked(true);
        } else if (resultCode == 400) {
            showContactsTab();
        } else if (resultCode == 500) {
            startTotalFamilyTree();
        }
    }

    public void startTotalFamilyTree() {
        startActivityForResult(new Intent(MainActivity.this, TotalFamilyTreeActivity.class), 101);
    }

    public void showContactsTab() {
        mRmMy.setChecked(true);
        switchTab(tabContacts);
    }

    @Override
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ToastUtil.showToast(MainActivity.this, message);
            }
        });
    }

    @Override
    public void showMineTab() {

    }

    public void openDrawer() {
        if (mDl != null) {
            mDl.openDrawer(mLlMineSet);
        }
    }

    @Override
    public void updateUnreadCount(int count) {
        ZPInstance.getInstance().setCircleMsgCount(count);
        if (count > 0) {
            mFcMsgTv.setVisibility(View.VISIBLE);
            mFcMsgTv.setText("" + count);
        } else {
            mFcMsgTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateBadgeCount(int badgeCount) {
        ZPInstance.getInstance().setBadgeCount(badgeCount);
        refreshMsgBadge();
    }

    @Override
    public void showAllMessages(AllMessageEntity allMessageEntity) {
        ZPInstance.getInstance().setMoneyTreeCount(allMessageEntity.getMoneyTreeCount());
        ZPInstance.getInstance().setAlbumsCount(allMessageEntity.getAlbumsCount());
        ZPInstance.getInstance().setFamilyMsgCount(allMessageEntity.getMoneyTreeCount() + allMessageEntity.getAlbumsCount());
        ZPInstance.getInstance().setFamilyReminderCount(allMessageEntity.getFamilyReminderCount());
        if (homeFragment != null) {
            homeFragment.updateRemindCount();
        }

        if (ZPInstance.getInstance().getFamilyMsgCount() > 0) {
            mFamilyTreeMsgCount.setVisibility(View.VISIBLE);
            mFamilyTreeMsgCount.setText("" + ZPInstance.getInstance().getFamilyMsgCount());
        } else {
            mFamilyTreeMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSessionList(SessionListEntity sessionListEntity) {
        int chartUnread = 0;
        if (sessionListEntity.getCode() == 0 && sessionListEntity.getFriendList() != null && sessionListEntity.getFriendList().size() > 0) {
            for (SessionEntity sessionEntity : sessionListEntity.getFriendList()) {
                chartUnread += sessionEntity.getChartUnread();
            }
        }
        ZPInstance.getInstance().setChatUnreadCount(chartUnread);
        refreshMsgBadge();
    }

    public void refreshFamilyMsgCount() {
        if (ZPInstance.getInstance().getFamilyMsgCount() > 0) {
            mFamilyTreeMsgCount.setVisibility(View.VISIBLE);
            mFamilyTreeMsgCount.setText("" + ZPInstance.getInstance().getFamilyMsgCount());
        } else {
            mFamilyTreeMsgCount.setVisibility(View.GONE);
        }
    }

    public void refreshMsgBadge() {
        int unreadMsg = ZPInstance.getInstance().getChatUnreadCount() + ZPInstance.getInstance().getBadgeCount();
        if (unreadMsg > 0) {
            tv_msgcount.setVisibility(View.VISIBLE);
            tv_msgcount.setText(unreadMsg + "");
        } else if (ZPInstance.getInstance().getBadgeCount() > 0) {
            tv_msgcount.setText(ZPInstance.getInstance().getBadgeCount() + "");
        } else {
            tv_msgcount.setVisibility(View.GONE);
        }
        if (contactFragment != null) {
            contactFragment.setUnreadCount(ZPInstance.getInstance().getChatUnreadCount());
        }
    }

    //在生命周期中处理当前tab选择状态
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        currentTab = savedInstanceState.getInt("position");
        switchTab(currentTab);
        mBottomRg.clearCheck();
        if (currentTab == tabHome) {
            mHomeRb.setChecked(true);
        } else if (currentTab == tabFamily) {
            mRbZupu.setChecked(true);
        } else if (currentTab == tabContacts) {
            mRmMy.setChecked(true);
        } else if (currentTab == tabMine) {
            mRbMy.setChecked(true);
        } else {
            mCiclerRb.setChecked(true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", currentTab);
        super.onSaveInstanceState(outState);
    }

    // 权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 333) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(getApplicationContext(), "文件权限被禁用,请授予应用权限");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(MainActivity.this);
        // 动态消息数量显示
        if (ZPInstance.getInstance().getCircleMsgCount() > 0) {
            if (mFcMsgTv.getVisibility() == View.GONE) {
                mFcMsgTv.setVisibility(View.VISIBLE);
            }
            mFcMsgTv.setText(ZPInstance.getInstance().getCircleMsgCount() + "");
        } else if (mFcMsgTv.getVisibility() == View.VISIBLE) {
            mFcMsgTv.setVisibility(View.GONE);
        }
        // 如果昵称被修改了，提交个人信息
        if (ZPInstance.getInstance().isNickNameChanged()) {
            final String nickNameOld = spConstant.getName();
            if (nickNameOld.length() >= 2) {
                ((MainPresenter) presenter).updateFamilyMember(nickNameOld.substring(1, nickNameOld.length()), nickNameOld.substring(0, 1));
            } else {
                ((MainPresenter) presenter).updateFamilyMember("", nickNameOld);
            }
            ZPInstance.getInstance().setNickNameChanged(false);
            if (userFragment != null) {
                userFragment.refreshAvatars();
            }
        }
        // 如果在Me Fragment改了头像，上传头像
        if (ZPInstance.getInstance().isAvatarChanged()) {
            ((MainPresenter) presenter).uploadFamilyInfo();
            ZPInstance.getInstance().setAvatarChanged(false);
        }

        isGoingHome = false;
        // 刷新消息数
        if (ZPInstance.getInstance().isMessageRefreshNeeded()) {
            ((MainPresenter) presenter).loadMessageCounts(spConstant.getUserId());
        }
        if (spConstant.getUserVerifyPersonal().equals("waiting")) {
            mRzTv.setText("");
            mRzStatusTv.setText("");
        } else if (spConstant.getUserVerifyPersonal().equals("rejected")) {
            mRzTv.setText("");
            mRzStatusTv.setText("");
            mRzStatusTv.setTextColor(Color.parseColor("#920300"));
        } else if (spConstant.getUserVerifyPersonal().equals("accepted")) {
            mRzStatusTv.setText("");
        } else {
            mRzStatusTv.setText("");
        }
        if (!TextUtils.isEmpty(spConstant.getMobile())) {
            mTvBindPhone.setText(spConstant.getMobile());
        } else {
            mTvBindPhone.setText("");
        }

        if (ZPInstance.getInstance().getFamilyMsgCount() > 0) {
            mFamilyTreeMsgCount.setVisibility(View.VISIBLE);
            mFamilyTreeMsgCount.setText("" + ZPInstance.getInstance().getFamilyMsgCount());
        } else {
            mFamilyTreeMsgCount.setVisibility(View.GONE);
        }
        ImageLoadMnanger.INSTANCE.loadImage(mIvAvatarSet, R.drawable.default_man_head, R.drawable.default_man_head, spConstant.getUserHead());

        pollIndex = 0;
        pollHandler.sendEmptyMessageDelayed(POLL_WHAT, pollDelays[pollIndex]);
        ((MainPresenter) presenter).loadMessageCounts(spConstant.getUserId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(MainActivity.this);
        pollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 双击返回退出
     */
    @Override
    public void onBackPressed() {
        if (mDl.isDrawerOpen(mLlMineSet)) {
            mDl.closeDrawers();
            return;
        }
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) >= 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            isGoingHome = true;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (TurbolinksSession.getDefault(this) != null && TurbolinksSession.getDefault(this).getWebView() != null) {
            TurbolinksSession.getDefault(this).getWebView().destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((MainPresenter) presenter).loadUserInfo(spConstant.getUserId());
        int totab = intent.getIntExtra("totab", -1);
        //根据传来的intent参数判断要显示哪个栏目
        if (totab != -1) {
            if (((RadioButton) mBottomRg.getChildAt(totab)) != null) {
                ((RadioButton) mBottomRg.getChildAt(totab)).setChecked(true);
                if (totab == 1) {
                    switchToFamilyTab();
                } else {
                    switchTab(totab);
                }
            }
        } else if (pendingTab != -1) {
            if (((RadioButton) mBottomRg.getChildAt(pendingTab)) != null) {
                ((RadioButton) mBottomRg.getChildAt(pendingTab)).setChecked(true);
                if (pendingTab == 2) {
                    switchToFamilyTab();
                } else {
                    switchTab(pendingTab);
                }
            }
            pendingTab = -1;
        }


    }

    @Subscribe
    public void onNotifa(SelectMainTabEvent model) {
        pendingTab = model.getTab();
        if (pendingTab >= 0 && pendingTab < 5) {
            ((RadioButton) mBottomRg.getChildAt(pendingTab)).setChecked(true);
            // 事件里的下标从0开始，tab编号从1开始
            pendingTab++;
            if (pendingTab == 2) {
                switchToFamilyTab();
            } else {
                switchTab(pendingTab);
            }
        }
    }

    @Subscribe
    public void onAddEvent(AddFriendEvent event) {
        if (!isGoingHome) {
            ((MainPresenter) presenter).loadMessageCounts(spConstant.getUserId());
        }
    }

    @Subscribe
    public void GameToRm(GameToRmEvent event) {
        LogHelper.getInstance().log("");
        if (mRbZupu != null)
            showContactsTab();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


}
