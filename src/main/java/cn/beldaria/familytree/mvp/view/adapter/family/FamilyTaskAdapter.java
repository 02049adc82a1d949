/*
 * Lists family tasks, each row showing an image, the task name and an operate label.
 * onBindViewHolder reads each FamilyTaskEntity by position and enables the operate label only
 * while the task is unfinished. Taps on the whole row go to AdapterItemClickListener with getTag()
 * and the position.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.family.FamilyTaskEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class FamilyTaskAdapter extends BaseRecycleViewAdapter<FamilyTaskEntity> {
    /**
     * May be null, in which case row taps are ignored.
     */
    private AdapterItemClickListener listener;

    public FamilyTaskAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FamilyTaskEntity entity = getItem2(position);
        ViewHolder h = (ViewHolder) holder;
        h.taskName.setText(entity.getName());
        // getResId must hold a valid drawable resource id, because setImageResource resolves it
        // directly.
        h.taskImage.setImageResource(entity.getResId());
        h.operate.setText(entity.getName());
        // A finished task disables the operate label, which changes only that label's enabled
        // state. The row's own click listener below still fires for finished tasks.
        h.operate.setEnabled(!entity.isHasFinish());
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Reports the position captured at bind time, so the caller looks up the task in
                // its own list.
                listener.onItemClick(getTag(), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means item_family_task's root layout_* attributes are dropped, and
        // RecyclerView applies default LayoutParams.
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_task, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView taskImage;
        ChangeSizeTextView taskName;
        ChangeSizeTextView operate;

        ViewHolder(View itemView) {
            super(itemView);
            taskImage = itemView.findViewById(R.id.iv_task_img);
            taskName = itemView.findViewById(R.id.tv_task_name);
            operate = itemView.findViewById(R.id.tv_operate);
        }
    }
}
