/*
 * Shows one family dynamic post in full: author header, text, images or video cover, likers and
 * comments. Its intent must carry both a family id and a dynamic id. initData sends them to the
 * presenter, which calls back showDynamicDetail. That callback stores the entity in dynamicEntity,
 * and every later refresh reads and changes that one object. Liking, commenting and reporting
 * begin in onViewClicked. Results from the presenter come back through showCommentResult and
 * showZanResult, which update dynamicEntity's lists and redraw only the section that changed.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.homePage.NeighbourContract;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanUserEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.NeighbourPresenter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.TouSuActivity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.topic.TopicImagesView;

import java.util.ArrayList;
import java.util.List;

public class FamilyDynamicDetailActivity extends BaseMvpActivity<NeighbourContract.PresenterImpl> implements NeighbourContract.ViewImpl, CommonInputTextPopWindow.TextInputListener {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.rl_zan_count)
    RelativeLayout rlZanCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.ll_zan_avatar)
    LinearLayout llZanAvatar;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.iv_img)
    TopicImagesView topicImageView;
    @BindView(R.id.ll_reply_info)
    LinearLayout llReplyInfo;
    @BindView(R.id.ll_comment_text)
    LinearLayout llCommentText;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_zan_img_count)
    TextView tvZanImgCount;
    @BindView(R.id.rl_imgs)
    RelativeLayout rlImgs;
    private CommonInputTextPopWindow popWindow;
    /**
     * Null until showDynamicDetail runs, so the click and result handlers that read it assume the
     * detail has already loaded.
     */
    private FamilyDynamicEntity dynamicEntity;
    /**
     * Holds the intent's family id as text, used only to build the report title; it stays empty if
     * initData returns early.
     */
    private String familyId = "";

    /**
     * Rebuilds the comment list from scratch on each call, so appending to the entity and calling
     * this again never shows a comment twice. With no comments it sets the count to 0 and hides
     * the container.
     */
    private void refreshComments() {
        llCommentText.removeAllViews();
        if (dynamicEntity.getComments() != null && dynamicEntity.getComments().size() > 0) {
            tvCommentCount.setText("" + dynamicEntity.getComments().size());
            llCommentText.setVisibility(View.VISIBLE);
            for (FamilyDynamicCommentEntity entity : dynamicEntity.getComments()) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(layoutParams);
                layoutParams.leftMargin = 4;
                // The name and the comment are joined by a colon, and the span below greys out
                // everything before the first colon. For example, "Ann:hi" gives indexOf 3, so
                // characters 0 to 3 ("Ann") are grey and "hi" keeps the dark colour.
                String content = entity.getUserName() + ":" + entity.getCommentsContent();
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(14);
                textView.setText(ColorUtil.colorSpan(content, "#999999", 0, content.indexOf(":")));
                llCommentText.addView(textView);
            }
        } else {
            tvCommentCount.setText("0");
            llCommentText.setVisibility(View.GONE);
        }

    }

    /**
     * Fills every header and body view from dynamicEntity, then redraws likers and comments. The
     * order matters: refreshComments runs last, so its comment count replaces the view count
     * written to tvCommentCount earlier.
     */
    private void refreshViews() {
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivAvatar, dynamicEntity.getUserIcon());
        tvName.setText(dynamicEntity.getUserName());
        if (!TextUtils.isEmpty(dynamicEntity.getContent())) {
            tvContent.setText(dynamicEntity.getContent());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // Pictures take priority over a video. The video cover string is split on commas, and each
        // piece is passed along with the video URL so the image view can treat it as playable.
        if (dynamicEntity.getPics() != null && dynamicEntity.getPics().size() > 0) {
            topicImageView.setImageList(dynamicEntity.getPics(), false, "");
            rlImgs.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(dynamicEntity.getVideoCoverUrl())) {
            String s = dynamicEntity.getVideoCoverUrl();
            String[] videoCovers = s.split(",");//获取视频封面
            topicImageView.setImageArray(videoCovers, true, dynamicEntity.getVideoUrl());
            rlImgs.setVisibility(View.VISIBLE);
        } else {
            rlImgs.setVisibility(View.GONE);
        }
        // tvZanCount's enabled state mirrors whether the current user has liked the post, and the
        // same flag is toggled on click.
        tvZanCount.setEnabled(dynamicEntity.isHasZan());
        tvCommentCount.setText("" + dynamicEntity.getViewCount());
        tvTime.setText(dynamicEntity.getCreateDateStr());
        int resId = VipUtils.getVipIcon(dynamicEntity.getUserLevel());
        if (resId != -1 && resId != 0) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(resId);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        tvLevel.setText("Lv" + dynamicEntity.getUserLevel());
        // The level text is filled in but kept INVISIBLE rather than GONE, so it still takes up
        // its layout space. The view-count label below is handled the same way.
        tvLevel.setVisibility(View.INVISIBLE);
        // Gender 0 shows the male icon; any other value shows the female icon.
        if (dynamicEntity.getUserGender() == 0) {
            ivSex.setImageResource(R.drawable.male);
        } else {
            ivSex.setImageResource(R.drawable.female);
        }
        llReplyInfo.setVisibility(View.VISIBLE);
        tvCount.setText("浏览" + dynamicEntity.getViewCount() + "次");
        tvCount.setVisibility(View.INVISIBLE);
        refreshZanUsers();
        refreshComments();
    }

    /**
     * Redraws the liker strip and resets the stored like count to the size of the liker list. That
     * overwrites any count changed by the click handler, so the list is the source of truth once a
     * result arrives.
     */
    private void refreshZanUsers() {
        llZanAvatar.removeAllViews();
        if (dynamicEntity.getZanUsers() != null && dynamicEntity.getZanUsers().size() > 0) {
            dynamicEntity.setZanCount(dynamicEntity.getZanUsers().size());
            llZan.setVisibility(View.VISIBLE);
            int w = DisplayUtil.dp2px(this, 14);
            // At most five likers are drawn. With 7 likers, showCount is 5 and five
            // avatar-and-name pairs are added. Names 0 to 3 get the "、" separator and name 4 does
            // not, while tvZanImgCount still shows 7.
            int showCount = Math.min(dynamicEntity.getZanUsers().size(), 5);
            for (int i = 0; i < showCount; i++) {
                String url = dynamicEntity.getZanUsers().get(i).getUserIcon();
                CircleImageView imageView = new CircleImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        w, w);
                lp.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(lp);
                ImageLoadMnanger.INSTANCE.loadImage(imageView, R.drawable.default_man_head, R.drawable.default_man_head, url);
                llZanAvatar.addView(imageView);
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(layoutParams);
                layoutParams.leftMargin = 4;
                String content = dynamicEntity.getZanUsers().get(i).getUserName();
                if (i < showCount - 1) {
                    content += "、";
                }
                textView.setText(content);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(12);
                llZanAvatar.addView(textView);
            }
            tvZanImgCount.setText("" + dynamicEntity.getZanUsers().size());
        } else {
            dynamicEntity.setZanCount(0);
            llZan.setVisibility(View.GONE);
        }
        tvZanCount.setText("" + dynamicEntity.getZanCount());
    }

    @Override
    public void showDynamicList(FamilyDynamicListEntity entity) {

    }

    /**
     * Presenter callback that sets the entity every other method reads, then draws the whole
     * screen.
     */
    @Override
    public void showDynamicDetail(FamilyDynamicEntity entity) {
        dynamicEntity = entity;
        refreshViews();
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * Both extras default to -1, and either one missing closes the screen with a toast before any
     * load starts. The family id is also kept as a string, so 12 becomes "12", for the report
     * screen.
     */
    @Override
    protected void initData() {
        int familyId0 = getIntent().getIntExtra("family_id", -1);
        this.familyId = familyId0 + "";
        int dynamicId = getIntent().getIntExtra("id", -1);
        if (familyId0 == -1 || dynamicId == -1) {
            showToast("数据异常！");
            finish();
            return;
        }
        getPresenter().loadDynamicComments(familyId0, dynamicId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_dynamic_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected NeighbourContract.PresenterImpl createPresenter() {
        return new NeighbourPresenter(this, this);
    }

    /**
     * Handles the five bound click targets; the zan, comment and reply branches all rely on
     * dynamicEntity having been loaded.
     */
    @OnClick({R.id.iv_back, R.id.rl_zan_count, R.id.tv_comment_count, R.id.tv_reply, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_zan_count:
                // The like state is flipped and the count adjusted locally right away, then the
                // presenter is called with the dynamic's id. refreshZanUsers later recomputes the
                // count from the liker list.
                dynamicEntity.setHasZan(!dynamicEntity.isHasZan());
                tvZanCount.setEnabled(dynamicEntity.isHasZan());
                if (dynamicEntity.isHasZan()) {
                    dynamicEntity.setZanCount(dynamicEntity.getZanCount() + 1);
                } else {
                    dynamicEntity.setZanCount(dynamicEntity.getZanCount() - 1);
                }
                getPresenter().loadNeighbourDynamics(dynamicEntity.getId());
                break;
            case R.id.tv_comment_count:
            case R.id.tv_reply:
                // The input popup is created once and reused, and this activity receives the typed
                // text through onTextCommitted.
                if (popWindow == null) {
                    popWindow = new CommonInputTextPopWindow(this, this);
                }
                popWindow.showWithHint(tvCommentCount, "回复动态", "确认", "请输入回复内容");
                break;
            case R.id.tv_report:
                Intent intent = new Intent(this, TouSuActivity.class);
                intent.putExtra("titleId", "-家庭id:" + familyId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTextCommitted(String title, String content) {
        // Sends the typed text as a new comment on this dynamic, passing the entity's family id
        // and dynamic id, and empty strings for the other two arguments.
        getPresenter().publishComment(dynamicEntity.getJiatingId(), dynamicEntity.getId(), "", "", content);
    }

    /**
     * A null response or null data is ignored. Otherwise the new comment is appended, creating the
     * list if the entity had none, and only the comment section is redrawn.
     */
    @Override
    public void showCommentResult(NormalEntity<FamilyDynamicCommentEntity> entity) {
        if (entity != null && entity.getData() != null) {
            if (dynamicEntity.getComments() == null) {
                dynamicEntity.setComments(new ArrayList<FamilyDynamicCommentEntity>());
            }
            dynamicEntity.getComments().add(entity.getData());
            refreshComments();
        }
    }

    /**
     * Any addOrCancle value other than "add" is treated as a cancel. A cancel removes the first
     * liker whose userId matches the result's user and stops; an add appends the returned user.
     * Either way refreshZanUsers recomputes the count from the list.
     */
    @Override
    public void showZanResult(FamilyDynamicZanResultEntity result) {
        showToast(result.getMessage());
        List<FamilyDynamicZanUserEntity> zanUsers = dynamicEntity.getZanUsers();
        if (zanUsers == null) {
            zanUsers = new ArrayList<FamilyDynamicZanUserEntity>();
            dynamicEntity.setZanUsers(zanUsers);
        }
        if (!result.getAddOrCancle().equals("add")) {
            for (int i = 0; i < zanUsers.size(); i++) {
                if (result.getData().getUserId().equals(zanUsers.get(i).getUserId())) {
                    zanUsers.remove(i);
                    break;
                }
            }
        } else {
            zanUsers.add(result.getData());
        }
        refreshZanUsers();
    }
}
