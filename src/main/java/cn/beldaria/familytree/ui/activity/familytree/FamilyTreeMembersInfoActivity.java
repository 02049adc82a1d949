/*
 * Shows one family member's profile as a header above a paged, pull-to-refresh list of that
 * member's records. initViews reads the member's details from the local database by the intent's
 * id and fills the header. initData asks the presenter for page 1, and the presenter answers
 * through showMembersRecords or showMessage. Those callbacks share page, refreshing and
 * jiluAdapter to decide between building, replacing or appending. Every exit sets a result for the
 * caller: RESULT_OK with the id once mineSet is true, 400 otherwise, and 300 from onMembersLoaded.
 * Deleting passes through checkDeletable's family-link rules and a confirmation popup.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.WrapRecyclerAdapter;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.entity.FamilyMembersRecordsEntity;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.ui.activity.BigIconActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.adapter.FamilyMembersJiluAdapter;
import cn.beldaria.familytree.ui.presenter.FamilyTreeMembersInfoPresenter;
import cn.beldaria.familytree.ui.view.FamilyTreeMembersInfoView;
import cn.beldaria.familytree.utils.Lunar;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.other.MyBackView;
import cn.beldaria.familytree.view.other.WrapRecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 家谱成员资料 界面
 */
public class FamilyTreeMembersInfoActivity extends BaseActivity<BaseView, FamilyTreeMembersInfoPresenter> implements FamilyTreeMembersInfoView, View.OnClickListener, FamilyMembersJiluAdapter.AddJiLuInter {
    @BindView(R.id.toolbar_back_view)
    MyBackView mBackView;
    @BindView(R.id.familymembers_info_cancle_tv)
    TextView mCancleTv;
    @BindView(R.id.familymembers_info_delete_tv)
    TextView mDeleteTv;
    @BindView(R.id.familymembers_info_empty_tv)
    TextView mEmptyTv;
    /**
     * Visible only while the record list has at least one record, and hidden whenever the empty
     * label would apply.
     */
    @BindView(R.id.left_view)
    View mLifeView;
    @BindView(R.id.familymembers_info_list)
    WrapRecyclerView mList;
    @BindView(R.id.familymembers_info_refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_name)
    TextView mToolbarNameTv;
    /**
     * Views of the list header inflated in initViews; binding fails at construction if the header
     * layout lacks any of these ids.
     */
    static class HeaderHolder {
        @BindView(R.id.familymembers_icon_iv)
        ImageView mIconIv;

        @BindView(R.id.familymembers_lifetime_tv)
        TextView mLifeTv;

        @BindView(R.id.familymembers_birthday_tv)
        TextView mBirthdayTv;

        @BindView(R.id.familymembers_adress_tv)
        TextView mAdressTv;

        @BindView(R.id.familymembers_phone_tv)
        TextView mPhoneTv;

        @BindView(R.id.familymembers_editinfo_tv)
        TextView mEditTv;

        @BindView(R.id.familymembers_addjilu_tv)
        TextView mAddJiLuTv;

        @BindView(R.id.familymembers_sex_iv)
        ImageView mSexIv;

        @BindView(R.id.familymembers_jibai_tv)
        TextView mJiBaiTv;

        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Holds the header views; it is built once, but its view is re-added as the list header each
     * time a new adapter is created.
     */
    private HeaderHolder headerHolder;

    private FamilyMembersJiluAdapter jiluAdapter;

    private WrapRecyclerAdapter wrapAdapter;
    private View headerView;
    private String memberId;
    /**
     * Set by the set-mine button and read on every exit path: true returns RESULT_OK with the
     * member id, false returns 400.
     */
    private boolean mineSet = false;
    /**
     * True from a pull-to-refresh until the next showMembersRecords, where it chooses replacing
     * the records over appending them.
     */
    private boolean refreshing;
    /**
     * One-based page sent with page size 10. Load-more raises it, a failed load-more lowers it
     * again, and refresh or a 400 result resets it to 1.
     */
    private int page = 1;
    private String name;
    private String bornAt;
    private String idAddress;
    private String alive;
    private String diedAt;
    private String gender;
    private String mobile;
    private String avatar;
    /**
     * The root id from preferences; checkDeletable compares both the member and its partner
     * against it.
     */
    private String creatorId = "";
    private String genealogyId = "";

    /**
     * Handles every page response. A missing adapter means this is the first response, or the
     * first after a 400 result, so the adapter is built and the header attached. Otherwise
     * refreshing decides whether the page replaces the records or is appended. Load-more is
     * enabled only when more than 3 records are shown: 3 records leave it off, 4 turn it on.
     */
    @Override
    public void showMembersRecords(List<FamilyMembersRecordsEntity.DataBean> entity) {
        hideLoading();
        // A null page ends whichever gesture is running; if no adapter exists yet, an empty one is
        // still built so the header appears.
        if (entity == null) {
            if (jiluAdapter != null) {
                if (refreshing) {
                    refreshing = false;
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // The empty label is not shown on this path; it keeps whatever visibility it has.
                mLifeView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                jiluAdapter = new FamilyMembersJiluAdapter(this, this);
                wrapAdapter = new WrapRecyclerAdapter(jiluAdapter);
                jiluAdapter.setLoading(spConstant.isTextSizeLarge());
                mList.setAdapter(wrapAdapter);
                mList.addHeaderView(headerView);
            }
            return;
        }
        if (jiluAdapter == null) {
            if (entity.size() > 0) {
                mLifeView.setVisibility(View.VISIBLE);
                mEmptyTv.setVisibility(View.GONE);
                // Enables load-more only when the first page holds more than 3 records.
                if (entity.size() > 3) {
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                mLifeView.setVisibility(View.GONE);
                mRefreshLayout.setEnableLoadMore(false);
                mEmptyTv.setVisibility(View.VISIBLE);
            }
            jiluAdapter = new FamilyMembersJiluAdapter(this, this);
            jiluAdapter.addItems(entity);
            wrapAdapter = new WrapRecyclerAdapter(jiluAdapter);
            jiluAdapter.setLoading(spConstant.isTextSizeLarge());
            mList.setAdapter(wrapAdapter);
            mList.addHeaderView(headerView);
        } else {
            // Refresh response. It replaces the adapter's records, and visibility is then judged from
            // the adapter's total, not from this page.
            if (refreshing) {
                refreshing = false;
                mRefreshLayout.finishRefresh();
                jiluAdapter.getItems().clear();
                jiluAdapter.addItems(entity);
                if (jiluAdapter.getItems().size() > 0) {
                    mLifeView.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    if (jiluAdapter.getItems().size() > 3) {
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    mLifeView.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(false);
                    mEmptyTv.setVisibility(View.VISIBLE);
                }
                mRefreshLayout.finishLoadMore();
                jiluAdapter.notifyDataSetChanged();
            } else {
                // Load-more checks the count before appending, so an empty list never takes the
                // page and instead ends with no more data.
                if (jiluAdapter.getItems().size() > 0) {
                    mLifeView.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    if (jiluAdapter.getItems().size() > 3) {
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // Appends after the checks above, so the load-more switch reflects the count
                    // before this page.
                    jiluAdapter.addItems(entity);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_familytreemembers_info;
    }

    @Override
    public void initData() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, this.getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, this.getResources().getColor(R.color.statusbar_color));
        }
        // First request: page 1 with page size 10. The loading dialog is hidden in the view
        // callbacks through hideLoading.
        showLoading("加载中", true);
        // memberId must already hold the intent's id here, or the request carries null.
        presenter.loadMemberRecords(memberId, page, 10);
    }

    @Override
    public void onMembersLoaded() {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("id", memberId);
        setResult(300, intent);
        finish();
        ToastUtil.showShortToast(this, "操作成功");
    }


    @Override
    public void initViews() {
        // Both branches show the cancel text and hide the back view, so the value of from does not
        // change the layout.
        int from = getIntent().getIntExtra("from", 0);
        if (from == 1) {
            mCancleTv.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.GONE);
        } else {
            mCancleTv.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.GONE);
        }
        dbHelper = FamilyDBHelper.getInstance(getApplicationContext());
        memberId = getIntent().getStringExtra("id");
        genealogyId = getIntent().getStringExtra("genealogyId");
        // The tree's root member, stored with the tree as its creator.
        creatorId = SharedPreferenceUtil.getInstance(this).getRootId();
        // A member missing from the database leaves every detail field null, so the header shows
        // empty text and the default avatar.
        FamilyBean member = dbHelper.findById(memberId);
        if (member != null) {
            name = member.getName();
            bornAt = member.getBornAt();
            idAddress = member.getIdAddress();
            alive = member.getAlive();
            gender = member.getGender();
            mobile = member.getMobile();
            avatar = member.getAvatar();
            diedAt = member.getDiedAt();
            LogHelper.getInstance().log(member.toString());

        }
        // Uses the same result rule as onBackPressed and the cancel text.
        mBackView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {
                if (mineSet) {
                    Intent intent = new Intent();
                    intent.putExtra("id", memberId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    setResult(400);
                    finish();
                }
            }
        });
        mCancleTv.setOnClickListener(this);
        mEmptyTv.setVisibility(View.GONE);
        // The header is built before any adapter exists; showMembersRecords attaches it when it
        // creates one.
        headerView = View.inflate(this, R.layout.head_familymembers_info_list, null);
        headerView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        headerHolder = new HeaderHolder(headerView);
        headerHolder.mAddJiLuTv.setOnClickListener(this);
        headerHolder.mEditTv.setOnClickListener(this);
        headerHolder.mIconIv.setOnClickListener(this);
        headerHolder.mPhoneTv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        mList.setLayoutManager(new LinearLayoutManager(this));

        // Captures the member read above. The flag and toast are set right away, before the
        // presenter's removeMember call reports any result.
        headerView.findViewById(R.id.tv_set_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (member == null) {
                    return;
                }
                presenter.removeMember(member.getId());
                mineSet = true;
                ToastUtil.showShortToast(FamilyTreeMembersInfoActivity.this, "设置成功");
            }
        });
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1; showMembersRecords then replaces the records
                // instead of appending them.
                refreshing = true;
                page = 1;
                presenter.loadMemberRecords(memberId, page, 10);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With 3 or fewer records no request is sent and page is unchanged.
                if (jiluAdapter.getItems().size() > 3) {
                    page++;
                    presenter.loadMemberRecords(memberId, page, 10);
                }
            }
        });
        // Gender "1" picks drawable nv; any other value, including null, picks nan.
        if (!TextUtils.isEmpty(gender) && gender.equals("1")) {
            headerHolder.mSexIv.setImageResource(R.drawable.nv);
        } else {
            headerHolder.mSexIv.setImageResource(R.drawable.nan);
        }
        headerHolder.mLifeTv.setText(name);
        mToolbarNameTv.setText("个人资料");
        headerHolder.mAdressTv.setText(idAddress);

        // Dates of 4 characters or fewer, such as "1950", skip this block and leave the layout's
        // text. "1950-03-12" shows as the date followed by its Lunar text in brackets. An
        // unparsable date makes parseDate return null, setTime throws, and the raw string is
        // shown.
        if (!TextUtils.isEmpty(bornAt) && bornAt.length() > 4) {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(parseDate(bornAt));
                Lunar lunar = new Lunar(calendar);
                headerHolder.mBirthdayTv.setText(bornAt + "(" + lunar + ")");
            } catch (Exception e) {
                headerHolder.mBirthdayTv.setText(bornAt);
            }
        }

        headerHolder.mPhoneTv.setText(mobile);

        ImageLoadMnanger.INSTANCE.loadImage(headerHolder.mIconIv, R.drawable.default_man_head, R.drawable.default_man_head, avatar);
        // Shown only in non-debug builds for a non-empty alive value other than "true", such as
        // "false". INVISIBLE keeps the view's space in the header.
        if (!TextUtils.isEmpty(alive) && !alive.equals("true") && !Constants.isDebug) {
            headerHolder.mJiBaiTv.setVisibility(View.VISIBLE);
        } else {
            headerHolder.mJiBaiTv.setVisibility(View.INVISIBLE);
        }
        headerHolder.mJiBaiTv.setOnClickListener(this);
    }

    /**
     * With a ParsePosition, SimpleDateFormat returns null instead of throwing when the text does
     * not match yyyy-MM-dd.
     */
    public static Date parseDate(String date) {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date, new ParsePosition(0));
    }

    private FamilyDBHelper dbHelper;

    /**
     * An empty url only shows a toast. For url u and id 5, a site that isUrl accepts gets
     * u?token=<access token>&individualId=5, and any other site gets u?individualId=5.
     */
    @Override
    public void showMemberTitle(String url, Long individualId) {
        if (!TextUtils.isEmpty(url)) {

            startActivity(new Intent(this, JiBaiH5DetailActivity.class).putExtra("url", url + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(url) ? "?token=" + spConstant.getAccessToken() + "&individualId=" + individualId : "?individualId=" + individualId)));
        } else {
            ToastUtil.showShortToast(this, "敬请期待");
        }
    }

    @Override
    public FamilyTreeMembersInfoPresenter createPresenter() {
        // Passes genealogyId as it is when the presenter is created; the field stays "" until
        // initViews reads it from the intent.
        return new FamilyTreeMembersInfoPresenter(this, this, this, genealogyId, "");
    }

    private PopupWindow deletePopup;
    private FamilyDBHelper queryHelper;

    /**
     * Looks up the member again, then decides whether deleting is allowed. The creator is never
     * deletable. Children are found on the mother side for gender "1" and the father side
     * otherwise. A member with a parent must have no children and no partner. A member without
     * parents may have a partner if childless, or, without a partner, at most one child. Only
     * allowed cases reach showDeletePopup.
     */
    private void checkDeletable() {
        queryHelper = FamilyDBHelper.getInstance(getApplicationContext());
        FamilyBean member = queryHelper.findById(memberId);

        if (member.getId().equals(creatorId)) {
            ToastUtil.showShortToast(this, "无法删除创建者");
        } else {
            List<FamilyBean> children = new ArrayList<>();
            if (member.getGender().equals("1")) {
                children.addAll(queryHelper.queryChildrenOfMother(member.getId(), ""));
            } else {
                children.addAll(queryHelper.queryChildrenOfFather(member.getId(), ""));
            }
                if (!TextUtils.isEmpty(member.getFatherId()) || !TextUtils.isEmpty(member.getMotherId())) {
                    if (children.size() > 0) {
                        ToastUtil.showShortToast(this, "请先删除子女");
                    } else {
                        if (TextUtils.isEmpty(member.getPartnerId())) {
                            showDeletePopup();
                        } else {
                            FamilyBean partner = queryHelper.findById(member.getPartnerId());
                            // A partner blocks deletion either way; only the toast differs,
                            // depending on whether the partner has parents or is the creator.
                            if (!TextUtils.isEmpty(partner.getFatherId()) || !TextUtils.isEmpty(partner.getMotherId()) || member.getPartnerId().equals(creatorId)) {
                                ToastUtil.showShortToast(this, "请先删除配偶或父母");

                            } else {
                                ToastUtil.showShortToast(this, "请先删除配偶");
                            }
                        }

                    }

                } else {
                    if (!TextUtils.isEmpty(member.getPartnerId())) {
                        if (children.size() > 0) {
                            ToastUtil.showShortToast(this, "请先删除子女或配偶");
                        } else {
                            showDeletePopup();
                        }
                    } else {
                        // Without parents or partner, one child is still allowed: 1 child opens
                        // the popup, 2 children block it.
                        if (children.size() > 1) {
                            ToastUtil.showShortToast(this, "请先删除子女");
                        } else {
                            showDeletePopup();
                        }
                    }
                }
        }
    }


    /**
     * The popup is built on first use and reused afterwards; its listeners read the deletePopup
     * field, which is set before any click can happen.
     */
    public void showDeletePopup() {
        if (deletePopup == null) {
            View popupView = getLayoutInflater().inflate(R.layout.pop_delete_familymember, null);
            TextView cancelTv = popupView.findViewById(R.id.pop_deletemember_cancel_tv);
            TextView okTv = popupView.findViewById(R.id.pop_deletemember_ok_tv);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deletePopup.dismiss();
                }
            });
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deletePopup.dismiss();
                    showLoading("删除人员中", true);
                    // Confirming dismisses the popup, shows the loading dialog, and sends memberId
                    // and genealogyId to the presenter's saveMemberInfo.
                    presenter.saveMemberInfo(memberId, genealogyId);
                }
            });
            deletePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        deletePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 0xFFFFFF has a zero alpha byte, so the background is fully transparent.
        deletePopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        deletePopup.showAtLocation(mDeleteTv, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * A successful edit (request 200) passes RESULT_OK up and closes this screen. A 400 from any
     * child screen triggers a full reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (resultCode == 400) {
            // Clearing the adapter sends the next response down showMembersRecords' first-load
            // path, which rebuilds the adapter and re-adds the header.
            jiluAdapter = null;
            page = 1;
            presenter.loadMemberRecords(memberId, page, 10);
        }
    }

    @Override
    public void onBackPressed() {
        if (mineSet) {
            Intent intent = new Intent();
            intent.putExtra("id", memberId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            setResult(400);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Handles header, toolbar and footer clicks that are routed to this listener.
        switch (v.getId()) {
            case R.id.familymembers_info_delete_tv:
                //判断能否删除
                checkDeletable();
                break;
            case R.id.familymembers_info_cancle_tv:
                if (mineSet) {
                    Intent intent = new Intent();
                    intent.putExtra("id", memberId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    setResult(400);
                    finish();
                }
                break;
            case R.id.familymembers_icon_iv:
                if (!TextUtils.isEmpty(avatar)) {
                    Intent intent = new Intent(this, BigIconActivity.class);
                    intent.putExtra("url", avatar);
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, headerHolder.mIconIv, "image").toBundle());
                }
                break;
            case R.id.familymembers_phone_tv:
                // Spaces are removed only for validation; the number is dialled as stored.
                if (!TextUtils.isEmpty(mobile) && RegexUtils.isMobileNumber(mobile.replace(" ", ""))) {
                    Utilities.dialPhone(this, mobile);
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "不正确的手机号");
                }
                break;
            case R.id.familymembers_addjilu_tv:
            case R.id.footer_familymembers_addjilu_tv:
                Intent intent_add_jilu = new Intent(this, AddFamilyMembersJiluActivity.class);
                intent_add_jilu.putExtra("id", memberId);
                // Request code 300; onActivityResult reloads only when the result is 400.
                startActivityForResult(intent_add_jilu, 300);

                break;
            case R.id.familymembers_editinfo_tv:
                Intent intent = new Intent(this, NewUpdateMemberActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", memberId);
                intent.putExtra("bornat", bornAt);
                intent.putExtra("adress", idAddress);
                intent.putExtra("sex", gender);
                intent.putExtra("alive", alive);
                intent.putExtra("icon", avatar);
                intent.putExtra("diedAt", diedAt);
                intent.putExtra("mobile", mobile);
                // Also passes the member details read in initViews so the edit screen starts
                // pre-filled.
                intent.putExtra("relationName", 1);

                startActivityForResult(intent, 200);
                break;
            case R.id.familymembers_jibai_tv:
                // Long.parseLong throws NumberFormatException when memberId is not numeric.
                presenter.loadJinianUrl(Long.parseLong(memberId));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the large-text setting whenever this screen comes back to the foreground.
        if (jiluAdapter != null) {
            jiluAdapter.setLoading(spConstant.isTextSizeLarge());
        }
    }

    @Override
    public void onAddRecordClick() {
        Intent intent_add_jilu = new Intent(this, AddFamilyMembersJiluActivity.class);
        intent_add_jilu.putExtra("id", memberId);
        startActivityForResult(intent_add_jilu, 300);

    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (mRefreshLayout.isLoading() && page > 1) {
            page--;
        }
        mRefreshLayout.finishLoadMore();
        ToastUtil.showShortToast(this, message);
    }
}
