/*
 * Shows a family circle's activity feed, which has two row kinds: user posts ("talk") and system
 * notices. getItemViewType returns notice for rows whose type is "notice" and talk for all others,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills whichever holder it
 * receives. Whole-row taps go to the View.OnClickListener given at construction, which finds the
 * row's bean in the view tag. Avatar and photo taps go to the FcDynamicListItemClickLisenter
 * instead. The liked and unliked drawables and the current user's id are supplied once and used on
 * every bind.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcDynamiEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;

public class FamillyCiclerDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int TYPE_TALK = 0;
    private static final int TYPE_NOTICE = 1;
    private Context context;
    private List<FcDynamiEntity.ContentBean> contents;
    private View.OnClickListener itemClickListener;
    private Drawable likedDrawable;
    private Drawable unlikedDrawable;
    private String currentUserId;//判断是自己加入还是别人加入
    private FcDynamicListItemClickLisenter clickListener;

    public FamillyCiclerDynamicAdapter(Context context, List<FcDynamiEntity.ContentBean> contents, View.OnClickListener itemClickListener, Drawable likedDrawable, Drawable unlikedDrawable, String currentUserId, FcDynamicListItemClickLisenter clickListener) {
        this.context = context;
        this.contents = contents;
        this.itemClickListener = itemClickListener;
        this.likedDrawable = likedDrawable;
        this.unlikedDrawable = unlikedDrawable;
        this.currentUserId = currentUserId;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type other than TYPE_TALK gets the notice layout, so the two branches cover
        // every value getItemViewType returns.
        if (i == TYPE_TALK) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_fc_dynamic_talk, viewGroup, false);
            return new FamillyCiclerDynamicAdapter.FamilyCiclerDynamicTalkHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_fc_dynamic_notice, viewGroup, false);
            return new FamillyCiclerDynamicAdapter.FamilyCiclerDynamicNoticeHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final FcDynamiEntity.ContentBean content = contents.get(position);

        // The bound position is passed to the bean's setRead each time the row is bound, including
        // rebinds after scrolling.
        content.setRead(position);
        // Both row kinds tag the whole row with its bean and share itemClickListener, so the
        // listener reads the bean from the tag.
        holder.itemView.setTag(content);
        holder.itemView.setOnClickListener(itemClickListener);
        if (holder instanceof FamillyCiclerDynamicAdapter.FamilyCiclerDynamicTalkHolder) {
            FamillyCiclerDynamicAdapter.FamilyCiclerDynamicTalkHolder talkHolder = (FamillyCiclerDynamicAdapter.FamilyCiclerDynamicTalkHolder) holder;
            ImageLoadMnanger.INSTANCE.loadImage(talkHolder.iconImage, R.drawable.default_man_head, R.drawable.default_man_head, content.getAvatar());
            // Without a role only the name shows. With a role, it is appended after a middle dot,
            // so name "A" and role "B" give "A·B".
            if (TextUtils.isEmpty(content.getUserRole())) {
                talkHolder.nameText.setText(content.getUsername());
            } else {
                talkHolder.nameText.setText(content.getUsername() + "·" + content.getUserRole());
            }
            talkHolder.titleText.setText(content.getTitle());


            // Only a positive rank shows the rank label; zero or a negative value hides it.
            if (content.getUserRank() > 0) {
                talkHolder.rankText.setVisibility(View.VISIBLE);
                talkHolder.rankText.setText("贡献榜第" + content.getUserRank() + "名");
            } else {
                talkHolder.rankText.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so an avatar tap reports the user of the row
            // now bound, not of an earlier row that used this holder.
            talkHolder.iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onAvatarClick(content.getUserId());
                }
            });
            String imgeUrl = content.getImages();
            // setCompoundDrawables draws each drawable with its existing bounds, so the drawables
            // passed to the constructor need their bounds set.
            if (content.isLikes()) {
                talkHolder.loveText.setCompoundDrawables(likedDrawable, null, null, null);
            } else {
                talkHolder.loveText.setCompoundDrawables(unlikedDrawable, null, null, null);
            }

            if (TextUtils.isEmpty(imgeUrl)) {
                talkHolder.photoContents.setVisibility(View.GONE);
            } else {
                talkHolder.photoContents.setVisibility(View.VISIBLE);
                // When the value contains a comma it is split, and at most the first three URLs
                // are shown, so "a,b,c,d" gives a, b, c. String.split drops trailing empty parts,
                // so "a," yields one URL but still goes through this multi-image branch.
                if (imgeUrl.contains(",")) {
                    ArrayList<String> images = new ArrayList<>();
                    String[] urls = imgeUrl.split(",");
                    if (urls.length <= 3) {
                        images.addAll(Arrays.asList(urls));
                    } else {
                        images.add(urls[0]);
                        images.add(urls[1]);
                        images.add(urls[2]);
                    }
                    FcContainerImageAdapter adapter = new FcContainerImageAdapter(context, images);
                    talkHolder.photoContents.setAdapter(adapter);
                } else {
                    // A lone URL is shown as one larger image, limited to a width of 800 and an
                    // aspect ratio of 1.4, through the rounded-image adapter.
                    talkHolder.photoContents.setMaxSingleWidth(800);
                    talkHolder.photoContents.setSingleAspectRatio(1.4f);
                    ArrayList<String> images = new ArrayList<>();
                    images.add(imgeUrl);
                    ContainerRadiusImageAdapter adapter = new ContainerRadiusImageAdapter(context, images);
                    talkHolder.photoContents.setAdapter(adapter);
                }
                // Tapping any photo reports the whole post, not the image that was tapped.
                talkHolder.photoContents.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                    @Override
                    public void onItemClick(ImageView imageView, int position) {
                        clickListener.onContentClick(content);
                    }
                });
            }
            talkHolder.loveText.setText(content.getLikeTimes() + "");
            talkHolder.replyText.setText(content.getCommentTimes() + "");
            talkHolder.eyeText.setText(content.getViewTimes() + "");
            // Empty content hides the text view. Otherwise the content is parsed as HTML, so its
            // markup is rendered rather than shown as text.
            if (TextUtils.isEmpty(content.getContent())) {
                talkHolder.contentText.setVisibility(View.GONE);
            } else {
                talkHolder.contentText.setVisibility(View.VISIBLE);
                talkHolder.contentText.setText(Html.fromHtml(content.getContent()));

            }
            talkHolder.timeText.setText(content.getStringDateTime());
            // Only a positive top value shows the pinned marker.
            if (content.getTop() > 0) {
                talkHolder.topImage.setVisibility(View.VISIBLE);
            } else {
                talkHolder.topImage.setVisibility(View.GONE);
            }
        } else if (holder instanceof FamilyCiclerDynamicNoticeHolder) {
            FamilyCiclerDynamicNoticeHolder hodler = (FamilyCiclerDynamicNoticeHolder) holder;
            ImageLoadMnanger.INSTANCE.loadImage(hodler.iconImage, R.drawable.default_man_head, R.drawable.default_man_head, content.getAvatar());
            String text = content.getTitle();
            hodler.titleText.setText(content.getTitle());
            hodler.timeText.setText(content.getStringDateTime());
            // The label is cleared first because holders are reused. A title that matches no
            // keyword, or a join notice posted by the current user, keeps the label empty.
            hodler.inviteText.setText("");
            if (!TextUtils.isEmpty(text)) {
                // Keywords are checked in order, and the first one found in the title picks the
                // label, so a title containing two keywords gets the earlier keyword's label.
                if (text.contains("成功邀请")) {
                    hodler.inviteText.setText("我也要邀请");
                } else if (text.contains("今日祈福")) {
                    hodler.inviteText.setText("查看祈福榜");
                } else if (text.contains("族谱阁")) {
                    hodler.inviteText.setText("立即去看看");
                } else if (text.contains("家族宗祠")) {
                    hodler.inviteText.setText("我要去祭拜");
                } else if (text.contains("加入本家族")) {
                    // A join notice gets a greeting label only when someone other than the current
                    // user posted it.
                    if (!currentUserId.equals(content.getUserId())) {
                        hodler.inviteText.setText("打个招呼");
                    }

                } else {
                    hodler.inviteText.setText("");
                }
            }
            // The label also carries the bean and uses the same listener as the row, so the
            // listener must tell the label from the row by the view it receives.
            hodler.inviteText.setTag(content);
            hodler.inviteText.setOnClickListener(itemClickListener);

        }
    }

    /**
     * Callbacks for taps inside a talk row: the avatar reports the poster's user id, and a photo
     * reports the whole post.
     */
    public interface FcDynamicListItemClickLisenter {
        void onAvatarClick(String userId);// 点击头像
        void onContentClick(FcDynamiEntity.ContentBean content);// 点击贴子

    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * Reads the row's type field: "notice" selects TYPE_NOTICE, and anything else, including null,
     * selects TYPE_TALK.
     */
    @Override
    public int getItemViewType(int position) {
        if ("notice".equals(contents.get(position).getType())) {//互动
            return TYPE_NOTICE;
        } else {
            return TYPE_TALK;
        }
    }

    /**
     * Views of a notice row, looked up once per holder.
     */
    class FamilyCiclerDynamicNoticeHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private ImageView iconImage;
        private TextView timeText;
        private TextView inviteText;

        public FamilyCiclerDynamicNoticeHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_fc_dynamic_notice_title_tv);
            iconImage = itemView.findViewById(R.id.item_fc_dynamic_notice_icon_iv);
            timeText = itemView.findViewById(R.id.item_fc_dynamic_notice_time_tv);
            inviteText = itemView.findViewById(R.id.item_fc_dynamic_notice_invate_tv);
        }
    }

    /**
     * Views of a talk row, looked up once per holder and reused across binds.
     */
    class FamilyCiclerDynamicTalkHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView titleText;
        private ImageView iconImage;
        private TextView loveText;
        private TextView eyeText;
        private TextView replyText;
        private TextView contentText;
        private TextView timeText;
        private PhotoContents photoContents;
        private ImageView topImage;
        private TextView rankText;

        public FamilyCiclerDynamicTalkHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_fc_dynamic_talk_name_tv);
            titleText = itemView.findViewById(R.id.item_fc_dynamic_talk_title_tv);
            iconImage = itemView.findViewById(R.id.item_fc_dynamic_talk_icon_iv);
            loveText = itemView.findViewById(R.id.item_fc_dynamic_talk_love_tv);
            eyeText = itemView.findViewById(R.id.item_fc_dynamic_talk_eye_tv);
            replyText = itemView.findViewById(R.id.item_fc_dynamic_talk_reply_tv);
            photoContents = itemView.findViewById(R.id.iv_image);
            contentText = itemView.findViewById(R.id.item_fc_dynamic_talk_content_tv);
            timeText = itemView.findViewById(R.id.item_fc_dynamic_talk_time_tv);
            topImage = itemView.findViewById(R.id.zd_iv);
            rankText = itemView.findViewById(R.id.rank_tv);

        }
    }
}
