/*
 * Shows a read-only list of the people who applied to an activity, one row each with name, apply
 * time, avatar and a sex icon. replaceItems is the only way to fill the list. Binding copies
 * entity fields into the row's cached views, and rows have no click handling.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyActivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 活动申请者列表适配器
 */
public class ApplyUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ApplyUserEntity> items = new ArrayList<>();
    private Context context;

    public ApplyUserAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty input is ignored, so the earlier list stays on screen rather than being
     * cleared.
     */
    public void replaceItems(List<ApplyUserEntity> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ApplyUserEntity entity = items.get(position);

        viewHolder.nameView.setText(entity.getName());
        viewHolder.timeView.setText(entity.getTime());
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView, entity.getAvatar());

        // Only the exact value "女" selects the female icon; null, empty or any other value falls
        // back to male, and both branches set the icon so a recycled row is reset.
        String sex = entity.getSex();
        if (!TextUtils.isEmpty(sex) && sex.equals("女")) {
            viewHolder.sexView.setImageResource(R.drawable.female);
        } else {
            viewHolder.sexView.setImageResource(R.drawable.male);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching it lets the row keep the layout params from
        // its XML.
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_user_base, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView, sexView;
        TextView nameView;
        TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_avatar);
            nameView = itemView.findViewById(R.id.tv_user_name);
            timeView = itemView.findViewById(R.id.tv_apply_time);
            sexView = itemView.findViewById(R.id.iv_sex);
        }
    }
}
