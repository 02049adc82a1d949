/*
 * Shows a ranked list of money-tree entries in a RecyclerView and reports taps on other users'
 * rows. Each row is inflated from item_gamepop_chuanmen, and its views are bound in
 * ChuanMenHolder. onBindViewHolder fills in rank, avatar, level, member count and name. It styles
 * the row differently when the entry's userId equals currentUserId. A tap on the current user's
 * own row is ignored. A tap on any other row calls ChuanMenAdapterInterface.onMemberSelected with
 * the entry's id as text.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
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
import cn.beldaria.familytree.entity.MoneyTreeListEntity;

import java.util.List;

public class ChuanMenPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied, so a change the caller makes shows up once the
     * adapter is notified.
     */
    private List<MoneyTreeListEntity.DataBean> dataList;
    private Context context;
    private String currentUserId;
    private ChuanMenAdapterInterface adapterInterface;

    public ChuanMenPopAdapter(
            List<MoneyTreeListEntity.DataBean> dataList,
            Context context,String currentUserId,ChuanMenAdapterInterface adapterInterface) {
        this.dataList = dataList;
        this.context = context;
        this.currentUserId=currentUserId;
        this.adapterInterface=adapterInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with false, so the row gets its layout params from the
        // RecyclerView, which adds the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_gamepop_chuanmen, parent, false);
        RecyclerView.ViewHolder holder = new ChuanMenHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChuanMenHolder mholder = (ChuanMenHolder) holder;
        MoneyTreeListEntity.DataBean dataBean = dataList.get(position);
        // The +"" turns the numeric rank into text; passing an int to setText would be taken as a
        // string resource id.
        mholder.mRankTv.setText(dataBean.getRank()+"");
        ImageLoadMnanger.INSTANCE.loadImage(mholder.mIconIv, R.drawable.default_man_head, R.drawable.default_man_head, dataBean.getUserAvatar());
        // The level number is followed by the unit character, so level 3 shows as "3级".
        mholder.mLevelTv.setText(dataBean.getLevelId()+"级");
        // The count appears only when it is above zero. Both branches set visibility because a
        // recycled holder may still show the previous row's state.
        if (dataBean.getMemberNumber() > 0){
            mholder.mCountTv.setVisibility(View.VISIBLE);
            mholder.mCountTv.setText(dataBean.getMemberNumber()+"家庭成员");
        }else {
            mholder.mCountTv.setVisibility(View.GONE);
        }
        // Both branches set the button visibility, the name text and the background, so a reused
        // row from the other case is fully reset. The own row gets the "(自己)" suffix and a
        // deep-yellow background.
        if (dataBean.getUserId().equals(currentUserId)){
            mholder.mChuanMenIv.setVisibility(View.GONE);
            mholder.mNameTv.setText(dataBean.getName()+"(自己)");
            mholder.mRl.setBackground(context.getResources().getDrawable(R.drawable.game_itemback_deepyellow));
        }else {
            mholder.mChuanMenIv.setVisibility(View.VISIBLE);
            mholder.mNameTv.setText(dataBean.getName());
            mholder.mRl.setBackground(context.getResources().getDrawable(R.drawable.chuanmenpop_item_back));
        }

        // A new listener is set on each bind and captures this row's dataBean, replacing the one
        // left by the holder's previous item.
        mholder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!currentUserId.equals(dataBean.getUserId())){
                    // The value sent is the entry's getId() as a string, not its userId.
                    adapterInterface.onMemberSelected(dataBean.getId()+"");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ChuanMenHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_rank_tv)
        TextView mRankTv;
        @BindView(R.id.item_icon_iv)
        ImageView mIconIv;
        @BindView(R.id.item_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_level_tv)
        TextView mLevelTv;
        @BindView(R.id.item_count_tv)
        TextView mCountTv;
        @BindView(R.id.item_chuanmen_iv)
        ImageView mChuanMenIv;
        @BindView(R.id.rl)
        RelativeLayout mRl;
        public ChuanMenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Implemented by the adapter's owner to receive the id of a selected row that does not belong
     * to the current user.
     */
    public interface ChuanMenAdapterInterface{
        public void onMemberSelected(String id);
    }

}
