/*
 * Shows the signed-in user's family tree, or a create-tree form when no individual id is stored,
 * and runs member actions and a task-reward badge on top of it. initData picks the state from
 * SharedPreferenceUtil's individual id. The form path collects name, gender, birthday and icon and
 * passes them to the presenter's createTree; its success callback onFamilyTreeCreated switches the
 * screen to the tree. Taps on tree nodes go through familyClickListener to the MyAddView popup,
 * whose chosen operation code comes back into click and opens add or edit screens, invite sharing,
 * friend requests or a memorial page. Results from those screens reload the centred member from
 * FamilyDBHelper and redraw, and each tree change or reward claim fetches the current task again
 * for onTaskLoaded to render.
 */
package cn.beldaria.familytree.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.FamilyCompleteTaskEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.familytree.FamilyTreeMembersInfoActivity;
import cn.beldaria.familytree.ui.activity.familytree.NewAddMemberActivity;
import cn.beldaria.familytree.ui.activity.familytree.NewUpdateMemberActivity;
import cn.beldaria.familytree.ui.activity.familytree.TotalFamilyTreeActivity;
import cn.beldaria.familytree.ui.presenter.AddFamilyMembersPresenter;
import cn.beldaria.familytree.ui.view.JiBeiView;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.utils.InvateSmsPop;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytreeview.db.FamilyDBHelper;
import cn.beldaria.familytreeview.interfaces.OnFamilyClickListener;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytreeview.ui.view.MyAddView;
import cn.beldaria.familytreeview.ui.view.NewFamilyTreeView;

import com.bumptech.glide.Glide;
import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FamliyTreeFragment extends BaseFragment implements JiBeiView, BaseView, MyAddView.MyAddViewClickListener {
    /**
     * Request code for every member screen started here. The refresh in onActivityResult keys on
     * the result codes 200 and 300, not on this value.
     */
    public static int requestCode = 100;
    /**
     * Action codes handed to addview.setRectAndBean and returned through click. They sit at 100 to
     * 103, apart from the relation codes (-1, 0, 1, 4 to 9, 11) that share click's switch.
     */
    private static final int ADD_CHAT = 100;
    private static final int ADD_INVATE = 101;
    private static final int ADD_ADDFRIEND = 102;
    private static final int ADD_JIBAI = 103;
    @BindView(R.id.ftv_tree)
    NewFamilyTreeView ftvTree;
    @BindView(R.id.addview)
    MyAddView addview;
    @BindView(R.id.ftree_task_gift_iv)
    ImageView mGiftIv;
    @BindView(R.id.ftree_task_tv)
    TextView mTaskTv;
    @BindView(R.id.ftree_task_gifttake_iv)
    ImageView mTakeIv;
    @BindView(R.id.gift_rl)
    RelativeLayout mGiftRl;
    @BindView(R.id.gfit_take_rl)
    RelativeLayout mTakeRl;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.empty_rl)
    RelativeLayout mEmptyRl;
    @BindView(R.id.createtree_name_ed)
    EditText mNameEd;
    @BindView(R.id.createtree_birthday_tv)
    TextView mBirthdayTv;
    @BindView(R.id.createtree_birthday_view)
    View mBirthdayView;
    @BindView(R.id.createtree_name_view)
    View mNameView;
    @BindView(R.id.createtree_man_iv)
    ImageView mManIv;
    @BindView(R.id.createtree_woman_iv)
    ImageView mWomanIv;
    @BindView(R.id.createtree_icon_iv)
    ImageView mIconIv;
    @BindView(R.id.createtree_icon_card)
    CardView mIconCard;
    @BindView(R.id.icon_iv)
    ImageView mUserIconIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;

    /**
     * Assigned only once a tree exists, in initData's tree branch or in onFamilyTreeCreated. click
     * and onActivityResult read from it.
     */
    private FamilyDBHelper familyDbHelper;
    /**
     * Member drawn at the centre of the tree. drawcenter, action -1, the my-icon button and each
     * refresh after a member screen replace it.
     */
    private FamilyBean selectedFamily;
    /**
     * Built once in initViews and reused for every wobble of the reward button.
     */
    private AnimatorSet animatorSet;
    /**
     * Text written into the task label when the expand animation ends.
     */
    private String taskDescription;
    /**
     * Last non-null task from onTaskLoaded. It stays null until the first load, and the gift tap
     * returns early while it is null.
     */
    private NewFamilyTaskEntity.DataBean currentTask;
    private String targetName;
    /**
     * Width of the task label before any text is added, captured on the first onTaskLoaded call. A
     * value of 0 means it has not been measured yet. Expanded widths are this base plus the
     * measured text width.
     */
    private int taskTextBaseWidth = 0;
    /**
     * Whether the task label is open. The gift tap toggles it, and an uncompleted task resets it
     * to false.
     */
    private boolean taskExpanded = false;
    private ObjectAnimator shakeAnimator;
    /**
     * Gender code sent to createTree: "1" after the woman option is chosen and "0" after the man
     * option. "0" is the default.
     */
    private String gender = "0";
    /**
     * Set once a picker result arrives, so later resumes no longer replace the icon with the
     * account avatar.
     */
    private boolean iconPicked;
    /**
     * Set once the name and gender have been prefilled for the current view, so a later resume
     * keeps what the user typed or chose.
     */
    private boolean formPrefilled;
    /**
     * Icon file sent to createTree. It holds either the downloaded account avatar or the
     * compressed picked image, and stays null if neither has arrived.
     */
    private File iconFile;
    private DialogGLC birthdayDialog;
    /**
     * Type value returned by the birthday dialog. With 1, the default, the text shown in
     * mBirthdayTv is sent as the birthday, including a date prefilled from the account. Any other
     * value sends birthdayDate instead.
     */
    private int birthdayType = 1;
    /**
     * Second string from the birthday dialog. It is used only when birthdayType is not 1.
     */
    private String birthdayDate;
    /**
     * User id of the member picked for chat, friend or invite actions. ADD_ADDFRIEND and ADD_CHAT
     * refuse it when it is null or equals the signed-in user's id.
     */
    private String targetUserId;
    /**
     * Mobile number the SMS invite goes to. The SMS task reads it at send time, so a reused popup
     * still targets the member chosen last.
     */
    private String targetMobile;
    /**
     * Invite popup, built on the first invite and reused afterwards. Only its SMS switch is
     * updated on later shows.
     */
    private PopupWindow invitePopup;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public BasePresenter createPresenter() {
        // Each cast of presenter to AddFamilyMembersPresenter in this class depends on this method
        // returning that type.
        return buildPresenter();
    }

    public AddFamilyMembersPresenter buildPresenter() {
        return new AddFamilyMembersPresenter(this, getContext(), this);
    }

    @Override
    public void showError(String s) {
        // Hides the member popup and closes any progress dialog before showing the toast, so a
        // failed request leaves neither on screen.
        addview.setVisibility(View.GONE);
        dismissDialog();
        ToastUtil.showToast(getContext(), s);
    }

    @Override
    public void showMessage(String message) {
        // Messages go through showError, so they also close the popup and the progress dialog.
        showError(message);
    }

    @Override
    protected void initViews() {
        // Must be created here, before onTaskLoaded can start the reward wobble on it.
        animatorSet = new AnimatorSet();
        ImageLoadMnanger.INSTANCE.loadImage(mUserIconIv, R.drawable.default_man_head, R.drawable.default_man_head, spConstant.getUserHead());
        // Header label: the user's stored name followed by a fixed suffix meaning "'s family".
        mNameTv.setText(spConstant.getName() + "的家人");
        StatusBarUtil.applyStatusBarPadding(getContext(), mRl);
        // Makes click receive the operation codes chosen on the member popup.
        addview.setListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_family_tree;
    }

    @Override
    protected void initData() {
        // An empty stored individual id means the user has no tree yet, so the create form is
        // shown. Its watcher turns the name underline red while the field is empty and grey
        // otherwise.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance(getContext()).getIndividualId())) {
            mEmptyRl.setVisibility(View.VISIBLE);
            mNameEd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!TextUtils.isEmpty(mNameEd.getText().toString())) {
                        mNameView.setBackgroundColor(Color.parseColor("#ececec"));
                    } else {
                        mNameView.setBackgroundColor(Color.RED);
                    }
                }
            });
        } else {
            mEmptyRl.setVisibility(View.GONE);
            // Tree state: loads the user's own record from the local database and draws it as the
            // centre. The presenter then fetches the task in either state.
            familyDbHelper = FamilyDBHelper.getInstance(getContext());
            selectedFamily = familyDbHelper.findFamilyById(SharedPreferenceUtil.getInstance(getContext()).getIndividualId());
            ftvTree.setCreator_id(SharedPreferenceUtil.getInstance(getContext()).getIndividualId());
            ftvTree.setShowBottomSpouse(true);
            ftvTree.drawFamilyTree(selectedFamily);
            ftvTree.setOnFamilyClickListener(familyClickListener);
        }
        ((AddFamilyMembersPresenter) presenter).getTask(spConstant.getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prefilling happens only in the create-form state. Name and gender are filled once per
        // view, the rest on every resume.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance(getContext()).getIndividualId())) {
            // Name and gender are copied from the account only while formPrefilled is false. The
            // birthday and avatar steps below run on every resume.
            if (!formPrefilled && !TextUtils.isEmpty(spConstant.getName())) {
                mNameEd.setText(spConstant.getName());
                mNameEd.setSelection(mNameEd.getText().toString().length());
            }
            if (!formPrefilled && !TextUtils.isEmpty(spConstant.getGender()) && spConstant.getGender().equals("female")) {
                gender = "1";
                mManIv.setImageResource(R.drawable.choose_man_default);
                mWomanIv.setImageResource(R.drawable.choose_woman_selected);
            }
            formPrefilled = true;
            // A stored birth time of 0 counts as unset. Otherwise the millisecond value is shown
            // as yyyy-MM-dd, which createTree later sends when birthdayType is 1.
            if (spConstant.getBornAt() != 0L) {
                Date date = new Date(spConstant.getBornAt());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mBirthdayTv.setText(format.format(date));
            }
            // Use the account avatar as the tree icon unless the user has already picked one
            if (!TextUtils.isEmpty(spConstant.getUserHead()) && !iconPicked) {
                // The blocking Glide get() waits for the avatar download, so it runs on
                // Schedulers.io(). The file is decoded into the icon on the main thread. Failures
                // are only printed and leave the icon unchanged. This download repeats on each
                // resume until a picked image sets iconPicked.
                Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        emitter.onNext(Glide.with(activity).load(spConstant.getUserHead())
                                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        iconFile = file;
                        mIconIv.setImageBitmap(BitmapFactory.decodeFile(iconFile.getAbsolutePath()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
            }
        }
    }

    private OnFamilyClickListener familyClickListener = new OnFamilyClickListener() {
        // Node callbacks from NewFamilyTreeView. relationName 5 here and 4 in addmother match
        // click's father and mother cases.
        @Override
        public void addfather(FamilyBean familyBean) {
            Intent intent = new Intent(getContext(), NewAddMemberActivity.class);
            intent.putExtra("title", "添加父亲");
            intent.putExtra("myId", familyBean.getId());
            intent.putExtra("fatherId", familyBean.getFatherId());
            intent.putExtra("motherId", familyBean.getMotherId());
            intent.putExtra("relationName", 5);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void addmother(FamilyBean familyBean) {
            Intent intent = new Intent(getContext(), NewAddMemberActivity.class);
            intent.putExtra("title", "添加母亲");
            intent.putExtra("myId", familyBean.getId());
            intent.putExtra("fatherId", familyBean.getFatherId());
            intent.putExtra("motherId", familyBean.getMotherId());
            intent.putExtra("relationName", 4);
            startActivityForResult(intent, requestCode);
        }

        // Makes the tapped member the new centre and redraws around them.
        @Override
        public void drawcenter(FamilyBean familyBean) {
            selectedFamily = familyBean;
            ftvTree.drawFamilyTree(selectedFamily);
        }

        // If canHurry is set and the member has no mobile, the invite popup opens at once. With a
        // mobile, the number goes to the presenter's checkMobile along with the node and parent
        // flags. Otherwise Constants.showInvite chooses between the invite action and the memorial
        // action.
        @Override
        public void onFamilySelect(FamilyBean family, boolean leftParent, boolean rightParent, boolean canHurry) {
            if (canHurry) {
                if (TextUtils.isEmpty(family.getMobile())) {
                    addview.setRectAndBean(family, leftParent, rightParent, ADD_INVATE);
                    addview.setVisibility(View.VISIBLE);
                } else {
                    ((AddFamilyMembersPresenter) presenter).checkMobile(family.getMobile(), family, leftParent, rightParent);
                }
            } else {
                if (!Constants.showInvite) {
                    addview.setRectAndBean(family, leftParent, rightParent, ADD_JIBAI);
                } else {
                    addview.setRectAndBean(family, leftParent, rightParent, ADD_INVATE);
                }
                addview.setVisibility(View.VISIBLE);
            }
        }
    };

    // operation is the action code chosen on the member popup
    @Override
    public void click(int operation, FamilyBean familyBean) {
        // Reloads the member from the local database by id, so the extras carry stored values. If
        // the id is no longer stored, the tap is ignored. This needs familyDbHelper, which is only
        // set in the tree state.
        FamilyBean family = familyDbHelper.findFamilyById(familyBean.getId());
        if (family == null) {
            return;
        }
        switch (operation) {
            // Action 0 opens the member's detail screen.
            case 0:
                Intent infoIntent = new Intent(getContext(), FamilyTreeMembersInfoActivity.class);
                infoIntent.putExtra("id", family.getId());
                startActivityForResult(infoIntent, requestCode);
                break;
            // Action 1 opens the edit screen, always with relationName 1.
            case 1:
                Intent updateIntent = new Intent(getContext(), NewUpdateMemberActivity.class);
                updateIntent.putExtra("id", family.getId());
                updateIntent.putExtra("relationName", 1);
                startActivityForResult(updateIntent, requestCode);
                break;
            // Actions 6 and 11 both add a spouse with relationName 6. A member whose gender is "1"
            // gets the add-husband screen; any other gender gets the add-wife screen. Both pass
            // the member's partner id as wifeId.
            case 6:
            case 11:
                if (family.getGender().equals("1")) {
                    Intent husbandIntent = new Intent(getContext(), NewAddMemberActivity.class);
                    husbandIntent.putExtra("title", "添加丈夫");
                    husbandIntent.putExtra("myId", family.getId());
                    husbandIntent.putExtra("sex", family.getGender());
                    husbandIntent.putExtra("fatherId", family.getFatherId());
                    husbandIntent.putExtra("motherId", family.getMotherId());
                    husbandIntent.putExtra("wifeId", family.getPartnerId());
                    husbandIntent.putExtra("relationName", 6);
                    startActivityForResult(husbandIntent, requestCode);
                } else {
                    Intent wifeIntent = new Intent(getContext(), NewAddMemberActivity.class);
                    wifeIntent.putExtra("title", "添加妻子");
                    wifeIntent.putExtra("myId", family.getId());
                    wifeIntent.putExtra("sex", family.getGender());
                    wifeIntent.putExtra("fatherId", family.getFatherId());
                    wifeIntent.putExtra("wifeId", family.getPartnerId());
                    wifeIntent.putExtra("motherId", family.getMotherId());
                    wifeIntent.putExtra("relationName", 6);
                    startActivityForResult(wifeIntent, requestCode);
                }
                break;
            // Action 5 adds a father and action 4 adds a mother. The mother extras also repeat the
            // member id as targetId.
            case 5:
                Intent fatherIntent = new Intent(getContext(), NewAddMemberActivity.class);
                fatherIntent.putExtra("title", "添加父亲");
                fatherIntent.putExtra("myId", family.getId());
                fatherIntent.putExtra("sex", family.getGender());
                fatherIntent.putExtra("fatherId", family.getFatherId());
                fatherIntent.putExtra("motherId", family.getMotherId());
                fatherIntent.putExtra("wifeId", family.getPartnerId());
                fatherIntent.putExtra("relationName", 5);
                startActivityForResult(fatherIntent, requestCode);
                break;
            case 4:
                Intent motherIntent = new Intent(getContext(), NewAddMemberActivity.class);
                motherIntent.putExtra("title", "添加母亲");
                motherIntent.putExtra("myId", family.getId());
                motherIntent.putExtra("fatherId", family.getFatherId());
                motherIntent.putExtra("motherId", family.getMotherId());
                motherIntent.putExtra("targetId", family.getId());
                motherIntent.putExtra("sex", family.getGender());
                motherIntent.putExtra("wifeId", family.getPartnerId());
                motherIntent.putExtra("relationName", 4);
                startActivityForResult(motherIntent, requestCode);
                break;
            case 7:
                if (family == null) {
                    return;
                }
                // A sibling needs at least one parent to hang from. For example, if fatherId is ""
                // and motherId is null, a toast asks the user to add a father or mother first and
                // nothing opens.
                if (TextUtils.isEmpty(family.getFatherId()) && TextUtils.isEmpty(family.getMotherId())) {
                    ToastUtil.showToast(getContext(), "请先添加父亲或者母亲");
                    return;
                }
                Intent siblingIntent = new Intent(getContext(), NewAddMemberActivity.class);
                siblingIntent.putExtra("title", "添加兄弟姐妹");
                siblingIntent.putExtra("myId", family.getId());
                siblingIntent.putExtra("sex", family.getGender());
                siblingIntent.putExtra("fatherId", family.getFatherId());
                siblingIntent.putExtra("motherId", family.getMotherId());
                siblingIntent.putExtra("targetId", family.getId());
                siblingIntent.putExtra("relationName", 7);
                startActivityForResult(siblingIntent, requestCode);
                break;
            // Action 9 adds a son and action 8 adds a daughter. Both pass the member's own parents
            // and partner so the new screen can link them.
            case 9:
                Intent sonIntent = new Intent(getContext(), NewAddMemberActivity.class);
                sonIntent.putExtra("title", "添加儿子");
                sonIntent.putExtra("myId", family.getId());
                sonIntent.putExtra("sex", family.getGender());
                sonIntent.putExtra("wifeId", family.getPartnerId());
                sonIntent.putExtra("fatherId", family.getFatherId());
                sonIntent.putExtra("motherId", family.getMotherId());
                sonIntent.putExtra("relationName", 9);
                startActivityForResult(sonIntent, requestCode);
                break;
            case 8:
                Intent daughterIntent = new Intent(getContext(), NewAddMemberActivity.class);
                daughterIntent.putExtra("title", "添加女儿");
                daughterIntent.putExtra("myId", family.getId());
                daughterIntent.putExtra("wifeId", family.getPartnerId());
                daughterIntent.putExtra("sex", family.getGender());
                daughterIntent.putExtra("fatherId", family.getFatherId());
                daughterIntent.putExtra("motherId", family.getMotherId());
                daughterIntent.putExtra("relationName", 8);
                startActivityForResult(daughterIntent, requestCode);
                break;
            // Action -1 re-centres the tree on this member and closes the popup.
            case -1:
                selectedFamily = family;
                ftvTree.drawFamilyTree(selectedFamily);
                addview.setVisibility(View.GONE);
                break;
            case ADD_INVATE:
                // hasMobile decides whether SMS is offered. The popup keeps the value from its
                // first creation, so setSmsEnabled below updates it on every show.
                boolean hasMobile = !TextUtils.isEmpty(family.getMobile());
                targetName = family.getName();
                targetMobile = family.getMobile();
                if (invitePopup == null) {
                    invitePopup = InvateSmsPop.getInstance().createPopup(getActivity(), hasMobile, new InvateSmsPop.ShareCallback() {
                        @Override
                        public void onWxShare() {
                            // The WeChat share carries the app name, a fixed title and a message
                            // built from the user's name. Its invitation link includes the current
                            // user id.
                            SocialShareScene scene = new SocialShareScene(
                                    0,
                                    getString(R.string.app_name_web),
                                    "创建一棵家庭树，营造一片精神家园",
                                    spConstant.getName() + "邀请你加入家树网，共同创建属于你们自己的家庭树！",
                                    "new",
                                    "https://invite.example/invitation.html?userId=" + spConstant.getUserId());
                            SocialSDK.shareToWeChat(getContext(), "YOUR_WECHAT_APP_ID", scene);
                        }

                        @Override
                        public void onSmsShare() {
                            // Shortens the invitation link, then sends it by SMS
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    HttpURLConnection conn = null;
                                    try {
                                        URL url = new URL("https://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_SINA_APP_KEY&url_long=https://invite.example/invitation.html?userId=" + spConstant.getUserId());
                                        conn = (HttpURLConnection) url.openConnection();
                                        // Connect and read each time out after 5000 ms, and the
                                        // exception is then caught below.
                                        conn.setConnectTimeout(5000);
                                        conn.setReadTimeout(5000);
                                        conn.setRequestMethod("GET");
                                        conn.connect();

                                        int code = conn.getResponseCode();
                                        // Any status other than 200 ends the task without an SMS
                                        // and without telling the user.
                                        if (HttpURLConnection.HTTP_OK == code) {
                                            InputStream is = conn.getInputStream();
                                            String result = "";
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            byte[] buffer = new byte[1024];
                                            int len = -1;

                                            // Copies the body in 1024-byte chunks until read
                                            // returns -1, then decodes it as UTF-8.
                                            while (-1 != (len = is.read(buffer))) {
                                                baos.write(buffer, 0, len);
                                                baos.flush();
                                            }
                                            result = baos.toString("utf-8");

                                            // The reply is parsed as a JSON array, and only the
                                            // first element's url_short is used. An empty array
                                            // sends nothing.
                                            JSONArray jsonArray = new JSONArray(result);
                                            if (jsonArray.length() > 0) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                                String shortUrl = jsonObject.getString("url_short");
                                                String smsContent = "【家树网】家庭是一棵树，血缘滋润着这棵树的生命，"
                                                        + spConstant.getName() + "邀您加入家树网，共同创建属于你们自己的家庭树，地址（" + shortUrl + "），快去看看吧！";
                                                // The short link is placed inside a fixed invitation
                                                // text naming the user and sent to targetMobile.
                                                Utilities.sendSms(getContext(), targetMobile, smsContent);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Every failure, including parse errors, is only printed.
                                        // The user gets no message.
                                        e.printStackTrace();
                                    } finally {
                                        // Runs on success and failure alike, so the connection is
                                        // released either way.
                                        if (conn != null) {
                                            conn.disconnect();
                                        }
                                    }
                                }
                            };
                            ThreadPoolProxyFactory.getInstance().execute(runnable);
                        }
                    });
                }
                InvateSmsPop.getInstance().setSmsEnabled(hasMobile);
                // Shown at the bottom of the window, with addview supplying the window token.
                invitePopup.showAtLocation(addview, Gravity.BOTTOM, 0, 0);
                break;
            case ADD_ADDFRIEND:
                // Refuses when no target user id is known or the target is the user themself.
                // Otherwise it shows a progress dialog that onFriendRequestSent or showError
                // closes, and sends a fixed greeting with the user's name.
                if (targetUserId == null || targetUserId.equals(spConstant.getUserId())) {
                    ToastUtil.showToast(getContext(), "不能添加自己");
                } else {
                    showDialog("请求发送中", true);
                    ((AddFamilyMembersPresenter) presenter).addFriend(spConstant.getUserId(), targetUserId,
                            "我是" + spConstant.getName() + "，很高兴与你在家树相识。");
                }
                addview.setVisibility(View.GONE);

                break;
            case ADD_CHAT:
                // For self or a null id this only shows a toast. In every case the popup is
                // hidden.
                if (targetUserId == null || targetUserId.equals(spConstant.getUserId())) {
                    ToastUtil.showToast(getContext(), "不能和自己聊天");
                }
                addview.setVisibility(View.GONE);
                break;
            // The member id must be numeric text, because Long.parseLong throws otherwise. The
            // page address arrives later in onJiBaiUrlLoaded.
            case ADD_JIBAI:
                ((AddFamilyMembersPresenter) presenter).getJiBaiUrl(Long.valueOf(Long.parseLong(family.getId())));
                break;
        }
    }

    @Override
    public void onHurry(FamilyBean familyBean, boolean b, boolean b1, String userId, String name) {
        targetName = name;
        addview.setRectAndBean(familyBean, b, b1, ADD_CHAT);
        addview.setVisibility(View.VISIBLE);
        targetUserId = userId;
    }

    @Override
    public void onFriendRequestSent() {
        // Closes the dialog opened for the friend request before confirming.
        dismissDialog();
        ToastUtil.showToastCenter(getContext(), "添加好友请求已发送给对方！");
    }

    @Override
    public void onFamilyTreeCreated() {
        // Runs the same tree setup as initData's tree branch, now that a tree exists. It then
        // fetches the task and tells the hosting activity that the data changed. The host must be
        // a TotalFamilyTreeActivity, or the cast fails.
        dismissDialog();
        mEmptyRl.setVisibility(View.GONE);
        familyDbHelper = FamilyDBHelper.getInstance(getContext());
        selectedFamily = familyDbHelper.findFamilyById(SharedPreferenceUtil.getInstance(getContext()).getIndividualId());
        ftvTree.setCreator_id(SharedPreferenceUtil.getInstance(getContext()).getIndividualId());
        ftvTree.setShowBottomSpouse(true);
        ftvTree.drawFamilyTree(selectedFamily);
        ftvTree.setOnFamilyClickListener(familyClickListener);
        ((AddFamilyMembersPresenter) presenter).getTask(spConstant.getUserId());
        ((TotalFamilyTreeActivity) getActivity()).markDataChanged();
    }

    @Override
    public void onTaskLoaded(NewFamilyTaskEntity.DataBean rewardMode) {
        // The label width is captured only while the base is still 0. If the view is not laid out
        // yet, getWidth gives 0 and the next call tries again.
        if (taskTextBaseWidth == 0) {
            taskTextBaseWidth = mTaskTv.getWidth();
        }
        // A null task hides the whole badge. Any state other than the two below keeps the views as
        // they were and shows the badge.
        if (rewardMode == null) {
            mGiftRl.setVisibility(View.GONE);
        } else {
            taskDescription = rewardMode.getDescription();
            currentTask = rewardMode;
            // An uncompleted task shows the gift icon, collapses the label back to its base width
            // and hides the claim button.
            if (rewardMode.getState().equals("uncompleted")) {
                taskExpanded = false;
                mTaskTv.getLayoutParams().width = taskTextBaseWidth;
                mTaskTv.requestLayout();
                mGiftIv.setVisibility(View.VISIBLE);
                mTaskTv.setVisibility(View.INVISIBLE);
                mTakeRl.setVisibility(View.GONE);
            } else if (rewardMode.getState().equals("unReceive")) {
                mGiftIv.setVisibility(View.GONE);
                mTakeRl.setVisibility(View.VISIBLE);
                mTaskTv.setVisibility(View.VISIBLE);
                // A reward waiting to be claimed widens the label to base plus text. For example,
                // a 40 px base and 120 px of text give 160 px. The claim icon then rocks through
                // 0, 15, -15, 9, -9, 3, -3 and 0 degrees over 2000 ms.
                mTaskTv.getLayoutParams().width = taskTextBaseWidth + (int) mTaskTv.getPaint().measureText(rewardMode.getDescription() + "(待领取)");
                mTaskTv.requestLayout();
                mTaskTv.setText(rewardMode.getDescription() + "(待领取)");
                animatorSet.playTogether(ObjectAnimator.ofFloat(mTakeIv, "rotation", 0, 15, -15, 9, -9, 3, -3, 0));
                animatorSet.setDuration(2000);
                animatorSet.start();
            }
            mGiftRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTaskRewardReceived(FamilyCompleteTaskEntity.DataBean dataBean) {
        // The toast is chosen from which rewards are non-zero. Both zero reports the task as
        // already done. Otherwise it names the coins, the kinship value or both. The task is then
        // fetched again so the badge updates.
        if (dataBean.getKinshipValue() == 0) {
            if (dataBean.getRewardFb() == 0) {
                ToastUtil.showToast(getContext(), "该任务已完成");
            } else {
                ToastUtil.showToast(getContext(), "成功领取" + dataBean.getRewardFb() + "个福币");
            }
        } else {
            if (dataBean.getRewardFb() == 0) {
                ToastUtil.showToast(getContext(), "成功领取" + dataBean.getKinshipValue() + "亲情值");
            } else {
                ToastUtil.showToast(getContext(), "成功领取" + dataBean.getKinshipValue() + "亲情值和" + dataBean.getRewardFb() + "个福币");
            }
        }
        ((AddFamilyMembersPresenter) presenter).getTask(spConstant.getUserId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing formPrefilled lets the next created view prefill name and gender again.
        ftvTree.destroyView();
        formPrefilled = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 200 and 300 from the member screens trigger a refresh whatever the request
        // code. The centre member is read again by id because the database changed, which requires
        // selectedFamily to be set.
        if (resultCode == 200 || resultCode == 300) {
            ((TotalFamilyTreeActivity) getActivity()).markDataChanged();
            selectedFamily = familyDbHelper.findFamilyById(selectedFamily.getId());
            ftvTree.drawFamilyTree(selectedFamily);
            ((AddFamilyMembersPresenter) presenter).getTask(spConstant.getUserId());
        } else if (requestCode == Constants.MATISSE_CHOOSE) {
            // Set before data is checked, so even a cancelled picker stops the avatar prefill in
            // onResume.
            iconPicked = true;
            if (data != null) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected != null && mSelected.size() > 0) {
                    // Compresses the first chosen path into the cache directory on an I/O thread.
                    // An IOException makes the map return null, which RxJava 2 turns into an
                    // error, so the failure toast appears and iconFile stays unchanged.
                    Flowable.just(mSelected.get(0)).subscribeOn(Schedulers.io()).map(new Function<String, File>() {
                        @Override
                        public File apply(@io.reactivex.annotations.NonNull String s) {
                            try {
                                return Compress.compressImage(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), s);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            iconFile = file;
                            ImageLoadMnanger.INSTANCE.loadImage(mIconIv, iconFile);
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showToast(getContext(), "加载失败 请重新选择");
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onJiBaiUrlLoaded(String url, Long targetId) {
        // An empty address shows a "coming soon" toast. Otherwise the query is appended: own-site
        // addresses also get the access token, and both kinds get individualId and type=1. For
        // example, targetId 42 on another site gives url + "?individualId=42&type=1".
        if (!TextUtils.isEmpty(url)) {

            startActivity(
                    new Intent(getContext(), JiBaiH5DetailActivity.class)
                            .putExtra("url", url + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(url) ? "?token=" + spConstant.getAccessToken() + "&individualId=" + targetId+"&type=1" : "?individualId=" + targetId+"&type=1"))
            );

        } else {
            ToastUtil.showToast(getContext(), "敬请期待");
        }
    }

    @Override
    public void onShowAddFriend(FamilyBean familyBean, boolean b, boolean b1, String userId) {
        addview.setRectAndBean(familyBean, b, b1, ADD_ADDFRIEND);
        addview.setVisibility(View.VISIBLE);
        targetUserId = userId;
    }

    @Override
    public void onShowInvite(FamilyBean familyBean, boolean b, boolean b1, String userId) {
        // Same as onShowAddFriend but with the invite action.
        addview.setRectAndBean(familyBean, b, b1, ADD_INVATE);
        addview.setVisibility(View.VISIBLE);
        targetUserId = userId;
    }

    /**
     * ButterKnife routes all listed views here. Views not handled in the switch do nothing.
     */
    @OnClick({R.id.back_iv, R.id.createtree_btn, R.id.createtree_woman_iv,
            R.id.createtree_man_iv, R.id.createtree_man_tv,
            R.id.createtree_woman_tv, R.id.createtree_icon_card,
            R.id.createtree_birthday_tv, R.id.ftree_task_gift_iv,
            R.id.familytree_my_iv, R.id.gfit_take_rl, 2131296613})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                getActivity().onBackPressed();
                break;
            case R.id.createtree_btn:
                // An empty name turns the underline red and shakes it along X by ±10 px over 300
                // ms. The animator is built once and restarted on each try. A non-empty name
                // starts createFamilyTree.
                String name = mNameEd.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    mNameView.setBackgroundColor(Color.RED);
                    if (shakeAnimator == null) {
                        shakeAnimator = ObjectAnimator.ofFloat(mNameView, "translationX", -10, 10, -10, 10, -10, 10, 0);
                        shakeAnimator.setDuration(300);
                    }
                    shakeAnimator.start();
                } else {
                    createFamilyTree();
                }
                break;
            // The text label and the icon of each gender share a case, and both update the gender
            // code and swap the two images.
            case R.id.createtree_woman_iv:
            case R.id.createtree_woman_tv:
                gender = "1";
                mManIv.setImageResource(R.drawable.choose_man_default);
                mWomanIv.setImageResource(R.drawable.choose_woman_selected);
                break;
            case R.id.createtree_man_iv:
            case R.id.createtree_man_tv:
                gender = "0";
                mManIv.setImageResource(R.drawable.choose_man_selected);
                mWomanIv.setImageResource(R.drawable.choose_woman_default);
                break;
            case R.id.createtree_icon_card:
                // Camera permission must be granted before the picker opens.
                // REQUEST_PERMISSION_CAMERA is answered in onRequestPermissionsResult.
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openImagePicker();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
                }
                break;
            case R.id.createtree_birthday_tv:
                showBirthdayPicker();
                break;
            case R.id.ftree_task_gift_iv:
                // Toggles the label between open and closed. Nothing happens before a task has
                // loaded.
                if (currentTask == null) {
                    return;
                }
                if (taskExpanded) {
                    taskExpanded = false;
                    collapseTaskText(currentTask.getDescription());
                } else {
                    taskExpanded = true;
                    expandTaskText(currentTask.getDescription());
                }
                break;
            case R.id.familytree_my_iv:
                // If the centre is someone else, the view redraws around the user's own record. If
                // it is already the user, only the view's movetocenter is called.
                if (selectedFamily == null) {
                    return;
                }
                if (!selectedFamily.getId().equals(SharedPreferenceUtil.getInstance(getContext()).getIndividualId())) {
                    selectedFamily = familyDbHelper.findFamilyById(SharedPreferenceUtil.getInstance(getContext()).getIndividualId());
                    ftvTree.drawFamilyTree(selectedFamily);
                } else {
                    ftvTree.movetocenter();
                }
                break;
            case R.id.gfit_take_rl:
                ((AddFamilyMembersPresenter) presenter).receiveTaskReward(spConstant.getUserId(), currentTask.getId());
                break;
        }
    }

    public boolean hasPermission(@android.support.annotation.NonNull String perm) {
        // Checks whether the permission is currently granted to this app through ActivityCompat.
        return (ActivityCompat.checkSelfPermission(getContext(), perm)
                == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @android.support.annotation.NonNull String[] permissions,
            @android.support.annotation.NonNull int[] grantResults) {
        // Only the first result is read, because the camera request asks for a single permission.
        // A denial shows a toast and the picker stays closed.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                ToastUtil.showToast(getContext(), "权限被禁止，无法打开相机");
            }
        }
    }

    /**
     * Opens the image picker for one image. The result arrives in onActivityResult with request
     * code Constants.MATISSE_CHOOSE.
     */
    public void openImagePicker() {
        // Picker settings: images only, at most one selection, camera capture enabled and saved
        // through the given FileProvider authority, and any screen orientation allowed.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new MitisseImageEngine())
                .forResult(Constants.MATISSE_CHOOSE);
    }

    private void expandTaskText(String text) {
        // The label is made visible first, then its width grows from the base to the base plus the
        // text width over 200 ms. The text itself is set from taskDescription only when the
        // animation ends.
        mTaskTv.setVisibility(View.VISIBLE);
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(taskTextBaseWidth, taskTextBaseWidth + (int) mTaskTv.getPaint().measureText(text));
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                mTaskTv.getLayoutParams().width = value;
                mTaskTv.requestLayout();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mTaskTv.setText(taskDescription);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.start();
    }

    private void collapseTaskText(String text) {
        // Runs the expand animation in reverse, from base plus text width down to the base over
        // 200 ms. The label is made invisible when it finishes, and its text stays as it was.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(taskTextBaseWidth + (int) mTaskTv.getPaint().measureText(text), taskTextBaseWidth);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                mTaskTv.getLayoutParams().width = value;
                mTaskTv.requestLayout();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mTaskTv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.start();
    }

    private void createFamilyTree() {
        // The progress dialog stays up until onFamilyTreeCreated or showError closes it.
        showDialog("创建家庭树中", true);
        String name = mNameEd.getText().toString();
        String birthday;
        // Type 1 sends the text shown on screen. Any other dialog type sends the dialog's second
        // string.
        if (birthdayType == 1) {
            birthday = mBirthdayTv.getText().toString();
        } else {
            birthday = birthdayDate;
        }
        // The first character is taken as the surname
        if (name.length() >= 2) {
            ((AddFamilyMembersPresenter) presenter).createTree("", name.substring(1, name.length()),
                    name.substring(0, 1), "true", gender, birthday
                    , spConstant.getOriginAddress(), spConstant.getAddress(), iconFile);
        } else {
            ((AddFamilyMembersPresenter) presenter).createTree("", "", name, "true", gender, birthday
                    , spConstant.getOriginAddress(), spConstant.getAddress(), iconFile);
        }
    }

    /**
     * Each call builds a new dialog. Its listener writes the display text, the type and the second
     * string into the fields createFamilyTree reads. After show, reset is called on the dialog.
     */
    private void showBirthdayPicker() {
        if (getActivity().isFinishing()) {
            return;
        }
        if (birthdayDialog != null) {
            birthdayDialog = null;
        }
        birthdayDialog = new DialogGLC(getContext());
        birthdayDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String s, String s1, int i) {
                mBirthdayTv.setText(s);
                birthdayType = i;
                birthdayDate = s1;
            }
        });
        if (birthdayDialog.isShowing()) {
            birthdayDialog.dismiss();
        } else {
            birthdayDialog.setCancelable(true);
            birthdayDialog.setCanceledOnTouchOutside(true);
            birthdayDialog.show();
            birthdayDialog.reset();
        }
    }

}
