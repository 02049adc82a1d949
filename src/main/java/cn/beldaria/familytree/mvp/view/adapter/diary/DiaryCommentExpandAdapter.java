/*
 * Lists top-level comments, each with up to two inline reply previews and a "查看更多" link. Each bind
 * sets the row's text colour, texts and most visibilities again from the entity, because holders
 * are recycled between comments. The preview block appears only when the comment reports replies
 * and has a non-empty replyList. The second preview and the link depend on the counts. Taps on the
 * operation icon, the text, the link and the like area go to the DiaryCommentListener with the row
 * position.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.view.common.CircleImageView;

/**
 * expanded adapter of comment
 */
public class DiaryCommentExpandAdapter extends BaseRecycleViewAdapter<ActReplyEntity> {
    /**
     * Called on every tap without a null check, so it has to be given at construction.
     */
    private DiaryCommentListener listener;

    public DiaryCommentExpandAdapter(Context context,DiaryCommentListener listener) {
        super(context);
        this.listener = listener;
    }

    // greys out the " 回复 " marker inside the name part
    private SpannableString buildSpannableContent(String name,String content){
        // A null or empty name becomes "", so the text is just the content and no span is set.
        if (TextUtils.isEmpty(name)) name="";
        String text = name+content;
        SpannableString spannableString = new SpannableString(text);
        // Unlike the detail adapter, this searches the whole text for the marker, and the marker
        // includes a leading space, so the span is 4 characters long. For example, name "A 回复 B"
        // with content "：hi" gives "A 回复 B：hi", and [1,5) is greyed.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(name) && name.length()>=3
                &&text.contains(" 回复 ")){
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999"))
                    ,text.indexOf(" 回复 "),text.indexOf(" 回复 ")+4
                    ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        }
        return spannableString;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ActReplyEntity item = getItem2(position);
        // Any isLike value above 0 counts as liked.
        boolean isLiked = (item.getIsLike() > 0);

        final ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatar,item.getAvatar());

        viewHolder.name.setText(item.getUserName());
        viewHolder.time.setText(item.getTime());
        viewHolder.comment.setTextColor(Color.parseColor("#333333"));
        viewHolder.comment.setText(item.getContent());
        viewHolder.operation.setVisibility(View.VISIBLE);
        // Unlike the detail adapter, a zero count is shown as "0" rather than as a label.
        viewHolder.zanCount.setText(""+item.getLikeTimes());
        viewHolder.zanCount.setEnabled(isLiked);

        int commentTimes =item.getCommentTimes();
        // The link carries the total, for example "查看更多[7]". The branch with no replies resets it
        // to the bare label.
        viewHolder.moreComment.setText("查看更多["+commentTimes+"]");

        // Both checks are needed. A positive count with an empty list shows no previews, and the
        // reads below only use indices the list has.
        if (commentTimes>0 && item.getReplyList()!=null
                && item.getReplyList().size()>0){

            viewHolder.moreCommentLayout.setVisibility(View.VISIBLE);
            viewHolder.childComment1Layout.setVisibility(View.VISIBLE);
            viewHolder.cutLine.setVisibility(View.VISIBLE);

            // The elements of replyList are read as ActReplyEntity, so the list must hold only
            // that type.
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.childAvatar1,item.getReplyList().get(0).getAvatar());

            // The preview's name part is the user name, a space and the title, and that part is
            // where the " 回复 " marker is looked for.
            String name = item.getReplyList().get(0).getUserName()+" "+item.getReplyList().get(0).getTitle();
            viewHolder.childComment1.setText(buildSpannableContent(name,item.getReplyList().get(0).getContent()));

            // The second preview needs both a count above 1 and a second list entry. Otherwise it
            // and its separator are hidden, so a recycled row does not keep an old preview.
            if (commentTimes>1 && item.getReplyList().size()>1){
                viewHolder.childComment2Layout.setVisibility(View.VISIBLE);
                viewHolder.cutLineChildComment2.setVisibility(View.VISIBLE);

                ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.childAvatar2,item.getReplyList().get(1).getAvatar());

                name = item.getReplyList().get(1).getUserName()+" "+item.getReplyList().get(1).getTitle();
                viewHolder.childComment2.setText(buildSpannableContent(name,item.getReplyList().get(1).getContent()));
            }else{
                viewHolder.childComment2Layout.setVisibility(View.GONE);
                viewHolder.cutLineChildComment2.setVisibility(View.GONE);
            }

            // One or two replies are already covered by the previews, so the link shows only from
            // three on. A count of 2 hides it, and a count of 5 shows "查看更多[5]".
            if (commentTimes<3){
                viewHolder.moreComment.setVisibility(View.GONE);
                viewHolder.cutLineMoreComment.setVisibility(View.GONE);
            }else{
                viewHolder.moreComment.setVisibility(View.VISIBLE);
                viewHolder.cutLineMoreComment.setVisibility(View.VISIBLE);
            }
        }else{
            // Hides the whole preview area and its separator for comments with no usable replies.
            viewHolder.moreCommentLayout.setVisibility(View.GONE);
            viewHolder.cutLine.setVisibility(View.GONE);
            viewHolder.moreComment.setText("查看更多");
        }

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
        viewHolder.moreCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreCommentClick(position);
            }
        });
        viewHolder.zanCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClick(position);
            }
        });
    }

    /**
     * The only holder type. The previews and the link are part of the same item layout as the
     * comment.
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
        LinearLayout childComment1Layout;
        ImageView childAvatar1;
        TextView childComment1;
        LinearLayout childComment2Layout;
        ImageView childAvatar2;
        TextView childComment2;
        LinearLayout moreCommentLayout;
        View cutLine;
        View cutLineChildComment2;
        View cutLineMoreComment;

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
            childComment1Layout = view.findViewById(R.id.ll_child_comment_1);
            childAvatar1 = view.findViewById(R.id.iv_child_avatar_1);
            childComment1 = view.findViewById(R.id.tv_child_comment_1);
            childComment2Layout = view.findViewById(R.id.ll_child_comment_2);
            childAvatar2 = view.findViewById(R.id.iv_child_avatar_2);
            childComment2 = view.findViewById(R.id.tv_child_comment_2);
            moreCommentLayout = view.findViewById(R.id.rl_more_comment);
            cutLine = view.findViewById(R.id.v_cut_line);
            cutLineChildComment2 = view.findViewById(R.id.v_cut_line_child_comment_2);
            cutLineMoreComment = view.findViewById(R.id.v_cut_line_more_comment);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_diary_comment_expand,null);
        return new ViewHolder(view);
    }

    public interface DiaryCommentListener{
        void onOperationClick(int position);
        void onMoreCommentClick(int position);
        void onLikeClick(int position);
        void onCommentClick(int position);
    }
}
