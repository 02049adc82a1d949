/*
 * Feeds a RecyclerView with family album rows and an optional footer row after the last album.
 * getItemCount adds one slot when a footer view is set, and getItemViewType gives that last slot
 * the footer type. onCreateViewHolder inflates an album row or wraps the stored footer view.
 * onBindViewHolder then either wires the footer image click or fills the album texts, cover, lock
 * icon and new-photo badge. Row and footer clicks call the listener directly, so setListener must
 * be called before anything is tapped.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyAlbumEntity;

import java.util.ArrayList;
import java.util.List;

public class FamilyAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list and keeps it by reference,
     * which may be null; getItemCount counts a null list as zero rows.
     */
    private List<FamilyAlbumEntity.DataBean> albumList = new ArrayList<>();
    private Context context;
    private CreateIntemListener listener;

    public void setListener(CreateIntemListener listener) {
        this.listener = listener;
    }

    /**
     * Only itemType inflates an album row; any other view type gets the footer holder.
     */
    private int itemType = 1000;             //通过不同的类型区分是Footer还是Item
    private int footerType = 1001;

    public FamilyAlbumAdapter(List<FamilyAlbumEntity.DataBean> albumList, Context context) {
        this.albumList = albumList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_family_album, parent, false);
            return new ViewHolder(inflate);
        }
        // Every footer holder wraps the single View given to setFooterView, so setFooterView must
        // have been called before a footer position is created.
        return new FooterViewHolder(footerView);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_album_name)
        TextView tvAlbumName;
        @BindView(R.id.tv_common_count)
        TextView tvCommonCount;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.tv_vistor_num)
        TextView tvVistorNum;
        @BindView(R.id.tv_updatatime)
        TextView tvUpdatatime;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_create_name)
        TextView tvCreateName;
        @BindView(R.id.tv_num)
        TextView mTvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding; until this runs they are
            // all null.
            ButterKnife.bind(this, itemView);
        }
    }


    private View footerView;

    /**
     * Changes getItemCount by one, so the caller has to notify the adapter after setting or
     * clearing the footer.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer rows have no album data; only the footer image reacts to clicks, and it reports
        // no position.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).ivFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onFooterClick();


                }
            });
        } else {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is captured when the row is bound, so a click reports the index the
                    // row had at its last bind, not its current adapter position.
                    listener.onItemClick(albumList.get(position), position);


                }
            });


            ((ViewHolder) holder).tvCommonCount.setText("" + albumList.get(position).getPhotoNumber());
            ((ViewHolder) holder).tvVistorNum.setText("浏览" + albumList.get(position).getViewTimes());
            ((ViewHolder) holder).tvUpdatatime.setText(albumList.get(position).getUpdatedAt() + "更新");
            ((ViewHolder) holder).tvCreateName.setText("创建者: " + albumList.get(position).getCreateName());

            // The cover URL is handed to the shared image loader, which fills ivCover.
            ImageLoadMnanger.INSTANCE.loadImage(((ViewHolder) holder).ivCover, albumList.get(position).getCover());

            ((ViewHolder) holder).tvAlbumName.setText("《" + albumList.get(position).getName() + "》");
            // The lock is hidden only when the jurisdiction string is exactly "public"; any other
            // value shows it, and a null jurisdiction would throw here.
            if (albumList.get(position).getJurisdiction().equals("public")) {
                ((ViewHolder) holder).ivLock.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).ivLock.setVisibility(View.VISIBLE);
            }

            // The badge shows only for a positive count, for example 3 shows "3" and 0 hides it;
            // hiding it explicitly matters because a recycled holder may still show a previous
            // album's badge.
            if (albumList.get(position).getNewPhotoNumber() > 0) {
                ((ViewHolder) holder).mTvNum.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mTvNum.setText("" + albumList.get(position).getNewPhotoNumber());
            } else {
                ((ViewHolder) holder).mTvNum.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public int getItemCount() {
        // For example, 5 albums with a footer set gives 6 positions, the last being the footer.
        int count = (albumList == null ? 0 : albumList.size());
        if (footerView != null) {
            count++;
        }
        return count;
    }

    public boolean hasFooterView() {
        return footerView != null;
    }

    private boolean isFooterPosition(int position) {
        // With 6 positions and a footer, only position 5 is the footer; without a footer no
        // position is.
        return hasFooterView() && position == getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return footerType;
        }
        return itemType;
    }


    /**
     * Looks up the clickable image by the id iv inside the supplied footer view.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFooter;

        public FooterViewHolder(final View footerView) {
            super(footerView);
            ivFooter = (ImageView) footerView.findViewById(R.id.iv);
        }

    }


    /**
     * Implemented by the screen that owns the list: onItemClick gets the bound album and its
     * position, onFooterClick handles a tap on the footer image.
     */
    public interface CreateIntemListener {
        void onItemClick(FamilyAlbumEntity.DataBean bean, int position);

        void onFooterClick();
    }
}
