/*
 * Shows a popup at the top of the screen that invites the user to join a family clan group chat.
 * showRecommend fills in the clan avatar, a highlighted invitation line and the overlapping member
 * avatars, and saves the clan id before showing the popup. Every button closes the popup. Only the
 * receive button then sends a join request for the saved clan id, using the stored user id. The
 * @BindView fields are assigned by RecommendFamilyClanWindow_ViewBinding.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.recommend;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.model.other.PopRecommendFamilyClanEntity;
import cn.beldaria.familytree.mvp.model.other.UserBaseInfoEntity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.List;

public class RecommendFamilyClanWindow extends SdkTopPop {
    @BindView(R.id.fav)
    ImageView fav;
    @BindView(R.id.tv_remind_text)
    TextView tvRemindText;
    @BindView(R.id.rl_avatars)
    RelativeLayout rlAvatars;
    @BindView(R.id.tv_visit_count_today)
    TextView tvVisiCountToday;
    /**
     * Clan id from the most recent showRecommend call, read when receive is tapped; it is 0 until
     * showRecommend has run.
     */
    private long clanId;

    public RecommendFamilyClanWindow(Context context) {
        super();
        initView(context, R.layout.pop_recommend_family_clan);
    }

    /**
     * Builds the avatar stack from last to first, so earlier members are added later and
     * RelativeLayout draws them on top; an empty list leaves the stack blank, and memberNumber is
     * shown as "+N" whatever the list length.
     */
    private void showMemberAvatars(List<UserBaseInfoEntity> list, int memberNumber) {
        tvVisiCountToday.setText("+" + memberNumber);
        rlAvatars.removeAllViews();
        for (int i = list.size() - 1; i >= 0; i--) {
            String userHead = list.get(i).getUserAvatar();
            int w = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
            View item = LayoutInflater.from(context).inflate(R.layout.item_user_avatar_with_vip_stroke, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
            item.setLayoutParams(params);
            // Each avatar is shifted right by three quarters of its width, so neighbours overlap
            // by a quarter; with w = 40 px, index 2 gets a left margin of 40*2*3/4 = 60 px.
            params.setMargins(i > 0 ? w * i * 3 / 4 : 0, 0, 0, 0);
            CircleImageView ivAvatar = item.findViewById(R.id.iv_avatar);
            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, userHead);
            View view = item.findViewById(R.id.v_avatar_bg);
            int vip = list.get(i).getVip();
            // vip 0 gets a plain grey ring, 1 the normal VIP ring, and any other value, including
            // negatives, the super VIP ring.
            if (vip == 0) {
                view.setBackgroundResource(R.drawable.shape_circle_stroke_color_dddddd_width_1);
            } else if ((vip == 1)) {
                view.setBackgroundResource(R.drawable.bg_normal_vip_avatar);
            } else {
                view.setBackgroundResource(R.drawable.bg_super_vip_avatar);
            }
            rlAvatars.addView(item);
        }
    }

    // 同意邀请
    public void acceptInvite(long clanId) {
        // Sends the join request on the schedulers from RxSchedulers; both callbacks are empty, so
        // this window shows nothing for either result.
        FamilyClanApi.applyJoinFamilyClan(SpConstant.getInstance(context).getUserId(), clanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {

                    }

                    @Override
                    protected void onSuccess(ApplyFamilyCiclerEntity response) {

                    }
                });
    }

    public void showRecommend(View anchor, PopRecommendFamilyClanEntity entity) {
        ImageLoadMnanger.INSTANCE.loadDefaultImage(fav, entity.getData().getFamilyClanAvatar());
        // The bracketed name is built the same way for the text and for the keyword, so
        // colorKeyword can find it and paint it #FD605F.
        String text = String.format("邀请您加入 %s", "「" + entity.getData().getFamilyClanName() + "群聊」");
        tvRemindText.setText(ColorUtil.colorKeyword(text, "#FD605F", "「" + entity.getData().getFamilyClanName() + "群聊」"));
        showMemberAvatars(entity.getData().getMembers(), entity.getData().getMemberNumber());
        clanId = entity.getData().getFamilyClanId();
        // Calling this again while the popup is open only refreshes its content instead of showing
        // it a second time.
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.iv_dismiss, R.id.tv_reject, R.id.tv_receive})
    public void onViewClicked(View view) {
        // The popup is closed first for all three buttons; dismiss and reject do nothing more.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_receive:
                acceptInvite(clanId);
                break;
        }
    }
}
