/*
 * Shows the stored user's own profile for editing and sends each edit to a separate screen.
 * initViews reads the user id from spConstant and calls loadNameCard on the presenter. When
 * showUserInfo gets a non-null entity, it fills the header and the info rows, then asks for the
 * curriculum vitae and the name-card share for the same id. The two vitae callbacks fill the job
 * and education lists. Returning to the screen reloads the card in onResume. A RESULT_OK from the
 * job or education editor reloads part of it in onActivityResult.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.dialog.AuthenticationDialog;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.friend.NameCardContract;
import cn.beldaria.familytree.mvp.presenter.friend.NameCardPresenter;
import cn.beldaria.familytree.mvp.view.activity.other.ZongQinAuthActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserFamilyInfoActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserInfoActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserEduModifyActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserWorkModifyActivity;
import cn.beldaria.familytree.mvp.view.adapter.friend.EduUserAdapter;
import cn.beldaria.familytree.mvp.view.adapter.friend.JobUserDetailAdapter;
import cn.beldaria.familytree.ui.activity.my.mine.BindPhoneActivity;
import cn.beldaria.familytree.ui.activity.my.mine.UpdatePhoneActivity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.friend.FriendTitleView;

/**
 * Implements both adapter listeners, so a tap on a job row reaches onItemClick2 and a tap on an
 * education row reaches onItemClick.
 */
public class UserDetailActivity extends BaseMvpActivity<NameCardContract.PresenterImpl> implements NameCardContract.ViewImpl, JobUserDetailAdapter.JobListener, EduUserAdapter.EduListener {


    @BindView(R.id.tv_title)
    FriendTitleView tvTitle;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_origin_address)
    TextView tvOriginAddress;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_tang)
    TextView tvTang;
    @BindView(R.id.tv_ancestor)
    TextView tvAncestor;
    @BindView(R.id.tv_zi_bei)
    TextView tvZiBei;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_shengxiao)
    TextView tvShengxiao;
    @BindView(R.id.tv_zongqin_job)
    TextView tvZongQinJob;
    @BindView(R.id.rv_jobs)
    RecyclerView rvJobs;
    @BindView(R.id.rv_edu)
    RecyclerView rvEdu;
    @BindView(R.id.tv_zongqin_auth)
    TextView tvZongQinAuth;
    @BindView(R.id.iv_zongqin_tag)
    ImageView ivZongQinTag;


    /**
     * Read from spConstant in initViews. Every presenter load, every editor result reload and the
     * preview link use this id.
     */
    private String userId;
    private JobUserDetailAdapter jobAdapter;
    private EduUserAdapter eduAdapter;

    @Override
    protected void initViews() {
        jobAdapter = new JobUserDetailAdapter(this, this);
        // Overrides canScrollVertically to return false, so the job list does not scroll on its
        // own.
        LinearLayoutManager jobLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvJobs.setAdapter(jobAdapter);
        rvJobs.setLayoutManager(jobLayoutManager);
        eduAdapter = new EduUserAdapter(this, this);
        // Same non-scrolling manager as the job list, used for the education list.
        LinearLayoutManager eduLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvEdu.setAdapter(eduAdapter);
        rvEdu.setLayoutManager(eduLayoutManager);
        // Must be set before loadNameCard, because that call and every later presenter call pass
        // this id.
        userId = spConstant.getUserId();
        getPresenter().loadNameCard(userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 设置信息文本
     */
    private void setInfoText(TextView tv, String content, String tag) {
        if (TextUtils.isEmpty(content)) {
            content = "-";
        }
        if (TextUtils.isEmpty(tag)) {
            tv.setText(content);
        } else {
            tv.setText(ColorUtil.colorKeywordWithSize(tag + " " + content, "#333333", tag, -1, true));
        }
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfoEntity) {
        // A null entity shows a toast and closes the screen, and returns before the vitae and
        // share requests are made.
        if (userInfoEntity == null) {
            showToast("服务异常");
            finish();
            return;
        }
        // Saves the personal completion value to spConstant before any view is filled.
        spConstant.setUserCompletion(userInfoEntity.getPersonalCompletion());
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivAvatar, userInfoEntity.getAvatar_url());
        tvUserName.setText(userInfoEntity.getUserName());
        int vipIcon = VipUtils.getVipIcon(userInfoEntity.getVip());
        // VipUtils returns -1 or 0 when there is no icon. INVISIBLE hides the icon but keeps its
        // space, while the auth icon below uses GONE.
        if (vipIcon == -1 || vipIcon == 0) {
            ivVip.setVisibility(View.INVISIBLE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(vipIcon);
        }
        // The verified icon shows only when the value is exactly "1". Null, empty or any other
        // value hides it.
        if (!TextUtils.isEmpty(userInfoEntity.getUser_verify_personal()) && userInfoEntity.getUser_verify_personal().equals("1")) {
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            ivAuth.setVisibility(View.GONE);
        }

        setInfoText(tvPhone, userInfoEntity.getMobile(), "");
        setInfoText(tvBirthday, userInfoEntity.getBornAt(), "");
        setInfoText(tvDesc, userInfoEntity.getIntroduction(), "");
        setInfoText(tvAddress, userInfoEntity.getAddress(), "");
        setInfoText(tvOriginAddress, userInfoEntity.getOriginAddress(), "祖籍地");
        setInfoText(tvConstellation, userInfoEntity.getConstellation(), "");
        setInfoText(tvRank, userInfoEntity.getRank(), "排行");
        setInfoText(tvTang, userInfoEntity.getTang(), "堂号");
        setInfoText(tvAncestor, userInfoEntity.getShizu(), "始祖");
        setInfoText(tvZiBei, userInfoEntity.getSeniority(), "字辈");
        setInfoText(tvShengxiao, userInfoEntity.getShengxiao(), "");


        // Hidden first, so that after a reload only status 1 makes the tag visible again.
        ivZongQinTag.setVisibility(View.INVISIBLE);
        // No clan-auth record and any status other than 0 or 1 get the same label, style and empty
        // position row. Status 0 shows the pending label. Status 1 shows the verified label and
        // the tag.
        if (userInfoEntity.getUserClanAuth() == null) {
            tvZongQinAuth.setText("宗亲会认证");
            tvZongQinAuth.setTextColor(Color.parseColor("#b30b20"));
            tvZongQinAuth.setBackgroundResource(R.drawable.shape_rect_stroke_color_b30b20_width_1_radius_10);
            setInfoText(tvZongQinJob, "", "宗亲职位");
        } else {
            setInfoText(tvZongQinJob, userInfoEntity.getUserClanAuth().getTitle(), "宗亲职位");
            if (userInfoEntity.getUserClanAuth().getAuthStatus() == 0) {
                // onClick compares the button text with this exact label to block the auth screen
                // while it is pending. The two strings must stay equal.
                tvZongQinAuth.setText("认证中");
                tvZongQinAuth.setTextColor(Color.parseColor("#a9a9a9"));
                tvZongQinAuth.setBackgroundResource(R.drawable.shape_rect_stroke_color_a9a9a9_width_1_radius_10);
            } else if (userInfoEntity.getUserClanAuth().getAuthStatus() == 1) {
                tvZongQinAuth.setText("已认证");
                tvZongQinAuth.setTextColor(Color.parseColor("#b30b20"));
                tvZongQinAuth.setBackgroundResource(R.drawable.shape_rect_stroke_color_b30b20_width_1_radius_10);
                ivZongQinTag.setVisibility(View.VISIBLE);
            } else {
                tvZongQinAuth.setText("宗亲会认证");
                tvZongQinAuth.setTextColor(Color.parseColor("#b30b20"));
                tvZongQinAuth.setBackgroundResource(R.drawable.shape_rect_stroke_color_b30b20_width_1_radius_10);
                setInfoText(tvZongQinJob, "", "宗亲职位");
            }
        }

        // These run only after a non-null user info, so the job and education lists load after the
        // header.
        getPresenter().loadCurriculumVitae(userId);
        getPresenter().shareNameCard(userId);
    }

    @Override
    public void showEditedCurriculumVitae(CurriculumVitaeEntity entity) {
        // Fills the education adapter. A null entity or null data leaves the current list as it
        // is.
        if (entity != null && entity.getData() != null) {
            eduAdapter.setItems(entity.getData());
        }
    }

    @Override
    public void showCurriculumVitae(CurriculumVitaeEntity entity) {
        // Fills the job adapter. A null entity or null data leaves the current list as it is.
        if (entity != null && entity.getData() != null) {
            jobAdapter.setItems(entity.getData());
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText("编辑信息");
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected NameCardContract.PresenterImpl createPresenter() {
        // Passes this activity for both constructor arguments of the presenter.
        return new NameCardPresenter(this, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ACTIVITY_WORK_MODIFY is the job screen's request code and ACTIVITY_EDU_MODIFY is the
        // education screen's. Results that are not RESULT_OK trigger no reload.
        if (Activity.RESULT_OK == resultCode && requestCode == IntentConstant.ACTIVITY_WORK_MODIFY) {
            getPresenter().shareNameCard(userId);
        } else if (Activity.RESULT_OK == resultCode && requestCode == IntentConstant.ACTIVITY_EDU_MODIFY) {
            getPresenter().loadCurriculumVitae(userId);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_modify_info, R.id.tv_modify_family, R.id.tv_modify_phone, R.id.tv_add_job,
            R.id.tv_add_edu, R.id.tv_preview, R.id.tv_zongqin_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modify_info:
                startActivity(new Intent(this, ModifyUserInfoActivity.class));
                break;
            case R.id.tv_modify_family:
                startActivity(new Intent(this, ModifyUserFamilyInfoActivity.class));
                break;
            case R.id.tv_modify_phone:
                // An empty stored mobile number opens the bind screen with type "mine". Any stored
                // number opens the update screen.
                if (!TextUtils.isEmpty(spConstant.getMobile())) {
                    startActivity(new Intent(this, UpdatePhoneActivity.class));
                } else {
                    startActivity(new Intent(this, BindPhoneActivity.class).putExtra("type", "mine"));
                }
                break;
            case R.id.tv_add_job:
                // Started for a result with ACTIVITY_WORK_MODIFY, so a RESULT_OK return is handled
                // in onActivityResult.
                startActivityForResult(new Intent(this, UserWorkModifyActivity.class).putExtra("category", "add"), IntentConstant.ACTIVITY_WORK_MODIFY);
                break;
            case R.id.tv_add_edu:
                // Adds type "edu" and category "add". ACTIVITY_EDU_MODIFY makes a RESULT_OK return
                // reload the vitae.
                startActivityForResult(new Intent(this, UserEduModifyActivity.class)
                        .putExtra("type", "edu").putExtra("category", "add"), IntentConstant.ACTIVITY_EDU_MODIFY);
                break;
            case R.id.tv_preview:
                // Opens the public name-card view for the same userId.
                IntentConstant.startContactsNameCard(this, userId);
                break;
            case R.id.tv_zongqin_auth:
                // Uses the label set in showUserInfo as the state. Any label other than the
                // pending one opens the auth screen.
                if (!"认证中".equals(tvZongQinAuth.getText().toString())) {
                    startActivity(new Intent(this, ZongQinAuthActivity.class));
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null check means a reload happens only after initViews has created the adapters.
        // Each resume, including the return from the edit screens opened with startActivity, then
        // runs loadNameCard, which cascades through showUserInfo.
        if (null != eduAdapter) {
            getPresenter().loadNameCard(userId);
        }
    }

    @Override
    public void onItemClick2(int position) {
        // Looks up the tapped job through the adapter's getItem2 with the position the adapter
        // reports.
        CurriculumVitaeEntity.DataBean job = jobAdapter.getItem2(position);
        // Only "waiting" and "accepted" show a dialog instead of opening the editor. Any other
        // status opens the job editor directly with request code ACTIVITY_WORK_MODIFY.
        if (job.getStatus().equals("waiting")) {
            AuthenticationDialog.newInstance("0", "您的工作身份正在认证中,若需修改请等审核结束后操作", job).show(getSupportFragmentManager(), "checksatus");
        } else if (job.getStatus().equals("accepted")) {
            AuthenticationDialog.newInstance("1", "您已认证此身份,若修改需请重新认证", job).show(getSupportFragmentManager(), "checksatus");
        } else {
            startActivityForResult(new Intent(this, UserWorkModifyActivity.class).putExtra("category", "modify")
                    .putExtra("data", job), IntentConstant.ACTIVITY_WORK_MODIFY);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Education entries open the editor straight away with no status check, and use request
        // code ACTIVITY_EDU_MODIFY.
        startActivityForResult(new Intent(this, UserEduModifyActivity.class)
                .putExtra("type", "edu").putExtra("category", "modify")
                .putExtra("data", eduAdapter.getItem2(position)), IntentConstant.ACTIVITY_EDU_MODIFY);
    }
}
