/*
 * Lists the user's family clans as avatar-and-name tiles from the base adapter's items. An entity
 * with id -1 is drawn as an add tile using the pub_add drawable instead of a loaded avatar. Every
 * tile, the add tile included, reports its adapter position to MyFamilyClanClickListener, so the
 * caller tells the add entry apart by its position or id.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

public class HomePageMyFamilyClanAdapter extends BaseRecycleViewAdapter<FamilyClanEntity> {
    private MyFamilyClanClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_family_clan, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FamilyClanEntity item = getItem2(position);
        // Both branches set the avatar, so a recycled holder never keeps the previous clan's
        // image; the name is bound for the add entry too.
        if (item.getId() != -1) {
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, item.getAvatar());
        }else {
            viewHolder.avatar.setImageResource(R.drawable.pub_add);
        }
        viewHolder.name.setText(item.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClanClick(position);
            }
        });
    }

    public HomePageMyFamilyClanAdapter(Context context, MyFamilyClanClickListener listener) {
        super(context);
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView avatar;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_family_clan_name);
            avatar = view.findViewById(R.id.iv_family_clan_avatar);
        }
    }

    public interface MyFamilyClanClickListener {
        void onClanClick(int position);
    }
}
