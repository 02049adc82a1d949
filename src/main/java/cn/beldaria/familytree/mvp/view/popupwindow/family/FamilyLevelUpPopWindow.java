/*
 * Full-screen popup announcing that a family reached a new level. It shows the level name on an
 * arc, in a highlighted line and in a detail line, sets a ring behind the avatar chosen by level,
 * and loads the avatar image. FamilyResUtil supplies both the name and the ring resources for a
 * level. showLevelUp fills the views and displays the window at the top of the anchor view's
 * window, and either close button dismisses it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.FamilyResUtil;
import cn.beldaria.familytree.view.family.ArcTextView;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilyLevelUpPopWindow extends SdkTopPop {


    @BindView(R.id.tv_level_up)
    TextView tvLevelUp;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.arc)
    ArcTextView arcTextView;
    @BindView(R.id.rl_avatar_ring)
    RelativeLayout rlAvatarRing;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    private Context context;

    public FamilyLevelUpPopWindow(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.pop_family_level_up,null);
        ButterKnife.bind(this, content);
        setContentView(content);

        setClippingEnabled(false);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.context = context;
    }

    public void showLevelUp(View view,int level,String avatar){

        // The views are filled only when the window is not yet showing, so a call made during
        // display changes nothing.
        if(!isShowing()){
            showAtLocation(view, Gravity.TOP, 0, 0);
            String levelName = FamilyResUtil.getLevelName(level);
            arcTextView.setText(levelName,Color.parseColor("#ffffff"),context.getResources().getDimensionPixelOffset(R.dimen.sp_20),true);
            // The prefix 成为 is two characters long, so indices 2 to 4 fall on the first two
            // characters of levelName.
            tvLevelUp.setText(ColorUtil.colorSpan("成为" + levelName,"#FD605F",2,4));
            tvDetail.setText("恭喜您的家庭成为" + levelName);

            int[] res = FamilyResUtil.getLevelRes(level);
            // Only the first entry of the level's resource array is used, as the ring background.
            rlAvatarRing.setBackgroundResource(res[0]);
            // default_man_head is passed for both drawable arguments, and avatar is the image
            // source.
            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar,R.drawable.default_man_head,R.drawable.default_man_head,avatar);
        }
    }

    @OnClick({R.id.iv_cancel, R.id.tv_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_dismiss:
                dismiss();
                break;
        }
    }
}
