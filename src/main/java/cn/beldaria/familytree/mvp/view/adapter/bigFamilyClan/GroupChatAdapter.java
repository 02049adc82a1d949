/*
 * Renders group chat entries in a RecyclerView, using each entry's type as the view type to choose
 * one of three row layouts. Non-negative types are user messages with an avatar and text. Types
 * -6, -1 and -2 are notices with a share or welcome button, and every other negative type is a
 * plain notice that can color the tail of its text and, for some types, open a source. Clicks go
 * to the listener set through setClickListener, and darkBackground restyles the text when each
 * holder is created.
 */
package cn.beldaria.familytree.mvp.view.adapter.bigFamilyClan;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgEntity;

public class GroupChatAdapter extends BaseRecycleViewAdapter<GroupChatMsgEntity> {

    /**
     * May stay null; every click handler checks it first, so rows still work without a listener.
     */
    private GroupChatClickListener listener;
    /**
     * Read by the inner holder constructors; it is set only in the constructor, so all rows of one
     * adapter share one style.
     */
    private boolean darkBackground;

    /**
     *
     * @param context 上下文
     * @param darkBackground 为 true 时文字使用单行浅色样式
     */
    public GroupChatAdapter(Context context, boolean darkBackground) {
        super(context);
        this.darkBackground = darkBackground;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's type is passed through unchanged, so onCreateViewHolder receives the same
        // number that onBindViewHolder branches on.
        GroupChatMsgEntity entity = getItem2(position);
        return entity.getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupChatMsgEntity msg = getItem2(position);
        // These branches must match the ones in onCreateViewHolder, because the casts below assume
        // the holder class chosen there; a type routed differently would throw ClassCastException.
        int viewType = getItemViewType(position);
        // 聊天消息
        if (viewType >= 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The text is eight spaces, the user name, " : " and the content, all in one TextView.
            viewHolder.text.setText("        " + msg.getUsername() + " : " + msg.getContent());
            // The default head drawable serves as both the placeholder and the error image.
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,
                    R.drawable.default_man_head, R.drawable.default_man_head, msg.getAvatar());
        } else if (viewType == -6 ||
                viewType == -1 ||
                viewType == -2) { // 系统公告
            NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
            noticeHolder.text.setText(msg.getContent());
            // Types -1 and -2 show only the welcome button, which reports the entry's id and user
            // name, while -6 shows only the share button; both visibilities are set on every bind
            // because holders are recycled between these types.
            if (viewType == -1 || viewType == -2) {
                noticeHolder.share.setVisibility(View.GONE);
                noticeHolder.welcome.setVisibility(View.VISIBLE);
                noticeHolder.welcome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(msg.getId(), msg.getUsername());
                        }
                    }
                });
            } else {
                noticeHolder.share.setVisibility(View.VISIBLE);
                noticeHolder.welcome.setVisibility(View.GONE);
                noticeHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShareClick();
                        }
                    }
                });
            }
        } else {
            NoticeWithoutBtViewHolder noticeHolder = (NoticeWithoutBtViewHolder) holder;
            String text = msg.getContent();
            // Only the first "#" counts and everything from it to the end is colored; for
            // "abc#def" the span covers indices 3 to 7, so "#def" is drawn green.
            if (text.contains("#")) {
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2EB362"));
                spannableString.setSpan(colorSpan, text.indexOf("#"), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeHolder.text.setText(spannableString);
            } else {
                noticeHolder.text.setText(msg.getContent());
            }

            // Types -7, -5 and -4 make the text clickable. Other types only disable the view
            // rather than clearing its listener, and a disabled view does not run its click
            // listener, so a listener left by an earlier bind stays inactive.
            if (viewType == -7 || viewType == -5 || viewType == -4) {
                noticeHolder.text.setEnabled(true);
                noticeHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The source type comes from getViewType(), a field separate from the
                            // getType() value used for the layout: 19 gives "talk" and any other
                            // value gives "news".
                            String type = msg.getViewType() == 19 ? "talk" : "news";
                            listener.onSourceClick(msg.getSourceId(), type);
                        }
                    }
                });
            } else {
                noticeHolder.text.setEnabled(false);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each type maps to exactly one layout and holder class, and onBindViewHolder casts to the
        // class chosen here.
        if (viewType >= 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_group_chat_msg, null);
            return new ViewHolder(view);
        } else if (viewType == -6 ||
                viewType == -1 ||
                viewType == -2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_group_chat_notice, null);
            return new NoticeViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_group_chat_notice_without_bt, null);
            return new NoticeWithoutBtViewHolder(view);
        }
    }

    public void setClickListener(GroupChatClickListener listener) {
        this.listener = listener;
    }


    public interface GroupChatClickListener {
        void onShareClick();

        void onUserClick(int id, String nickName);

        void onSourceClick(String sourceId, String sourceType);
    }

    /**
     * An inner, non-static class, so its constructor can read darkBackground and the inherited
     * context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView text;
        ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);
            text = view.findViewById(R.id.tv_text);

            // Dark style: the 13sp dimension applied in pixels, a single line ending in an
            // ellipsis, and translucent white text.
            if (darkBackground) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_13));
                text.setMaxLines(1);
                text.setEllipsize(TextUtils.TruncateAt.END);
                text.setTextColor(Color.parseColor("#ccffffff"));
            }
        }
    }

    /**
     * Its layout holds both the welcome and the share button, and onBindViewHolder decides which
     * one is visible.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView welcome;
        TextView share;

        NoticeViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tv_text);
            welcome = view.findViewById(R.id.tv_welcome);
            share = view.findViewById(R.id.tv_share);

            // Same dark styling as the message holder.
            if (darkBackground) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_13));
                text.setMaxLines(1);
                text.setEllipsize(TextUtils.TruncateAt.END);
                text.setTextColor(Color.parseColor("#ccffffff"));
            }
        }
    }

    class NoticeWithoutBtViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        NoticeWithoutBtViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tv_text);
            // Same dark styling as the other two holders.
            if (darkBackground) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_13));
                text.setMaxLines(1);
                text.setEllipsize(TextUtils.TruncateAt.END);
                text.setTextColor(Color.parseColor("#ccffffff"));
            }
        }
    }
}
