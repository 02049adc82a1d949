/*
 * Feeds a RecyclerView with chat messages and picks one of six row layouts for each message: text,
 * picture or link card, each in a mine variant (types 1 to 3) and an other variant (types -1 to
 * -3). Avatar, picture and link-card taps open other screens. Messages live in one list that the
 * prepend, append, add and set methods change. After each change the adapter rebuilds imageUrls, a
 * flat list of picture addresses that the picture tap handlers pass to the image browser with the
 * tapped picture's index. getItemViewType stamps each message with currentUserId before reading
 * its type, and onCreateViewHolder and onBindViewHolder both switch on that value.
 */
package cn.beldaria.familytree.mvp.view.adapter.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.view.common.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {
    /**
     * Used both for inflating row layouts and for starting activities from the click handlers set
     * up during binding.
     */
    private Context context;
    /**
     * Display order equals list order, so a RecyclerView position is directly an index into this
     * list.
     */
    private List<ChatMsgEntity> messages;
    private ItemClickListener itemClickListener;
    /**
     * Handed to every message's setMsgType before its type is read, so the type a message reports
     * depends on this id as well as on the message itself.
     */
    private String currentUserId;
    /**
     * Picture addresses of every message whose getType() is 1, in list order; it is the gallery
     * passed to ImageBrowseActivity, so its order decides which index a tapped picture opens at.
     */
    private ArrayList<String> imageUrls;
    public ChatAdapter(Context context,String currentUserId,ItemClickListener listener) {
        this.context = context;
        this.messages = new ArrayList<>();
        this.currentUserId = currentUserId;
        imageUrls = new ArrayList<>();
        this.itemClickListener = listener;
    }
    /**
     * Rebuilds imageUrls from scratch by scanning every message, so after each change its order
     * follows the message list; with three messages of types 1, 0 and 1 it holds the first and
     * third images, at indexes 0 and 1.
     */
    private void collectImageUrls() {
        imageUrls.clear();
        for (int i=0;i< messages.size();i++) {
            ChatMsgEntity item = messages.get(i);
            if (item.getType()== 1)
            imageUrls.add(item.getImage());
        }
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Has a side effect: it writes the message type into the entity through
     * setMsgType(currentUserId) before returning it. onBindViewHolder calls it again, so the row
     * it binds uses a freshly computed value rather than a stale one.
     */
    @Override
    public int getItemViewType(int position) {
        messages.get(position).setMsgType(currentUserId);
        return messages.get(position).getMsgType();
    }

    /**
     * 向头部添加数据集合
     */
    public void prependMessages(List<ChatMsgEntity> list) {
        // A null list is ignored; an empty list still causes a full redraw and an imageUrls
        // rebuild.
        if (list != null) {
            // Inserting at index 0 keeps the batch in its own order ahead of the existing
            // messages, so every old position moves by the batch size, which is why every row is
            // redrawn rather than an inserted range.
            messages.addAll(0, list);
            notifyDataSetChanged();
            collectImageUrls();
        }
    }
    /**
     * Appends one message and announces only the new last position, so existing rows are not
     * rebound; the new row's time header is worked out at bind time against the message just
     * before it.
     */
    public void addMessage(ChatMsgEntity entity) {
        messages.add(entity);
        notifyItemInserted(getItemCount() - 1);
        collectImageUrls();

    }

    /**
     * 向尾部添加数据集合
     */
    public void appendMessages(List<ChatMsgEntity> list) {
        // A null list is ignored; unlike addMessage, this redraws every row.
        if (list != null) {
            messages.addAll(list);
            notifyDataSetChanged();
            collectImageUrls();

        }
    }

    /**
     * No bounds check: a position outside 0 to getItemCount()-1 throws from the list.
     */
    public ChatMsgEntity getMessage(int position) {
        return messages.get(position);
    }

    /**
     * Replaces one message and rebuilds imageUrls so a changed picture address is found by the
     * image tap lookup; it sends no change notification itself.
     */
    public void setMessage(int index, ChatMsgEntity message) {
        messages.set(index,message);
        collectImageUrls();

    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Called here, not taken from the holder, so the entity's message type is recomputed
        // before the switch below.
        int itemViewType = getItemViewType(position);
        final ChatMsgEntity entity = messages.get(position);
        // An empty string means no time header; every case below hides timeView when mTime is
        // empty and shows it otherwise.
        String mTime;
        //当展示的当前数据在第一个的时候
        if (position == 0) {
            mTime = TimeUtil.formatTime(entity.getSendTime());
        } else {
            //当发送时间和上一条数据的发送时间相差超过五分钟，则显示时间
            if (entity.getSendTime() - messages.get(position - 1).getSendTime() > 300000) {
                // The gap must be strictly greater than 300000: send times 1,000,000 and 1,300,000
                // show no header, while 1,000,000 and 1,300,001 do.
                mTime = TimeUtil.formatTime(entity.getSendTime());
            } else {
                mTime = "";
            }
        }

        // Each case casts holder to the class that onCreateViewHolder built for the same type, so
        // the two switches must list matching cases; a type with no case here binds nothing except
        // the row click below, even though onCreateViewHolder gives it a text layout.
        switch (itemViewType) {
            case 1:
                TextMsgMineHolder textMineHolder = (TextMsgMineHolder) holder;
                ImageLoadMnanger.INSTANCE.loadImage(textMineHolder.avatarView,entity.getSendAvatar());
                textMineHolder.textView.setText(entity.getContent());
                if (TextUtils.isEmpty(mTime)) {
                    textMineHolder.timeView.setVisibility(View.GONE);
                } else {
                    textMineHolder.timeView.setVisibility(View.VISIBLE);
                    textMineHolder.timeView.setText(mTime);
                }
                // Avatar taps in every case open the sender's page using the message's userId, not
                // currentUserId.
                textMineHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentConstant.startUserMainPage( context, entity.getUserId());


                    }
                });
                break;
            case 2:
                ImgMsgMineHolder imgMineHolder = (ImgMsgMineHolder) holder;
                ImageLoadMnanger.INSTANCE.loadImage(imgMineHolder.avatarView,entity.getSendAvatar());
                ImageLoadMnanger.INSTANCE.loadImage(imgMineHolder.imageView,entity.getImage());
                if (TextUtils.isEmpty(mTime)) {
                    imgMineHolder.timeView.setVisibility(View.GONE);
                } else {
                    imgMineHolder.timeView.setVisibility(View.VISIBLE);
                    imgMineHolder.timeView.setText(mTime);
                }

                // Finds the first entry in imageUrls equal to this message's image and opens the
                // gallery at that index; if the same address appears twice, the earlier index
                // wins. If imageUrls is empty or holds no match, the tap does nothing.
                imgMineHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getImage();
                        int pos = -1;
                        for (int i=0;i< imageUrls.size();i++) {
                            if (url.equals(imageUrls.get(i))) {
                                pos = i;
                                break;
                            }
                        }
                        if(imageUrls.size()==0 || pos == -1) {
                            return;
                        }
                        ImageBrowseActivity.startWithImages(context,imageUrls, pos);
                    }
                });
                imgMineHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentConstant.startUserMainPage( context, entity.getUserId());

                    }
                });
                break;
            case 3:
                UrlMsgMineHolder urlMineHolder = (UrlMsgMineHolder) holder;
                ImageLoadMnanger.INSTANCE.loadImage(urlMineHolder.avatarView,entity.getSendAvatar());
                ImageLoadMnanger.INSTANCE.loadImage(urlMineHolder.iconView,entity.getImage());
                urlMineHolder.titleView.setText(entity.getTitle());
                urlMineHolder.contentView.setText(entity.getContent());
                if (TextUtils.isEmpty(mTime)) {
                    urlMineHolder.timeView.setVisibility(View.GONE);
                } else {
                    urlMineHolder.timeView.setVisibility(View.VISIBLE);
                    urlMineHolder.timeView.setText(mTime);
                }

                // Only a sourceId that parses as a long opens anything: a parse failure is turned
                // into -1 and returns early, and so does a sourceId of exactly -1. A viewType of
                // 27 goes to the news detail screen, and any other value opens
                // TopicDetailActivity; for example, sourceId 42 with viewType 5 starts it with
                // topic_id 42 and topic_type talk.
                urlMineHolder.urlLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long topicId;
                        try {
                            topicId = Long.parseLong(entity.getSourceId());
                        }catch (Exception e) {
                            e.printStackTrace();
                            topicId = -1;
                        }
                        if (topicId == -1) {
                            return;
                        }
                        String type = "";
                        if (entity.getViewType() == 27) {
                            type = "news";
                        }else{
                            type = "talk";
                        }
                        // type can only be news or talk here, so the else branch always sends talk
                        // as topic_type.
                        if (type.equals("news")) {
                            IntentConstant.startNewsDetail( context,topicId);

                        }else {
                            context.startActivity(new Intent(context, TopicDetailActivity.class)
                                    .putExtra("topic_id", topicId)
                                    .putExtra("topic_type", type));
                        }
                    }
                });
                urlMineHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentConstant.startUserMainPage( context, entity.getUserId());

                    }
                });
                break;
            case -1:
                TextMsgOtherHolder textOtherHolder = (TextMsgOtherHolder) holder;
                ImageLoadMnanger.INSTANCE.loadImage(textOtherHolder.avatarView,entity.getSendAvatar());
                textOtherHolder.textView.setText(entity.getContent());
                if (TextUtils.isEmpty(mTime)) {
                    textOtherHolder.timeView.setVisibility(View.GONE);
                } else {
                    textOtherHolder.timeView.setVisibility(View.VISIBLE);
                    textOtherHolder.timeView.setText(mTime);
                }
                textOtherHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentConstant.startUserMainPage( context, entity.getUserId());

                    }
                });
                break;
            case -2:
                ImgMsgOtherHolder imgOtherHolder = (ImgMsgOtherHolder) holder;
                ImageLoadMnanger.INSTANCE.loadImage(imgOtherHolder.avatarView,entity.getSendAvatar());
                ImageLoadMnanger.INSTANCE.loadImage(imgOtherHolder.imageView,entity.getImage());
                if (TextUtils.isEmpty(mTime)) {
                    imgOtherHolder.timeView.setVisibility(View.GONE);
                } else {
                    imgOtherHolder.timeView.setVisibility(View.VISIBLE);
                    imgOtherHolder.timeView.setText(mTime);
                }
                // Same lookup as the mine picture case: the first matching index in imageUrls, or
                // no action when none matches.
                imgOtherHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getImage();
                        int pos = -1;
                        for (int i=0;i< imageUrls.size();i++) {
                            if (url.equals(imageUrls.get(i))) {
                                pos = i;
                                break;
                            }
                        }
                        if(imageUrls.size()==0 || pos == -1) {
                            return;
                        }
                        ImageBrowseActivity.startWithImages( context,imageUrls, pos);
                    }
                });
                imgOtherHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentConstant.startUserMainPage( context, entity.getUserId());

                    }
                });
                break;
            case -3:
                UrlMsgOtherHolder urlOtherHolder = (UrlMsgOtherHolder) holder;
                ImageLoadMnanger.INSTANCE.loadImage(urlOtherHolder.avatarView,entity.getSendAvatar());
                ImageLoadMnanger.INSTANCE.loadImage(urlOtherHolder.iconView,entity.getImage());
                urlOtherHolder.titleView.setText(entity.getTitle());
                urlOtherHolder.contentView.setText(entity.getContent());
                if (TextUtils.isEmpty(mTime)) {
                    urlOtherHolder.timeView.setVisibility(View.GONE);
                } else {
                    urlOtherHolder.timeView.setVisibility(View.VISIBLE);
                    urlOtherHolder.timeView.setText(mTime);
                }

                // Same routing as the mine link card: parse sourceId, stop on -1, use the news
                // screen for viewType 27, and otherwise open a talk topic.
                urlOtherHolder.urlLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long topicId;
                        try {
                            topicId = Long.parseLong(entity.getSourceId());
                        }catch (Exception e) {
                            e.printStackTrace();
                            topicId = -1;
                        }
                        if (topicId == -1) {
                            return;
                        }
                        String type = "";
                        if (entity.getViewType() == 27) {
                            type = "news";
                        }else{
                            type = "talk";
                        }
                        if (type.equals("news")) {
                            IntentConstant.startNewsDetail( context,topicId);

                        }else {
                            context.startActivity(new Intent(context, TopicDetailActivity.class)
                                    .putExtra("topic_id", topicId)
                                    .putExtra("topic_type", type));
                        }

                    }
                });
                urlOtherHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentConstant.startUserMainPage( context, entity.getUserId());

                    }
                });
                break;
        }
        // Set on every bind, so the listener reports the position passed to this bind; the
        // listeners inside the cases capture entity the same way.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Maps each view type to a layout and holder; any value outside the six falls back to the
        // other-side text layout.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_text_my, parent, false);
                holder = new TextMsgMineHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_img_my, parent, false);
                holder = new ImgMsgMineHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_url_my, parent, false);
                holder = new UrlMsgMineHolder(view);
                break;
            case -1:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_text_other, parent, false);
                holder = new TextMsgOtherHolder(view);
                break;
            case -2:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_img_other, parent, false);
                holder = new ImgMsgOtherHolder(view);
                break;
            case -3:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_url_other, parent, false);
                holder = new UrlMsgOtherHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_text_other, parent, false);
                holder = new TextMsgOtherHolder(view);
                break;

        }

        return holder;
    }
    /**
     * Holders only cache child views found by id; each mine and other pair looks up the same ids
     * and differs only in the layout inflated for it in onCreateViewHolder.
     */
    class TextMsgMineHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        CircleImageView avatarView;
        TextView textView;

        TextMsgMineHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            avatarView = view.findViewById(R.id.iv_user_avatar);
            textView = view.findViewById(R.id.tv_chat_text);
        }
    }

    class TextMsgOtherHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        CircleImageView avatarView;
        TextView textView;

        TextMsgOtherHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            avatarView = view.findViewById(R.id.iv_user_avatar);
            textView = view.findViewById(R.id.tv_chat_text);
        }
    }

    class ImgMsgMineHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        CircleImageView avatarView;
        ImageView imageView;

        ImgMsgMineHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            avatarView = view.findViewById(R.id.iv_user_avatar);
            imageView = view.findViewById(R.id.iv_chat_img);
        }
    }

    class ImgMsgOtherHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        CircleImageView avatarView;
        ImageView imageView;

        ImgMsgOtherHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            avatarView = view.findViewById(R.id.iv_user_avatar);
            imageView = view.findViewById(R.id.iv_chat_img);
        }
    }

    /**
     * urlLayout is the tap target that routes to news or topic detail, and iconView shows the
     * message image.
     */
    class UrlMsgMineHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        CircleImageView avatarView;
        RelativeLayout urlLayout;
        TextView titleView;
        ImageView iconView;
        TextView contentView;

        UrlMsgMineHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            avatarView = view.findViewById(R.id.iv_user_avatar);
            urlLayout = view.findViewById(R.id.rl_chat_url);
            titleView = view.findViewById(R.id.tv_url_title);
            iconView = view.findViewById(R.id.iv_url_icon);
            contentView = view.findViewById(R.id.tv_url_content);
        }
    }
    class UrlMsgOtherHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        CircleImageView avatarView;
        RelativeLayout urlLayout;
        TextView titleView;
        ImageView iconView;
        TextView contentView;

        UrlMsgOtherHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            avatarView = view.findViewById(R.id.iv_user_avatar);
            urlLayout = view.findViewById(R.id.rl_chat_url);
            titleView = view.findViewById(R.id.tv_url_title);
            iconView = view.findViewById(R.id.iv_url_icon);
            contentView = view.findViewById(R.id.tv_url_content);
        }
    }
    /**
     * Called for a tap anywhere on a row, with the position the row was bound at.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
