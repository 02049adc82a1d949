/*
 * Shows recommended contacts one at a time in a top popup. showUsers stores the list and the
 * anchor, shows the first contact, and starts a background thread that waits 90 seconds and then
 * posts one more showNextUser call to the anchor's UI thread. For each contact, a frame animation
 * plays first; onFinish then hides the animation area and shows the filled-in user card. Accepting
 * opens a chat with the current contact's id, name and avatar. Any button closes the popup.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.recommend;

import android.content.Context;
import android.graphics.Color;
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
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.family.frameAnimationView.FrameAnimationView;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.List;
import java.util.Random;

public class RecommendUserPopWindow extends SdkTopPop implements FrameAnimationView.FrameFinishListener, Runnable {
    @BindView(R.id.fav)
    FrameAnimationView fav;
    @BindView(R.id.tv_match)
    TextView tvMatch;
    @BindView(R.id.tv_remind_text)
    TextView tvRemindText;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_remind_text_1)
    TextView tvRemindText1;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;

    /**
     * Id and name of the contact shown now; they are overwritten by each showNextUser call and
     * read when receive is tapped.
     */
    private String userId = "";
    private String userName = "";
    private List<ContactCommonEntity> contacts;
    /**
     * Position of the next contact to show; it starts at 0, only increases, and is not reset by
     * showUsers.
     */
    private int showIndex = 0;
    private View anchorView;

    public RecommendUserPopWindow(Context context) {
        super();
        initView(context, R.layout.pop_recommend_user);
        // Registers this window so the animation view calls onFinish when it ends.
        fav.setListener(this);
    }

    /**
     * Splits tags on commas into one orange label each, with 20 px padding and a 20 px right gap.
     * For example "uncle,cousin" gives two labels, and an empty or null string just clears the
     * row.
     */
    private void addTags(String tags) {
        llTags.removeAllViews();
        if (!TextUtils.isEmpty(tags)) {
            String[] datas = tags.split(",");
            for (int i = 0; i < datas.length; i++) {
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                TextView tvTag = new TextView(context);
                tvTag.setText(datas[i]);
                tvTag.setLayoutParams(l);
                // The margin is set on the same params object already given to the view, so it
                // still applies.
                l.rightMargin = 20;
                tvTag.setMaxLines(1);
                tvTag.setEllipsize(TextUtils.TruncateAt.END);
                tvTag.setGravity(Gravity.CENTER);
                tvTag.setPadding(20, 0, 20, 0);
                tvTag.setTextColor(Color.parseColor("#FFA768"));
                tvTag.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);
                llTags.addView(tvTag);
            }
        }
    }

    @Override
    public void onFinish() {
        // The swap is posted to rlFrame's queue so it runs on the UI thread whichever thread calls
        // onFinish.
        rlFrame.post(new Runnable() {
            @Override
            public void run() {
                rlFrame.setVisibility(View.INVISIBLE);
                rlUserInfo.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showNextUser() {
        // When the list is null or used up, the call does nothing and the current card stays.
        if (contacts == null || showIndex >= contacts.size()) {
            return;
        }
        ContactCommonEntity contact = contacts.get(showIndex);
        ++showIndex;
        // The card stays hidden while the animation plays and appears only in onFinish.
        rlFrame.setVisibility(View.VISIBLE);
        rlUserInfo.setVisibility(View.INVISIBLE);
        userId = contact.getId();
        userName = contact.getName();
        // With 14 frames at 150 ms, one pass of the animation lasts 2.1 s.
        fav.setFrameDuration(150);
        fav.setRepeatCount(2);
        fav.setImageRes(R.drawable.icon_recomend_zupu_frame_1, R.drawable.icon_recomend_zupu_frame_2,
                R.drawable.icon_recomend_zupu_frame_3, R.drawable.icon_recomend_zupu_frame_4,
                R.drawable.icon_recomend_zupu_frame_5, R.drawable.icon_recomend_zupu_frame_6,
                R.drawable.icon_recomend_zupu_frame_7, R.drawable.icon_recomend_zupu_frame_8,
                R.drawable.icon_recomend_zupu_frame_9, R.drawable.icon_recomend_zupu_frame_10,
                R.drawable.icon_recomend_zupu_frame_11, R.drawable.icon_recomend_zupu_frame_12,
                R.drawable.icon_recomend_zupu_frame_13, R.drawable.icon_recomend_zupu_frame_14);
        // nextInt(10) gives 0 to 9, so the shown match is 90% to 99%; for example 7 gives 7 + 90 =
        // 97, then "97%".
        String str = new Random().nextInt(10) + 90 + "%";
        tvMatch.setText(ColorUtil.colorKeywordWithSize(str, "#FD605F", "" + str, -1, true));
        tvRemindText.setText(ColorUtil.colorKeyword("宗亲人脉大数据，恭喜你们匹配成功", "#FD605F", "匹配成功"));
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivAvatar, contact.getAvatar());
        // The avatar URL is kept on the view as a tag so onViewClicked can pass it to the chat.
        ivAvatar.setTag(contact.getAvatar());
        // Only the part of the address before the first "-" is shown; for example
        // "Zhejiang-Hangzhou" becomes "Zhejiang".
        String text = String.format("生肖 %s %s", contact.getShengxiao(), contact.getAddress().split("-")[0]);
        tvRemindText1.setText(text);
        addTags(contact.getRelationship());
        // Only the exact string "male" gets the male icon; anything else, including null, gets the
        // female icon.
        ivSex.setImageResource("male".equals(contact.getSex()) ? R.drawable.icon_male : R.drawable.female);
        if (!isShowing()) {
            showAtLocation(anchorView, Gravity.TOP, 0, 0);
        }
    }

    public void showUsers(View anchor, List<ContactCommonEntity> contactCommonEntities) {
        this.contacts = contactCommonEntities;
        this.anchorView = anchor;
        showNextUser();
        // Each call starts its own thread, which adds exactly one more contact after the delay.
        new Thread(this).start();
    }

    @OnClick({R.id.iv_dismiss, R.id.tv_receive})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.tv_receive:
                // The chat uses the id, name and avatar tag of the contact that was on screen when
                // the button was tapped.
                IntentConstant.startChat(context, userId, userName, (String) ivAvatar.getTag());
                break;
        }
    }

    // 90 秒后展示下一个推荐用户
    @Override
    public void run() {
        // Without an anchor, there is no view to post the UI update to.
        if (anchorView == null) {
            return;
        }
        try {
            // An interruption ends the wait early, and the next contact is still posted.
            Thread.sleep(90 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The views must be changed on the UI thread, so showNextUser is posted to the anchor
        // instead of being called from this background thread.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                showNextUser();
            }
        });
    }
}
