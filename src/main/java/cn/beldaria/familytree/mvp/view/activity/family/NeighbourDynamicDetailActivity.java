/*
 * Shows one neighbour family's post with its media, likes and comments, and lets the user like it
 * or reply. initData reads the family and post ids from the intent and asks the presenter for
 * data; showDynamicDetail stores the returned entity in dynamicEntity and bindDynamic fills the
 * header, media and counts before rebuilding the comment and liker rows. dynamicEntity is the
 * shared state that every click handler and presenter callback reads, so showDynamicDetail must
 * run before any of them. A like click changes the entity at once and sends a request, and
 * showZanResult later updates the liker list and redraws it. Text typed in the reply popup reaches
 * onTextCommitted, which publishes it, and showCommentResult appends the saved comment and
 * rebuilds the comment rows.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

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
import cn.beldaria.familytree.constants.IntentConstant;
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
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.FamilyResUtil;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.topic.TopicImagesView;

import java.util.ArrayList;
import java.util.List;

public class NeighbourDynamicDetailActivity extends BaseMvpActivity<NeighbourContract.PresenterImpl> implements NeighbourContract.ViewImpl, CommonInputTextPopWindow.TextInputListener {
    @BindView(R.id.iv_family_avatar)
    ImageView ivFamilyAvatar;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.rl_avatar_ring)
    RelativeLayout rlAvatarRing;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_level_txt)
    TextView tvLevelTxt;
    @BindView(R.id.tv_chuanmen)
    TextView tvChuanMen;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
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
    private FamilyDynamicEntity dynamicEntity;
    private CommonInputTextPopWindow inputPopWindow;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        // -1 is the default returned when an extra is missing, so a missing family id or post id
        // closes the screen before any request is made.
        int familyId = getIntent().getIntExtra("family_id", -1);
        int dynamicId = getIntent().getIntExtra("id", -1);
        if (familyId == -1 || dynamicId == -1) {
            showToast("数据异常！");
            finish();
            return;
        }
        // Nothing is bound here; the views stay empty until showDynamicDetail receives the entity.
        getPresenter().loadDynamicComments(familyId, dynamicId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_neighbour_dynamic_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showDynamicList(FamilyDynamicListEntity familyDynamicListEntity) {

    }

    /**
     * Handles the five click targets that the binding class forwards to this method.
     */
    @OnClick({R.id.iv_back, R.id.tv_chuanmen, R.id.rl_zan_count, R.id.tv_comment_count, R.id.tv_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chuanmen:
                // Reads the family id from the loaded entity, so this needs showDynamicDetail to
                // have run first.
                IntentConstant.startFamilyOtherMainPage(this, dynamicEntity.getJiating().getId());
                break;
            case R.id.rl_zan_count:
                // Toggle the like state locally before sending the request
                dynamicEntity.setHasZan(!dynamicEntity.isHasZan());
                // The enabled state of the count view follows hasZan, giving the liked and
                // not-liked looks.
                tvZanCount.setEnabled(dynamicEntity.isHasZan());
                if (dynamicEntity.isHasZan()) {
                    // For example, liking a post with 3 likes makes the count 4. The count text is
                    // not redrawn here; showZanUsers rewrites it once showZanResult arrives.
                    dynamicEntity.setZanCount(dynamicEntity.getZanCount() + 1);
                } else {
                    dynamicEntity.setZanCount(dynamicEntity.getZanCount() - 1);
                }
                // Sends only the post id; the server's answer comes back through showZanResult.
                getPresenter().loadNeighbourDynamics(dynamicEntity.getId());
                break;
            case R.id.tv_comment_count:
            case R.id.tv_reply:
                // The popup is built once and reused, with this activity as both context and
                // listener, so committed text reaches onTextCommitted.
                if (inputPopWindow == null) {
                    inputPopWindow = new CommonInputTextPopWindow(this, this);
                }
                inputPopWindow.showWithHint(llCommentText, "回复动态", "确认", "请输入回复内容");
                break;
        }
    }


    @Override
    public void showDynamicDetail(FamilyDynamicEntity dynamicEntity) {
        // Kept as shared state for the later clicks, comment publishing and result callbacks.
        this.dynamicEntity = dynamicEntity;
        bindDynamic();
    }

    private void bindDynamic() {
        tvFamilyName.setText(dynamicEntity.getJiating().getJiatingName());
        tvDesc.setText(dynamicEntity.getJiating().getMemo());
        ImageLoadMnanger.INSTANCE.loadImage(ivFamilyAvatar, dynamicEntity.getJiating().getIcon());
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, dynamicEntity.getUserIcon());
        tvName.setText(dynamicEntity.getUserName());

        if (!TextUtils.isEmpty(dynamicEntity.getContent())) {
            tvContent.setText(dynamicEntity.getContent());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // A picture list takes priority over a video. A comma-separated cover string such as "a,b"
        // becomes two entries and is passed with the video flag set and the video URL.
        if (dynamicEntity.getPics() != null && dynamicEntity.getPics().size() > 0) {
            topicImageView.setImageList(dynamicEntity.getPics(), false, "");
            rlImgs.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(dynamicEntity.getVideoCoverUrl())) {
            String[] imgs = dynamicEntity.getVideoCoverUrl().split(",");
            topicImageView.setImageArray(imgs, true, dynamicEntity.getVideoUrl());
            rlImgs.setVisibility(View.VISIBLE);
        } else {
            rlImgs.setVisibility(View.GONE);
        }

        tvTime.setText(dynamicEntity.getCreateDateStr());
        tvZanCount.setText(dynamicEntity.getZanCount() + "");
        tvZanCount.setEnabled(dynamicEntity.isHasZan());
        // This first shows the view count, but showComments below replaces it with the number of
        // comments.
        tvCommentCount.setText(dynamicEntity.getViewCount() + "");
        int icon = VipUtils.getVipIcon(dynamicEntity.getUserLevel());
        // The icon is shown only when VipUtils returns something other than -1 or 0.
        if (icon != -1 && icon != 0) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(icon);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        tvStar.setText(FamilyResUtil.getLevelName(dynamicEntity.getJiating().getJiatingLevel()));
        // The first entry is used as the avatar ring background and the second as the star label
        // background, so the array needs at least two entries.
        int[] ids = FamilyResUtil.getLevelBackgrounds(dynamicEntity.getJiating().getJiatingLevel());
        rlAvatarRing.setBackgroundResource(ids[0]);
        tvStar.setBackgroundResource(ids[1]);
        // A gender of 1 gets the male icon, and every other value gets the female icon.
        if (dynamicEntity.getUserGender() == 1) {
            ivSex.setImageResource(R.drawable.male);
        } else {
            ivSex.setImageResource(R.drawable.female);
        }
        llReplyInfo.setVisibility(View.VISIBLE);
        showComments();
        // showZanUsers resets zanCount from the liker list and rewrites tvZanCount, so it
        // overrides the count set above.
        showZanUsers();
        tvCount.setText("浏览" + dynamicEntity.getViewCount() + "次");
    }

    private void showComments() {
        // Old rows are cleared first, so calling this again after a new comment does not duplicate
        // them.
        llCommentText.removeAllViews();
        if (dynamicEntity.getComments() == null || dynamicEntity.getComments().size() <= 0) {
            tvCommentCount.setText("0");
            llCommentText.setVisibility(View.GONE);
            return;
        }

        tvCommentCount.setText(dynamicEntity.getComments().size() + "");
        llCommentText.setVisibility(View.VISIBLE);

        for (FamilyDynamicCommentEntity commentEntity : dynamicEntity.getComments()) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            tv.setLayoutParams(params);
            // This is the same params object the view already holds, so the margin still applies
            // when the view is added.
            params.leftMargin = 4;
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(14);
            String infoStr = commentEntity.getUserName() + ":" + commentEntity.getCommentsContent();
            // Colours the text from index 0 up to the first colon. For example, "Ann:hi" has its
            // colon at index 3, so "Ann" is coloured.
            tv.setText(ColorUtil.colorSpan(infoStr, "#999999", 0, infoStr.indexOf(":")));

            llCommentText.addView(tv);
        }

    }

    private void showZanUsers() {
        llZanAvatar.removeAllViews();
        if (dynamicEntity.getZanUsers() == null || dynamicEntity.getZanUsers().size() <= 0) {
            // The like count is taken from the liker list, not from the server's count, and an
            // empty or null list gives 0.
            dynamicEntity.setZanCount(0);
            llZan.setVisibility(View.GONE);
        } else {
            dynamicEntity.setZanCount(dynamicEntity.getZanUsers().size());
            llZan.setVisibility(View.VISIBLE);
            int avatarWidth = DisplayUtil.dp2px(this, 14);
            // No more than five likers are drawn. With 7 likers, 5 avatar-and-name pairs appear,
            // while tvZanImgCount shows 7.
            int showCount = Math.min(dynamicEntity.getZanUsers().size(), 5);
            for (int i = 0; i < showCount; i++) {
                String url = dynamicEntity.getZanUsers().get(i).getUserIcon();
                CircleImageView imageView = new CircleImageView(this);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        avatarWidth,
                        avatarWidth);
                params.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(params);
                // Uses the default head image while loading and when loading fails.
                ImageLoadMnanger.INSTANCE.loadImage(imageView, R.drawable.default_man_head,
                        R.drawable.default_man_head,
                        url);
                llZanAvatar.addView(imageView);

                TextView tv = new TextView(this);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params2.gravity = Gravity.CENTER_VERTICAL;
                tv.setLayoutParams(params2);
                params2.leftMargin = 4;
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setTextSize(12);
                String name = dynamicEntity.getZanUsers().get(i).getUserName();
                // Every shown name except the last gets a separator. With 3 likers the names read
                // "A、", "B、", "C".
                if (i < showCount - 1)
                    name += "、";
                tv.setText(name);

                llZanAvatar.addView(tv);
            }
            tvZanImgCount.setText(dynamicEntity.getZanUsers().size() + "");

        }
        tvZanCount.setText(dynamicEntity.getZanCount() + "");
    }

    @Override
    public void showCommentResult(NormalEntity<FamilyDynamicCommentEntity> response) {
        // A null response or null data is ignored and leaves the comment list unchanged.
        if (response != null && response.getData() != null) {
            if (dynamicEntity.getComments() == null) {
                dynamicEntity.setComments(new ArrayList<>());
            }
            dynamicEntity.getComments().add(response.getData());

            showComments();
        }
    }

    @Override
    public void showZanResult(FamilyDynamicZanResultEntity response) {
        showToast(response.getMessage());
        List<FamilyDynamicZanUserEntity> list = dynamicEntity.getZanUsers();
        if (list == null) {
            list = new ArrayList<>();
            dynamicEntity.setZanUsers(list);
        }
        // Any value other than "add" is treated as a cancel.
        if (!response.getAddOrCancle().equals("add")) {
            // Like cancelled: drop the matching user from the list
            for (int i = 0; i < list.size(); i++) {
                // Matches by user id and removes only the first match.
                if (response.getData().getUserId().equals(list.get(i).getUserId())) {
                    list.remove(i);
                    break;
                }
            }
        } else {
            list.add(response.getData());
        }
        // Redrawing recalculates zanCount from the updated list, which replaces the +1 or -1 made
        // when the like was clicked.
        showZanUsers();
    }

    @Override
    protected NeighbourContract.PresenterImpl createPresenter() {
        // The activity is passed in both as the context and as the view that receives the
        // callbacks.
        return new NeighbourPresenter(this, this);
    }

    @Override
    public void onTextCommitted(String tag, String inputStr) {
        // The tag is ignored. The reply is tied to the loaded post's family id and post id, and
        // the result comes back through showCommentResult.
        getPresenter().publishComment(dynamicEntity.getJiatingId(), dynamicEntity.getId(), "", "", inputStr);
    }
}
