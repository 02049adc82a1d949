/*
 * Shows the user's comments in a list, each row pairing the comment text with the post it was made
 * on (its vo), plus that post's author, avatar and image. getItemViewType picks one of two row
 * layouts from the post, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * fills it. While binding, each row's creation date is compared with the row above, so the day and
 * month labels appear only where the date changes. Row taps are passed out by position through the
 * CommentClickListener given to the constructor.
 */
package cn.beldaria.familytree.mvp.view.adapter.userInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MyCommentEntity;

public class CommentAdapter extends BaseRecycleViewAdapter<MyCommentEntity> {

    /**
     * Receives the position of each tapped row. It is called without a null check, so the
     * constructor must be given a listener.
     */
    private CommentClickListener clickListener;

    public CommentAdapter(Context context, CommentClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    /**
     * A row whose post is missing uses the text layout. A post gets the image-and-text layout only
     * when it has both a non-empty title and non-empty images. Any other post also uses the text
     * layout, which can still show an image or a title on its own.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem2(position).getVo() == null) {
            return VIEW_TYPE_ONLY_TEXT;
        }
        if (!TextUtils.isEmpty(getItem2(position).getVo().getTitle())
                && !TextUtils.isEmpty(getItem2(position).getVo().getImages())) {
            return VIEW_TYPE_IMG_AND_TEXT;
        } else {
            return VIEW_TYPE_ONLY_TEXT;
        }
    }



    /**
     * View-type ids shared by getItemViewType, onBindViewHolder and onCreateViewHolder. All three
     * must agree on them for the holder casts to succeed.
     */
    private static final int VIEW_TYPE_IMG_AND_TEXT = 0;
    private static final int VIEW_TYPE_ONLY_TEXT = 1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyCommentEntity item = getItem2(position);
        // vo is the commented post and may be null. In that case the text layout shows the fixed
        // deleted-content text in place of the author name and loads an empty avatar path.
        TopicItemEntity vo = getItem2(position).getVo();
        long timstamp = TimeUtil.parseTime(item.getCreateAt());
        int crtDay = TimeUtil.getTimeField(timstamp, TimeUtil.TimeType.DAY);
        int crtMonth = TimeUtil.getTimeField(timstamp, TimeUtil.TimeType.MONTH);
        int crtYear = TimeUtil.getTimeField(timstamp, TimeUtil.TimeType.YEAR);
        // The first row has no row above it, so it compares against zero for all three fields.
        int lastDay = 0, lastMonth = 0, lastYear = 0;
        if (position > 0) {
            long lastTimestamp = TimeUtil.parseTime(getItem2(position - 1).getCreateAt());
            lastDay = TimeUtil.getTimeField(lastTimestamp, TimeUtil.TimeType.DAY);
            lastMonth = TimeUtil.getTimeField(lastTimestamp, TimeUtil.TimeType.MONTH);
            lastYear = TimeUtil.getTimeField(lastTimestamp, TimeUtil.TimeType.YEAR);
        }
        // Casts to the holder that onCreateViewHolder built for the same view type, so this test
        // must match getItemViewType.
        if (getItemViewType(position) == VIEW_TYPE_IMG_AND_TEXT) {
            ViewHolderImgAndText viewHolder = (ViewHolderImgAndText) holder;
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, vo == null ? "":vo.getUserAvatar());
            // This branch is only reached when getItemViewType found a non-null post with images,
            // so item.getVo() is dereferenced directly. The images value goes through
            // UpYunConstants.applyStyle with the preview style.
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.ivImg, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,
                    UpYunConstants.applyStyle(item.getVo().getImages(), UpYunConstants.stylePreview));
            viewHolder.tvContent.setText(vo == null ? "此内容已经被删除":vo.getTitle());
            viewHolder.tvComment.setText(item.getContent());
            viewHolder.tvName.setText(vo == null ? "此内容已经被删除":vo.getUserName());
            // The labels are hidden when this row falls on the same calendar day as the row above.
            // For example, of two consecutive rows both on day 4 of month 5 of one year, only the
            // first shows the label. GONE also removes the labels' space.
            if (crtYear == lastYear && crtDay == lastDay && crtMonth == lastMonth) {
                viewHolder.tvDay.setVisibility(View.GONE);
                viewHolder.tvMonth.setVisibility(View.GONE);
            } else {
                viewHolder.tvDay.setVisibility(View.VISIBLE);
                viewHolder.tvMonth.setVisibility(View.VISIBLE);
                viewHolder.tvDay.setText(crtDay + "");
                viewHolder.tvMonth.setText(crtMonth + "月");
            }
        } else {
            // Every post-dependent view is set to shown or hidden on each bind, because holders
            // are reused and may still carry the visibility left by another row.
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, vo == null ? "" : vo.getUserAvatar());
            // The image appears only if the post exists and has images. It uses the medium style
            // rather than the preview style of the other layout.
            if (vo != null && !TextUtils.isEmpty(vo.getImages())) {
                viewHolder.ivImg.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.ivImg, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,
                        UpYunConstants.applyStyle(vo.getImages(), UpYunConstants.styleMedium));
            } else {
                viewHolder.ivImg.setVisibility(View.GONE);
            }
            // The title is shown only when present, while the comment text below is set for every
            // row.
            if (vo != null && !TextUtils.isEmpty(getItem2(position).getVo().getTitle())) {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(vo.getTitle());
            } else {
                viewHolder.tvContent.setVisibility(View.GONE);
            }

            viewHolder.tvComment.setText(item.getContent());
            viewHolder.tvName.setText(vo == null ? "此内容已经被删除":vo.getUserName());
            if (crtYear == lastYear && crtDay == lastDay && crtMonth == lastMonth) {
                viewHolder.tvDay.setVisibility(View.GONE);
                viewHolder.tvMonth.setVisibility(View.GONE);
            } else {
                viewHolder.tvDay.setVisibility(View.VISIBLE);
                viewHolder.tvMonth.setVisibility(View.VISIBLE);
                viewHolder.tvDay.setText(crtDay + "");
                viewHolder.tvMonth.setText(crtMonth + "月");
            }
        }
        // The listener gets the position this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCommentClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // VIEW_TYPE_ONLY_TEXT gets the layout that can show an image or text alone. Any other type
        // gets the image-and-text layout.
        if (viewType == VIEW_TYPE_ONLY_TEXT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_comment_onlu_img_or_text, null);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_comment_img_and_text, null);
            holder = new ViewHolderImgAndText(view);
        }
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private ImageView ivAvatar;
        private TextView tvContent;
        private TextView tvName;
        private TextView tvComment;
        private TextView tvDay, tvMonth;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvMonth = itemView.findViewById(R.id.tv_month);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }


    /**
     * Reads the same view ids as ViewHolder, so both layouts must define all seven.
     */
    class ViewHolderImgAndText extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private ImageView ivAvatar;
        private TextView tvContent;
        private TextView tvName;
        private TextView tvComment;
        private TextView tvDay, tvMonth;

        public ViewHolderImgAndText(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvMonth = itemView.findViewById(R.id.tv_month);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }

    /**
     * Implemented by the hosting screen to react to a tapped comment row by its adapter position.
     */
    public interface CommentClickListener{
        void onCommentClick(int position);
    }
}
