/*
 * Lists notices by content and creation time. A re-apply control appears only for notices whose
 * subject type is "jiating_invite_fail". Tapping it calls the base item-click listener, if one was
 * given, with the adapter tag and the row position.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.other.SysMsgEntity;

public class MyNoticeAdapter extends BaseRecycleViewAdapter<SysMsgEntity> {
    private BaseRecycleViewAdapter.AdapterItemClickListener listener;

    public MyNoticeAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SysMsgEntity msgEntity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.contentView.setText(msgEntity.getContent());
        viewHolder.timeView.setText(msgEntity.getCreateAt());

        // The match is exact and case-sensitive; any other type, including null, hides the
        // control. Setting GONE in the else branch also clears the state left by a recycled row.
        if ("jiating_invite_fail".equals(msgEntity.getSubjectType())) {
            viewHolder.reApplyView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.reApplyView.setVisibility(View.GONE);
        }

        // Attached on every bind even when hidden. A GONE view takes no taps, so only matching
        // rows can trigger it.
        viewHolder.reApplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                listener.onItemClick(getTag(), position);
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_notice, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeView, contentView, reApplyView;

        ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            reApplyView = itemView.findViewById(R.id.tv_re_apply);
        }
    }
}
