/*
 * Binds a list of family activity posts from other families into recycled item views, one post per
 * row. onBindViewHolder reads a FamilyDynamicEntity and fills the family header, author, body
 * text, images, comments, likers and visit button. Its dynamic type string picks the row's layout.
 * Taps on the visit button, like area and reply area go back through a FamilyDynamicListener by
 * position, and are ignored when no listener was given. Activity and vote rows open a web detail
 * page themselves. The like tap changes the entity's like flag and count before notifying the
 * listener and redrawing the row.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicEntity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.FamilyResUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.topic.TopicImagesView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over FamilyDynamicEntity items that uses a single row type, ViewHolderTopic, for every
 * post; getItem2 from the base class supplies the entity for each position.
 */
public class NeighboursAdapter extends BaseRecycleViewAdapter<FamilyDynamicEntity> {

    /**
     * May be null; every click handler that uses it returns early in that case, so those taps then
     * do nothing at all.
     */
    private FamilyDynamicListener listener;

    /**
     * The listener is kept as given and never replaced, so a null passed here disables the visit,
     * like and reply taps for the adapter's whole life.
     */
    public NeighboursAdapter(Context context, FamilyDynamicListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every position inflates the same item_neighbours layout; rows differ only by how
        // onBindViewHolder shows or hides its parts.
        View view = LayoutInflater.from(context).inflate(R.layout.item_neighbours, null);
        return new ViewHolderTopic(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ViewHolderTopic viewHolderTopic = (ViewHolderTopic) holder;
        // The post must carry a non-null family object, because its name, icon and level are read
        // below without a check.
        final FamilyDynamicEntity entity = getItem2(position);
        viewHolderTopic.familyName.setText(entity.getJiating().getJiatingName());
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolderTopic.familyAvatar, entity.getJiating().getIcon());
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolderTopic.avatar, entity.getUserIcon());
        viewHolderTopic.name.setText(entity.getUserName());
        // Empty or null content hides the text view entirely; otherwise activity posts get a built
        // sentence and other types show the content as it is.
        if (!TextUtils.isEmpty(entity.getContent())) {
            viewHolderTopic.content.setVisibility(View.VISIBLE);
            if ("activity".equals(entity.getDynamicType()) ) {
                // The sentence reads user name + "参加了" + content + "活动", and
                // ColorUtil.colorKeyword marks the content part in the given hex color, e.g. name
                // "Li", content "Picnic" gives "Li参加了Picnic活动" with "Picnic" marked.
                viewHolderTopic.content.setText(ColorUtil.colorKeyword(entity.getUserName() + "参加了" + entity.getContent() + "活动", "#b20b30", entity.getContent()));
            } else {
                viewHolderTopic.content.setText(entity.getContent());
            }
        } else {
            viewHolderTopic.content.setVisibility(View.GONE);
        }
        // The like counter's enabled state mirrors the post's hasZan flag, and the like tap
        // handler below keeps the two in step.
        viewHolderTopic.zanCount.setEnabled(entity.isHasZan());

        int vipId = VipUtils.getNeighbourVipIcon(entity.getUserLevel());
        // VipUtils returns -1 or 0 when there is no icon for the user's level; any other value is
        // used as a drawable resource id.
        if (vipId == -1 || vipId == 0) {
            viewHolderTopic.vip.setVisibility(View.GONE);
        } else {
            viewHolderTopic.vip.setVisibility(View.VISIBLE);
            viewHolderTopic.vip.setImageResource(vipId);
        }

        //风采等级
        viewHolderTopic.star.setText(FamilyResUtil.getJiatingLevelName(entity.getJiating().getJiatingLevel()));
        // The returned array must hold at least two entries: index 0 styles the avatar ring and
        // index 1 the level label.
        int[] levelImg = FamilyResUtil.getJiatingLevelBackgrounds(entity.getJiating().getJiatingLevel());
        viewHolderTopic.avatarRing.setBackgroundResource(levelImg[0]);
        viewHolderTopic.star.setBackgroundResource(levelImg[1]);
        //动态列表
        if ("default".equals(entity.getDynamicType())) {
            viewHolderTopic.replyInfo.setVisibility(View.VISIBLE);
            viewHolderTopic.views.setVisibility(View.VISIBLE);
            viewHolderTopic.content.setMaxLines(4);
            viewHolderTopic.content.setCompoundDrawables(null, null, null, null);
        } else {
            viewHolderTopic.replyInfo.setVisibility(View.GONE);
            viewHolderTopic.views.setVisibility(View.GONE);
            viewHolderTopic.content.setMaxLines(1);
            Drawable drawable;
            // Each known type string maps to its own icon; an unknown type leaves the drawable
            // null, so the summary line shows no icon.
            if ("remind".equals(entity.getDynamicType())) {
                drawable = context.getResources().getDrawable(R.drawable.icon_family_pub_memorial);

            } else if ("clock".equals(entity.getDynamicType())) {
                drawable = context.getResources().getDrawable(R.drawable.icon_family_sign);

            } else if ("upload_pic".equals(entity.getDynamicType())) {
                drawable = context.getResources().getDrawable(R.drawable.icon_family_upload_img);

            } else if ("invite".equals(entity.getDynamicType())) {
                drawable = context.getResources().getDrawable(R.drawable.icon_family_invite_join);

            } else if ("activity".equals(entity.getDynamicType())) {
                drawable = context.getResources().getDrawable(R.drawable.icon_family_activity);

            } else if ("CREATE_ALBUMS".equals(entity.getDynamicType())) { //相册
                drawable = context.getResources().getDrawable(R.drawable.icon_family_create_album);

            } else if ("create_jiating".equals(entity.getDynamicType())) {
                drawable = context.getResources().getDrawable(R.drawable.icon_family_create);

            } else if ("join".equals(entity.getDynamicType())) {
                drawable = context.getResources().getDrawable(R.drawable.icon_family_join);

            } else if ("m_vote".equals(entity.getDynamicType())) {
                drawable = context.getResources().getDrawable(R.drawable.icon_family_vote);

            } else {
                drawable = null;
            }

            if (drawable != null) {
                // setCompoundDrawables does not size the drawable itself, so bounds are set from
                // its minimum size; without this the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }

            viewHolderTopic.content.setCompoundDrawables(drawable, null, null, null);

        }

        // Rows are recycled, so thumbnails added for an earlier post are cleared first; otherwise
        // they would pile up on every rebind.
        viewHolderTopic.uploadImg.removeAllViews();
        // Picture upload posts use a plain strip of thumbnails instead of the TopicImagesView
        // grid, which is hidden for them.
        if ("upload_pic".equals(entity.getDynamicType())) { //上传主图
            viewHolderTopic.uploadImg.setVisibility(View.VISIBLE);
            viewHolderTopic.imgs.setVisibility(View.GONE);

            List<String> imgs = new ArrayList<>();
            // A video cover that RegexUtils accepts as a URL wins over the picture list, so such a
            // post shows just one thumbnail.
            if (RegexUtils.isUrl(entity.getVideoCoverUrl())) { //视频地址
                imgs.add(entity.getVideoCoverUrl());
            } else if (entity.getPics() != null && entity.getPics().size() > 0) { //图片地址
                imgs.addAll(entity.getPics());
            }

            int dp76 = DisplayUtil.dp2px(context, 76);

            // At most four thumbnails are shown, e.g. six pictures give four 76dp squares, each
            // with a 5dp right margin.
            int count = Math.min(imgs.size(), 4);

            for (int i = 0; i < count; i++) {
                // Each URL is rewritten through UpYunConstants.applyStyle with the 540x540 style
                // before loading; the default image covers both loading and failure.
                String url = UpYunConstants.applyStyle(imgs.get(i), UpYunConstants.style540x540);
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp76, dp76);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.rightMargin = DisplayUtil.dp2px(context, 5);
                imageView.setLayoutParams(layoutParams);
                ImageLoadMnanger.INSTANCE.loadImage(imageView, R.drawable.icon_default_img, R.drawable.icon_default_img, url);

                viewHolderTopic.uploadImg.addView(imageView);
            }

        } else {
            viewHolderTopic.uploadImg.setVisibility(View.GONE);
            // For other types a non-empty picture list takes priority; if there is none, the video
            // cover string is split on commas and shown as a video set with the post's video URL.
            if (entity.getPics() != null && entity.getPics().size() > 0) {
                viewHolderTopic.images.setImageList(entity.getPics(), false, "");
                viewHolderTopic.imgs.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(entity.getVideoCoverUrl())) {
                    String[] split = entity.getVideoCoverUrl().split(",");
                    viewHolderTopic.images.setImageArray(split, true, entity.getVideoUrl());
                    viewHolderTopic.imgs.setVisibility(View.VISIBLE);
                } else {
                    viewHolderTopic.imgs.setVisibility(View.GONE);
                }
            }
        }


        // Comment rows from the previous binding are removed before the current post's comments
        // are added.
        viewHolderTopic.commentText.removeAllViews();
        if (entity.getComments() != null && entity.getComments().size() > 0) {
            // The comment counter is the size of the comment list carried by the post, and "0"
            // when that list is null or empty.
            viewHolderTopic.commentCount.setText(entity.getComments().size() + "");
            viewHolderTopic.commentText.setVisibility(View.VISIBLE);

            for (FamilyDynamicCommentEntity commentEntity : entity.getComments()) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(layoutParams);
                layoutParams.leftMargin = 4;

                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(14);
                // The name and comment are joined with ":" and the text up to the first colon is
                // colored, e.g. "Tom:hi" colors indices 0 to 3, "Tom"; a colon inside the name
                // moves that split point.
                String string = commentEntity.getUserName() + ":" + commentEntity.getCommentsContent();
                textView.setText(ColorUtil.colorSpan(string, "#999999", 0, string.indexOf(":")));
                viewHolderTopic.commentText.addView(textView);
            }

        } else {
            viewHolderTopic.commentCount.setText("0");
            viewHolderTopic.commentText.setVisibility(View.GONE);
        }

        // Liker avatars and names from the previous binding are cleared first, for the same reuse
        // reason as the thumbnails and comments.
        viewHolderTopic.zanAvatars.removeAllViews();
        if (entity.getZanUsers() != null && entity.getZanUsers().size() > 0) {
            // When likers are present, the stored like count is replaced by the size of the liker
            // list before it is displayed below.
            entity.setZanCount(entity.getZanUsers().size());
            viewHolderTopic.zanList.setVisibility(View.VISIBLE);
            int size = DisplayUtil.dp2px(context, 14);

            // At most five likers appear, each as a 14dp round avatar followed by a name; every
            // name but the last gets "、", e.g. three likers give "A、", "B、", "C".
            int count = Math.min(entity.getZanUsers().size(), 5);

            for (int i = 0; i < count; i++) {
                String avatar = entity.getZanUsers().get(i).getUserIcon();
                CircleImageView circleImageView = new CircleImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                circleImageView.setLayoutParams(layoutParams);
                ImageLoadMnanger.INSTANCE.loadImage(circleImageView, R.drawable.default_man_head, R.drawable.default_man_head, avatar);
                viewHolderTopic.zanAvatars.addView(circleImageView);

                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(layoutParams1);
                layoutParams1.leftMargin = 4;
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(12);
                String name = entity.getZanUsers().get(i).getUserName();
                if (i < (count - 1)) {
                    name += "、";
                }
                textView.setText(name);
                viewHolderTopic.zanAvatars.addView(textView);
            }

            // This counter shows the full liker count even when fewer are drawn, e.g. seven likers
            // draw five but show 7.
            viewHolderTopic.zanImgCount.setText(entity.getZanUsers().size() + "");

        } else {
            entity.setZanCount(0);
            viewHolderTopic.zanList.setVisibility(View.GONE);
        }

        viewHolderTopic.zanCount.setText(entity.getZanCount() + "");

        // The view counter is built as "浏览" + view count + "次" from the post's own count.
        viewHolderTopic.viewCount.setText("浏览" + entity.getViewCount() + "次");
        viewHolderTopic.time.setText(entity.getCreateDateStr());

        int isVisit = entity.getHasVisit();
        String visitColor = "#b20b30";
        // A hasVisit of 0 keeps the first color; any other value switches the visit button to the
        // second color.
        if (isVisit != 0) {
            visitColor = "#c0c0c2";
        }

        viewHolderTopic.chuanmen.setTextColor(Color.parseColor(visitColor));


        // A myJiating of 0 shows the visit button; otherwise INVISIBLE hides it while keeping its
        // space in the layout.
        if (entity.getMyJiating() == 0) { //不是我的家族
            viewHolderTopic.chuanmen.setVisibility(View.VISIBLE);
        } else {
            viewHolderTopic.chuanmen.setVisibility(View.INVISIBLE);
        }

        // The listener is looked up when the tap happens, and the position passed is the one
        // captured at bind time.
        viewHolderTopic.chuanmen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onChuanmenClick(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only activity and vote posts react to a tap on the whole row; both open the link
                // in the web detail screen, and other types do nothing.
                if ("activity".equals(entity.getDynamicType())) {    //活动详情

                    // The access token is added only when Utilities.isOwnSiteUrl accepts the link;
                    // it is joined with "&", so it forms a proper query only if the link already
                    // has one.
                    IntentConstant.startJiBaiH5Detail(context, entity.getLink() + (Utilities.isOwnSiteUrl(entity.getLink()) ? "&token=" + SpConstant.getInstance(context).getAccessToken() : ""));
                } else if ("m_vote".equals(entity.getDynamicType())) {  //投票详情

                    IntentConstant.startJiBaiH5Detail(context, entity.getLink() + (Utilities.isOwnSiteUrl(entity.getLink()) ? "&token=" + SpConstant.getInstance(context).getAccessToken() : ""));
                }
            }
        });

        viewHolderTopic.zanCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // The like flag is flipped and the count moved by one in that direction before the
                // listener is told, e.g. count 3 not liked becomes liked with 4.
                entity.setHasZan(!entity.isHasZan());
                viewHolderTopic.zanCount.setEnabled(entity.isHasZan());
                if (entity.isHasZan()) {
                    entity.setZanCount(entity.getZanCount() + 1);
                } else {
                    entity.setZanCount(entity.getZanCount() - 1);
                }

                listener.onZanClick(position);
                // The row is redrawn at the bind-time position after the listener call, so the
                // listener sees the entity already changed.
                notifyItemChanged(position);
            }
        });

        viewHolderTopic.replyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onReplyClick(position);
            }
        });

    }


    /**
     * Holds view references looked up once per inflated row, so rebinding does not search the view
     * tree again.
     */
    class ViewHolderTopic extends RecyclerView.ViewHolder {
        ImageView familyAvatar;
        TextView familyName, levelText;
        TextView time, content;
        ImageView avatar, vip;
        TextView name, star;
        TextView zanCount;
        RelativeLayout zanCountLayout, rl_avatar, imgs, avatarRing;
        TextView commentCount, viewCount, zanImgCount;
        ImageView videoPlay;
        LinearLayout zanAvatars, zanList, views, comment, replyInfo;
        TopicImagesView images;
        LinearLayout commentText, uploadImg;
        TextView chuanmen;

        /**
         * Each field is bound to its id in item_neighbours; a missing id leaves that field null
         * and binding would then fail when it is used.
         */
        ViewHolderTopic(View v) {
            super(v);
            familyAvatar = v.findViewById(R.id.iv_family_avatar);
            star = v.findViewById(R.id.tv_star);
            familyName = v.findViewById(R.id.tv_family_name);
            levelText = v.findViewById(R.id.tv_level_txt);
            chuanmen = v.findViewById(R.id.tv_chuanmen);
            time = v.findViewById(R.id.tv_time);

            content = v.findViewById(R.id.tv_content);
            avatar = v.findViewById(R.id.iv_avatar);
            name = v.findViewById(R.id.tv_name);
            vip = v.findViewById(R.id.iv_vip);

            rl_avatar = v.findViewById(R.id.rl_avatar);
            zanCount = v.findViewById(R.id.tv_zan_count);
            zanCountLayout = v.findViewById(R.id.rl_zan_count);

            commentCount = v.findViewById(R.id.tv_comment_count);
            videoPlay = v.findViewById(R.id.iv_video_play);
            zanAvatars = v.findViewById(R.id.ll_zan_avatar);
            zanList = v.findViewById(R.id.ll_zan);

            views = v.findViewById(R.id.ll_views);
            images = v.findViewById(R.id.iv_img);
            replyInfo = v.findViewById(R.id.ll_reply_info);
            commentText = v.findViewById(R.id.ll_comment_text);
            viewCount = v.findViewById(R.id.tv_count);
            comment = v.findViewById(R.id.ll_comment);
            zanImgCount = v.findViewById(R.id.tv_zan_img_count);
            imgs = v.findViewById(R.id.rl_imgs);
            avatarRing = v.findViewById(R.id.rl_avatar_ring);

            uploadImg = v.findViewById(R.id.ll_upload_img);

        }
    }

    /**
     * 回调
     */
    public interface FamilyDynamicListener {

        /**
         * Each callback receives the adapter position captured when the row was last bound;
         * onZanClick comes after the entity's like state has already been toggled.
         */
        void onZanClick(int position);

        void onReplyClick(int position);

        void onChuanmenClick(int position);
    }

}
