/*
 * Binds a list of DiaryEntity records into RecyclerView rows using one of two layouts. The full
 * card is the default; a reduced header-only card is used when a diary is marked "private" and the
 * viewer id set through setUserId does not match its author. getItemViewType picks the layout,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it, recomputing the
 * type for the same position so its cast matches the holder. Taps on row controls are forwarded
 * with the bound position to the DiaryClickListener given at construction, while the operations
 * panel is opened and closed locally. setUserId affects both the layout choice and delete-button
 * visibility, so it needs to be set before rows are bound.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryAudioEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.utils.AvatarUtil;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.circlefriend.MianCommentsView;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;
import cn.beldaria.familytree.view.diary.DiaryAudioView;
import cn.beldaria.familytree.view.topic.MyTimeRecordImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DiarySquareListAdapter extends BaseRecycleViewAdapter<DiaryEntity> {

    /**
     * Returned by getItemViewType for another user's private diary. onCreateViewHolder treats any
     * type other than 1 as this one and inflates the private layout.
     */
    private final int viewTypePrivate = 0;

    /**
     * Must stay equal to 1. onCreateViewHolder compares the view type against the literal 1 rather
     * than this field, so changing the value would send normal rows to the private layout and the
     * ViewHolder cast in onBindViewHolder would no longer match.
     */
    private final int viewTypeNormal = 1;

    /**
     * Receives the forwarded row actions, each carrying the adapter position captured when the row
     * was bound.
     */
    private DiaryClickListener listener;

    /**
     * Created once and reused on every bind to parse the entity's audios JSON string into a list
     * of DiaryAudioEntity.
     */
    private Gson gson;

    /**
     * Viewer id compared with each entity's user id. While it is null or empty, no diary counts as
     * the viewer's own, so every private diary gets the reduced layout and the delete button stays
     * hidden.
     */
    private String userId;

    /**
     * Built once in the constructor and applied to each background-cover request: corners rounded
     * with a 15 pixel radius, a gray placeholder while loading, and the error drawables set there.
     */
    private RequestOptions requestOptions;

    /**
     * Allocates the Gson parser and the cover request options a single time, so every bind reuses
     * them instead of creating new ones per row.
     */
    public DiarySquareListAdapter(Context context, DiaryClickListener listener) {
        super(context);
        this.listener = listener;
        gson = new Gson();
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(15))
                .placeholder(new ColorDrawable(Color.GRAY))
                .error(R.drawable.bg_default_list)
                .error(new ColorDrawable(Color.RED));
    }

    @Override
    public int getItemViewType(int position) {
        // A row gets the private layout only when all of these hold: the entity is non-null, its
        // privacy policy is exactly "private", and the viewer id is empty or differs from the
        // entity's user id. For example, policy "private" with viewer "7" and author "7" gives the
        // normal layout, so authors see their own private diaries in full. Any other policy,
        // including "anonymity", also gives the normal layout.
        DiaryEntity entity = getItem2(position);
        if (entity!=null && !TextUtils.isEmpty(entity.getPrivacyPolicy())) {
            if (entity.getPrivacyPolicy().equals("private")) {
                if (TextUtils.isEmpty(this.userId) || !this.userId.equals(entity.getUserId())) {
                    return viewTypePrivate;
                }
            }
        }
        return viewTypeNormal;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        DiaryEntity entity = getItem2(position);
        // The branch is chosen by calling getItemViewType again for this position. It therefore
        // matches the holder class onCreateViewHolder built only while the entity and userId still
        // give the same answer as when that holder was created.
        if (getItemViewType(position) == viewTypeNormal) {
            ViewHolder viewHolder = (ViewHolder) holder;
            boolean isVideo;
            // A row counts as a video only when the video URL passes RegexUtils.isUrl and there
            // are no images. With both present, the row is treated as an image post.
            if (RegexUtils.isUrl(entity.getVideoUrl()) && TextUtils.isEmpty(entity.getImages())) {
                isVideo = true;
            } else {
                isVideo = false;
            }

            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,
                    R.drawable.default_man_head,
                    R.drawable.default_man_head,
                    entity.getAvatar());
            viewHolder.name.setText(entity.getName());
            viewHolder.level.setText("Lv" + entity.getLevel());
            // A zero resource id hides the VIP badge; any other value is set on the icon and
            // shown.
            int vipRes = VipUtils.getVipIconByString(entity.getVip());
            if (vipRes != 0) {
                viewHolder.vipIcon.setImageResource(vipRes);
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipIcon.setVisibility(View.GONE);
            }
            // The image area hides when both the images string and the video cover are empty.
            // Otherwise a comma-separated string has its spaces removed and is split. For example,
            // in a non-video row, a cover URL C and images "B1, B2" become [C, B1, B2], with the
            // cover shown first.
            if (TextUtils.isEmpty(entity.getImages()) && TextUtils.isEmpty(entity.getVideoCoverUrl())) {
                viewHolder.imageLayout.setVisibility(View.GONE);
            } else {
                String[] images;
                // A video row shows only its cover entries, with the play icon visible over them.
                // The outer check guarantees the cover is non-empty here.
                if (isVideo) {
                    images = entity.getVideoCoverUrl().replace(" ", "").split(",");
                    viewHolder.videoPlay.setVisibility(View.VISIBLE);
                } else {
                    String imageUrl;
                    if (RegexUtils.isUrl(entity.getVideoCoverUrl())) {
                        imageUrl = entity.getVideoCoverUrl() + "," + entity.getImages();
                    } else {
                        // Reached when the cover is not a URL. If the images are null or empty
                        // here, the string becomes empty, and split then yields a single empty
                        // path.
                        imageUrl = entity.getImages() == null ? "" : entity.getImages();
                    }
                    images = imageUrl.replace(" ", "").split(",");
                    viewHolder.videoPlay.setVisibility(View.GONE);
                }
                viewHolder.contentImage.setImagePaths(images);
                viewHolder.imageLayout.setVisibility(View.VISIBLE);
            }
            String title;
            if (TextUtils.isEmpty(entity.getTitle())) {
                title = "";
            } else {
                // A non-empty title is wrapped in corner brackets and joined to the content with a
                // space. Without a title, the content still starts with that space.
                title = "「" + entity.getTitle() + "」";
            }
            viewHolder.content.setText(title + " " + entity.getContent());
            if (!TextUtils.isEmpty(entity.getAddress())) {
                viewHolder.secret.setText(entity.getAddress());
                viewHolder.secret.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the address slot's space reserved in the layout
                // when there is no address.
                viewHolder.secret.setVisibility(View.INVISIBLE);
            }
            boolean hasLikePeople;
            if (entity.getLikePeople() != null && entity.getLikePeople().size() > 0) {
                hasLikePeople = true;
            } else {
                hasLikePeople = false;
            }
            if (hasLikePeople) {
                // 点赞头像布局显示
                viewHolder.cutLine.setVisibility(View.VISIBLE);
                viewHolder.likeLayout.setVisibility(View.VISIBLE);

                // Collects the avatar URLs of at most the first nine likers, each followed by a
                // comma, then deletes the trailing comma. The list is non-empty in this branch, so
                // there is a comma to remove. For example, 12 likers give 9 URLs separated by 8
                // commas; the loop still counts all 12 but appends nothing after the ninth.
                StringBuilder avatarImgs = new StringBuilder();
                int count = 0;
                for (LikePeopleEntity people: entity.getLikePeople()) {
                    count++;
                    if (count <= 9) {
                        avatarImgs.append(people.getUserImg()).append(",");
                    }

                }
                avatarImgs.deleteCharAt(avatarImgs.length() - 1);
                AvatarUtil.showAvatars(context, viewHolder.likeAvatarList, avatarImgs.toString(), 22);
                // The like and view counts are set only in this branch. With no likers, the whole
                // like layout, counts included, is hidden.
                viewHolder.likesCount.setText(entity.getLikesCount() + "人点赞");
                viewHolder.readsCount.setText(entity.getViews() + "浏览");
            } else {
                viewHolder.likeLayout.setVisibility(View.GONE);
            }
            viewHolder.time.setText(entity.getOccuredAt());

            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.weatherIcon,
                    R.drawable.icon_weather_sunny,
                    R.drawable.icon_weather_sunny,
                    entity.getWeatherImage());

            // Each of the three counters is shown only when non-zero. The "" + turns the int into
            // text, so setText does not treat it as a string resource id.
            viewHolder.levelMin.setText("" + entity.getGreen());
            if (entity.getGreen() == 0) {
                viewHolder.levelMin.setVisibility(View.GONE);
            } else {
                viewHolder.levelMin.setVisibility(View.VISIBLE);
            }

            viewHolder.levelMiddle.setText("" + entity.getRed());
            if (entity.getRed() == 0) {
                viewHolder.levelMiddle.setVisibility(View.GONE);
            } else {
                viewHolder.levelMiddle.setVisibility(View.VISIBLE);
            }

            viewHolder.levelMax.setText("" + entity.getMultiColour());
            if (entity.getMultiColour() == 0) {
                viewHolder.levelMax.setVisibility(View.GONE);
            } else {
                viewHolder.levelMax.setVisibility(View.VISIBLE);
            }


            // Any likes value other than 1 leaves the like icon disabled; a value of 1 enables it.
            boolean isLikes = entity.getLikes() == 1;
            viewHolder.likeIcon.setEnabled(isLikes);

            // When comments exist, at most the first two are passed to the comments view, as a
            // subList view of the entity's own list. With no comments, the separator line turned
            // on above for likers is hidden again.
            if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                viewHolder.commentsView.setVisibility(View.VISIBLE);
                List<ActReplyEntity> replyEntities;
                if (entity.getCommentList().size() > 2) {
                    replyEntities = entity.getCommentList().subList(0, 2);
                } else {
                    replyEntities = entity.getCommentList();
                }
                viewHolder.commentsView.setActList(replyEntities);
                viewHolder.commentsView.notifyDataSetChanged();
            } else {
                viewHolder.commentsView.setVisibility(View.GONE);
                if (entity.getLikePeople() != null && entity.getLikePeople().size() > 0) {
                    viewHolder.cutLine.setVisibility(View.GONE);
                }
            }

            // Audio views are rebuilt on every bind, so the container is cleared first. Otherwise
            // a recycled row would keep the previous diary's clips.
            viewHolder.audioLayout.removeAllViews();
            // 获取音频集合
            if (TextUtils.isEmpty(entity.getAudios())) {
                viewHolder.content.setMaxLines(3);
            } else {
                // 解析Json，判断音频集合大小，
                List<DiaryAudioEntity> list = new ArrayList<>();
                // Malformed JSON is printed and logged, and the list stays empty, which the code
                // below treats as no audio.
                try {
                    list = gson.fromJson(entity.getAudios(), new TypeToken<List<DiaryAudioEntity>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.getInstance().log(entity.getAudios());
                }
                if (list.size() == 0) {
                    viewHolder.content.setMaxLines(3);
                } else {
                    // When audio is present, the text is limited to two lines instead of the three
                    // used without audio.
                    viewHolder.content.setMaxLines(2);
                    int audioNum;
                    if (list.size() > 2) {
                        audioNum = 2;
                    } else {
                        audioNum = list.size();
                    }
                    // 最大2个，文章不为空，只显示一个
                    if (!TextUtils.isEmpty(entity.getContent())) {
                        // Worked case: four clips with non-empty content are first capped to 2,
                        // then reduced to 1. The same clips with empty content stay at 2.
                        if (audioNum >= 2) audioNum = 1;
                    }
                    for (int i = 0; i < audioNum; i++) {
                        DiaryAudioView audioView = new DiaryAudioView(context);
                        audioView.setSeconds(list.get(i).getLength());
                        // Each clip view is 60 pixels high with a 10 pixel top gap. LayoutParams
                        // take raw pixels, not dp.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, 60);
                        layoutParams.topMargin = 10;
                        audioView.setLayoutParams(layoutParams);
                        viewHolder.audioLayout.addView(audioView);
                    }
                }
            }
            // Visibility follows the number of clip views actually added, so unparsable JSON and
            // empty lists both hide the container.
            if (viewHolder.audioLayout.getChildCount() > 0) {
                viewHolder.audioLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.audioLayout.setVisibility(View.GONE);
            }

            // The three quick-reaction labels come from Constants.dictLabels, the quick replies
            // the main screen loads. Each label is only written when the list has that many
            // items, so the emoji click handlers send whatever text the label currently holds.
            if (Constants.dictLabels.size() >= 1) {
                viewHolder.emoji1.setText(Constants.dictLabels.get(0));
            }
            if (Constants.dictLabels.size() >= 2) {
                viewHolder.emoji2.setText(Constants.dictLabels.get(1));
            }
            if (Constants.dictLabels.size() >= 3) {
                viewHolder.emoji3.setText(Constants.dictLabels.get(2));
            }

            String bgCoverUrl;
            // A bgCover that fails the URL check is replaced by a fixed default cover image.
            // Either address is then passed through the medium style before loading.
            if (RegexUtils.isUrl(entity.getBgCover())) {
                bgCoverUrl = entity.getBgCover();
            } else {
                bgCoverUrl = "https://img.example/photos/common/2021/05/13/4c20ef2e-42b4-4602-95e0-c7724d7c2b15.png";
            }

            String requestUrl = UpYunConstants.applyStyle(bgCoverUrl, UpYunConstants.styleMedium);
            // Loads the cover as a Bitmap and sets it as the content layout's background rather
            // than placing it in an ImageView. Because the target is a ViewTarget bound to that
            // layout, Glide clears the earlier request on the same view when the row is rebound.
            Glide.with(context)
                    .asBitmap()
                    .load(requestUrl)
                    .apply(requestOptions)
                    .into(new ViewTarget<LinearLayout, Bitmap>(viewHolder.contentLayout) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            viewHolder.contentLayout.setBackground(new BitmapDrawable(resource));
                        }
                    });

            // The delete button appears only on the viewer's own diaries, using the same non-empty
            // id comparison as getItemViewType.
            if (!TextUtils.isEmpty(this.userId) && this.userId.equals(entity.getUserId())) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteButton.setVisibility(View.GONE);
            }
            // The operations panel is reset to hidden on every bind, so a recycled row does not
            // open with another row's panel showing.
            viewHolder.operateLayout.setVisibility(View.GONE);

            // The more button toggles the panel itself and does not call the listener.
            viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.operateLayout.getVisibility() != View.VISIBLE) {
                        viewHolder.operateLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.operateLayout.setVisibility(View.GONE);
                    }
                }
            });

            // Each handler captures the position passed to this bind and hands that index to the
            // listener.
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(position);
                }
            });

            viewHolder.likeButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLikeClick(position);
                }
            });

            viewHolder.fastComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCommentClick(position);
                }
            });

            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShareClick(position);
                }
            });

            // An open panel is closed by this tap instead of reporting. The listener is reached
            // only when the panel was already hidden, so one tap does not both dismiss and act.
            viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.operateLayout.getVisibility() == View.VISIBLE) {
                        viewHolder.operateLayout.setVisibility(View.GONE);
                    } else {
                        listener.onReportClick(position);
                    }
                }
            });

            // Each emoji handler reads its label's text at click time. That is the quick-reaction
            // string written above, or whatever the label already held if the list was shorter.
            viewHolder.emoji1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEmojiClick(position, viewHolder.emoji1.getText().toString());
                }
            });

            viewHolder.emoji2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEmojiClick(position, viewHolder.emoji2.getText().toString());
                }
            });

            viewHolder.emoji3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEmojiClick(position, viewHolder.emoji3.getText().toString());
                }
            });

            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On the full card, avatar taps are swallowed for diaries whose policy is
                    // "anonymity". The private card's avatar handler has no such check.
                    if ("anonymity".equals(entity.getPrivacyPolicy())) {
                        return;
                    }
                    listener.onAvatarClick(position);
                }
            });

            // Like the report button, a tap on the content area first closes an open panel and
            // opens the diary only when the panel is hidden.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.operateLayout.getVisibility() == View.VISIBLE) {
                        viewHolder.operateLayout.setVisibility(View.GONE);
                    } else {
                        listener.onContentClick(position);
                    }
                }
            });

            // Passes the inherited loading value to each ChangeSizeTextView on the card. Plain
            // TextViews such as name and time do not receive it.
            viewHolder.content.setEnlarged(loading);
            viewHolder.secret.setEnlarged(loading);
            viewHolder.likesCount.setEnlarged(loading);
            viewHolder.readsCount.setEnlarged(loading);
        } else {
            // The private card binds only the author header, level counters, time and weather. No
            // content, media, likes or comments are shown, and only the avatar tap is forwarded.
            PrivateViewHolder viewHolder = (PrivateViewHolder) holder;

            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,
                    R.drawable.default_man_head,
                    R.drawable.default_man_head,
                    entity.getAvatar());
            viewHolder.name.setText(entity.getName());
            viewHolder.level.setText("Lv" + entity.getLevel());
            int vipRes = VipUtils.getVipIconByString(entity.getVip());
            if (vipRes != 0) {
                viewHolder.vipIcon.setImageResource(vipRes);
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipIcon.setVisibility(View.GONE);
            }
            viewHolder.levelMin.setText("" + entity.getGreen());
            if (entity.getGreen() == 0) {
                viewHolder.levelMin.setVisibility(View.GONE);
            } else {
                viewHolder.levelMin.setVisibility(View.VISIBLE);
            }

            viewHolder.levelMiddle.setText("" + entity.getRed());
            if (entity.getRed() == 0) {
                viewHolder.levelMiddle.setVisibility(View.GONE);
            } else {
                viewHolder.levelMiddle.setVisibility(View.VISIBLE);
            }

            viewHolder.levelMax.setText("" + entity.getMultiColour());
            if (entity.getMultiColour() == 0) {
                viewHolder.levelMax.setVisibility(View.GONE);
            } else {
                viewHolder.levelMax.setVisibility(View.VISIBLE);
            }

            viewHolder.time.setText(entity.getOccuredAt());

            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.weatherIcon,
                    R.drawable.icon_weather_sunny,
                    R.drawable.icon_weather_sunny,
                    entity.getWeatherImage());

            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAvatarClick(position);
                }
            });

            viewHolder.name.setEnlarged(loading);
            viewHolder.level.setEnlarged(loading);
            viewHolder.levelMax.setEnlarged(loading);
            viewHolder.levelMiddle.setEnlarged(loading);
            viewHolder.levelMin.setEnlarged(loading);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Compares against the literal 1, the value of viewTypeNormal. Every other value,
        // including 0, gets the private layout and holder.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_square_diary, parent, false);
            return new ViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_square_diary_private, parent, false);
        return new PrivateViewHolder(itemView);
    }

    /**
     * Holds references into item_square_diary, looked up once when the holder is created so each
     * bind avoids repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar, weatherIcon;
        TextView name, levelMin, levelMiddle, levelMax;
        TextView level;
        RelativeLayout avatarLayout;
        TextView emoji1, emoji2, emoji3;

        ChangeSizeTextView content, secret;
        MyTimeRecordImageView contentImage;
        ImageView videoPlay;

        ImageView moreButton;
        LinearLayout operateLayout, audioLayout, contentLayout;
        TextView deleteButton, shareButton, reportButton;

        TextView fastComment;
        RelativeLayout imageLayout;

        LinearLayout likeLayout, likeAvatarList, commentLayout;
        ChangeSizeTextView likesCount, readsCount;
        TextView time;
        View cutLine;
        ImageView likeIcon;
        RelativeLayout likeButtonLayout;
        MianCommentsView commentsView;
        ImageView vipIcon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            contentImage = itemView.findViewById(R.id.iv_img);
            content = itemView.findViewById(R.id.tv_content);
            secret = itemView.findViewById(R.id.tv_secret);
            moreButton = itemView.findViewById(R.id.iv_more);
            likeLayout = itemView.findViewById(R.id.ll_zan);
            likeAvatarList = itemView.findViewById(R.id.ll_zan_avatar_list);
            likesCount = itemView.findViewById(R.id.tv_likes_count);
            readsCount = itemView.findViewById(R.id.tv_reads_count);
            likeButtonLayout = itemView.findViewById(R.id.rl_diary_zan);
            commentsView = itemView.findViewById(R.id.cv_comment);
            videoPlay = itemView.findViewById(R.id.iv_video_play);
            fastComment = itemView.findViewById(R.id.tv_fast_comment);
            contentLayout = itemView.findViewById(R.id.rl_diary_content);
            operateLayout = itemView.findViewById(R.id.ll_operate);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            likeIcon = itemView.findViewById(R.id.iv_diary_zan);
            shareButton = itemView.findViewById(R.id.tv_share);
            imageLayout = itemView.findViewById(R.id.rl_img);
            reportButton = itemView.findViewById(R.id.tv_report);
            audioLayout = itemView.findViewById(R.id.ll_audio);
            cutLine = itemView.findViewById(R.id.view_cut_line);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            weatherIcon = itemView.findViewById(R.id.iv_weather);
            level = itemView.findViewById(R.id.tv_level);
            avatarLayout = itemView.findViewById(R.id.rl_avatar);
            emoji1 = itemView.findViewById(R.id.tv_emoji_1);
            emoji2 = itemView.findViewById(R.id.tv_emoji_2);
            emoji3 = itemView.findViewById(R.id.tv_emoji_3);
            commentLayout = itemView.findViewById(R.id.ll_comment);
            levelMax = itemView.findViewById(R.id.tv_level_max);
            levelMiddle = itemView.findViewById(R.id.tv_level_middle);
            levelMin = itemView.findViewById(R.id.tv_level_min);
        }
    }

    /**
     * Holder for item_square_diary_private. Its name, level and counter views are
     * ChangeSizeTextView, so the private branch of the bind can pass them the loading value.
     */
    class PrivateViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar, weatherIcon;
        ChangeSizeTextView name, level, levelMin, levelMiddle, levelMax;
        RelativeLayout avatarLayout;
        TextView time;
        ImageView vipIcon;

        PrivateViewHolder(@NonNull View itemView) {
            super(itemView);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            weatherIcon = itemView.findViewById(R.id.iv_weather);
            level = itemView.findViewById(R.id.tv_level);
            avatarLayout = itemView.findViewById(R.id.rl_avatar);
            levelMax = itemView.findViewById(R.id.tv_level_max);
            levelMiddle = itemView.findViewById(R.id.tv_level_middle);
            levelMin = itemView.findViewById(R.id.tv_level_min);
        }
    }

    /**
     * Callbacks the host supplies. Each receives the position captured at bind time, and
     * onEmojiClick also receives the tapped label's current text.
     */
    public interface DiaryClickListener {

        void onCommentClick(int position);

        void onContentClick(int position);

        void onAvatarClick(int position);

        void onReportClick(int position);

        void onLikeClick(int position);

        void onDeleteClick(int position);

        void onEmojiClick(int position, String emoji);

        void onShareClick(int position);

    }

    /**
     * Sets the viewer id used by the private-layout and delete-button checks. Rows already bound
     * keep their old result until they are bound again.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
