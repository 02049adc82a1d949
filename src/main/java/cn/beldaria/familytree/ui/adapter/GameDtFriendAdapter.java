/*
 * Renders one row per MoneyMemberStatus.DataBean, showing an avatar, a name, an intro line, a
 * level badge, and either an action icon or a countdown text. Taps on the icon are reported
 * through GameFriendDtInterface. onBindViewHolder chooses the row's action (ADD_MOBILE, INVATE or
 * REMIND_WATER) from the user id, mobile number, tree id and watering data. It writes that choice
 * to the shared clickType field and then copies it onto the item, so the click handler later reads
 * the item's own value and not the field, which the next bind overwrites.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MoneyMemberStatus;

import java.util.List;

public class GameDtFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<MoneyMemberStatus.DataBean> items;
    private Context context;
    /**
     * This is a scratch value for the row being bound. It starts at -1 and is reassigned by the
     * branches that show the action icon; only the copy saved on each item is read when a tap
     * happens.
     */
    private int clickType;
    /**
     * These action codes are passed as the first argument of onActionClick.
     */
    public static final int ADD_MOBILE = 0;
    public static final int INVATE = 1;
    public static final int REMIND_WATER = 2;
    private GameFriendDtInterface friendDtListener;
    public interface GameFriendDtInterface {
        void onActionClick(int clickType, long moneyTreeId, long individualId,String mobile);
    }

    public GameDtFriendAdapter(List<MoneyMemberStatus.DataBean> items, Context context,
                               GameFriendDtInterface friendDtListener) {
        this.items = items;
        this.context = context;
        clickType = -1;
        this.friendDtListener = friendDtListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).
                inflate(R.layout.item_gamedtpop_friend, parent, false);

        return new GameDtHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GameDtHolder gameholder = ((GameDtHolder) holder);

        MoneyMemberStatus.DataBean dataBean = items.get(position);

        ImageLoadMnanger.INSTANCE.loadImage(gameholder.mIconIv,R.drawable.default_man_head,R.drawable.default_man_head,dataBean.getUserAvatar());

        gameholder.mNameTv.setText(dataBean.getName());

        // An entry without a user id is an unmatched person. It gets the plain background and no
        // countdown, and always shows the action icon.
        if (TextUtils.isEmpty(dataBean.getUserId())) {

            gameholder.mTimeTv.setVisibility(View.GONE);
            gameholder.mRl.setBackground(context.getResources().getDrawable(R.drawable.chuanmenpop_item_back));
            gameholder.mIv.setVisibility(View.VISIBLE);
            gameholder.mIntroTv.setText("未匹配到用户");
            //是否绑定手机号
            if (dataBean.getIndividualId() > 0 && TextUtils.isEmpty(dataBean.getMobile())) {
                // A known individual (id above 0) with no mobile number gets the add-mobile
                // action. Everyone else in this branch, including individualId 0, gets the invite
                // action.
                clickType = ADD_MOBILE;
                gameholder.mIv.setImageResource(R.drawable.moneytree_addmobile_icon);
            } else {
                clickType = INVATE;
                gameholder.mIv.setImageResource(R.drawable.moneytree_invate_icon);
            }

        } else {
            // Matched users get the highlighted background and an intro built from their watering
            // and worm-removal counts.
            gameholder.mRl.setBackground(context.getResources().getDrawable(R.drawable.game_itemback_deepyellow));

            StringBuffer stringBuffer = new StringBuffer();
            // This branch runs when at least one count is 0. It shows only the non-zero count, or
            // an empty intro when both are 0; the else branch shows both counts.
            if (dataBean.getWateringTimes() == 0 || dataBean.getHelpWormTimes() == 0) {
                if (dataBean.getWateringTimes() != 0) {

                    stringBuffer.append("帮您浇水").append(dataBean.getWateringTimes())
                            .append("次");
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(stringBuffer.toString());
                    // The prefix is four characters, so the number starts at index 4. The red span
                    // ends at 5 for a one-digit count and at 6 otherwise. For example, a count of
                    // 3 gives a six-character text in which only "3" is red.
                    spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000),4,dataBean.getWateringTimes() >= 10 ? 6:5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    gameholder.mIntroTv.setText(spannableString);
                } else  if (dataBean.getHelpWormTimes()!= 0) {

                    stringBuffer.append("帮您除虫").append(dataBean.getHelpWormTimes())
                            .append("次");
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(stringBuffer.toString());
                    spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000),4,dataBean.getHelpWormTimes() >= 10 ? 6:5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    gameholder.mIntroTv.setText(spannableString);
                } else {

                    gameholder.mIntroTv.setText("");
                }
            } else {

                stringBuffer.append("帮您浇水").append(dataBean.getWateringTimes())
                        .append("次").append("     ")
                        .append("帮您除虫").append(dataBean.getHelpWormTimes())
                        .append("次");
                SpannableStringBuilder spannableString = new SpannableStringBuilder(stringBuffer.toString());

                // The first count is coloured exactly as in the single-count case, starting after
                // the four-character prefix.
                spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000),4, dataBean.getWateringTimes() >= 10 ? 6:5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span is measured back from the end, skipping the one-character
                // suffix. Counts of 3 and 12 give 18 characters, so the span runs from 15 to 17
                // and covers "12"; with 5 instead of 12 the text has 17 characters and the span
                // runs from 15 to 16.
                spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000),
                        dataBean.getHelpWormTimes() >= 10 ? stringBuffer.toString().length()-3 :( stringBuffer.toString().length()-2), stringBuffer.toString().length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gameholder.mIntroTv.setText(spannableString);
            }


            // Action priority for matched users: no tree id means invite; a water record with 0
            // seconds left means remind-to-water; a non-empty time string shows a countdown in
            // place of the icon; otherwise both the icon and the countdown are hidden.
            MoneyMemberStatus.DataBean.WaterBean water = dataBean.getWater();
            if (dataBean.getMoneyTreeId() == 0) {//没有此人摇钱树
                clickType = INVATE;
                gameholder.mIv.setVisibility(View.VISIBLE);
                gameholder.mTimeTv.setVisibility(View.GONE);
                gameholder.mIv.setImageResource(R.drawable.moneytree_invate_icon);
            } else if (water != null && water.getWaterSurplusSecond() == 0) {
                clickType = REMIND_WATER;
                gameholder.mIv.setVisibility(View.VISIBLE);
                gameholder.mTimeTv.setVisibility(View.GONE);
                gameholder.mIv.setImageResource(R.drawable.moneytree_remindwater_icon);
            } else if (water != null && !TextUtils.isEmpty(water.getTime())) {
                gameholder.mIv.setVisibility(View.GONE);
                gameholder.mTimeTv.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(water.getTime()+"后可浇水");
                // Only the time part is red, because the span runs from 0 to the time string's
                // length and stops before the fixed suffix.
                spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000),0, water.getTime().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gameholder.mTimeTv.setText(spannableString);

            } else {
                gameholder.mTimeTv.setVisibility(View.GONE);
                gameholder.mIv.setVisibility(View.GONE);
            }
        }
        //摇钱等级
        if (dataBean.getLevel() == 0) {
            // A level of 0 hides the badge; any other value is shown with a level suffix.
            gameholder.mLevelTv.setVisibility(View.GONE);
        } else {
            gameholder.mLevelTv.setVisibility(View.VISIBLE);
            gameholder.mLevelTv.setText(dataBean.getLevel() + "级");
        }

        // The action is stored on the item so the listener below reads this item's value, which
        // later binds of other rows cannot change.
        dataBean.setClicktype(clickType);

        // A new listener is attached on every bind and replaces the old one, so a recycled holder
        // acts for its current item only.
        gameholder.mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friendDtListener.onActionClick(dataBean.getClicktype(),dataBean.getMoneyTreeId(),
                        dataBean.getIndividualId(),dataBean.getMobile());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the row views that ButterKnife.bind fills by id from item_gamedtpop_friend.
     */
    class GameDtHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_icon_iv)
        ImageView mIconIv;
        @BindView(R.id.item_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_intro_tv)
        TextView mIntroTv;
        @BindView(R.id.item_iv)
        ImageView mIv;
        @BindView(R.id.item_level_tv)
        TextView mLevelTv;
        @BindView(R.id.rl)
        RelativeLayout mRl;
        @BindView(R.id.item_time_tv)
        TextView mTimeTv;
        public GameDtHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
