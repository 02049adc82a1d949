/*
 * Builds a vertical list of comment rows from a list of CommonCommentEntity. The caller stores
 * data with setList, optionally registers a listener, then calls notifyDataSetChanged, which
 * removes all children and inflates one row per entry through getView, keeping the rows in
 * mViewList. Each row has an avatar and one TextView whose text is made of clickable spans. Name
 * spans open a user's main page, with the choice depending on whether the comment is the current
 * user's. The comment-text span forwards the entry and its row index to onCommentClick.
 */
package cn.beldaria.familytree.view.circlefriend;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.common.CommonCommentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈评论列表
 */
public class CommentsView extends LinearLayout {
    /**
     * Receives comment-text taps; may stay null, in which case tapping the comment text does
     * nothing.
     */
    private OnCommentsViewClickListener mOnCommentsViewClickListener;
    /**
     * Read by index in notifyDataSetChanged and getView, so it must be set through setList before
     * a refresh that should show rows.
     */
    private List<? extends CommonCommentEntity> mDatas;
    private Context mContext;


    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        this.mContext = context;
    }

    /**
     * Rows created by the last notifyDataSetChanged, in the same order as mDatas; cleared and
     * refilled on every refresh.
     */
    private List<View> mViewList = new ArrayList<>();

    /**
     * Inflated without a parent, so the params passed to addView in notifyDataSetChanged decide
     * the row size. With a replyer the text reads usersName, newline, "回复", replyer plus colon,
     * then the comment; without one it reads usersName plus ":\n", then the comment. E.g.
     * usersName "A", replyer "B", comment "hi" gives "A\n回复B:hi", where "A" and "B:" are name
     * spans and "hi" is the content span.
     */
    private View getView(int position) {
        final CommonCommentEntity item = mDatas.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        ImageView avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(avatar, item.getCommentUserImg());
        String replyer = item.getReplyer();
        boolean hasReplyer = !TextUtils.isEmpty(replyer);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableStringBuilder records = new SpannableStringBuilder();
        if (hasReplyer) {
            //有人回复
            String usersName = item.getUsersName();
            stringBuilder.append(setClickableSpan(usersName, item, 0));
            stringBuilder.append("\n回复");
            // hasReplyer already guarantees a non-empty replyer here, so this yields the replyer
            // followed by a colon.
            final String replyerName = item.getReplyer().isEmpty() ? "null" : item.getReplyer() + ":";
            // Type 1 makes this span target the replyer's page rather than the commenter's.
            stringBuilder.append(setClickableSpan(replyerName, item, 1));
            String comment = item.getComment();
            stringBuilder.append(setClickableSpanContent(comment, position, item));

        } else {
            //没有人回复
            String usersName = item.getUsersName();
            stringBuilder.append(setClickableSpan(usersName + ":\n", item, 0));
            String comment = item.getComment();
            stringBuilder.append(setClickableSpanContent(comment, position, item));
        }
        textView.setText(stringBuilder);
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // ClickableSpan.onClick only fires when the TextView has a movement method that dispatches
        // touches to spans.
        textView.setMovementMethod(new CircleMovementMethod(Color.LTGRAY, Color.LTGRAY));
        // Avatar taps go straight to the commenter's main page without consulting the listener.
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentConstant.startUserMainPage(mContext, item.getUserId());
            }
        });
        return view;
    }

    public List<View> getViewList() {
        return mViewList;
    }

    /**
     * Rebuilds every row from mDatas; null or empty data leaves the view with no children.
     */
    public void notifyDataSetChanged() {
        this.removeAllViews();
        mViewList.clear();

        if (mDatas != null && mDatas.size() > 0) {


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            //将每条评论view放入linearLayout
            for (int i = 0; i < mDatas.size(); i++) {
                View view = getView(i);
                if (view == null) {
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                }
                // Inserting at index i keeps child i matched to mDatas.get(i), the same position
                // passed to onCommentClick.
                this.addView(view, i, params);
                mViewList.add(view);
            }
        }


    }

    public void setOnCommentsViewClickListener(OnCommentsViewClickListener onCommentsViewClickListener) {
        this.mOnCommentsViewClickListener = onCommentsViewClickListener;
    }

    /**
     * commentItem 评论的数据对象;replyPosition 评论的位置
     */
    public interface OnCommentsViewClickListener {

        void onCommentClick(CommonCommentEntity commentItem, int replyPosition);

        void onNameClick(CommonCommentEntity commentItem);

        void onAvatarClick(CommonCommentEntity commentItem);
    }

    /**
     * Wraps the whole string in one blue, non-underlined clickable span; type 0 marks the
     * commenter name and type 1 the replyer name. If the comment is not by the current user, type
     * 0 opens the commenter page and type 1 the replyer page. If it is, only type 1 navigates, and
     * only when a replyer id exists and differs from the current user.
     */
    public SpannableString setClickableSpan(final String name, final CommonCommentEntity item, final int type) {
        SpannableString spannableString = new SpannableString(name);
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //如果不是本人的评论，点击跳转主页，是本人评论，只有当type为1并且replyerId不为空的情况下点击跳转
                if (!SpConstant.getInstance(mContext).getUserId().equals(item.getUserId())) {
                    if (type == 0) {
                        IntentConstant.startUserMainPage(mContext, item.getUserId());
                    } else {
                        IntentConstant.startUserMainPage(mContext, item.getReplyerId());
                    }
                } else {
                    if (type == 1 && !TextUtils.isEmpty(item.getReplyerId()) && !item.getReplyerId().equals(SpConstant.getInstance(mContext).getUserId())) {
                        IntentConstant.startUserMainPage(mContext, item.getReplyerId());
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc); //设置文字颜色
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE over 0..length covers exactly this text, so neighbouring text
        // appended in the builder does not widen the click area.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Colors the comment in text_3 and reports a tap as onCommentClick with this entry and its row
     * index.
     */
    public SpannableString setClickableSpanContent(final String name, final int replyPosition, final CommonCommentEntity bean) {
        SpannableString spannableStrings = new SpannableString(name);
        final ClickableSpan clickableSpans = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnCommentsViewClickListener != null) {
                    mOnCommentsViewClickListener.onCommentClick(bean, replyPosition);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_3));
                ds.setUnderlineText(false);
            }
        };
        spannableStrings.setSpan(clickableSpans, 0, spannableStrings.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStrings;
    }

    /**
     * Only stores the reference; the rows change once notifyDataSetChanged is called.
     */
    public void setList(List<? extends CommonCommentEntity> datas) {
        mDatas = datas;
    }

}
