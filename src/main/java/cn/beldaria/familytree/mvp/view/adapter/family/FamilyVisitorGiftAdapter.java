/*
 * Lists gifts received, reusing the item_family_visitor row layout. Each row shows the sender's
 * avatar and name, the sender's family, the time and "向你赠送了" ("gave you") followed by the gift
 * name. As in the visitor list, the constructor's type picks a variant for every row: 0 hides the
 * description and labels the button "串门", and anything else shows it and labels it "回送". The
 * operate button is shown only when the gift came from a family, meaning a positive fromJiatingId.
 * Its taps are sent to AdapterItemClickListener with getTag() and the position.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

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
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorGiftEntity;

public class FamilyVisitorGiftAdapter extends BaseRecycleViewAdapter<FamilyVisitorGiftEntity> {
    private AdapterItemClickListener listener;
    /**
     * Fixed at construction. It chooses the row variant on every bind.
     */
    private int type;

    public FamilyVisitorGiftAdapter(Context context, AdapterItemClickListener listener, int type) {
        super(context);
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder h = (ViewHolder) holder;
        FamilyVisitorGiftEntity entity = getItem2(position);
        ImageLoadMnanger.INSTANCE.loadImage(h.avatar, R.drawable.default_man_head, R.drawable.default_man_head, entity.getUserIcon());
        h.name.setText(entity.getUserName());
        h.family.setText(entity.getFromJiatingName());
        h.time.setText(entity.getCreateTimeStr());
        // The description text is set even for type 0, where the next branch hides it.
        h.desc.setText("向你赠送了"+entity.getGiftName());
        if (type == 0) {
            h.desc.setVisibility(View.GONE);
            h.operate.setText("串门");
        } else {
            h.desc.setVisibility(View.VISIBLE);
            h.operate.setText("回送");
        }
        // A sender family id of 0 or below hides the button while keeping its space. For example,
        // an id of 0 makes it INVISIBLE and an id of 12 shows it. Because an invisible view
        // receives no touches, the click callback below can only fire for rows with a positive
        // family id.
        if (entity.getFromJiatingId() <= 0){
            h.operate.setVisibility(View.INVISIBLE);
        }else {
            h.operate.setVisibility(View.VISIBLE);
        }
        h.operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. The caller reads the gift, and so
                // its fromJiatingId, from its own list.
                listener.onItemClick(getTag(), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_visitor, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView desc;
        TextView family;
        TextView operate;
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            desc = itemView.findViewById(R.id.tv_desc);
            family = itemView.findViewById(R.id.tv_family);
            operate = itemView.findViewById(R.id.tv_operate);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
