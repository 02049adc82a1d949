/*
 * Binds a list of AlbumItemEntity albums into rows showing cover, photo count, category tag,
 * title, update time, creator and a privacy badge. The current user id is read once in the
 * constructor and compared with each album's creator id to mark the user's own albums. Row taps
 * and operate-button taps are forwarded as bound positions to the AlbumOperateListener given at
 * construction. setSelectedPosition and setHideOperate only change fields that onBindViewHolder
 * reads, so callers must refresh the adapter before the rows reflect them.
 */
package cn.beldaria.familytree.mvp.view.adapter.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.constants.UrlType;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.badge.AlbumItemEntity;

/**
 * 家族亲友
 */
public class AlbumFamilyAdapter extends BaseRecycleViewAdapter<AlbumItemEntity> {

    /**
     * Receives item and operate clicks. The item click calls it without a null check, so it must
     * be non-null whenever rows can be tapped.
     */
    private AlbumOperateListener operateListener;
    /**
     * Read once at construction, so later changes to the stored user id are not seen by an
     * existing adapter.
     */
    private String currentUserId;

    public AlbumFamilyAdapter(Context context, AlbumOperateListener listener) {
        super(context);
        operateListener = listener;
        currentUserId = SpConstant.getInstance(context).getUserId();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AlbumItemEntity entity = getItem2(position);
        ViewHolder myHolder = (ViewHolder) holder;
        //封面
        ImageLoadMnanger.INSTANCE.loadImage(myHolder.coverImage,
                R.drawable.icon_default_img_square,
                R.drawable.icon_default_img_square,
                UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.stylePreview));
        // The photo count is concatenated as-is, with the 张 suffix appended.
        myHolder.countText.setText(entity.getPhotoNumber() + "张");
        //相册标签
        if (TextUtils.isEmpty(entity.getCategory())) {
            myHolder.tagImage.setVisibility(View.INVISIBLE);
        } else {
            myHolder.tagImage.setVisibility(View.VISIBLE);
            // Indexes 0 to 2 are read, so ALBUM_CATEGORIES must hold at least three entries.
            String[] array = UrlType.ALBUM_CATEGORIES;
            if (array[0].equals(entity.getCategory())) {
                myHolder.tagImage.setImageResource(R.drawable.icon_family_album_tag_family);
            } else if (array[1].equals(entity.getCategory())) {
                myHolder.tagImage.setImageResource(R.drawable.icon_family_album_tag_parent);
            } else if (array[2].equals(entity.getCategory())) {
                myHolder.tagImage.setImageResource(R.drawable.icon_family_album_tag_trip);
            }
        }
        myHolder.titleText.setText(entity.getName());
        myHolder.updateTimeText.setText(entity.getUpdatedAt() + "更新");
        // equals is called on currentUserId, so it must not be null. A null creator id simply
        // gives false.
        boolean isMyAlbum = currentUserId.equals(entity.getCreateUserId());
        //相册创建者
        myHolder.creatorText.setEnabled(isMyAlbum);
        if (isMyAlbum) {//我
            myHolder.creatorText.setText("我");
            myHolder.creatorText.setTextColor(Color.parseColor("#b20b30"));
        } else {//不是我
            myHolder.creatorText.setText(entity.getUserName());
            myHolder.creatorText.setTextColor(Color.parseColor("#333333"));
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateListener.onItemClick(position);
            }
        });
        // Hiding uses INVISIBLE, so the row layout keeps the button's space.
        if (hideOperate) {
            myHolder.operateButton.setVisibility(View.INVISIBLE);
        } else {
            myHolder.operateButton.setVisibility(View.VISIBLE);
        }

        // Any selectedPosition other than -1 hides the privacy badge on every row, not only on one
        // row. Otherwise the badge shows only when jurisdiction is exactly "private".
        if (selectedPosition != -1) {
            myHolder.typeImage.setVisibility(View.INVISIBLE);
        } else if ("private".equals(entity.getJurisdiction())) {
            myHolder.typeImage.setVisibility(View.VISIBLE);
            myHolder.typeImage.setImageResource(R.drawable.icon_private_album);
        } else {
            myHolder.typeImage.setVisibility(View.INVISIBLE);
        }

        myHolder.operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This click is guarded against a null listener, unlike the row click above.
                if (operateListener != null) {
                    operateListener.onOperateClick(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage, typeImage, operateButton;
        TextView titleText, countText, updateTimeText, creatorText;
        ImageView tagImage;

        ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_album_cover);
            titleText = itemView.findViewById(R.id.tv_album_title);
            countText = itemView.findViewById(R.id.tv_album_count);
            tagImage = itemView.findViewById(R.id.tv_album_tag);
            operateButton = itemView.findViewById(R.id.iv_album_operate);
            updateTimeText = itemView.findViewById(R.id.tv_album_update_time);
            typeImage = itemView.findViewById(R.id.iv_album_type);
            creatorText = itemView.findViewById(R.id.tv_creator);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_list, null);
        return new ViewHolder(view);
    }

    /**
     * Both callbacks receive the position captured when the row was bound.
     */
    public interface AlbumOperateListener {
        void onOperateClick(int index);

        void onItemClick(int index);
    }

    private int pendingPosition = -1;
    /**
     * -1 means no selection. It is only compared with -1 during binding.
     */
    private int selectedPosition = -1;

    /**
     * Does not notify the adapter; rows change only when they are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private boolean hideOperate = false;

    public void setHideOperate(boolean hideOperate) {
        this.hideOperate = hideOperate;
    }

}
