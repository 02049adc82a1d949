/*
 * Renders a mixed list of system messages, picking one of eleven row layouts for each entity and
 * filling it from the entity and its extend data. getItemViewType reads the server view type from
 * the extend data through the listener, then remaps it by the message source. onCreateViewHolder
 * inflates a layout for that mapped type, and onBindViewHolder casts the holder back and fills it.
 * The listener has two roles: it parses extend data, and it receives avatar, invite, send-message,
 * fast-reply, like and row clicks. The fast-reply list and the current user's id and avatar are
 * shared by all rows. The like toggle edits the bound entity in place and then asks for a rebind.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMemorialDayActivity;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.topic.TopicImagesView;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders each SysMsgSquareEntity by its remapped view type. Types not matched by
 * onCreateViewHolder fall back to the generic "other" layout. The listener must be non-null before
 * any row is laid out, because getItemViewType and onBindViewHolder call it without a null check.
 */
public class SysMsgAdapter extends BaseRecycleViewAdapter<SysMsgSquareEntity> {
    /**
     * Parses extend data and takes item clicks for the adapter's lifetime. Only the click handlers
     * check it for null.
     */
    private SysMsgListener listener;
    /**
     * Adapter-owned copy of the quick reply texts. Each topic row turns every entry into a chip on
     * its next bind.
     */
    private List<String> fastReplies = new ArrayList<>();
    /**
     * Read once in the constructor. Used to hide send-message on the user's own messages and to
     * add or remove the user in a topic's like list.
     */
    private String currentUserId, currentUserImg;

    /**
     * Replaces the contents rather than the reference, so later changes to the caller's list have
     * no effect here. No notify is issued, so rows already on screen keep their old chips until
     * they are rebound. A null argument throws at addAll after the list has already been cleared.
     */
    public void setFastReplies(List<String> fastReplies) {
        this.fastReplies.clear();
        this.fastReplies.addAll(fastReplies);
    }

    public SysMsgAdapter(Context context, SysMsgListener listener) {
        super(context);
        this.listener = listener;
        // Both values are read here and never refreshed, so a later change of the logged-in user
        // is not seen by this adapter instance.
        currentUserId = SpConstant.getInstance(context).getUserId();
        currentUserImg = SpConstant.getInstance(context).getUserHead();
    }

    /**
     * Extends the base item-click callback, which is used for whole-row taps, with per-widget
     * callbacks and two parsers that read a key from an item's extend data string.
     */
    public interface SysMsgListener extends AdapterItemClickListener {

        /**
         * Called after the entity's likes, likesCount and likePeople have already been updated, so
         * the receiver sees the new state.
         */
        void onLikeChanged(int position);

        /**
         * Receives the chip's reply text and the bound position.
         */
        void onFastReplyClick(String content, int position);

        void onAvatarClick(int position);

        void onInviteClick(int position);

        void onSendMessage(int position);

        /**
         * Its result decides the layout. It must depend only on the data, because it runs both
         * when a holder is created and again on every bind.
         */
        int getExtendInt(String data, String key);

        /**
         * Its result is split and formatted without a null check, so it must return a string,
         * never null.
         */
        String getExtendString(String data, String key);

    }

    /**
     * Swings the view between -30 and 30 degrees around its centre. With a 48 px wide view, the
     * pivot x is 48 >> 1 = 24. The view must already be measured, or the pivot falls at 0,0. A
     * repeat count of -1 repeats forever, and mode 2 reverses each pass. The swing runs until
     * clearAnimation is called on toggle-off or on recycle.
     */
    private void startLikeAnimation(View view) {
        Animation rotateAnimation = new RotateAnimation(-30, 30, view.getMeasuredWidth() >> 1,
                view.getMeasuredHeight() >> 1);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(2);
        view.startAnimation(rotateAnimation);
        rotateAnimation.reset();
    }

    /**
     * Sends a tap on the given view to onAvatarClick with the position captured at bind time. The
     * click does nothing while the listener is null.
     */
    private void bindItemClick(View viewById, int position) {
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                listener.onAvatarClick(position);
            }
        });
    }

    /**
     * A topic holder may still run the endless like swing. Clearing it here stops a reused holder
     * from animating a different item's like icon.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ViewHolderTopic) {
            ((ViewHolderTopic) holder).ivZanCount.clearAnimation();
        }
    }

    // Maps the server view type and message source to the layout used for the item
    @Override
    public int getItemViewType(int position) {
        // Needs an item at this position. The entity is then tagged with the raw server type, not
        // the remapped value returned below.
        SysMsgSquareEntity sysMsgSquareEntity = getItem2(position);
        int viewType = listener.getExtendInt(sysMsgSquareEntity.getExtendData(), "viewType");
        sysMsgSquareEntity.setViewType(viewType);
        String source = sysMsgSquareEntity.getSource();
        // Example: server type 1006 with source "register" returns -4, the new-user layout. Type
        // 1006 with an unlisted source falls out of the switch and returns 1006, which
        // onCreateViewHolder turns into the generic layout.
        switch (viewType) {
            case 1006:
                if ("invite_user".equals(source)) {
                    return -5;
                }
                if ("register".equals(source)) {
                    return -4;
                }
                if ("Renmai_cardInfoShare".equals(source) || "Renmai_userClanAuth".equals(source) ||
                        "Renmai_quickContact".equals(source) || "Renmai_addFriend".equals(source)) {
                    return 1002;
                }
                break;
            // Only the three visit sources switch farm messages to the compact farm layout. Other
            // 1002 messages keep the full farm layout.
            case 1002:
                if ("fmt_visitStealAction".equals(source) || "fmt_visitWaterAction".equals(source)
                        || "fmt_visitPutWormAction".equals(source)) {
                    return 10021;
                }
                break;
            // For both topic types, any source except "add_statuses" becomes the comment layout.
            // The source is compared with equals on a literal, so a null source is also sent to
            // 99999.
            case 56:
            case 19:
                if (!"add_statuses".equals(source)) {
                    return 99999;
                }
                break;
            // "Jiating_default" is shown as a topic (56). Comment and like notices use the comment
            // layout. Everything else under 1007 returns 1007 and ends in the generic layout.
            case 1007:
                if ("Jiating_default".equals(source)) {
                    return 56;
                }
                if ("Jiating_addComment".equals(source) || "Jiating_addLikes".equals(source)) {
                    return 99999;
                }
                break;
            // A reminder is shown with the new-user layout only when its server type is none of
            // the cases above. For example, a "Jiating_remind" with type 19 still becomes 99999.
            default:
                if ("Jiating_remind".equals(source)) {
                    return -4;
                }
                break;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch inflates with a null parent. The root tag's layout_width and layout_height
        // in these XML files are therefore not applied, and the RecyclerView's layout manager
        // gives the item default layout params.
        if (viewType == 10) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_zupu, null);
            return new ViewHolderZupu(view);
        }
        if (viewType == -1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_xungen, null);
            return new ViewHolderXunGen(view);
        }
        if (viewType == 18) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_family_clan, null);
            return new ViewHolderFamilyClan(inflate);
        }
        if (viewType == -4) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_new_user, null);
            return new ViewHolderNewUser(inflate);
        }
        if (viewType == -5) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_invite, null);
            return new ViewHolderInvite(inflate);
        }
        if (viewType == 7) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_vip, null);
            return new ViewHolderVip(inflate);
        }
        if (viewType == 19 || viewType == 56) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_topic, null);
            return new ViewHolderTopic(inflate);
        }
        if (viewType == 99999) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_comment, null);
            return new ViewHolderComment(inflate);
        }

        // The remap never produces 111, nor 10, -1, 18 or 7. Those types arrive only when the
        // server sends them directly and no source rule changes them.
        if (viewType == 1002 || viewType == 111) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_farm, null);
            return new ViewHolderFarm(inflate);
        }
        if (viewType == 10021) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_farm_other, null);
            return new ViewHolderFarmOther(inflate);
        }
        // Catch-all for every remaining type, for example 1006 or 1007 with an unmatched source,
        // or any unknown server type.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_square_other, null);
        return new ViewHolderOther(inflate);
    }

    /**
     * Each listener created in this method captures the position passed in here. A click after
     * items move, but before a rebind, reports the old position.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SysMsgSquareEntity item = getItem2(position);
        // Recomputed with the same rules used at creation, so each cast below matches the holder
        // that onCreateViewHolder built for this row.
        int viewType = getItemViewType(position);
        // Icon or avatar URL, shared by almost every branch.
        String img = listener.getExtendString(item.getExtendData(), "dynamicIcon");
        // Writes an empty string back into the entity, so every Html.fromHtml call below receives
        // a string.
        if (item.getContent() == null) {
            item.setContent("");
        }
        if (viewType == 10) {
            ViewHolderZupu viewHolder = (ViewHolderZupu) holder;
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, img);
            viewHolder.tvTitle.setText(item.getTitle());
            viewHolder.tvContent.setText(Html.fromHtml(item.getContent()));
            viewHolder.tvTime.setText(item.getCreatedAt());
            // The reply strip is shown only for genealogy comment messages. Every other message
            // sets it to GONE, which also hides a strip left over in a reused holder.
            boolean zupuReplyVisible = "Zupu_saveComment".equals(item.getSource());
            viewHolder.rlOtherMsg.setVisibility(zupuReplyVisible ? View.VISIBLE : View.GONE);
            if (zupuReplyVisible) {
                ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivOtherAvatar, listener.getExtendString(item.getExtendData(), "commentAvatar"));
                viewHolder.tvOtherMsg.setText(listener.getExtendString(item.getExtendData(), "commentContent"));
            }
        } else if (viewType == -1) {
            ViewHolderXunGen viewHolder = (ViewHolderXunGen) holder;
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, img);
            viewHolder.tvTitle.setText(item.getTitle());
            viewHolder.tvContent.setText(Html.fromHtml(item.getContent()));
            viewHolder.tvTime.setText(item.getCreatedAt());
            // Visibility depends on the position, not the data: rows 0, 3, 6 and so on show the
            // strip.
            boolean showOtherMsg = position % 3 == 0;
            viewHolder.rlOtherMsg.setVisibility(showOtherMsg ? View.VISIBLE : View.GONE);
            viewHolder.tvXunGenReward.setText(String.format("悬赏 %s元", item.getCardNumber()));
            // Cleared before re-adding so a reused holder does not pile up tags from earlier
            // binds.
            viewHolder.llXunGenTags.removeAllViews();
            int colors[] = {Color.parseColor("#A4675B"), Color.parseColor("#5B95A4"), Color.parseColor("#A4865B")};
            String str = "祖籍杭州,徐字辈,宗亲堂";
            if (!TextUtils.isEmpty(str)) {
                // Splits the comma-separated tag text. Colours cycle by index modulo 3, so the
                // first, fourth and seventh tag share a colour.
                String[] split = str.split(",");
                for (int i = 0; i < split.length; i++) {
                    String tag = split[i];
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    TextView tv = new TextView(context);
                    tv.setText(tag);
                    tv.setLayoutParams(layoutParams);
                    // The params object is already attached to the TextView, so setting the margin
                    // after setLayoutParams still takes effect at layout. The margin and padding
                    // values are raw pixels, not dp.
                    layoutParams.rightMargin = 20;
                    tv.setMaxLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(10, 0, 10, 0);
                    tv.setTextColor(colors[i % 3]);
                    tv.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_radius_3);
                    viewHolder.llXunGenTags.addView(tv);
                }
            }
        } else if (viewType == 18) {
            ViewHolderFamilyClan viewHolder = (ViewHolderFamilyClan) holder;
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, img);
            viewHolder.tvTitle.setText(item.getTitle());
            viewHolder.tvContent.setText(Html.fromHtml(item.getContent()));
            viewHolder.tvTime.setText(item.getCreatedAt());
        } else if (viewType == -4) {
            ViewHolderNewUser viewHolder = (ViewHolderNewUser) holder;
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, img);
            viewHolder.tvTitle.setText(item.getTitle());
            viewHolder.tvContent.setText(Html.fromHtml(item.getContent()));
            viewHolder.tvTime.setText(item.getCreatedAt());
            bindItemClick(viewHolder.ivIcon, position);
            bindItemClick(viewHolder.tvTitle, position);
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between verified and unverified users.
            viewHolder.ivZongqinTag.setVisibility(item.getUserClanAuthStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
            // Reminders reuse the button to create a memorial day. It is shown only while
            // Constants.selectedIndex is above 0. Other messages show a send-message button,
            // hidden when the message's user id equals the current user's.
            if ("Jiating_remind".equals(item.getSource())) {
                viewHolder.ivSendMsg.setVisibility(Constants.selectedIndex <= 0 ? View.INVISIBLE : View.VISIBLE);
                viewHolder.ivSendMsg.setImageResource(R.drawable.icon_sys_create_memorial_day);
            } else {
                viewHolder.ivSendMsg.setVisibility(currentUserId.equals(item.getUserId()) ? View.INVISIBLE : View.VISIBLE);
                viewHolder.ivSendMsg.setImageResource(R.drawable.icon_sys_send_msg);
            }
            viewHolder.ivSendMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) return;
                    if ("Jiating_remind".equals(item.getSource())) {
                        // Reads Constants.selectedIndex at click time, not bind time, and passes
                        // it as the "id" extra. This path also needs a non-null listener, because
                        // the null check above comes first.
                        context.startActivity(new Intent(context, FamilyMemorialDayActivity.class).putExtra("id", Constants.selectedIndex));
                    } else {
                        listener.onSendMessage(position);
                    }
                }
            });
        } else if (viewType == -5) {
            ViewHolderInvite viewHolder = (ViewHolderInvite) holder;
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, img);
            viewHolder.tvTitle.setText(item.getTitle());
            viewHolder.tvContent.setText(Html.fromHtml(item.getContent()));
            viewHolder.tvTime.setText(item.getCreatedAt());
            // The invite button reports the bound position. The screen that owns the listener
            // decides what inviting means.
            viewHolder.ivInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) return;
                    listener.onInviteClick(position);
                }
            });
        } else if (viewType == 7) {
            ViewHolderVip viewHolder = (ViewHolderVip) holder;
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, img);
            viewHolder.tvTitle.setText(item.getTitle());
            viewHolder.tvContent.setText(Html.fromHtml(item.getContent()));
            viewHolder.tvTime.setText(item.getCreatedAt());
            viewHolder.ivZongqinTag.setVisibility(item.getUserClanAuthStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
            // Opens VIP details directly through IntentConstant. This click works even when the
            // listener is null.
            viewHolder.tvOpenVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentConstant.startVipDetail(context);
                }
            });
        } else if (viewType == 19 || viewType == 56) {
            ViewHolderTopic viewHolder = (ViewHolderTopic) holder;
            viewHolder.rlZanCount.setOnClickListener(null);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivAvatar, img);
            viewHolder.tvName.setText(item.getTitle());
            viewHolder.tvContent.setText(Html.fromHtml(item.getContent()));
            // Images come from extend data as a comma list. For example, "a.jpg,b.jpg" gives two
            // images. split always yields at least one element, so the isEmpty check decides the
            // branch: an empty string falls through to the video cover, or hides the image area.
            String imgs = listener.getExtendString(item.getExtendData(), "images");
            String[] split = imgs.split(",");
            if (!TextUtils.isEmpty(imgs) && split.length > 0) {
                viewHolder.ivImg.setImageArray(split, false, "");
                viewHolder.rlImgs.setVisibility(View.VISIBLE);
            } else {
                // A comma list of video covers is passed with the video flag set and the video
                // URL.
                if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
                    String[] split1 = item.getVideoCoverUrl().split(",");
                    viewHolder.ivImg.setImageArray(split1, true, item.getVideoUrl());
                    viewHolder.rlImgs.setVisibility(View.VISIBLE);
                } else viewHolder.rlImgs.setVisibility(View.GONE);
            }
            viewHolder.ivZongqinTag.setVisibility(item.getUserClanAuthStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
            // Old avatars are removed first. At most five likers are drawn, each at 18 dp: with
            // eight likers only the first five appear. The default head image is used as both
            // placeholder and error image.
            viewHolder.llZanAvatar.removeAllViews();
            if (item.getLikePeople() != null && item.getLikePeople().size() > 0) {
                viewHolder.llZanAvatar.setVisibility(View.VISIBLE);
                int avatarSize = DisplayUtil.dp2px(context, 18);
                int itemcount = Math.min(item.getLikePeople().size(), 5);
                for (int i = 0; i < itemcount; i++) {
                    String avatar = item.getLikePeople().get(i).getUserImg();
                    CircleImageView iv = new CircleImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    iv.setLayoutParams(layoutParams);
                    ImageLoadMnanger.INSTANCE.loadImage(iv, R.drawable.default_man_head, R.drawable.default_man_head, avatar);
                    viewHolder.llZanAvatar.addView(iv);
                }
            } else viewHolder.llZanAvatar.setVisibility(View.GONE);
            viewHolder.tvZanImgCount.setText(item.getLikesCount() + "");
            // The avatar-strip count is INVISIBLE at zero, keeping its space. The like counter
            // beside it always shows the number.
            viewHolder.tvZanImgCount.setVisibility(item.getLikesCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            viewHolder.tvZanCount.setText(item.getLikesCount() + "");
            viewHolder.rlZanCount.setOnClickListener(null);
            // Enabled is true only when getLikes() is 1. The like text and icon show the current
            // user's like state through this flag.
            viewHolder.tvZanCount.setEnabled(item.getLikes() == 1);
            viewHolder.ivZanCount.setEnabled(item.getLikes() == 1);
            viewHolder.tvCommentCount.setText(item.getCommentsCount() + "");
            viewHolder.llFastComment.removeAllViews();
            // One colour state list is shared by all chips in the row. The chips are rebuilt from
            // fastReplies on every bind, after the old ones are removed.
            ColorStateList textColor = context.getResources().getColorStateList(R.drawable.selector_sys_msg_fast_reoly_text_color);
            for (String reply : fastReplies) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams lp = new
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        context.getResources().getDimensionPixelSize(R.dimen.dp_24));
                lp.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
                textView.setLayoutParams(lp);
                // Gravity is set on the params object already attached, so it still applies when
                // the chip is laid out.
                lp.gravity = Gravity.CENTER_VERTICAL;
                textView.setTextColor(textColor);
                textView.setBackgroundResource(R.drawable.selector_rect_color_f8f8f8_radius_12);
                textView.setTextSize(12);
                textView.setText(reply);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dp_7),
                        0,
                        context.getResources().getDimensionPixelSize(R.dimen.dp_7), 0);
                viewHolder.llFastComment.addView(textView);
                // Each chip captures its own reply text and the bound position.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener == null) return;
                        listener.onFastReplyClick(reply, position);
                    }
                });
            }
            viewHolder.tvTime.setText(item.getCreatedAt());

            // Toggles the like locally, then reports it. A likes value of 0 becomes 1, and any
            // other value becomes 0. Example: likes 0 and count 3 give likes 1 and count 4, add
            // the current user to likePeople, and start the swing. A second tap gives count 3,
            // removes the user and stops the swing.
            viewHolder.rlZanCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;
                    item.setLikes(item.getLikes() == 0 ? 1 : 0);
                    viewHolder.tvZanCount.setEnabled(item.getLikes() == 1);
                    viewHolder.ivZanCount.setEnabled(item.getLikes() == 1);
                    if (item.getLikes() == 1) {
                        item.setLikesCount(item.getLikesCount() + 1);
                        LikePeopleEntity people = new LikePeopleEntity();
                        people.setUserId(currentUserId);
                        people.setUserImg(currentUserImg);
                        // The like list may be null for a post that had no likes, so one is
                        // created before adding the current user.
                        if (item.getLikePeople() == null) {
                            item.setLikePeople(new ArrayList<>());
                        }
                        item.getLikePeople().add(people);
                        startLikeAnimation(viewHolder.ivZanCount);
                    } else {
                        item.setLikesCount(item.getLikesCount() - 1);
                        viewHolder.ivZanCount.clearAnimation();
                        if (item.getLikePeople() != null) {
                            // Removes only the first entry with the current user's id. The break
                            // right after remove keeps the index loop from skipping or overrunning
                            // elements.
                            for (int i = 0; i < item.getLikePeople().size(); i++) {
                                LikePeopleEntity likePeopleEntity = item.getLikePeople().get(i);
                                if (currentUserId.equals(likePeopleEntity.getUserId())) {
                                    item.getLikePeople().remove(i);
                                    break;
                                }
                            }
                        }
                    }
                    // The listener is told first, then the row is rebound so the counts, avatars
                    // and enabled states redraw from the updated entity.
                    listener.onLikeChanged(position);
                    notifyItemChanged(position);
                }
            });

        } else if (viewType == 99999) {
            ViewHolderComment viewHolder = (ViewHolderComment) holder;
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivAvatar, img);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivAvatarTopic, img);
            // The fields are swapped compared with the topic layout: the HTML content goes into
            // the name view, and the extend-data "title" goes into the content view. Both avatars
            // load the same image.
            viewHolder.tvName.setText(Html.fromHtml(item.getContent()));
            viewHolder.tvContent.setText(listener.getExtendString(item.getExtendData(), "title"));
            String imgs = listener.getExtendString(item.getExtendData(), "images");
            String[] split = imgs.split(",");
            if (!TextUtils.isEmpty(imgs) && split.length > 0) {
                viewHolder.ivImg.setImageArray(split, false, "");
                viewHolder.rlImgs.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
                    String[] split1 = item.getVideoCoverUrl().split(",");
                    viewHolder.ivImg.setImageArray(split1, true, item.getVideoUrl());
                    viewHolder.rlImgs.setVisibility(View.VISIBLE);
                } else viewHolder.rlImgs.setVisibility(View.GONE);
            }
            viewHolder.ivZongqinTag.setVisibility(item.getUserClanAuthStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
            viewHolder.tvTime.setText(item.getCreatedAt());
            // Only the avatar reports onAvatarClick in this layout. Other taps reach the row click
            // set at the end of the method.
            bindItemClick(viewHolder.ivAvatar, position);
        } else if (viewType == 10021) {
            ViewHolderFarmOther viewHolder = (ViewHolderFarmOther) holder;
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, img);
            viewHolder.tvContent.setText(Html.fromHtml(item.getContent()));
            viewHolder.tvTime.setText(item.getCreatedAt());

        } else if (viewType == 1002 || viewType == 111) {
            ViewHolderFarm viewHolder = (ViewHolderFarm) holder;
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, img);
            viewHolder.tvContent.setText(Html.fromHtml(item.getContent()));
            viewHolder.tvTime.setText(item.getCreatedAt());
            viewHolder.tvTitle.setText(item.getTitle());
        } else {
            ViewHolderOther viewHolder = (ViewHolderOther) holder;
            viewHolder.ivZongqinTag.setVisibility(item.getUserClanAuthStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, img);
            viewHolder.tvTitle.setText(item.getTitle());
            viewHolder.tvContent.setText(Html.fromHtml(item.getContent()));
            viewHolder.tvTime.setText(item.getCreatedAt());
            // Upgrade notices must not open a profile. setOnClickListener, even with null, marks a
            // view clickable. That is why setClickable(false) follows, so these views stop
            // consuming taps, including listeners left from an earlier item in a reused holder.
            if (!"Jiating_upgrade".equals(item.getSource())) {
                bindItemClick(viewHolder.ivIcon, position);
                bindItemClick(viewHolder.tvTitle, position);
            } else {
                viewHolder.ivIcon.setOnClickListener(null);
                viewHolder.ivIcon.setClickable(false);
                viewHolder.tvTitle.setOnClickListener(null);
                viewHolder.tvTitle.setClickable(false);
            }
        }
        // Set for every layout. Child views that have their own click listeners consume their
        // taps, so this fires only for the rest of the row. It passes getTag() and the bound
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                listener.onItemClick(getTag(), position);
            }
        });
    }

    /**
     * Holder for type -1. It looks up all views by id once, when the holder is created.
     */
    class ViewHolderXunGen extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        RelativeLayout rlOtherMsg;
        LinearLayout llXunGenTags;
        TextView tvReportMsg, tvXunGenReward;

        ViewHolderXunGen(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            rlOtherMsg = view.findViewById(R.id.rl_other_msg);
            llXunGenTags = view.findViewById(R.id.ll_xun_gen_tags);
            tvReportMsg = view.findViewById(R.id.tv_report_msg);
            tvXunGenReward = view.findViewById(R.id.tv_xun_gen_reward);
        }
    }

    /**
     * Holder for type 18, with icon, title, content and time only.
     */
    class ViewHolderFamilyClan extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        ViewHolderFamilyClan(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holder for type -4, used for registrations and reminders. The send button's icon and click
     * handler are swapped by source on each bind.
     */
    class ViewHolderNewUser extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        ImageView ivSendMsg;
        ImageView ivZongqinTag;


        ViewHolderNewUser(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            ivSendMsg = view.findViewById(R.id.iv_send_msg);
            ivZongqinTag = view.findViewById(R.id.iv_zongqin_tag);
        }
    }

    /**
     * Holder for type -5. ivInvite is the only child view with its own click handler.
     */
    class ViewHolderInvite extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        ImageView ivInvite;

        ViewHolderInvite(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            ivInvite = view.findViewById(R.id.iv_invite);
        }
    }

    /**
     * Holder for type 7. tvOpenVip opens VIP details directly.
     */
    class ViewHolderVip extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        TextView tvOpenVip;
        ImageView ivZongqinTag;

        ViewHolderVip(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);

            tvOpenVip = view.findViewById(R.id.tv_open_vip);
            ivZongqinTag = view.findViewById(R.id.iv_zongqin_tag);
        }
    }

    /**
     * Holder for types 19 and 56. ivZanCount may carry the endless swing animation, which
     * onViewRecycled clears. llZanAvatar and llFastComment are refilled with new child views on
     * every bind.
     */
    class ViewHolderTopic extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView ivAvatar;
        TextView tvName;
        RelativeLayout rlAvatar;

        TextView tvZanCount;
        ImageView ivZanCount;
        RelativeLayout rlZanCount;
        TextView tvCommentCount;
        ImageView ivVideoPlay;

        LinearLayout llZanAvatar;

        TopicImagesView ivImg;
        TextView tvZanImgCount;

        RelativeLayout rlImgs;
        TextView tvTime;

        LinearLayout llViews;

        RelativeLayout rlMain;
        ImageView ivZongqinTag;
        LinearLayout llFastComment;

        ViewHolderTopic(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_content);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvName = view.findViewById(R.id.tv_name);
            rlAvatar = view.findViewById(R.id.rl_avatar);

            tvZanCount = view.findViewById(R.id.tv_zan_count);
            ivZanCount = view.findViewById(R.id.iv_zan_count);
            rlZanCount = view.findViewById(R.id.rl_zan_count);
            tvCommentCount = view.findViewById(R.id.tv_comment_count);
            ivVideoPlay = view.findViewById(R.id.iv_video_play);

            llZanAvatar = view.findViewById(R.id.ll_zan_avatar);

            ivImg = view.findViewById(R.id.iv_img);
            tvZanImgCount = view.findViewById(R.id.tv_zan_img_count);

            rlImgs = view.findViewById(R.id.rl_imgs);
            tvTime = view.findViewById(R.id.tv_time);

            llViews = view.findViewById(R.id.ll_views);

            rlMain = view.findViewById(R.id.rl_main);
            ivZongqinTag = view.findViewById(R.id.iv_zongqin_tag);

            llFastComment = view.findViewById(R.id.ll_fast_comment);
        }
    }

    /**
     * Holder for types 1002 and 111.
     */
    class ViewHolderFarm extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvContent, tvTitle;
        TextView tvTime;

        ViewHolderFarm(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Compact farm holder for type 10021. It has no title view.
     */
    class ViewHolderFarmOther extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvContent;
        TextView tvTime;

        ViewHolderFarmOther(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);

        }
    }

    /**
     * Holder for type 99999. Both avatars are filled from the same icon URL on bind.
     */
    class ViewHolderComment extends RecyclerView.ViewHolder {
        TextView tvContent, tvName, tvTime;
        ImageView ivAvatar, ivVideoPlay, ivAvatarTopic;
        TopicImagesView ivImg;
        RelativeLayout rlImgs, rlMain;

        ImageView ivZongqinTag;

        ViewHolderComment(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_content);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvName = view.findViewById(R.id.tv_name);
            ivVideoPlay = view.findViewById(R.id.iv_video_play);
            ivImg = view.findViewById(R.id.iv_img);
            rlImgs = view.findViewById(R.id.rl_imgs);
            tvTime = view.findViewById(R.id.tv_time);

            ivAvatarTopic = view.findViewById(R.id.iv_avatar_topic);
            rlMain = view.findViewById(R.id.rl_main);
            ivZongqinTag = view.findViewById(R.id.iv_zongqin_tag);
        }
    }

    /**
     * Holder for type 10. The reply strip views are filled only for genealogy comment messages.
     */
    class ViewHolderZupu extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle, tvContent, tvTime;
        RelativeLayout rlOtherMsg;
        CircleImageView ivOtherAvatar;
        TextView tvOtherMsg;

        ViewHolderZupu(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            rlOtherMsg = view.findViewById(R.id.rl_other_msg);
            ivOtherAvatar = view.findViewById(R.id.iv_other_avatar);
            tvOtherMsg = view.findViewById(R.id.tv_other_msg);
        }
    }

    /**
     * Fallback holder for every type that onCreateViewHolder does not match. Its icon is a
     * CircleImageView, unlike most other holders here.
     */
    class ViewHolderOther extends RecyclerView.ViewHolder {
        CircleImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        ImageView ivZongqinTag;

        ViewHolderOther(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            ivZongqinTag = view.findViewById(R.id.iv_zongqin_tag);
        }
    }
}
