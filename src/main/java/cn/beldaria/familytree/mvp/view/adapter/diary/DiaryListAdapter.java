/*
 * Binds diary entries into timeline cards. Each bind compares an entry's date with the previous
 * entry's date to decide which date labels to show. It then fills in the images or video cover,
 * privacy label, text, likes, comments, background picture, audio clips and the owner-only delete
 * action. Every visible state is set on each bind because holders are recycled, so a branch that
 * shows a view has a matching branch that hides it. Card actions go to the DiaryClickListener with
 * the bound position, while the pop-up operate menu is opened and closed inside the adapter.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryAudioEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.utils.AvatarUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.circlefriend.MianCommentsView;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;
import cn.beldaria.familytree.view.diary.DiaryAudioView;
import cn.beldaria.familytree.view.topic.MyTimeRecordImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DiaryListAdapter extends BaseRecycleViewAdapter<DiaryEntity> {

    /**
     * Parser reused for the audios JSON of every bound entry.
     */
    private Gson gson;
    private DiaryClickListener clickListener;
    /**
     * The current user's id is read once in the constructor. It is compared with each entry's
     * owner to decide whether delete is shown.
     */
    private String userId = "";
    /**
     * Built once and applied to every background load: 15-pixel rounded corners and a gray
     * placeholder while loading.
     */
    private RequestOptions glideOptions;
    /**
     * When true, cards get the dashed timeline background and the date column, starting from the
     * next bind.
     */
    private boolean showDashLine = true;

    public DiaryListAdapter(Context context, DiaryClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        userId = SpConstant.getInstance(context).getUserId();
        this.gson = new Gson();

        this.glideOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(15))
                .placeholder(new ColorDrawable(Color.GRAY))
                .error(R.drawable.bg_default_list)
                .error(new ColorDrawable(Color.RED));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        DiaryEntity item = getItem2(position);
        // The occurred-at text is parsed with a year, month, day and weekday pattern. It is then
        // split into day, month and year for comparison with the previous row.
        long currTime = TimeUtil.parseTime(item.getOccuredAt(), "yyyy年MM月dd日 E");
        int day = TimeUtil.getTimeField(currTime, TimeUtil.TimeType.DAY);
        int month = TimeUtil.getTimeField(currTime, TimeUtil.TimeType.MONTH);
        int year = TimeUtil.getTimeField(currTime, TimeUtil.TimeType.YEAR);
        // Zero stands for no previous entry, so row 0 always shows its year and full date.
        int preDay = 0, preMonth = 0, preYear = 0;
        if (position > 0) {
            long preTime = TimeUtil.parseTime(getItem2(position - 1).getOccuredAt(), "yyyy年MM月dd日 E");
            preDay = TimeUtil.getTimeField(preTime, TimeUtil.TimeType.DAY);
            preMonth = TimeUtil.getTimeField(preTime, TimeUtil.TimeType.MONTH);
            preYear = TimeUtil.getTimeField(preTime, TimeUtil.TimeType.YEAR);
        }
        ViewHolder viewHolder = (ViewHolder) holder;

        // Both branches set the background and date visibility, because a recycled holder keeps
        // whatever the last bind left.
        if (showDashLine) {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.shape_diary_bg_dash_line);
            viewHolder.dateLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.shape_rect_color_fff);
            viewHolder.dateLayout.setVisibility(View.GONE);
        }

        // A video is the media only when its URL is valid and there are no images. When images
        // exist, the video cover is shown as one more picture instead.
        boolean videoFlag = RegexUtils.isUrl(item.getVideoUrl()) && TextUtils.isEmpty(item.getImages());
        // Year and date are only shown when they differ from the previous entry
        if (year == preYear) {
            viewHolder.yearView.setVisibility(View.GONE);
        } else {
            viewHolder.yearView.setVisibility(View.VISIBLE);
            viewHolder.yearView.setText(year + "年");
        }
        // Example: rows dated 13 May 2021, 13 May 2021 and 2 April 2021. The first shows year, day
        // and month, the second shows none, and the third shows day and month but no year.
        // INVISIBLE rather than GONE keeps the space these views take.
        if (year == preYear && day == preDay && month == preMonth) {
            viewHolder.dayView.setVisibility(View.INVISIBLE);
            viewHolder.monthView.setVisibility(View.INVISIBLE);
            viewHolder.weatherIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dayView.setVisibility(View.VISIBLE);
            viewHolder.monthView.setVisibility(View.VISIBLE);
            viewHolder.weatherIcon.setVisibility(View.VISIBLE);

            viewHolder.dayView.setText(day + "");
            viewHolder.monthView.setText(month + "月");
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.weatherIcon, R.drawable.icon_weather_sunny, R.drawable.icon_weather_sunny, item.getWeatherImage());
        }

        // The image area is hidden only when both the images and the video cover are empty.
        if (TextUtils.isEmpty(item.getImages()) && TextUtils.isEmpty(item.getVideoCoverUrl())) {
            viewHolder.imageLayout.setVisibility(View.GONE);
        } else {
            String[] image;
            if (videoFlag) {
                // Spaces are stripped before splitting on commas. String.split drops trailing
                // empty pieces, so a trailing comma adds no path.
                image = item.getVideoCoverUrl().replace(" ", "").split(",");
                viewHolder.videoPlayIcon.setVisibility(View.VISIBLE);
            } else {
                // Example: cover c.jpg with images "a.jpg, b.jpg" gives c.jpg,a.jpg,b.jpg, which
                // is three paths with the cover first. An invalid cover URL leaves only the
                // images.
                String imageChange = RegexUtils.isUrl(item.getVideoCoverUrl()) ? item.getVideoCoverUrl() + "," + item.getImages() : item.getImages();
                image = imageChange.replace(" ", "").split(",");
                viewHolder.videoPlayIcon.setVisibility(View.GONE);
            }
            viewHolder.mainImage.setImagePaths(image);
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
        }

        // A null or empty policy, and any value other than private or public, maps to the
        // anonymous label. Only the public label gets the public icon; the other two share the
        // private icon.
        String privacyPolicy = TextUtils.isEmpty(item.getPrivacyPolicy()) ?
                "匿名" : item.getPrivacyPolicy().equals("private") ? "保密" : item.getPrivacyPolicy().equals("public") ?
                "公开" : "匿名";
        viewHolder.secretView.setText(privacyPolicy);
        if(privacyPolicy.equals("公开")){
            viewHolder.secretIcon.setImageResource(R.drawable.icon_diary_public_);
        }else {
            viewHolder.secretIcon.setImageResource(R.drawable.icon_diary_private);
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.contentView.setText(item.getContent());
        } else {
            viewHolder.contentView.setVisibility(View.GONE);
        }

        // index counts like entries so that at most four avatars are collected.
        int index = 0;
        boolean likesFlag = false;
        boolean commentsFlag = false;
        //点赞模块数据填充
        if (item.getLikePeople() != null && item.getLikePeople().size() > 0) likesFlag = true;
        if (likesFlag) {
            viewHolder.cutLineView.setVisibility(View.VISIBLE);
            viewHolder.zanLayout.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            // index is incremented before the check, so the loop stops on the fifth entry and
            // keeps the first four. The like list is known to be non-empty here, so deleting the
            // last character always removes the trailing comma.
            for (LikePeopleEntity item1 : item.getLikePeople()) {
                ++index;
                if (index > 4) break;
                sb.append(item1.getUserImg()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            AvatarUtil.showAvatars(context, viewHolder.zanAvatarList, sb.toString(), 22);
            // Both counts come from the entry's own totals, not from the size of the like list.
            viewHolder.likesCountView.setText(item.getLikesCount() + "人点赞");
            viewHolder.readsCountView.setText(item.getViews() + "浏览");
        } else {
            viewHolder.zanLayout.setVisibility(View.GONE);
            viewHolder.cutLineView.setVisibility(View.GONE);
        }

        // The button offers to cancel when the entry's likes value is non-zero, and to like when
        // it is zero.
        if (item.getLikes() == 0) {
            viewHolder.zanView.setText("赞");
        } else {
            viewHolder.zanView.setText("取消");
        }

        //评论模块数据填充
        if (item.getCommentList() != null && item.getCommentList().size() > 0) commentsFlag = true;
        if (commentsFlag) {
            viewHolder.commentsView.setVisibility(View.VISIBLE);
            // The comment view gets the new list and is then told to redraw, so a recycled holder
            // does not keep showing the previous entry's comments.
            viewHolder.commentsView.setActList(item.getCommentList());
            viewHolder.commentsView.notifyDataSetChanged();
        } else {
            viewHolder.commentsView.setVisibility(View.GONE);
            // The cut line only separates likes from comments. With likes but no comments, it is
            // hidden again after the like block showed it.
            if (item.getLikePeople() != null && item.getLikePeople().size() > 0) {
                viewHolder.cutLineView.setVisibility(View.GONE);
            }
        }

        // A missing or invalid cover falls back to a fixed default image. The URL then gets the
        // medium style before loading.
        String bgUrl = RegexUtils.isUrl(item.getBgCover())?item.getBgCover():"https://cdn.diary-app.example/photos/common/2021/05/13/4c20ef2e-42b4-4602-95e0-c7724d7c2b15.png";
        // Clearing the previous target cancels the load started for this holder's earlier item.
        // Without this, a late bitmap could paint this card with another entry's background.
        if (viewHolder.bgTarget != null) {
            Glide.with(context).clear(viewHolder.bgTarget);
        }
        viewHolder.bgTarget = Glide.with(context).asBitmap().load(UpYunConstants.applyStyle(bgUrl, UpYunConstants.styleMedium)).apply(glideOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                // The bitmap becomes the content area's background rather than the source of an
                // ImageView.
                viewHolder.contentLayout.setBackground(bitmapDrawable);
            }
        });

        // The reply area holds both likes and comments, so it shows when either one is present.
        if (likesFlag || commentsFlag) {
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.replyLayout.setVisibility(View.GONE);
        }

        // Delete appears only on the current user's own entries, and an empty owner id never
        // matches.
        if (!TextUtils.isEmpty(item.getUserId()) && userId.equals(item.getUserId())) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
        }

        // Old clip views are removed first, because this layout is rebuilt on every bind of a
        // recycled holder.
        viewHolder.audioLayout.removeAllViews();
        if (TextUtils.isEmpty(item.getAudios())) {
            // Text is limited to four lines without audio and two lines with it.
            viewHolder.contentView.setMaxLines(4);
        } else {
            viewHolder.contentView.setMaxLines(2);
            List<DiaryAudioEntity> audioList = new ArrayList<>();
            try {
                Type listType = new TypeToken<List<DiaryAudioEntity>>() {
                }.getType();
                // On malformed JSON the stack trace and the raw string are logged, and the list
                // stays empty, so no clips are added.
                audioList = gson.fromJson(item.getAudios(), listType);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.getInstance().log(item.getAudios());
            }

            // At most two audio clips, only one when there is text content
            int tempSize = 0;
            // Example: three clips without text give two views, three clips with text give one,
            // and one clip with text stays one.
            if (audioList.size() > 2) {
                tempSize = 2;
            } else {
                tempSize = audioList.size();
            }
            if (!TextUtils.isEmpty(item.getContent()) && tempSize >= 2) {
                tempSize = 1;
            }

            for (int i = 0; i < tempSize; i++) {
                DiaryAudioView audioView = new DiaryAudioView(context);
                audioView.setSeconds(audioList.get(i).getLength());
                // Each clip view is wrap-content wide and 60 pixels tall, with a 10-pixel top
                // margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 60);
                layoutParams.topMargin = 10;
                audioView.setLayoutParams(layoutParams);
                viewHolder.audioLayout.addView(audioView);
            }
        }
        // Visibility follows the number of views actually added, which also covers a failed parse.
        if (viewHolder.audioLayout.getChildCount() > 0) {
            viewHolder.audioLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.audioLayout.setVisibility(View.GONE);
        }
        // The operate menu starts closed on every bind, so an open menu does not carry over to a
        // recycled card.
        viewHolder.operateLayout.setVisibility(View.GONE);

        // The more icon toggles the menu. Delete and share close the menu before calling back.
        viewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.operateLayout.getVisibility() != View.VISIBLE) {
                    viewHolder.operateLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.operateLayout.setVisibility(View.GONE);
                }
            }
        });
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.operateLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.operateLayout.setVisibility(View.GONE);
                }
                // Every callback receives the position captured when this bind ran.
                clickListener.onDeleteClick(position);
            }
        });

        viewHolder.zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onZanClick(position);
            }
        });

        viewHolder.rewriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onRewriteClick(position);
            }
        });

        viewHolder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCommentClick(position);
            }
        });

        viewHolder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.operateLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.operateLayout.setVisibility(View.GONE);
                }
                clickListener.onShareClick(position);
            }
        });

        // While the menu is open, a tap on the card only closes the menu and does not open the
        // entry.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.operateLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.operateLayout.setVisibility(View.GONE);
                    return;
                }
                clickListener.onItemClick(position);
            }
        });

        // The loading flag from the base adapter is passed to each size-changing text view on the
        // card.
        viewHolder.contentView.setEnlarged(loading);
        viewHolder.secretView.setEnlarged(loading);
        viewHolder.likesCountView.setEnlarged(loading);
        viewHolder.readsCountView.setEnlarged(loading);
        viewHolder.dayView.setEnlarged(loading);
        viewHolder.monthView.setEnlarged(loading);
        viewHolder.yearView.setEnlarged(loading);
        viewHolder.deleteView.setEnlarged(loading);
        viewHolder.zanView.setEnlarged(loading);
        viewHolder.commentView.setEnlarged(loading);
        viewHolder.shareView.setEnlarged(loading);
        viewHolder.rewriteView.setEnlarged(loading);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same dated diary layout, and viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_diary_with_date, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only stores the flag. The caller has to refresh the list before already bound rows change.
     */
    public void setShowDashLine(boolean showDashLine) {
        this.showDashLine = showDashLine;
    }

    /**
     * Holds every view, looked up once when the holder is created. It also keeps the background
     * load target, which outlives a single bind so that the next bind can cancel it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ChangeSizeTextView contentView;
        ChangeSizeTextView secretView;
        ImageView secretIcon;
        MianCommentsView commentsView;
        LinearLayout rootLayout;
        ChangeSizeTextView zanView, commentView, shareView, deleteView, rewriteView;
        ImageView moreIcon;
        LinearLayout operateLayout;
        View cutLineView;
        ChangeSizeTextView dayView, monthView, yearView;
        LinearLayout zanLayout;
        LinearLayout zanAvatarList;
        ChangeSizeTextView readsCountView, likesCountView;
        ImageView weatherIcon;
        RelativeLayout imageLayout;
        MyTimeRecordImageView mainImage;
        ImageView videoPlayIcon;
        LinearLayout audioLayout;
        LinearLayout replyLayout;
        RelativeLayout contentLayout;
        LinearLayout dateLayout;
        SimpleTarget<Bitmap> bgTarget;

        ViewHolder(View v) {
            super(v);
            mainImage = v.findViewById(R.id.iv_img);
            contentView = v.findViewById(R.id.tv_content);
            secretView = v.findViewById(R.id.tv_secret);
            secretIcon = v.findViewById(R.id.iv_secret);
            moreIcon = v.findViewById(R.id.iv_more);
            weatherIcon = v.findViewById(R.id.iv_weather);
            zanLayout = v.findViewById(R.id.ll_zan);
            zanAvatarList = v.findViewById(R.id.ll_zan_avatar_list);
            likesCountView = v.findViewById(R.id.tv_likes_count);
            readsCountView = v.findViewById(R.id.tv_reads_count);
            commentsView = v.findViewById(R.id.cv_comment);
            dayView = v.findViewById(R.id.tv_day);
            monthView = v.findViewById(R.id.tv_month);
            yearView = v.findViewById(R.id.tv_year);
            videoPlayIcon = v.findViewById(R.id.iv_video_play);
            imageLayout = v.findViewById(R.id.rl_img);

            rootLayout = v.findViewById(R.id.ll);
            operateLayout = v.findViewById(R.id.ll_operate);
            deleteView = v.findViewById(R.id.tv_delete);

            zanView = v.findViewById(R.id.tv_zan);
            commentView = v.findViewById(R.id.tv_comment);
            shareView = v.findViewById(R.id.tv_share);
            rewriteView = v.findViewById(R.id.tv_rewrite);
            audioLayout = v.findViewById(R.id.ll_audio);
            replyLayout = v.findViewById(R.id.ll_reply);
            cutLineView = v.findViewById(R.id.view_cut_line);
            contentLayout = v.findViewById(R.id.rl_diary_content);
            dateLayout = v.findViewById(R.id.rl_date);
        }
    }

    /**
     * Receives user actions on a card. Each method is given the position of the tapped entry as it
     * was when the card was bound.
     */
    public interface DiaryClickListener {
        void onDeleteClick(int pos);

        void onZanClick(int pos);

        void onCommentClick(int pos);

        void onShareClick(int pos);

        void onItemClick(int pos);

        void onRewriteClick(int pos);
    }

}
