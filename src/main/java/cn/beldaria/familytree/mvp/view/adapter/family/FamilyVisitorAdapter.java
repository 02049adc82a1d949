/*
 * Lists family visitors with avatar, visitor name, the visitor's family name and a time string.
 * The type passed to the constructor fixes one of two row variants for the whole adapter. Type 0
 * hides the description and labels the button "串门", while any other type shows the description and
 * labels it "回送". Only taps on the operate button reach AdapterItemClickListener, with getTag()
 * and the bound position.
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
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorEntity;

public class FamilyVisitorAdapter extends BaseRecycleViewAdapter<FamilyVisitorEntity> {
    private AdapterItemClickListener listener;
    /**
     * Read on every bind but set only in the constructor. Switching variants therefore means
     * creating a new adapter.
     */
    private int type;

    public FamilyVisitorAdapter(Context context, AdapterItemClickListener listener, int type) {
        super(context);
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder h = (ViewHolder) holder;
        FamilyVisitorEntity entity = getItem2(position);
        // default_man_head fills both drawable arguments, so visitors without an icon show the
        // default head.
        ImageLoadMnanger.INSTANCE.loadImage(h.avatar, R.drawable.default_man_head, R.drawable.default_man_head, entity.getVisitorIcon());
        h.name.setText(entity.getVisitorName());
        h.family.setText(entity.getVistorJiatingName());
        h.time.setText(entity.getCreateTimeStr());
        // Only 0 selects the first variant. Values 1, 2 and any other non-zero number all get the
        // "回送" variant.
        if (type == 0) {
            h.desc.setVisibility(View.GONE);
            h.operate.setText("串门");
        } else {
            h.desc.setVisibility(View.VISIBLE);
            h.operate.setText("回送");
        }
        // The callback is attached to the operate button, not to itemView, so tapping elsewhere in
        // the row does nothing.
        h.operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(getTag(), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means the layout root's layout_* attributes are ignored in favour of
        // RecyclerView's defaults.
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
