/*
 * Shows recommended clan circles as cards from the base adapter's FamilyClanEntity items. Each
 * card loads the avatar twice, once plainly and once with a "!gaussblur" suffix as the background.
 * It also shows the name and a participant count, and plays a looping GIF that is set up once per
 * holder. Taps report the adapter position to RecommendCircleListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.annotation.SuppressLint;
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
import cn.beldaria.familytree.view.gifView.GifView;

public class MainRecommendCircleAdapter extends BaseRecycleViewAdapter<FamilyClanEntity> {
    private RecommendCircleListener listener;

    public MainRecommendCircleAdapter(Context context, RecommendCircleListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_recommend, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FamilyClanEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The same icon_defaut_entry drawable is passed for both resource arguments of each load.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, item.getAvatar());
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.background, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,
                item.getAvatar() + "!gaussblur");
        viewHolder.name.setText(item.getName());
        // Counts above 10000 are shown in units of ten thousand with a trailing '+', using integer
        // division: 25000 gives "2万+", while exactly 10000 is printed in full.
        if (item.getViews() > 10000) {
            viewHolder.joinCount.setText(String.format("%s人参与", (item.getViews() / 10000)+"万+"));
        } else {
            viewHolder.joinCount.setText(String.format("%s人参与", item.getViews()+""));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCircleClick(position);
            }
        });
    }

    public interface RecommendCircleListener {
        void onCircleClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView background;
        ImageView avatar;
        TextView name;
        TextView joinCount;
        GifView gifView;

        ViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.iv_bg);
            avatar = view.findViewById(R.id.iv_avatar);
            joinCount = view.findViewById(R.id.tv_join_count);
            name = view.findViewById(R.id.tv_name);
            gifView = view.findViewById(R.id.iv_gif);
            // The GIF is configured when the holder is created, set to replay, and never touched
            // in onBindViewHolder, so every card plays the same animation.
            gifView.setReplay(true);
            gifView.setMovieResource(R.drawable.gif_recommend_circle_icon);
        }
    }
}
