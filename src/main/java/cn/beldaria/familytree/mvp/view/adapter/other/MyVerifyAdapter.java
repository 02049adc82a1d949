/*
 * Shows requests to join a family or a family clan circle, with the requester's avatar, name,
 * time, request type and target name. Agree and refuse taps go to an optional SysVerifyListener
 * with the row position. The adapter itself changes no row state after a tap.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

public class MyVerifyAdapter extends BaseRecycleViewAdapter<FamilyClanEntity> {
    private SysVerifyListener listener;

    public MyVerifyAdapter(Context context, SysVerifyListener listener) {
        super(context);
        this.listener = listener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FamilyClanEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The default male head is passed as both resource arguments, together with the
        // requester's avatar URL.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView,
                R.drawable.default_man_head,
                R.drawable.default_man_head,
                entity.getAvatar());

        viewHolder.nameView.setText(entity.getUsername());

        viewHolder.timeView.setText(entity.getCreateAt());
        // A source of "JIATING" labels the row as a family application ("申请家庭"). Any other source,
        // including null, falls back to the clan-circle label.
        if ("JIATING".equals(entity.getSource()))
            viewHolder.typeView.setText("申请家庭");
        else viewHolder.typeView.setText("申请家族圈");
        // Reads "申请加入 " ("applies to join") followed by the family clan name.
        viewHolder.descView.setText("申请加入 " + entity.getFamilyClanName());

        // Both handlers check for a null listener, so the adapter works without one. The position
        // reported is the one captured at bind time.
        viewHolder.agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAgreeClick(position);
            }
        });
        viewHolder.refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRefuseClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_verify, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView, descView, agreeView, refuseView, resultView, typeView, timeView;

        ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_desc);
            agreeView = itemView.findViewById(R.id.tv_agree);
            refuseView = itemView.findViewById(R.id.tv_refuse);
            resultView = itemView.findViewById(R.id.tv_result);
            typeView = itemView.findViewById(R.id.tv_type);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }


    /**
     * Each callback gets the tapped row's adapter position.
     */
    public interface SysVerifyListener {
        void onRefuseClick(int position);

        void onAgreeClick(int position);
    }
}
