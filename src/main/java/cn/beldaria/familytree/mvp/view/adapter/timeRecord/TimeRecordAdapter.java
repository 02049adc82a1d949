/*
 * Renders a vertical timeline of records, choosing a text-only or an image row for each item by
 * whether the item has an image string. Binding compares each item's created date with the item
 * just above it, so a year, or a day and month, shows only where it differs from the previous row.
 * Each row also shows its address, an avatar grid of likers, a comment list and a hidden action
 * bar. Taps on that bar and on the row are forwarded to the listener given to the constructor,
 * each with the position used when the row was bound.
 */
package cn.beldaria.familytree.mvp.view.adapter.timeRecord;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.UserAvatarAdapter;
import cn.beldaria.familytree.view.MyTimeRecordImageView;
import cn.beldaria.familytree.view.circlefriend.MianCommentsView;

public class TimeRecordAdapter extends BaseRecycleViewAdapter<MultiEntity.DataBean> {
    /**
     * Receives every tap forwarded by the bound rows; it is called without a null check, so the
     * constructor must be given a listener.
     */
    private TimeRecordClickListener clickListener;

    /**
     * Each callback gets the adapter position captured when the row was bound, and the host
     * resolves the record from that position.
     */
    public interface TimeRecordClickListener {
        void onItemClick(int position);
        void onLikeClick(int position);
        void onCommentClick(int position);
        void onShareClick(int position);
        void onDeleteClick(int position);
    }

    public TimeRecordAdapter(Context context, TimeRecordClickListener listener) {
        super(context);
        clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the text-only layout, and any other value gets the image layout;
        // getItemViewType only ever returns 0 or 1.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_time_record_without_img, null);
            ViewHolderWithoutImg viewHolder = new ViewHolderWithoutImg(itemView);
            return viewHolder;
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_time_record_img, null);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // TextUtils.isEmpty treats null and "" alike, so a record with a null or empty image
        // string becomes type 0, and any other string becomes type 1.
        return TextUtils.isEmpty(getItem2(position).getImages()) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final MultiEntity.DataBean entity = getItem2(position);
        // The created date is parsed once and split into day, month and year so it can be compared
        // field by field with the previous row.
        final long currentTimeStamp = TimeUtil.parseTime(entity.getCreatedDate());
        final int currentDay = TimeUtil.getTimeField(currentTimeStamp, TimeUtil.TimeType.DAY);
        final int currentMonth = TimeUtil.getTimeField(currentTimeStamp, TimeUtil.TimeType.MONTH);
        final int currentYear = TimeUtil.getTimeField(currentTimeStamp, TimeUtil.TimeType.YEAR);
        // These zeros stand for the previous row when binding position 0, so the first row shows
        // its full date unless its parsed year is itself 0.
        int preDay = 0;
        int preMonth = 0;
        int preYear = 0;
        // Only the item directly above is consulted, so the date header depends on the list order
        // the data arrives in.
        if (position > 0) {
            long preTimeStamp = TimeUtil.parseTime(getItem2(position - 1).getCreatedDate());
            preDay = TimeUtil.getTimeField(preTimeStamp, TimeUtil.TimeType.DAY);
            preMonth = TimeUtil.getTimeField(preTimeStamp, TimeUtil.TimeType.MONTH);
            preYear = TimeUtil.getTimeField(preTimeStamp, TimeUtil.TimeType.YEAR);
        }
        if (getItemViewType(position) == 0) {
            final ViewHolderWithoutImg vh = (ViewHolderWithoutImg) holder;
            // 时间（年、月、日）
            if (currentYear == preYear) {
                // Same year as the row above: the label is hidden with INVISIBLE rather than GONE,
                // so the date column keeps its width and the rows stay aligned.
                vh.year.setVisibility(View.INVISIBLE);
            } else {
                vh.year.setVisibility(View.VISIBLE);
                vh.year.setText(currentYear + "年");
            }
            // Day and month are hidden only when all three fields match. If the row above has the
            // same year but a different day, the year stays hidden while the day and month show.
            if (currentYear == preYear && currentDay == preDay && currentMonth == preMonth) {
                vh.day.setVisibility(View.INVISIBLE);
                vh.month.setVisibility(View.INVISIBLE);
            } else {
                vh.day.setVisibility(View.VISIBLE);
                vh.month.setVisibility(View.VISIBLE);
                vh.day.setText("" + currentDay);
                vh.month.setText(currentMonth + "月");
            }
            // 文字内容
            vh.content.setText(entity.getContent());
            // 位置信息
            if (!TextUtils.isEmpty(entity.getAddress())) {
                // The text is set in both branches so a recycled holder never keeps an earlier
                // record's address.
                vh.location.setText(entity.getAddress());
                vh.location.setVisibility(View.VISIBLE);
            } else {
                vh.location.setText(entity.getAddress());
                // INVISIBLE keeps the empty location line's space instead of collapsing it.
                vh.location.setVisibility(View.INVISIBLE);
            }
            // 点赞情况
            if (entity.getLikePeople() != null && entity.getLikePeople().size() > 0) {
                // The divider is shown here whenever there are likers, but the comment block below
                // may hide it again, so that block must run after this one.
                vh.cutLine.setVisibility(View.VISIBLE);
                vh.zanLayout.setVisibility(View.VISIBLE);
                // The holder's own avatar adapter is given the new liker list, and a 9-column grid
                // lays it out as set up in the holder constructor.
                vh.avatarAdapter.setItems(entity.getLikePeople());
            } else {
                vh.cutLine.setVisibility(View.GONE);
                vh.zanLayout.setVisibility(View.GONE);
            }
            // 评论列表
            if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                // The comment view is given the list and then told to refresh, so a recycled view
                // redraws with this record's comments.
                vh.commentsView.setVisibility(View.VISIBLE);
                vh.commentsView.setList(entity.getCommentList());
                vh.commentsView.notifyDataSetChanged();
            } else {
                vh.commentsView.setVisibility(View.GONE);
                // With likers but no comments the divider is hidden again, so it ends up visible
                // only when a record has both likers and comments.
                if (entity.getLikePeople() != null && entity.getLikePeople().size() > 0) {
                    vh.cutLine.setVisibility(View.GONE);
                }
            }
            // 点赞按钮文字
            if (entity.getLikes() == 0) {
                // The button label depends only on whether getLikes() is zero; the like tap itself
                // is left to the listener.
                vh.zanButton.setText("赞");
            } else {
                vh.zanButton.setText("取消");
            }
            // 操作按钮栏
            vh.operateLayout.setVisibility(View.GONE);
            // 更多按钮
            vh.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vh.operateLayout.getVisibility() != View.VISIBLE) {
                        vh.operateLayout.setVisibility(View.VISIBLE);
                    } else {
                        vh.operateLayout.setVisibility(View.GONE);
                    }
                }
            });
            // 删除按钮
            vh.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the other bar buttons, this reports the position from this bind and
                    // does not change the row itself.
                    clickListener.onDeleteClick(position);
                }
            });
            // 点赞按钮
            vh.zanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onLikeClick(position);
                }
            });
            // 评论按钮
            vh.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onCommentClick(position);
                }
            });
            // 分享按钮
            vh.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onShareClick(position);
                }
            });
            // 整体点击事件
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the action bar is open, a tap on the row only closes it; onItemClick
                    // fires only when the bar is already closed.
                    if (vh.operateLayout.getVisibility() == View.VISIBLE) {
                        vh.operateLayout.setVisibility(View.GONE);
                    } else {
                        clickListener.onItemClick(position);
                    }
                }
            });
        } else {
            // The image row repeats the text-only steps with an image grid and a count added; the
            // divider rule again relies on the comment block running after the liker block.
            final ViewHolder vh = (ViewHolder) holder;
            if (currentYear == preYear) {
                vh.year.setVisibility(View.INVISIBLE);
            } else {
                vh.year.setVisibility(View.VISIBLE);
                vh.year.setText(currentYear + "年");
            }
            if (currentYear == preYear && currentDay == preDay && currentMonth == preMonth) {
                vh.day.setVisibility(View.INVISIBLE);
                vh.month.setVisibility(View.INVISIBLE);
            } else {
                vh.day.setVisibility(View.VISIBLE);
                vh.month.setVisibility(View.VISIBLE);
                vh.day.setText("" + currentDay);
                vh.month.setText(currentMonth + "月");
            }
            // 图片列表
            if (!TextUtils.isEmpty(entity.getImages())) {
                // Spaces are stripped before splitting on commas, so "a, b" becomes {"a", "b"} and
                // the count shows 2.
                String[] images = entity.getImages().replace(" ", "").split(",");
                // The whole URL array goes to the custom image view, which handles its own layout.
                vh.imageView.setImageUrls(images);
                vh.imgsCount.setText("共" + images.length + "张");
            } else {
                // This branch clears the count text so a recycled row never shows a stale total.
                vh.imgsCount.setText("");
            }
            // 文字内容
            vh.content.setText(entity.getContent());
            // 位置信息
            if (!TextUtils.isEmpty(entity.getAddress())) {
                vh.location.setText(entity.getAddress());
                vh.location.setVisibility(View.VISIBLE);
            } else {
                vh.location.setText(entity.getAddress());
                vh.location.setVisibility(View.INVISIBLE);
            }
            // 点赞情况
            if (entity.getLikePeople() != null && entity.getLikePeople().size() > 0) {
                vh.cutLine.setVisibility(View.VISIBLE);
                vh.zanLayout.setVisibility(View.VISIBLE);
                vh.avatarAdapter.setItems(entity.getLikePeople());
            } else {
                vh.cutLine.setVisibility(View.GONE);
                vh.zanLayout.setVisibility(View.GONE);
            }
            // 点赞按钮文字
            if (entity.getLikes() == 0) {
                vh.zanButton.setText("赞");
            } else {
                vh.zanButton.setText("取消");
            }
            // 评论列表
            if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                vh.commentsView.setVisibility(View.VISIBLE);
                vh.commentsView.setList(entity.getCommentList());
                vh.commentsView.notifyDataSetChanged();
            } else {
                vh.commentsView.setVisibility(View.GONE);
                if (entity.getLikePeople() != null && entity.getLikePeople().size() > 0) {
                    // As in the text-only row, the divider stays visible only when there are both
                    // likers and comments.
                    vh.cutLine.setVisibility(View.GONE);
                }
            }
            // 操作按钮栏
            vh.operateLayout.setVisibility(View.GONE);
            // 更多按钮
            vh.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vh.operateLayout.getVisibility() != View.VISIBLE) {
                        vh.operateLayout.setVisibility(View.VISIBLE);
                    } else {
                        vh.operateLayout.setVisibility(View.GONE);
                    }
                }
            });
            // 删除按钮
            vh.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onDeleteClick(position);
                }
            });
            // 点赞按钮
            vh.zanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onLikeClick(position);
                }
            });
            // 评论按钮
            vh.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onCommentClick(position);
                }
            });
            // 分享按钮
            vh.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onShareClick(position);
                }
            });
            // 整体点击事件
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same close-first rule as the text-only row: an open bar absorbs the tap.
                    if (vh.operateLayout.getVisibility() == View.VISIBLE) {
                        vh.operateLayout.setVisibility(View.GONE);
                    } else {
                        clickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Holder for rows with images; it looks up every child view once, so binding never calls
     * findViewById again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        MyTimeRecordImageView imageView;
        TextView content;
        TextView location;
        TextView imgsCount;
        ImageView moreButton;
        RecyclerView zanList;
        RelativeLayout zanLayout;
        MianCommentsView commentsView;
        TextView day;
        TextView month;
        TextView year;
        LinearLayout operateLayout;
        TextView deleteButton;
        TextView zanButton;
        TextView commentButton;
        TextView shareButton;
        View cutLine;
        UserAvatarAdapter avatarAdapter;
        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            content = itemView.findViewById(R.id.tv_content);
            location = itemView.findViewById(R.id.tv_location);
            imgsCount = itemView.findViewById(R.id.tv_imgs_count);
            moreButton = itemView.findViewById(R.id.iv_more);
            zanList = itemView.findViewById(R.id.rv_zan);
            zanLayout = itemView.findViewById(R.id.rl_zan);
            commentsView = itemView.findViewById(R.id.cv_comment);
            day = itemView.findViewById(R.id.tv_day);
            month = itemView.findViewById(R.id.tv_month);
            year = itemView.findViewById(R.id.tv_year);
            operateLayout = itemView.findViewById(R.id.ll_operate);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            zanButton = itemView.findViewById(R.id.tv_zan);
            commentButton = itemView.findViewById(R.id.tv_comment);
            shareButton = itemView.findViewById(R.id.tv_share);
            cutLine = itemView.findViewById(R.id.view_cut_line);
            // Each holder creates its own avatar adapter on a 9-column grid, so liker avatars wrap
            // after nine per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 9);
            avatarAdapter = new UserAvatarAdapter(context);
            zanList.setAdapter(avatarAdapter);
            zanList.setLayoutManager(gridLayoutManager);
        }
    }

    /**
     * Holder for text-only rows; it has the same views as ViewHolder except the image grid and the
     * image count.
     */
    class ViewHolderWithoutImg extends RecyclerView.ViewHolder {
        TextView content;
        TextView location;
        ImageView moreButton;
        RecyclerView zanList;
        RelativeLayout zanLayout;
        MianCommentsView commentsView;
        TextView day;
        TextView month;
        TextView year;
        LinearLayout operateLayout;
        TextView deleteButton;
        TextView zanButton;
        TextView commentButton;
        TextView shareButton;
        View cutLine;
        UserAvatarAdapter avatarAdapter;
        ViewHolderWithoutImg(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
            location = itemView.findViewById(R.id.tv_location);
            moreButton = itemView.findViewById(R.id.iv_more);
            zanList = itemView.findViewById(R.id.rv_zan);
            zanLayout = itemView.findViewById(R.id.rl_zan);
            commentsView = itemView.findViewById(R.id.cv_comment);
            day = itemView.findViewById(R.id.tv_day);
            month = itemView.findViewById(R.id.tv_month);
            year = itemView.findViewById(R.id.tv_year);
            operateLayout = itemView.findViewById(R.id.ll_operate);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            zanButton = itemView.findViewById(R.id.tv_zan);
            commentButton = itemView.findViewById(R.id.tv_comment);
            shareButton = itemView.findViewById(R.id.tv_share);
            cutLine = itemView.findViewById(R.id.view_cut_line);
            // This avatar grid is set up the same way as in ViewHolder, so both row types lay out
            // likers alike.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 9);
            avatarAdapter = new UserAvatarAdapter(context);
            zanList.setAdapter(avatarAdapter);
            zanList.setLayoutManager(gridLayoutManager);
        }
    }
}
