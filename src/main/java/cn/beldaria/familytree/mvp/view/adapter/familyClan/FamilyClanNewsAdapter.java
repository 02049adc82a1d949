/*
 * Keeps three separate news lists (all, pending, featured) and displays one at a time by handing
 * it to the base adapter's setItems. The three setters only refill the stored lists; the display
 * changes through showAll, showPending or showFeatured. Each row shows a title and a cover styled
 * to 540x280, and a tap passes the row's entity to the listener.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNewsEntity;

import java.util.ArrayList;
import java.util.List;

public class FamilyClanNewsAdapter extends BaseRecycleViewAdapter<FamilyClanNewsEntity> {

    private FamilyClanNewsClickListener clickListener;
    /**
     * Each list is owned by the adapter and is created empty in the constructor, so a show call
     * made before any setter passes an empty list.
     */
    private List<FamilyClanNewsEntity> allNews;
    private List<FamilyClanNewsEntity> pendingNews;
    private List<FamilyClanNewsEntity> featuredNews;

    public FamilyClanNewsAdapter(Context context, FamilyClanNewsClickListener listener) {
        super(context);

        clickListener = listener;

        allNews = new ArrayList<>();
        pendingNews = new ArrayList<>();
        featuredNews = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FamilyClanNewsEntity entity = getItem2(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleView.setText(entity.getName());
        // The cover URL goes through UpYunConstants.applyStyle with the 540x280 style, and the
        // default list background serves as both the placeholder and the error image.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.coverView,
                                R.drawable.bg_default_list, 
                                R.drawable.bg_default_list, 
                                UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.style540x280));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entity is fetched again at tap time, using the position captured at bind
                // time, rather than reusing the entity read during bind.
                clickListener.onNewsClick(getItem2(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_clan_news, null);
        return new ViewHolder(view);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not reflected here.
     */
    public void setAllNews(List<FamilyClanNewsEntity> news) {
        allNews.clear();
        allNews.addAll(news);
    }

    public void setPendingNews(List<FamilyClanNewsEntity> news) {
        pendingNews.clear();
        pendingNews.addAll(news);
    }

    public void setFeaturedNews(List<FamilyClanNewsEntity> news) {
        featuredNews.clear();
        featuredNews.addAll(news);
    }

    /**
     * Each show method passes one of the adapter's own lists to setItems, so switching between
     * tabs needs no new network data once the setters have run.
     */
    public void showAll() {
        setItems(allNews);
    }

    public void showPending() {
        setItems(pendingNews);
    }

    public void showFeatured() {
        setItems(featuredNews);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.iv_img);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Implemented by the screen that hosts the list, and receives the tapped news entity.
     */
    public interface FamilyClanNewsClickListener {
        void onNewsClick(FamilyClanNewsEntity news);
    }
}
