/*
 * Renders a comment thread in a RecyclerView: the item at position 0 is shown as the main comment
 * with a floor number, reply count and attached images, and every later item is shown as a reply
 * row. Each row's data is a CommentEntity fetched by position through the base adapter. The VIP
 * badge, deleted state and like state are derived from that entity before binding. Like, reply,
 * operation and image taps are not handled here; they are forwarded with the bound position to the
 * CommentListener given to the constructor, while avatar taps open the author's page directly. The
 * view type equals the position, and that pairs the holder chosen in onCreateViewHolder with the
 * cast made in onBindViewHolder.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.CommentEntity;
import cn.beldaria.familytree.view.common.CircleImageView;

public class TopicCommentDetailAdapter extends BaseRecycleViewAdapter<CommentEntity> {


    /**
     * Receives every like, reply, operation and image tap and is called on each click without a
     * null check, so callers must pass a non-null listener.
     */
    private CommentListener commentListener;

    public TopicCommentDetailAdapter(Context context, CommentListener commentListener) {
        super(context);
        this.commentListener=commentListener;
    }


    /**
     * Maps the user's VIP code to a badge drawable. "1" gives the normal badge and "3" gives the
     * super badge. Anything else, including null, empty, "0" or "2", returns -1, which both
     * binding branches treat as no badge.
     */
    private int getVipIcon(String vipType){
        if (!TextUtils.isEmpty(vipType)&&!vipType.equals("0")){
            if (vipType.equals("1")){
                return R.drawable.noraml_vip_icon;
            }else if (vipType.equals("3")){
                return R.drawable.supervip_icon;
            }
        }
        return -1;
    }
    /**
     * Returning the position makes 0 the only main-comment type. Positions 1, 2, ... each get
     * their own non-zero type, and onCreateViewHolder builds a ChildViewHolder for any non-zero
     * value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final CommentEntity entity = getItem2(position);
        // Any positive like value counts as liked. Only a delete value of exactly 1 marks the
        // comment deleted; any other value shows its content.
        final boolean isLike=entity.getIsLike()>0;
        final  boolean isdelete= entity.getDelete()==1;
        final int vipIcon = getVipIcon(entity.getUserVip());

        // This cast holds only because onCreateViewHolder creates a ViewHolder for type 0, which
        // is position 0.
        if (getItemViewType(position)==0){
            ViewHolder holder= (ViewHolder) viewHolder;
            //加载头像
            ImageLoadMnanger.INSTANCE.loadDefaultImage(holder.ivAuthorAvatar,entity.getAvatar());
            //设置用户名
            holder.tvAuthorName.setText(entity.getUsername());
            //评论时间戳
            holder.tvTopicTime.setText(entity.getStringDateTime());

            // INVISIBLE rather than GONE keeps the badge's space, so the row's layout is the same
            // with or without a badge.
            if (vipIcon==-1){
                holder.ivAuthorVip.setVisibility(View.INVISIBLE);
            }else {
                holder.ivAuthorVip.setImageResource(vipIcon);
                holder.ivAuthorVip.setVisibility(View.VISIBLE);
            }

            //设置评论内容
            if (isdelete){
                // A deleted comment shows a fixed grey notice in place of its content and hides
                // the operation button. Both branches set colour and visibility explicitly, so
                // values from an earlier bind of this holder do not carry over.
                holder.tvComment.setTextColor(Color.parseColor("#8A898A"));
                holder.tvComment.setText("本条回复已被删除");
                holder.ivOperation.setVisibility(View.GONE);
            }else {
                holder.tvComment.setTextColor(Color.parseColor("#333333"));
                // Content is parsed as HTML, so any markup in it is rendered as formatting instead
                // of being shown as text.
                holder.tvComment.setText( Html.fromHtml(entity.getContent()));
                holder.ivOperation.setVisibility(View.VISIBLE);
            }
            //点赞数量
            holder.tvZanCount.setText(entity.getLikeTimes()+"");
            //按点赞状态设置
            holder.tvZanCount.setEnabled(isLike);


            // Each listener captures the bind-time position and reports only that index, so the
            // listener has to look the item up itself.
            holder.rlZanCount.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    commentListener.onLikeClick(position);
                }
            });


            holder.ivComment.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    commentListener.onReplyClick(position);
                }
            });


            // Shown as "#" + rank + "楼"; rank 3 gives "#3楼".
            holder.tvFloor.setText("#"+entity.getRank()+"楼");

            // The reply count reads, for example, "5 条回复" and is always made visible on the main
            // comment.
            holder.tvChildCommentCount.setText(entity.getChildSize()+" 条回复");
            holder.tvChildCommentCount.setVisibility(View.VISIBLE);



            // Images are listed only when the comment is not deleted and its images string is
            // non-empty. A deleted comment's images stay hidden even if present.
            if (!TextUtils.isEmpty(entity.getImages())&&!isdelete){
                holder.llImgs.setVisibility(View.VISIBLE);
                // Clearing first stops a rebind from appending a second set of image views to the
                // same container.
                holder.llImgs.removeAllViews();
                final String images=entity.getImages();
                // The images are one comma-separated string; "a.jpg,b.jpg" splits into two entries
                // and yields two image views in that order.
                String[] split = images.split(",");
                for (int i = 0; i < split.length; i++) {
                    ImageView img=new ImageView(context);
                    img.setScaleType(ImageView.ScaleType.CENTER);
                    // Each image keeps its own size and is spaced from the one above by a top
                    // margin of 15. setMargins takes pixels, not dp.
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    params.setMargins(0,15,0,0);
                    img.setLayoutParams(params);
                    ImageLoadMnanger.INSTANCE.loadDefaultImage(img,split[i]);
                    holder.llImgs.addView(img);
                    // Copied into a final local so each handler reports its own index. Tapping the
                    // second image of "a.jpg,b.jpg" calls onImageClick with the whole string and
                    // 1.
                    final  int imgPosition=i;
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commentListener.onImageClick(images,imgPosition);
                        }
                    });
                }
            }else {
                holder.llImgs.setVisibility(View.GONE);
            }


            // The handler is attached even when the button is GONE for a deleted comment; a GONE
            // view receives no taps, so it only fires for visible comments.
            holder.ivOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentListener.onOperationClick(position);
                }
            });

            // Avatar taps bypass the listener and open the author's main page with the user id of
            // the entity captured at bind time.
            holder.ivAuthorAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentConstant.startUserMainPage(context,entity.getUserId());
                }
            });

        }else {
            // Any non-zero position reaches this branch, and onCreateViewHolder built a
            // ChildViewHolder for it.
            ChildViewHolder h= (ChildViewHolder) viewHolder;
            //加载头像
            ImageLoadMnanger.INSTANCE.loadDefaultImage(h.ivChildAvatar,entity.getAvatar());
            //设置用户名
            h.tvChildName.setText(entity.getUsername());
            //评论时间
            h.tvChildTime.setText(entity.getStringDateTime());

            //vipIcon
            if (vipIcon==-1){
                h.ivChildVip.setVisibility(View.INVISIBLE);
            }else {
                h.ivChildVip.setImageResource(vipIcon);
                h.ivChildVip.setVisibility(View.VISIBLE);

            }

            //设置评论内容
            if (isdelete){
                h.tvChildComment.setTextColor(Color.parseColor("#8A898A"));
                h.tvChildComment.setText("本条回复已被删除");
                h.ivChildOperation.setVisibility(View.GONE);
            }else {
                h.tvChildComment.setTextColor(Color.parseColor("#333333"));
                // Reply text is the title followed by the content, coloured by buildCommentText.
                // The main comment's content is rendered as HTML instead.
                h.tvChildComment.setText(buildCommentText(entity.getTitle(),entity.getContent()));
                h.ivChildOperation.setVisibility(View.VISIBLE);
            }

            // Reply, like, operation and avatar taps behave as in the main comment branch, each
            // reporting this row's position.
            h.ivChildComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentListener.onReplyClick(position);
                }
            });


            h.tvChildZanCount.setText(entity.getLikeTimes()+"");
            h.tvChildZanCount.setEnabled(isLike);
            h.rlChildZanCount.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    commentListener.onLikeClick(position);
                }
            });
            h.ivChildOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentListener.onOperationClick(position);
                }
            });

            h.ivChildAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentConstant.startUserMainPage(context,entity.getUserId());
                }
            });
        }
    }

    /**
     * Concatenates title and content into one spannable string. When the title has at least three
     * characters, characters 0–1 get #999999 and the rest, from index 2 to the end, get #333333.
     * Otherwise no span is set and the TextView's own colour applies. For example, title "abc" and
     * content "xy" give "abcxy", with "ab" light and "cxy" dark. Only two characters are
     * lightened, whatever the title's length.
     */
    private SpannableString buildCommentText(String title, String content) {
        String cnt=title+content;
        SpannableString sb = new SpannableString(cnt);
        // A title of three or more characters guarantees cnt is at least that long, so both span
        // ranges stay within bounds.
        if (!TextUtils.isEmpty(cnt)&&!TextUtils.isEmpty(title)&&title.length()>=3){
            //前两个字符为浅灰色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            sb.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //其余为深色
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
            sb.setSpan(colorSpan1, 2, cnt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Inflates the main-comment layout for type 0 and the reply layout for every other type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i==0){
            View view= LayoutInflater.from(context).inflate(R.layout.item_topic_comment,null);
            return new ViewHolder(view);
        }else {
            View view= LayoutInflater.from(context).inflate(R.layout.item_comment_detail_child,null);
            return new ChildViewHolder(view);
        }
    }


    /**
     * Holds the main comment's views, looked up once when the holder is created so binding does
     * not search the layout again.
     */
    class ViewHolder  extends RecyclerView.ViewHolder{
        //分割线
        View vCut;
        //用户头像
        CircleImageView ivAuthorAvatar;
        //用户会员等级
        ImageView ivAuthorVip;
        //用户昵称
        TextView tvAuthorName;
        //评论时间
        TextView tvTopicTime;
        //用户操作
        ImageView ivOperation;
        //评论内容
        TextView tvComment;
        LinearLayout llImgs;

        //楼层
        TextView tvFloor;
        //回复图标
        ImageView ivComment;
        //总赞数
        TextView tvZanCount;
        //父评论点赞布局
        RelativeLayout rlZanCount;


        TextView tvChildCommentCount;

        ViewHolder(View itemView) {
            super(itemView);
            vCut=itemView.findViewById(R.id.v_cut);
            ivAuthorAvatar=itemView.findViewById(R.id.iv_author_avatar);
            ivAuthorVip=itemView.findViewById(R.id.iv_author_vip);
            tvAuthorName=itemView.findViewById(R.id.tv_author_name);
            tvTopicTime=itemView.findViewById(R.id.tv_topic_time);
            ivOperation=itemView.findViewById(R.id.iv_operation);
            tvComment=itemView.findViewById(R.id.tv_comment);
            llImgs=itemView.findViewById(R.id.ll_imgs);
            tvFloor=itemView.findViewById(R.id.tv_floor);
            ivComment=itemView.findViewById(R.id.iv_comment);
            tvZanCount=itemView.findViewById(R.id.tv_zan_count);
            rlZanCount=itemView.findViewById(R.id.rl_zan_count);
            tvChildCommentCount=itemView.findViewById(R.id.tv_child_comment_count);
        }
    }

    /**
     * Holds a reply row's views, looked up once when the holder is created.
     */
    class ChildViewHolder  extends RecyclerView.ViewHolder{
        //用户头像
        CircleImageView ivChildAvatar;
        //用户会员等级
        ImageView ivChildVip;
        //用户昵称
        TextView tvChildName;
        //用户操作
        ImageView ivChildOperation;
        //评论内容
        TextView tvChildComment;
        //评论时间
        TextView tvChildTime;
        //回复图标
        ImageView ivChildComment;
        //总赞数
        TextView tvChildZanCount;
        //子评论点赞布局
        RelativeLayout rlChildZanCount;
        //查看评论布局
        RelativeLayout rlChildComment;
        //更多评论
        TextView tvMoreComment;

        ChildViewHolder(View itemView) {
            super(itemView);

            ivChildAvatar=itemView.findViewById(R.id.iv_child_avatar);
            ivChildVip=itemView.findViewById(R.id.iv_child_vip);
            tvChildName=itemView.findViewById(R.id.tv_child_name);
            ivChildOperation=itemView.findViewById(R.id.iv_child_operation);
            tvChildComment=itemView.findViewById(R.id.tv_child_comment);
            tvChildTime=itemView.findViewById(R.id.tv_child_time);
            ivChildComment=itemView.findViewById(R.id.iv_child_comment);
            tvChildZanCount=itemView.findViewById(R.id.tv_child_zan_count);
            rlChildZanCount=itemView.findViewById(R.id.rl_child_zan_count);
            rlChildComment=itemView.findViewById(R.id.rl_child_comment);
            tvMoreComment=itemView.findViewById(R.id.tv_more_comment);
        }
    }

    /**
     * Callback for the taps this adapter forwards. Each method receives the position captured at
     * bind time, and onImageClick also gets the whole comma-separated images string along with the
     * tapped index.
     */
    public interface CommentListener{
        void onReplyClick(int position);
        void onImageClick(String images, int position);
        void onOperationClick(int position);
        void onLikeClick(int position);
    }
}
