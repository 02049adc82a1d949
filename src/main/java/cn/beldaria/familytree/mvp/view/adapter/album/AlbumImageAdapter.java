/*
 * Shows album photos and videos in a grid, each with a favourite checkbox and, for videos, a
 * duration label. An item counts as a video when its video cover is non-empty. Its thumbnail then
 * comes from that cover; otherwise it comes from the image URL. Both are passed through
 * UpYunConstants.applyStyle with the preview style. Checkbox changes go to FavoritePhotoListener.
 * Cover taps open one of three screens depending on previewMode and hideFavorite. hideFavorite is
 * fixed at construction, while previewMode can be switched later with setPreviewMode.
 */
package cn.beldaria.familytree.mvp.view.adapter.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumPreviewActivity;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import java.util.ArrayList;

public class AlbumImageAdapter extends BaseRecycleViewAdapter<PhotosBean> {

    /**
     * May be null, in which case checkbox changes are not reported anywhere.
     */
    private FavoritePhotoListener favoriteListener;
    /**
     * When true, every cover tap opens AlbumPreviewActivity with only the position extra, whatever
     * hideFavorite is.
     */
    private boolean previewMode = false;
    /**
     * Hides the checkbox, and makes cover taps open the image browser or video player instead of
     * the album preview.
     */
    private boolean hideFavorite;

    public AlbumImageAdapter(Context context, FavoritePhotoListener listener, boolean hideFavorite) {
        super(context);
        this.hideFavorite = hideFavorite;
        favoriteListener = listener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PhotosBean photo = getItem2(position);
        ViewHolder myHolder = (ViewHolder) holder;
        if (RegexUtils.isNotEmpty(photo.getVideoCover())) {
            //视频
            ImageLoadMnanger.INSTANCE.loadImage(myHolder.coverImage,
                    R.drawable.icon_defaut_entry,
                    R.drawable.icon_defaut_entry,
                    UpYunConstants.applyStyle(photo.getVideoCover(), UpYunConstants.stylePreview));
            myHolder.durationText.setVisibility(View.VISIBLE);
            // The duration is parsed as whole seconds and multiplied by 1000L to get milliseconds,
            // so "75" becomes 75000. A null or non-numeric value throws inside the try and leaves
            // 0 after the stack trace is printed.
            int duration = 0;
            try {
                duration = Integer.parseInt(photo.getVideoDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            myHolder.durationText.setText(TimeUtil.formatDuration(duration * 1000L));
        } else {
            //图片
            ImageLoadMnanger.INSTANCE.loadImage(myHolder.coverImage,
                    R.drawable.icon_defaut_entry,
                    R.drawable.icon_defaut_entry,
                    UpYunConstants.applyStyle(photo.getImgUrl(), UpYunConstants.stylePreview));
            myHolder.durationText.setVisibility(View.INVISIBLE);
        }
        myHolder.selectBox.setVisibility(View.VISIBLE);
        // The previous listener is detached first, so restoring the state of a recycled holder
        // cannot fire onFavoriteChanged for the row it showed before. The box is then set to false
        // and to isCollect while no listener is attached.
        myHolder.selectBox.setOnCheckedChangeListener(null);
        myHolder.selectBox.setChecked(false);
        myHolder.selectBox.setChecked(photo.isCollect());

        if (hideFavorite) {
            myHolder.selectBox.setVisibility(View.INVISIBLE);
        } else {
            myHolder.selectBox.setVisibility(View.VISIBLE);
        }

        // Attached only after the state is restored, so only changes made by the user reach the
        // listener.
        myHolder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (favoriteListener != null) {
                    favoriteListener.onFavoriteChanged(position, isChecked);
                }
            }
        });
        myHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // previewMode is read when the tap happens, so setPreviewMode takes effect without
                // rebinding.
                if (previewMode) {
                    context.startActivity(new Intent(context, AlbumPreviewActivity.class)
                            .putExtra("position", position)
                    );//相册预览
                } else {
                    if (hideFavorite) {
                        //收藏图片点击 进入图片浏览
                        String url = photo.getImgUrl();
                        // The item is treated as an image only when it has no video cover and its
                        // URL does not end in ".mp4". Anything else is played with
                        // VideoPlayerActivity. The URL must be non-null because endsWith is called
                        // on it.
                        if (!RegexUtils.isNotEmpty(photo.getVideoCover()) && !url.endsWith(".mp4")) {
                            ArrayList<String> imagePaths = new ArrayList<>();
                            // Only entries that FileUtil accepts as images are collected. position
                            // is the index among all items, so the tapped row's index in imagePaths
                            // is recorded separately as startIndex.
                            int startIndex = 0;
                            // Example: for items [a.jpg, b.mp4, c.jpg], if FileUtil rejects b.mp4,
                            // tapping position 2 gives imagePaths [a.jpg, c.jpg] and startIndex 1.
                            // If FileUtil rejects the tapped item itself, startIndex stays 0.
                            for (int i = 0; i < getItemCount(); i++) {
                                String picUrl = getItem2(i).getImgUrl();
                                if (FileUtil.isImageFile(picUrl)) {
                                    if (i == position) {
                                        startIndex = imagePaths.size();
                                    }
                                    imagePaths.add(getItem2(i).getImgUrl());
                                }
                            }
                            ImageBrowseActivity.startWithImages(context, imagePaths, startIndex);
                        } else {
                            // The videourl extra carries the item's image URL.
                            context.startActivity(new Intent(context, VideoPlayerActivity.class).putExtra("videourl", url));
                        }
                    } else {
                        // Sends the album id together with the position in this adapter.
                        context.startActivity(new Intent(context, AlbumPreviewActivity.class)
                                .putExtra("id", photo.getAlbumsId())
                                .putExtra("position", position)
                        );//相册预览
                    }
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        CheckBox selectBox;
        TextView durationText;

        ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_img);
            selectBox = itemView.findViewById(R.id.cb_selected);
            durationText = itemView.findViewById(R.id.tv_duration);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_image, null);
        return new ViewHolder(view);
    }

    /**
     * Called with the bound position and the new checked state.
     */
    public interface FavoritePhotoListener {
        void onFavoriteChanged(int position, boolean isCollect);
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }
}
