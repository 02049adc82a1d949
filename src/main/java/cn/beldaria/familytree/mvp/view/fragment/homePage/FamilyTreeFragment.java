/*
 * Shows one family's tree and, when the family has none yet, a form for creating it. initListeners
 * starts a server query through the presenter, and onFamilyQueried stores the returned genealogyId
 * and calls refreshFamilyTree. That method shows either the create form (empty id) or the tree
 * read from FamilyDBHelper. Taps on tree nodes, popup windows and the function view come back
 * through the listener callbacks here. Those callbacks start add-member or member-info screens,
 * share links, open chat, send friend requests or ask for a worship URL, and a successful return
 * to onActivityResult queries the server again. Each popup is created lazily, registered in
 * popupWindows and reused. readOnly comes from initArguments, so that call has to happen before
 * initListeners runs.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.homePage.FamilyContract;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.mvp.presenter.homePage.FamilyTreePresenter;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeMemberActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.familyTree.FamilyTreeGuideNewPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.familyTree.FamilyTreeGuideOperatePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.familyTree.FamilyTreeOperateWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.familyTree.FamilyTreePubNewWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.FamilyTreeBgFunPopWindow;
import cn.beldaria.familytree.ui.activity.familytree.FamilyTreeMembersInfoActivity;
import cn.beldaria.familytree.ui.activity.familytree.NewAddMemberActivity;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.family.familyTreeFunctionView.FamilyTreeFunctionView;
import cn.beldaria.familytree.view.family.familyTreeView.NewFamilyTreeView;
import cn.beldaria.familytree.view.family.familyTreeView.OnFamilyClickListener;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements every popup and tree-view listener interface itself, so each window is built with
 * this fragment as its callback and all user actions end up in the methods below.
 */
public class FamilyTreeFragment extends BaseMvpFragment<FamilyContract.PresenterImpl> implements FamilyContract.ViewImpl, OnFamilyClickListener, CommonInputTextPopWindow.TextInputListener, FamilyTreeGuideNewPopWindow.StartCreateFamilyTreeListener, WebSharePopWindow.WebSharePopCallBack, FamilyTreeGuideOperatePopWindow.FamilyTreeOperateListener, FamilyTreeFunctionView.FamilyTreeFunClickListener, FamilyTreeOperateWindow.FamilyTreeOperateListener {

    @BindView(R.id.ftv_tree)
    NewFamilyTreeView ftvTree;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_create)
    RelativeLayout rlCreate;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.iv_list)
    ImageView ivList;
    @BindView(R.id.iv_theme)
    ImageView ivTheme;

    /**
     * Stays -1 until initArguments; it is sent to the tree query, the member list, the invite link
     * and member invitations.
     */
    private int familyId = -1;
    private String familyName = "";
    private String familyCover = "";
    /**
     * Empty until a query or creation succeeds; refreshFamilyTree takes an empty value to mean the
     * family has no tree yet and shows the create form.
     */
    private String genealogyId = "";

    /**
     * Member the tree view is currently centred on or showing; location, "查看关系" and presenter
     * callbacks replace it, and it is null when the database lookup finds nothing.
     */
    private FamilyBean familyBean;

    private String extraText = "";
    private FamilyDBHelper dbHelper;

    /**
     * "0" for man and "1" for woman, as the gender icons set it; it is passed as the second
     * argument of createFamilyTree.
     */
    private String gender = "0";

    private WebSharePopWindow sharePopWindow;
    /**
     * Set true only by the share icon and false by node invitations; the share callbacks use it to
     * choose between the family invite link and the general app invitation.
     */
    private boolean inviteShare = false;

    private FamilyTreeGuideNewPopWindow guideNewWindow;
    private CommonInputTextPopWindow inputWindow;
    private FamilyTreePubNewWindow pubNewWindow;

    private FamilyTreeOperateWindow operateWindow;
    private FamilyTreeGuideOperatePopWindow guideOperateWindow;

    /**
     * Filled from preferences only in the create-form branch of refreshFamilyTree and sent as the
     * tree icon on creation, so it stays null if that branch never ran.
     */
    private String avatarUrl;

    private DialogGLC datePickerDialog;
    /**
     * Empty until onInviteLink stores a page; while empty, the worship action only shows a toast.
     */
    private String jiBaiUrl = "";
    /**
     * Set when the create form is shown. showGuideOperate consumes it once, and onJump and
     * onUserInfoClick clear it, so the operation guide appears at most once for each time the form
     * is shown.
     */
    private boolean pendingGuide = false;
    private boolean readOnly;
    private FamilyTreeBgFunPopWindow bgFunWindow;

    /**
     * isUser is true when the current user's own card is tapped (onUserInfoClick) and false for a
     * node's add button; tvBirthday serves only as the anchor view.
     */
    private void showBgFunWindow(FamilyBean familyBean, boolean isUser) {
        if (bgFunWindow == null) {
            bgFunWindow = new FamilyTreeBgFunPopWindow(getContext(), this);
            popupWindows.add(bgFunWindow);
        }
        bgFunWindow.show(tvBirthday, familyBean, isUser);
    }

    /**
     * Builds a new dialog on every call; the chosen date text goes into tvBirthday, which the
     * create button requires to be non-empty.
     */
    private void showDatePicker() {
        if (datePickerDialog != null) {
            datePickerDialog = null;
        }
        datePickerDialog = new DialogGLC(getContext());
        datePickerDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String time, String longTime, int gpsSign) {
                tvBirthday.setText(time);
            }
        });
        if (datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        } else {
            datePickerDialog.setCancelable(true);
            datePickerDialog.setCanceledOnTouchOutside(true);
            datePickerDialog.show();
            datePickerDialog.reset();
        }

    }

    /**
     * Reached from onActivityResult with result 201; it does nothing unless the create form has
     * armed pendingGuide, and it clears the flag after showing.
     */
    private void showGuideOperate() {
        if (!pendingGuide) {
            return;
        }
        if (guideOperateWindow == null) {
            guideOperateWindow = new FamilyTreeGuideOperatePopWindow(getContext(), this);
            popupWindows.add(guideOperateWindow);
        }
        guideOperateWindow.showWithMember(tvBirthday, familyBean);
        pendingGuide = false;
    }

    /**
     * Must run before initListeners, because that method and every node callback read readOnly.
     */
    public void initArguments(int id, String name, String cover, boolean readOnly) {
        this.familyId = id;
        this.familyName = name;
        this.familyCover = cover;
        this.readOnly = readOnly;
    }

    /**
     * The loading indicator shown here is hidden by onFamilyQueried or onRequestFailed.
     */
    private void syncFamilyTree() {
        showLoading("正在同步数据...");
        getPresenter().queryFamilyTree(familyId);
    }

    /**
     * Passes the member's own, partner, father and mother ids with a relation code; the codes used
     * below are 5 father, 4 mother, 9 son, 8 daughter, 7 siblings and 6 spouse. Because it uses
     * request code ACTIVITY_FAMILY_TREE_ADD, a RESULT_OK return queries the server again.
     */
    private void startAddMember(String title, FamilyBean familyBean, int code) {
        startActivityForResult(new Intent(getContext(), NewAddMemberActivity.class).putExtra("title", title).putExtra("id", familyBean.getId()).putExtra("partnerId", familyBean.getPartnerId()).putExtra("fatherId", familyBean.getFatherId()).putExtra("motherId", familyBean.getMotherId()).putExtra("sex", familyBean.getGender()).putExtra("relation", code).putExtra("genealogyId", getPresenter().getGenealogyId()), IntentConstant.ACTIVITY_FAMILY_TREE_ADD);
    }

    /**
     * Splits the name at its first character: "王小明" sends "小明" and "王". A one-character name like
     * "王" sends "" and "王", putting the whole name in the slot the first character would take.
     * Address and mobile come from preferences, and "true" is always sent.
     */
    private void createFamilyTree(String name, String characteristics, String time, String icon) {
        MobclickAgent.onEvent(getContext(), "page_create_family_tree");
        // the first character is taken as the surname
        if (name.length() >= 2) {
            getPresenter().createFamilyTree("", (name.substring(1, name.length())), name.substring(0, 1), "true", characteristics, time, spConstant.getAddress(), spConstant.getMobile(), icon);
        } else {
            getPresenter().createFamilyTree("", "", name, "true", characteristics, time, spConstant.getAddress(), spConstant.getMobile(), icon);
        }
    }

    /**
     * The first load begins here. In read-only mode INVISIBLE keeps the layout space of the
     * operate bar and share icon while hiding them.
     */
    @Override
    protected void initListeners() {
        syncFamilyTree();

        if (readOnly) {
            llOperate.setVisibility(View.INVISIBLE);
            ivShare.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws from local state only, with no server call, and has two branches chosen by whether
     * genealogyId is empty.
     */
    private void refreshFamilyTree() {
        if (TextUtils.isEmpty(genealogyId)) {
            // A read-only viewer cannot create a tree, so the screen closes instead of showing the
            // form.
            if (readOnly) {
                showToast("该家庭未创建家庭树");
                getActivity().finish();
                return;
            }
            String time = "";
            // A stored birth time of 0 means unset and leaves the birthday field empty; any other
            // value is treated as epoch milliseconds and formatted as yyyy-MM-dd.
            if (spConstant.getBornAt() != 0) {
                Date date = new Date(spConstant.getBornAt());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                time = format.format(date);
            }
            tvBirthday.setText(time);
            etName.setText(spConstant.getName());


            avatarUrl = spConstant.getUserHead();
            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, avatarUrl);


            // Only "female" or "女" preselects woman; any other value keeps the current gender, "0"
            // by default, and leaves the icons as they are.
            if (spConstant.getGender().equals("female") || spConstant.getGender().equals("女")) {
                gender = "1";
                ivMan.setImageResource(R.drawable.choose_man_default);
                ivWoman.setImageResource(R.drawable.choose_woman_selected);
            }

            // The form stays hidden until the guide's start callback, onStartCreate, makes it
            // visible.
            rlCreate.setVisibility(View.GONE);
            llOperate.setVisibility(View.GONE);
            pendingGuide = true;
            if (guideNewWindow == null) {
                guideNewWindow = new FamilyTreeGuideNewPopWindow(getContext(), this);
                popupWindows.add(guideNewWindow);
            }
            guideNewWindow.showGuide(tvBirthday);
        } else {

            // dbHelper is assigned only in this branch; getFamilyBean and the location button
            // depend on it being set.
            dbHelper = FamilyDBHelper.getInstance(getContext());
            // Looks up the record whose id equals genealogyId; the result can be null, and the
            // null check below allows for that.
            familyBean = dbHelper.findById(genealogyId);

            ftvTree.setCreator_id(genealogyId);
            ftvTree.setShowBottomSpouse(true);
            ftvTree.showFamily(familyBean);

            ftvTree.setOnFamilyClickListener(this);

            rlCreate.setVisibility(View.GONE);
            llOperate.setVisibility(View.VISIBLE);
            String userId = spConstant.getUserId();
            // If that record is the signed-in user, the view centres on it. Otherwise the user's
            // own node is shown when found, and the first record stays in place when the user is
            // not in the tree.
            if (familyBean != null && userId.equals(familyBean.getUserId())) {
                ftvTree.centerOnFocus();
            } else {
                FamilyBean myBean = dbHelper.findByUserId(userId);
                if (myBean != null) {
                    familyBean = myBean;
                    ftvTree.showFamily(familyBean);
                }
            }
        }

        // Applied after both branches so read-only viewers never see the operate bar, even after
        // the tree branch made it visible.
        if (readOnly) {
            llOperate.setVisibility(View.GONE);
        }
    }


    @Override
    public void onFamilyQueried(String genealogyId, boolean succeeded) {
        hideLoading();
        if (succeeded) {
            this.genealogyId = genealogyId;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshFamilyTree();
                }
            });
        } else {
            showToast("该家庭未创建家庭树");
            getActivity().finish();
        }
    }

    @Override
    public void onFamilyCreated(String genealogyId, boolean succeeded) {
        hideLoading();
        if (succeeded) {
            this.genealogyId = genealogyId;
            syncFamilyTree();
        } else {
            showToast("服务异常，请稍后再试！");
            getActivity().finish();
        }
    }

    @Override
    public void onTagClick(FamilyBean familyBean, int tag) {
        if (readOnly) {
            return;
        }
        switch (tag) {
            case 1:
                if (pubNewWindow == null) {
                    pubNewWindow = new FamilyTreePubNewWindow(getContext(), familyId, getPresenter());
                    popupWindows.add(pubNewWindow);
                }
                pubNewWindow.show(tvBirthday, familyBean);
                break;
            case 2:
                //操作
                if (operateWindow == null) {
                    operateWindow = new FamilyTreeOperateWindow(getContext(), this);
                    popupWindows.add(operateWindow);
                }
                operateWindow.showOperate(tvBirthday, FamilyTreeOperateWindow.blessing, familyBean);
                break;
            case 3:
                //祭拜
                getPresenter().requestWorshipUrl(Long.parseLong(familyBean.getId()));
                break;
            case 4:
                //邀请加入
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(getContext(), this);
                    popupWindows.add(sharePopWindow);
                }
                sharePopWindow.showAt(ftvTree);
                // False makes the share callbacks send the general app invitation rather than the
                // family link.
                inviteShare = false;
                break;
        }
    }

    @Override
    public void onViewInfo(FamilyBean familyBean) {
        if (readOnly) {
            return;
        }
        startActivityForResult(new Intent(getContext(), FamilyTreeMembersInfoActivity.class).putExtra("id", familyBean.getId()).putExtra("genealogyId", getPresenter().getGenealogyId()), IntentConstant.ACTIVITY_FAMILY_TREE_ADD);
    }

    @Override
    public void onAddClick(FamilyBean familyBean, boolean ff, boolean fj, boolean parent) {
        if (readOnly) {
            return;
        }
        showBgFun(familyBean);
    }

    private void showBgFun(FamilyBean familyBean) {
        showBgFunWindow(familyBean, false);
    }

    @Override
    public void onDeleteClick(FamilyBean familyBean) {
        if (readOnly) {
            return;
        }
        startAddMember("添加父亲", familyBean, 5);
    }

    @Override
    public void onEditClick(FamilyBean familyBean) {
        if (readOnly) {
            return;
        }
        startAddMember("添加母亲", familyBean, 4);
    }

    @OnClick({R.id.ll_operate, R.id.iv_share, R.id.tv_man, R.id.iv_man, R.id.tv_woman, R.id.iv_woman, R.id.tv_birthday, R.id.bt_create, R.id.iv_location, R.id.iv_back, R.id.et_name, R.id.iv_list, R.id.iv_theme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                getActivity().finish();
                break;
            case R.id.iv_share:
                //分享邀请
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(getContext(), this);
                    popupWindows.add(sharePopWindow);
                }
                sharePopWindow.showAt(ftvTree);
                inviteShare = true;
                break;
            case R.id.iv_location:
                //定位
                String userId = spConstant.getUserId();
                // Unlike refreshFamilyTree, a failed lookup here overwrites familyBean with null.
                if (familyBean != null && userId.equals(familyBean.getUserId())) {
                    ftvTree.centerOnFocus();
                } else {
                    familyBean = dbHelper.findByUserId(userId);
                    if (familyBean != null) {
                        ftvTree.showFamily(familyBean);
                    } else {
                        showToast("你还没有被添加到家庭树中");
                    }
                }
                break;
            case R.id.iv_list:
                //成员列表
                startActivity(new Intent(getContext(), FamilyTreeMemberActivity.class).putExtra("id", familyId).putExtra("genealogyId", getPresenter().getGenealogyId()));
                break;
            case R.id.bt_create:
                //创建
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
                    showToast("生日不能为空");
                    return;
                }
                showLoading("创建家庭树中");
                createFamilyTree(etName.getText().toString(), gender, tvBirthday.getText().toString(), avatarUrl);
                break;
            case R.id.iv_woman:
            case R.id.tv_woman:
                //女人
                gender = "1";
                ivMan.setImageResource(R.drawable.choose_man_default);
                ivWoman.setImageResource(R.drawable.choose_woman_selected);
                break;
            case R.id.iv_man:
            case R.id.tv_man:
                //男人
                gender = "0";
                ivMan.setImageResource(R.drawable.choose_man_selected);
                ivWoman.setImageResource(R.drawable.choose_woman_default);
                break;
            case R.id.tv_birthday:
                //输入生日
                showDatePicker();
                break;
            case R.id.et_name:
                //输入姓名
                if (inputWindow == null) {
                    inputWindow = new CommonInputTextPopWindow(getContext(), this);
                    popupWindows.add(inputWindow);
                    // The length limit is set only when the window is first created; together with
                    // the minimum in onTextCommitted, accepted names are 2 to 6 characters.
                    inputWindow.setMaxLength(6);
                }
                inputWindow.showWithHint(tvBirthday, "修改姓名", "确认", "请输入新的姓名");
                break;
        }
    }

    @Override
    public void onTextCommitted(String tag, String text) {
        if (text.length() < 2) {
            showToast("姓名不得少于两个字");
        } else {
            etName.setText(text);
        }
    }

    @Override
    public void onShareWx() {
        // Differs from onShareWxCircle only in the final false passed to shareWebPage and in using
        // SocialSDK.shareToWeChat instead of shareToWeChatTimeline.
        if (inviteShare) {
            //发送链接
            String p = String.format(H5Constants.familyInviteUrl, "" + familyId, URLEncoder.encode(spConstant.getName()), spConstant.getUserId());
            LogHelper.getInstance().log(familyName + "   " + spConstant.getName() + "  " + p);
            String s = String.format("%s邀请您加入%s家庭，快来加入吧！", spConstant.getName(), familyName);
            WxShareUtils.shareWebPage(getContext(), s, "进入示例平台，开启您的寻根之旅", familyCover, p, false);
        } else {
            SocialShareScene shareScene = new SocialShareScene(0, getString(R.string.app_name_web), "创建一棵家庭树，营造一片精神家园", spConstant.getName() + "邀请你加入示例平台，共同创建属于你们自己的家庭树！", "new", "https://m.sharesite.example/invitation.html?userId=" + spConstant.getUserId());
            SocialSDK.shareToWeChat(getContext(), "YOUR_WX_APP_ID", shareScene);
        }
    }

    @Override
    public void onShareWxCircle() {
        if (inviteShare) {
            //发送链接
            String p = String.format(H5Constants.familyInviteUrl, "" + familyId, URLEncoder.encode(spConstant.getName()), spConstant.getUserId());
            LogHelper.getInstance().log(familyName + "   " + spConstant.getName() + "  " + p);
            String s = String.format("%s邀请您加入%s家庭，快来加入吧！", spConstant.getName(), familyName);
            WxShareUtils.shareWebPage(getContext(), s, "进入示例平台，开启您的寻根之旅", familyCover, p, true);
        } else {
            SocialShareScene shareScene = new SocialShareScene(0, getString(R.string.app_name_web), "创建一棵家庭树，营造一片精神家园", spConstant.getName() + "邀请你加入示例平台，共同创建属于你们自己的家庭树！", "new", "https://m.sharesite.example/invitation.html?userId=" + spConstant.getUserId());
            SocialSDK.shareToWeChatTimeline(getContext(), "YOUR_WX_APP_ID", shareScene);
        }
    }

    @Override
    public void onStartCreate() {
        rlCreate.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFamily(FamilyBean familyBean) {
        this.familyBean = familyBean;
        ftvTree.showFamily(familyBean);
    }

    @Override
    public void onOperate(FamilyBean familyBean, String tag) {
        if (tag.equals(FamilyTreeOperateWindow.worship)) {
            if (!TextUtils.isEmpty(jiBaiUrl)) {
                IntentConstant.startJiBaiH5Detail(getContext(), jiBaiUrl);
            } else {
                showToast("敬请期待");
            }
        } else {
            getPresenter().inviteMember(familyBean.getMobile(), familyId);
        }
    }

    @Override
    public void onJump() {
        llOperate.setVisibility(View.VISIBLE);
        ftvTree.setVisibility(View.VISIBLE);

        pendingGuide = false;
    }

    @Override
    public void onEditInfo() {
        if (bgFunWindow != null && bgFunWindow.isShowing()) {
            bgFunWindow.dismiss();
        }
    }

    @Override
    public void onUserInfoClick() {
        showBgFunWindow(familyBean, true);
        ftvTree.setVisibility(View.VISIBLE);
        pendingGuide = false;
    }

    @Override
    public void onInviteLink(String url, Long individualId) {
        // Shares one operate window with the blessing case of onTagClick; only the mode passed to
        // showOperate differs.
        if (operateWindow == null) {
            operateWindow = new FamilyTreeOperateWindow(getContext(), this);
            popupWindows.add(operateWindow);
        }
        // For member 42 on another site the stored URL becomes url?individualId=42&type=1; on the
        // app's own site the token parameter comes first.
        operateWindow.showOperate(tvBirthday, FamilyTreeOperateWindow.worship, null);
        // The URL is stored after the window opens, and the worship action reads it only when the
        // user picks it. It carries the session token (on the app's own web sites only), the
        // member id and type=1 as query parameters.
        jiBaiUrl = url + (Utilities.isOwnSiteUrl(url) ? "?token=" + spConstant.getAccessToken() + "&individualId=" + individualId + "&type=1" : "?individualId=" + individualId + "&type=1");
    }

    @Override
    public void onFriendRequestSent() {
        hideLoading();
        showToast("添加好友请求已发送给对方！");
    }

    @Override
    public void onActionClick(String tag, String id, FamilyBean familyBean) {
        if (bgFunWindow != null && bgFunWindow.isShowing()) {
            bgFunWindow.dismiss();
        }
        if (!TextUtils.isEmpty(id)) {
            startActivityForResult(new Intent(getContext(), FamilyTreeMembersInfoActivity.class).putExtra("id", id).putExtra("genealogyId", getPresenter().getGenealogyId()), IntentConstant.ACTIVITY_FAMILY_TREE_ADD);
        } else {
            switch (tag) {
                case "父亲":
                    startAddMember("添加父亲", familyBean, 5);
                    break;
                case "母亲":
                    startAddMember("添加母亲", familyBean, 4);
                    break;
                case "儿子":
                    startAddMember("添加儿子", familyBean, 9);
                    break;
                case "女儿":
                    startAddMember("添加女儿", familyBean, 8);
                    break;
                case "兄弟姐妹":
                    // Siblings are linked through a parent, so at least one of the father or
                    // mother ids must be present.
                    if (TextUtils.isEmpty(familyBean.getFatherId()) && TextUtils.isEmpty(familyBean.getMotherId())) {
                        showToast("请先添加父亲或者母亲");
                    } else {
                        startAddMember("添加兄弟姐妹", familyBean, 7);
                    }
                    break;
                case "邀请加入":
                    if (sharePopWindow == null) {
                        sharePopWindow = new WebSharePopWindow(getContext(), this);
                        popupWindows.add(sharePopWindow);
                    }
                    sharePopWindow.showAt(ftvTree);
                    inviteShare = false;
                    break;
                case "去祭拜":
                    // Same path as tag 3 in onTagClick, including the numeric-id requirement.
                    getPresenter().requestWorshipUrl(Long.parseLong(familyBean.getId()));
                    break;

                case "查看关系":
                    // Re-centres the tree on the chosen member and makes it the focus used by the
                    // location button.
                    this.familyBean = familyBean;
                    ftvTree.showFamily(familyBean);

                    break;

                case "去聊天":
                    // Chat needs a registered account, shown by a non-empty user id, that is not
                    // the signed-in user.
                    String userId = familyBean.getUserId();
                    if (TextUtils.isEmpty(userId)) {
                        showToast("用户未注册");
                        return;
                    }

                    if (userId.equals(spConstant.getUserId())) {
                        showToast("不能和自己聊天");
                        return;
                    }

                    startActivity(new Intent(getContext(), ChatActivity.class).putExtra("user_id", userId).putExtra("user_avatar", familyBean.getAvatar()).putExtra("user_name", familyBean.getName()));

                    break;
                case "添加好友":
                    String friendUserId = familyBean.getUserId();
                    if (TextUtils.isEmpty(friendUserId)) {
                        showToast("用户未注册");
                        return;
                    }

                    if (friendUserId.equals(spConstant.getUserId())) {
                        showToast("不能添加自己");
                        return;
                    }
                    // The indicator is hidden by onFriendRequestSent or by onRequestFailed.
                    showLoading("请求发送中");
                    getPresenter().addFriend(friendUserId, "我是" + spConstant.getName() + "，很高兴与你在族谱相识。");

                    break;

                case "修改信息":
                    startActivityForResult(new Intent(getContext(), FamilyTreeMembersInfoActivity.class).putExtra("id", familyBean.getId()).putExtra("genealogyId", getPresenter().getGenealogyId()), IntentConstant.ACTIVITY_FAMILY_TREE_ADD);
                    break;

                case "配偶":
                    // Gender "1" gets the husband title and any other value the wife title; both
                    // use relation code 6.
                    if (familyBean.getGender().equals("1")) {
                        startAddMember("添加丈夫", familyBean, 6);
                    } else {
                        startAddMember("添加妻子", familyBean, 6);
                    }

                    break;

            }
        }

    }

    @Override
    protected FamilyContract.PresenterImpl createPresenter() {
        return new FamilyTreePresenter(getContext(), this);
    }

    @Override
    public void onRequestFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onNormalResult(NormalEntity normalEntity) {
        refreshFamilyTree();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_tree;
    }

    @Override
    public FamilyBean getFamilyBean(String id) {
        if (dbHelper != null) {
            return dbHelper.findById(id);
        }
        return null;
    }

    @Override
    protected void initViews(View view) {
        MobclickAgent.onEvent(getContext(), "page_main_family");

    }

    @Override
    protected void initData() {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code ACTIVITY_FAMILY_TREE_ADD belongs to every add-member and member-info screen
        // started here, so a successful return always reloads from the server.
        if (resultCode == Activity.RESULT_OK && requestCode == IntentConstant.ACTIVITY_FAMILY_TREE_ADD) {
            syncFamilyTree();
        } else if (resultCode == 201) {
            // Result 201 shows the operation guide, which does nothing unless the create form
            // armed pendingGuide.
            showGuideOperate();
        } else if (resultCode == 300) {
            // Result 300 redraws from the local database without asking the server.
            refreshFamilyTree();
        } else {
            // Any other result, including a cancelled ACTIVITY_FAMILY_TREE_ADD, just makes the tree
            // visible again.
            ftvTree.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ftvTree != null) {
            ftvTree.release();
        }
    }
}
