/*
 * Shows a ranking list in a ListView, one row per TuiGuangRankEntity with its rank number, name
 * and avatar, reusing row views through a ViewHolder kept in each view's tag. The divider view is
 * hidden only under the last row. Tapping an avatar opens that user's main page through
 * IntentConstant, except when the ranked user id equals the id from SpConstant, in which case
 * nothing happens.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.TuiGuangRankEntity;

import java.util.List;

public class WalletRankListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and must not be null, since getCount calls size on it.
     */
    private List<TuiGuangRankEntity> rankList;

    public WalletRankListAdapter(Context context, List<TuiGuangRankEntity> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int i) {
        return rankList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final TuiGuangRankEntity rank = rankList.get(i);
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_walletrank_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Visibility is set in both branches so a recycled row that was last moves its divider
        // back correctly when it shows another position.
        if (i == rankList.size() - 1){
            holder.mBottomView.setVisibility(View.GONE);
        } else {
            holder.mBottomView.setVisibility(View.VISIBLE);
        }
        holder.mNameTv.setText(rank.getName());
        // Concatenating with an empty string passes text, so a numeric ranking is not taken by
        // setText as a string resource id.
        holder.mRankTv.setText(rank.getRanking() + "");
        // The same default head drawable is given for both drawable arguments, with the avatar
        // value as the source.
        ImageLoadMnanger.INSTANCE.loadImage(holder.mIconIv, R.drawable.default_man_head, R.drawable.default_man_head, rank.getAvatar());
        // A fresh listener per bind replaces the one left by a recycled row, so the click uses the
        // entry captured for this position.
        holder.mIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping your own avatar does nothing; any other user id leads to that user's
                // main page.
                if (SpConstant.getInstance(context).getUserId().equals(rank.getUserId())){
                    return;
                }
                IntentConstant.startUserMainPage(context, rank.getUserId());
            }
        });
        return view;
    }

    /**
     * Plain holder object rather than a RecyclerView holder; it only keeps the looked-up views and
     * lives in the row's tag.
     */
    public class ViewHolder{
        @BindView(R.id.item_walletrank_tv)
        TextView mRankTv;
        @BindView(R.id.item_walletrank_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_walletrank_icon_iv)
        ImageView mIconIv;
        @BindView(R.id.item_walletrank_rl)
        RelativeLayout mRl;
        @BindView(R.id.item_walletrank_bottomview)
        View mBottomView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
