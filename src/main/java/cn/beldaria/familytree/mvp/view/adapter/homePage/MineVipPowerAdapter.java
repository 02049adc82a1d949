/*
 * Shows VIP benefit entries in a RecyclerView through the shared base adapter, each with a name,
 * an icon and a remaining-use count. The VIP level is read once from SpConstant when the adapter
 * is built and, with the count, picks one of four badge displays. A tap either reports an
 * exhausted benefit to the listener or opens the screen matching the benefit's name. refresh loads
 * the list from MineVipPowerEntity.getShowList.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.MineVipPowerEntity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ChinaZupuBankActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuSearchActivity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import java.util.List;

public class MineVipPowerAdapter extends BaseRecycleViewAdapter<MineVipPowerEntity> {

    private AdapterItemClickListener clickListener;
    /**
     * Read only in the constructor, so a VIP status stored later is not seen by this adapter.
     */
    private int vipLevel;

    public MineVipPowerAdapter(Context context, AdapterItemClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        vipLevel = SpConstant.getInstance(context).getVipStatus();
    }

    /**
     * Replaces the whole list through the base adapter's setItems; the stored VIP level is not
     * read again here.
     */
    public void refresh() {
        List<MineVipPowerEntity> ms = MineVipPowerEntity.getShowList();
        setItems(ms);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MineVipPowerEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(item.getName());
        viewHolder.icon.setImageResource(item.getResId());
        viewHolder.leftCount.setText("+" + item.getLeftCount());
        // The grey reminder appears only when no uses are left and the VIP level is 0; a count of
        // 0 at any other level falls through to the last branch and shows "+0".
        if (item.getLeftCount() == 0 && vipLevel == 0) {
            viewHolder.reminder.setBackgroundResource(R.drawable.shape_rect_color_cccccc_radius_10);
            viewHolder.reminder.setVisibility(View.VISIBLE);
            viewHolder.leftCount.setVisibility(View.GONE);
        } else if (item.getLeftCount() == -1) {
            viewHolder.reminder.setBackgroundResource(R.drawable.shape_rect_color_b20b30_radius_10);
            viewHolder.reminder.setVisibility(View.VISIBLE);
            viewHolder.leftCount.setVisibility(View.GONE);
        } else if (item.getLeftCount() == -99) {
            viewHolder.reminder.setVisibility(View.GONE);
            viewHolder.leftCount.setVisibility(View.GONE);
        } else {
            viewHolder.reminder.setVisibility(View.GONE);
            viewHolder.leftCount.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = item.getName();
                // Nothing is started without a context, since each branch below needs it to launch
                // a screen.
                if (context == null) return;
                // A count of 0 goes to the listener with position 0 whatever the VIP level; -1,
                // -99 and positive counts all go on to the name dispatch below.
                if (item.getLeftCount() == 0) {  //没有可用次数
                    if (clickListener != null) {
                        clickListener.onItemClick(tag, 0);
                    }
                } else {
                    // The screen is chosen by exact match on four fixed names (genealogy, local
                    // gazetteer, root-seeking and circle benefits); any other name does nothing.
                    if (name.equals("族谱权益")) {
                        context.startActivity(new Intent(context, ChinaZupuBankActivity.class));
                    } else if (name.equals("地方志权益")) {
                        context.startActivity(new Intent(context, ZupuSearchActivity.class).putExtra("type", 30));
                    } else if (name.equals("寻根权益")) {
                        // The root-seeking page URL is filled in with the stored access token
                        // before the web page is opened.
                        String url = String.format(H5Constants.rootSeekUrl, SpConstant.getInstance(context).getAccessToken());
                        IntentConstant.startJiBaiH5Detail(context, url);
                    } else if (name.equals("圈子权益")) {
                        context.startActivity(new Intent(context, FamilyClanActivity.class));
                    }
                }
            }
        });
        viewHolder.name.setEnlarged(loading);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_mine_vip_power, null);
        return new ViewHolder(item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ChangeSizeTextView name;
        TextView reminder, leftCount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (ChangeSizeTextView) itemView.findViewById(R.id.tv_name);
            reminder = (TextView) itemView.findViewById(R.id.tv_reminder);
            leftCount = (TextView) itemView.findViewById(R.id.tv_left_count);
        }
    }
}
