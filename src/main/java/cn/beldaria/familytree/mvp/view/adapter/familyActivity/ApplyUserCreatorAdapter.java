/*
 * Shows an activity's applicants to its creator, adding each applicant's phone number and a remark
 * that can be added or edited. Rows come from replaceItems, and updateItem can later swap a single
 * entity and rebind only that row. Bind switches between an add-remark prompt and the remark text
 * with an edit icon, depending on whether a remark exists. Both controls report the row's position
 * to ItemClickListener.onRemindClick, and getItem turns that position back into the entity.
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
 * @Description 活动申请者列表适配器-创建者模式
 */
public class ApplyUserCreatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ApplyUserEntity> items = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public ApplyUserCreatorAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Follows List.get, so a position outside the list throws.
     */
    public ApplyUserEntity getItem(int position) {
        return items.get(position);
    }

    /**
     * The position must already exist in the list, as List.set requires; a null entity is ignored
     * and nothing is rebound.
     */
    public void updateItem(int position, ApplyUserEntity entity) {
        if (null != entity) {
            items.set(position, entity);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null or empty input is ignored, so the old rows stay.
     */
    public void replaceItems(List<ApplyUserEntity> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ApplyUserEntity entity = items.get(position);

        viewHolder.nameView.setText(entity.getName());
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView, entity.getAvatar());

        String sex = entity.getSex();
        if (!TextUtils.isEmpty(sex) && sex.equals("女")) {
            viewHolder.sexView.setImageResource(R.drawable.female);
        } else {
            viewHolder.sexView.setImageResource(R.drawable.male);
        }

        // With a remark, the add prompt hides and the remark shows in parentheses with the edit
        // icon, e.g. remark "uncle" shows "(uncle)". When it is null or empty, only the add prompt
        // shows. Each branch sets all three views because holders are reused between rows.
        String remark = entity.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            viewHolder.addRemarkView.setVisibility(View.GONE);
            viewHolder.remarkView.setVisibility(View.VISIBLE);
            viewHolder.modifyRemarkView.setVisibility(View.VISIBLE);

            viewHolder.remarkView.setText("(" + remark + ")");
        } else {
            viewHolder.addRemarkView.setVisibility(View.VISIBLE);
            viewHolder.remarkView.setVisibility(View.GONE);
            viewHolder.modifyRemarkView.setVisibility(View.GONE);
        }

        viewHolder.phoneView.setText(entity.getMobile());
        viewHolder.timeView.setText(entity.getTime());

        // Adding and editing both lead to the same callback with this row's position, so the
        // listener is not told which of the two was tapped.
        viewHolder.addRemarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRemindClick(position);
            }
        });
        viewHolder.modifyRemarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRemindClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_user, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView, sexView, modifyRemarkView;
        TextView nameView, remarkView, addRemarkView, phoneView, timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_avatar);
            sexView = itemView.findViewById(R.id.iv_sex);
            nameView = itemView.findViewById(R.id.tv_user_name);
            remarkView = itemView.findViewById(R.id.tv_remind);
            addRemarkView = itemView.findViewById(R.id.tv_add_remind);
            modifyRemarkView = itemView.findViewById(R.id.iv_modify_remind);
            phoneView = itemView.findViewById(R.id.tv_phone_number);
            timeView = itemView.findViewById(R.id.tv_apply_time);
        }
    }

    /**
     * Receives the position of the row whose add or edit remark control was tapped.
     */
    public interface ItemClickListener {
        void onRemindClick(int position);
    }

}
