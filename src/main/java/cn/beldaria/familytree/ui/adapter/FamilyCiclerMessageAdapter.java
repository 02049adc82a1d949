/*
 * Shows family-circle messages in a RecyclerView, each row inflated from one item layout and
 * filled from the ContentBean at its position. A row shows the avatar, user name, clan name, time,
 * the message body and the last content. The body and the last content each switch to a grey
 * placeholder when their delete flag is 1. A single click listener, built once in the constructor,
 * reads the bean back from the reply view's tag and passes its state id to the reply listener, so
 * setReplyListener must be called before any reply tap.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerMessageEntity;

import java.util.List;

public class FamilyCiclerMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FamilyCiclerMessageEntity.ContentBean> beans;

    /**
     * One instance is shared by every row; it finds its bean through the view tag set during bind
     * instead of capturing a position.
     */
    private View.OnClickListener itemClickListener;

    /**
     * Stays null until setReplyListener is called; the shared click listener calls it directly.
     */
    private MessageAdapterReplyLisenter replyListener;
    public void setReplyListener(MessageAdapterReplyLisenter replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Receives the state id of the bean whose reply view was tapped.
     */
    public interface MessageAdapterReplyLisenter{
        void onReply(long stateId);
    }

    public FamilyCiclerMessageAdapter(Context context, List<FamilyCiclerMessageEntity.ContentBean> beans) {
        this.context = context;
        this.beans = beans;

        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyCiclerMessageEntity.ContentBean bean = (FamilyCiclerMessageEntity.ContentBean) v.getTag();
                // The tag is always a ContentBean because onBindViewHolder sets it on the same
                // view just before attaching this listener.
                replyListener.onReply(bean.getStateId());
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fc_message,parent,false);
        FamilyCiclerCommentHolder viewHolder = new FamilyCiclerCommentHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view is rewritten on each bind, including text colours, because holders are
        // recycled and keep whatever the previous bean set.
        FamilyCiclerMessageEntity.ContentBean bean = beans.get(position);
        FamilyCiclerCommentHolder viewHolder = (FamilyCiclerCommentHolder) holder;
        // TODO: 头像设置默认男女
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.iconView,
                R.drawable.default_man_head, R.drawable.default_man_head,
                bean.getAvatar());
        viewHolder.nameView.setText(bean.getUsername());
        viewHolder.fcNameView.setText(bean.getFamilyClanName());
        // A delete flag of 1 replaces the body with a fixed notice in the grey text colour; any
        // other value shows the real content in the normal colour.
        if (bean.getDelete() == 1){//当前消息是否被删除
            viewHolder.contentView.setText("本条回复已被删除");
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.text_8a));
        }else{
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.text_3));
            // Without a title the content is set as plain text; with a title the combined coloured
            // string comes from applyTitleSpan.
            if (TextUtils.isEmpty(bean.getTitle())){
                viewHolder.contentView.setText(bean.getContent());
            }else{
                applyTitleSpan(bean.getTitle(),bean.getContent(),viewHolder.contentView);
            }
        }
        if (bean.getLastDelete() == 1){//当前消息回复是否被删除
            viewHolder.lastContentView.setText("本条回复已被删除");
            viewHolder.lastContentView.setTextColor(context.getResources().getColor(R.color.text_8a));
        }else {
            viewHolder.lastContentView.setTextColor(context.getResources().getColor(R.color.text_3));
            // The last content is parsed as HTML; an empty value clears the view so a recycled row
            // does not keep old text.
            if (!TextUtils.isEmpty(bean.getLastContent())){
                viewHolder.lastContentView.setText(Html.fromHtml(bean.getLastContent()));
            }else{
                viewHolder.lastContentView.setText("");
            }
        }
        viewHolder.timeView.setText(bean.getStringDateTime());
        // The tag carries the bean to the shared itemClickListener.
        viewHolder.replyView.setTag(bean);
        viewHolder.replyView.setOnClickListener(itemClickListener);
    }
    /**
     * Builds "title: content" and colours it with three spans by index. For title "abcd" and
     * content "x" the text is "abcd: x": indices 0–2 get #171717, 2–5 ("cd:") get #2468C1 and 5–7
     * get #171717.
     */
    private void applyTitleSpan(String title, String contentString, TextView contentView) {
        String title2ColorAll = title+": "+contentString;
        SpannableString spannableString=new SpannableString(title2ColorAll);
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#2468C1"));//""内直接写颜色值也可以，如#ff0000
        spannableString.setSpan(colorSpan,2,title.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1=new ForegroundColorSpan(Color.parseColor("#171717"));//""内直接写颜色值也可以，如#ff0000
        spannableString.setSpan(colorSpan1,0,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2=new ForegroundColorSpan(Color.parseColor("#171717"));//""内直接写颜色值也可以，如#ff0000
        spannableString.setSpan(colorSpan2,title.length()+1,title2ColorAll.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
    }
    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Holds the row's seven views, looked up once per inflated layout.
     */
    class FamilyCiclerCommentHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView fcNameView;
        private TextView timeView;
        private TextView contentView;
        private ImageView iconView;
        private TextView lastContentView;
        private TextView replyView;
        public FamilyCiclerCommentHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            iconView = itemView.findViewById(R.id.icon_iv);
            timeView = itemView.findViewById(R.id.time_tv);
            lastContentView = itemView.findViewById(R.id.last_content_tv);
            contentView = itemView.findViewById(R.id.content_tv);
            fcNameView = itemView.findViewById(R.id.fc_name_tv);
            replyView = itemView.findViewById(R.id.reply_tv);
        }
    }
}
