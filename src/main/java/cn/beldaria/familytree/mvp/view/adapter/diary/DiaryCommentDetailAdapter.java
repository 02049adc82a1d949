/*
 * Shows one comment as a header row followed by its replies. Each row has an avatar, name, time,
 * text and like count. Position 0 binds the header layout with a reply counter. Later positions
 * bind the child layout, whose text is the reply's title joined to its content with the "回复 "
 * marker greyed. Every tap goes to the DiaryCommentDetailListener with the row position, and apart
 * from that listener the adapter holds no state of its own.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.view.common.CircleImageView;

/**
 * comment detail
 */
public class DiaryCommentDetailAdapter extends BaseRecycleViewAdapter<ActReplyEntity> {
    /**
     * Called on every tap without a null check, so it has to be given at construction.
     */
    private DiaryCommentDetailListener listener;

    public DiaryCommentDetailAdapter(Context context,
                                     DiaryCommentDetailListener listener) {
        super(context);
        this.listener = listener;
    }

    // greys out the "回复 " marker inside the name part
    private SpannableString buildSpannableContent(String name,String content){
        // A null or empty name becomes "", so the text is just the content and no span is set.
        if (TextUtils.isEmpty(name)) name="";
        String text = name+content;
        SpannableString spannableString = new SpannableString(text);
        // The marker is only coloured when the name has at least 3 characters. The span covers the
        // 3 characters of the first "回复 " in the name part. For example, "回复 X：hi" greys [0,3).
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(name) && name.length()>=3
                &&name.contains("回复 ")){
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999"))
                    ,name.indexOf("回复 "),name.indexOf("回复 ")+3
                    ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        }
        return spannableString;
    }

    // view type 0 is the header, every other position is a child reply
    @Override
    public int getItemViewType(int position) {
        // The type equals the position, so no two positions share a type. A holder is therefore
        // only reused for the same position, and onCreateViewHolder chooses the layout only by
        // whether the type is 0.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ActReplyEntity item = getItem2(position);
        // Any isLike value above 0 counts as liked.
        boolean isLiked = (item.getIsLike() > 0);

        if (getItemViewType(position)==0){
            final ViewHolder viewHolder = (ViewHolder) holder;

            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatar,item.getAvatar());

            viewHolder.name.setText(item.getUserName());
            viewHolder.time.setText(item.getTime());
            viewHolder.comment.setText(item.getContent());
            if (item.getLikeTimes()==0){
                // A zero count shows the "点赞" label in place of the number.
                viewHolder.zanCount.setText("点赞");
            }else {
                viewHolder.zanCount.setText(item.getLikeTimes()+"");
            }
            // The liked state is carried in the view's enabled flag.
            viewHolder.zanCount.setEnabled(isLiked);

            int commentTimes =item.getCommentTimes();
            // The header shows the total reply count, for example "回复[4]" for 4 replies.
            viewHolder.moreComment.setText("回复["+commentTimes+"]");

            viewHolder.operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener passes the position captured when this row was bound.
                    listener.onOperationClick(position);
                }
            });
            viewHolder.comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCommentClick(position);
                }
            });
            viewHolder.zanCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLikeClick(position);
                }
            });
        }else {
            final ChildViewHolder viewHolder = (ChildViewHolder) holder;

            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatar,item.getAvatar());

            viewHolder.name.setText(item.getUserName());
            viewHolder.time.setText(item.getTime());
            // Child rows use the title as the name part of the spanned text, while the header
            // shows its content plain.
            viewHolder.comment.setText(buildSpannableContent(item.getTitle(),item.getContent()));
            if (item.getLikeTimes()==0){
                viewHolder.zanCount.setText("点赞");
            }else{
                viewHolder.zanCount.setText(item.getLikeTimes()+"");
            }
            viewHolder.zanCount.setEnabled(isLiked);
            viewHolder.operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOperationClick(position);
                }
            });
            viewHolder.comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCommentClick(position);
                }
            });
            viewHolder.zanCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLikeClick(position);
                }
            });
        }
    }

    /**
     * Holder for the header layout, which is used only at position 0.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView avatar;
        TextView name;
        ImageView operation;
        TextView comment;
        TextView time;
        RelativeLayout zanCountLayout;
        TextView zanCount;
        RelativeLayout commentLayout;
        TextView moreComment;

        ViewHolder(View view){
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);
            name = view.findViewById(R.id.tv_name);
            operation = view.findViewById(R.id.iv_operation);
            comment = view.findViewById(R.id.tv_comment);
            time = view.findViewById(R.id.tv_time);
            zanCountLayout = view.findViewById(R.id.rl_zan_count);
            zanCount = view.findViewById(R.id.tv_zan_count);
            commentLayout = view.findViewById(R.id.rl_comment);
            moreComment = view.findViewById(R.id.tv_more_comment);
        }
    }

    /**
     * Holder for reply rows. It looks up the same ids as the header, but in the child layout.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder{
        CircleImageView avatar;
        TextView name;
        ImageView operation;
        TextView comment;
        TextView time;
        RelativeLayout zanCountLayout;
        TextView zanCount;
        RelativeLayout commentLayout;
        TextView moreComment;

        ChildViewHolder(View view){
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);
            name = view.findViewById(R.id.tv_name);
            operation = view.findViewById(R.id.iv_operation);
            comment = view.findViewById(R.id.tv_comment);
            time = view.findViewById(R.id.tv_time);
            zanCountLayout = view.findViewById(R.id.rl_zan_count);
            zanCount = view.findViewById(R.id.tv_zan_count);
            commentLayout = view.findViewById(R.id.rl_comment);
            moreComment = view.findViewById(R.id.tv_more_comment);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the header layout. Every other type, and so every other position, gets
        // the child layout.
        if (viewType ==0){
            View view = LayoutInflater.from(context).inflate(R.layout.item_diary_comment_detail_header,parent,false);

            return new ViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_diary_comment_detail_child,parent,false);

            return new ChildViewHolder(view);
        }
    }

    /**
     * Callbacks receive the row's position in this adapter, where 0 is the header comment.
     */
    public interface DiaryCommentDetailListener{
        void onOperationClick(int position);
        void onLikeClick(int position);
        void onCommentClick(int position);
    }
}
