/*
 * Binds system message entries: sender avatar, name, family clan name, time, the message body and
 * its last content. The body and the last content each switch to a grey placeholder when flagged
 * deleted. Otherwise the body may get a colored title prefix, and the last content is rendered
 * from HTML. Row taps go to an optional SysMsgListener with the position.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.other.SysMsgEntity;

public class MyMsgAdapter extends BaseRecycleViewAdapter<SysMsgEntity> {
    private SysMsgListener listener;

    public MyMsgAdapter(Context context, SysMsgListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Builds title + ": " + content and colors it by index with three spans: 0 to 2 dark, 2 to
     * title length + 1 blue, and title length + 1 to the end dark. For example, title "Reply" and
     * content "ok" give "Reply: ok" (9 chars). "Re" is dark, "ply:" (indices 2 to 6) is blue, and
     * " ok" is dark. The text always has at least 3 chars, so the spans stay in range.
     */
    private void setColoredTitle(String title, String content, TextView titleView) {
        String text = title + ": " + content;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2468C1")),
                2, title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#171717")),
                0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#171717")),
                title.length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);

    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SysMsgEntity msgEntity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatarView, msgEntity.getAvatar());
        viewHolder.nameView.setText(msgEntity.getUsername());
        viewHolder.familyNameView.setText(msgEntity.getFamilyClanName());

        // The text color is set in both branches because a recycled holder may still carry the
        // grey deleted color.
        if (msgEntity.getDelete() == 1) {
            viewHolder.contentView.setText("本条回复已被删除");
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.text_8a));
        } else {
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.text_3));
            // A null or empty title shows the raw content; otherwise the content gets the colored
            // title prefix.
            if (TextUtils.isEmpty(msgEntity.getTitle()))
                viewHolder.contentView.setText(msgEntity.getContent());
            else
                setColoredTitle(msgEntity.getTitle(), msgEntity.getContent(), viewHolder.contentView);
        }

        // The last content gets the same deleted handling. When present it is parsed as HTML, and
        // when empty the text is cleared so a recycled row shows nothing stale.
        if (msgEntity.getLastDelete() == 1) {
            viewHolder.lastContentView.setText("本条回复已被删除");
            viewHolder.lastContentView.setTextColor(context.getResources().getColor(R.color.text_8a));
        } else {
            viewHolder.lastContentView.setTextColor(Color.parseColor("#737373"));
            if (!TextUtils.isEmpty(msgEntity.getLastContent()))
                viewHolder.lastContentView.setText(Html.fromHtml(msgEntity.getLastContent()));
            else viewHolder.lastContentView.setText("");
        }

        viewHolder.timeView.setText(msgEntity.getStringDateTime());
        // Attaches the bound entity as the reply view's tag; nothing in this adapter reads it
        // back.
        viewHolder.replyView.setTag(msgEntity);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves rows inert instead of throwing.
                if (listener == null) return;
                listener.onMsgClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_sys_msg, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, timeView, familyNameView,lastContentView, replyView,contentView;
        ImageView avatarView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            timeView = itemView.findViewById(R.id.tv_time);
            lastContentView = itemView.findViewById(R.id.tv_last_content);
            contentView = itemView.findViewById(R.id.tv_content);
            familyNameView = itemView.findViewById(R.id.tv_family_name);
            replyView = itemView.findViewById(R.id.tv_reply);
        }
    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface SysMsgListener {
        void onMsgClick(int position);
    }

}
