/*
 * Binds album entities to rows on a user's profile page, each showing the album name, photo count,
 * view count and a cover image. onCreateViewHolder inflates item_user_album and caches its views
 * in the inner ViewHolder. onBindViewHolder then uses the album's source and jurisdiction strings
 * to choose between the preview and blurred cover styles, and to decide whether the overlay and
 * its label show. Row taps go to the AdapterItemClickListener given to the constructor. Each text
 * view also receives the loading flag inherited from the base adapter.
 */
package cn.beldaria.familytree.mvp.view.adapter.userInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.badge.AlbumItemEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

/**
 * 说明：个人主页相册列表数据适配器
 */
public class UserAlbumAdapter extends BaseRecycleViewAdapter<AlbumItemEntity> {

    /**
     * Receives row taps and must be non-null, because the tap handler calls it without a check.
     */
    private AdapterItemClickListener itemClickListener;

    public UserAlbumAdapter(Context context, AdapterItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_album, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getItem2 comes from the base adapter and supplies the entity bound at this position.
        AlbumItemEntity entity = getItem2(position);
        viewHolder.nameText.setText(entity.getName());
        // Labels are built by concatenation, so a photo number of 12 shows as "照片12"; the view
        // count below follows the same pattern.
        viewHolder.countText.setText("照片" + entity.getPhotoNumber());
        viewHolder.readsCountText.setText("浏览" + entity.getViewTimes());

        String source = entity.getSource();
        // System albums skip every jurisdiction check: the cover loads unblurred and both the
        // overlay and its label stay hidden. The isEmpty guard keeps a null source away from
        // equals and sends it to the else branch.
        if (!TextUtils.isEmpty(source) && source.equals("system")) {
            viewHolder.coverImage.setVisibility(View.GONE);
            viewHolder.privateAlbumText.setVisibility(View.GONE);
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list, R.drawable.bg_default_list, UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.stylePreview));
        } else {
            String jurisdiction = entity.getJurisdiction();
            // Because && binds tighter than ||, this reads as "public" OR ("familyTree" source AND
            // "family" jurisdiction). For example, source "familyTree" with jurisdiction "family"
            // lands here unblurred, while any other non-system source with "family" falls through
            // to the 仅家人可见 branch below.
            if (!TextUtils.isEmpty(jurisdiction) && jurisdiction.equals("public") ||
                    !TextUtils.isEmpty(source) && source.equals("familyTree") &&
                            !TextUtils.isEmpty(jurisdiction) && jurisdiction.equals("family")) {
                viewHolder.coverImage.setVisibility(View.GONE);
                viewHolder.privateAlbumText.setVisibility(View.GONE);
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list, R.drawable.bg_default_list, UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.stylePreview));
            } else if (!TextUtils.isEmpty(jurisdiction) && jurisdiction.equals("password")) {
                // The restricted branches all show the overlay and load the cover with the Gauss
                // blur style; they differ only in the label text.
                viewHolder.coverImage.setVisibility(View.VISIBLE);
                viewHolder.privateAlbumText.setVisibility(View.VISIBLE);
                viewHolder.privateAlbumText.setText("输入密码可见");
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list, R.drawable.bg_default_list, UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.styleGaussBlur));
            } else if (!TextUtils.isEmpty(jurisdiction) && jurisdiction.equals("individual")) {
                viewHolder.coverImage.setVisibility(View.VISIBLE);
                viewHolder.privateAlbumText.setVisibility(View.VISIBLE);
                viewHolder.privateAlbumText.setText("仅自己可见");
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list, R.drawable.bg_default_list, UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.styleGaussBlur));
            } else if (!TextUtils.isEmpty(jurisdiction) && jurisdiction.equals("family")) {
                viewHolder.coverImage.setVisibility(View.VISIBLE);
                viewHolder.privateAlbumText.setVisibility(View.VISIBLE);
                viewHolder.privateAlbumText.setText("仅家人可见");
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list, R.drawable.bg_default_list, UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.styleGaussBlur));
            } else {
                // Any other jurisdiction, including null or empty, still blurs the cover and shows
                // the overlay, but hides the label.
                viewHolder.coverImage.setVisibility(View.VISIBLE);
                viewHolder.privateAlbumText.setVisibility(View.GONE);
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list, R.drawable.bg_default_list, UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.styleGaussBlur));
            }
        }


        // The listener is replaced on every bind, so it reports the position captured at the
        // latest bind of this row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick("", position);
            }
        });


        // Each text view is passed the inherited loading flag on every bind, so recycled rows pick
        // up its current value.
        viewHolder.privateAlbumText.setEnlarged(loading);
        viewHolder.nameText.setEnlarged(loading);
        viewHolder.countText.setEnlarged(loading);
        viewHolder.readsCountText.setEnlarged(loading);
    }


    /**
     * Holds the row's views, looked up once per inflated layout. coverImage is the overlay shown
     * only for restricted albums, while image receives the loaded cover.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ChangeSizeTextView nameText;
        ImageView coverImage;
        ChangeSizeTextView privateAlbumText;
        ImageView image;
        ChangeSizeTextView countText;
        ChangeSizeTextView readsCountText;

        ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            nameText = itemView.findViewById(R.id.tv_name);
            image = itemView.findViewById(R.id.iv_img);
            privateAlbumText = itemView.findViewById(R.id.tv_private_album);
            countText = itemView.findViewById(R.id.tv_count);
            readsCountText = itemView.findViewById(R.id.tv_reads_count);
        }
    }
}
