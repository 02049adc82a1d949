/*
 * Shows a grid or list of MineFunctionEntity entries, each as an image plus a name.
 * onCreateViewHolder inflates item_star_power and Holder caches its views. onBindViewHolder fills
 * in the name, loads the image from the entity's resource id and hides the lock icon.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.MineFunctionEntity;

public class FamilyStarPowerAdapter extends BaseRecycleViewAdapter<MineFunctionEntity> {
    public FamilyStarPowerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        MineFunctionEntity data = getItem2(position);
        h.name.setText(data.getName());
        // The image comes from a resource id held on the entity, not from a URL.
        ImageLoadMnanger.INSTANCE.loadImage(h.tab,data.getResId());
        // GONE removes the lock from layout entirely, so every bound cell lays out as if no lock
        // existed.
        h.lock.setVisibility(View.GONE);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_star_power, null);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView tab;
        TextView name;
        ImageView lock;

        Holder(View itemView) {
            super(itemView);
            tab = itemView.findViewById(R.id.iv_tab);
            name = itemView.findViewById(R.id.tv_name);
            lock = itemView.findViewById(R.id.iv_lock);
        }
    }
}
