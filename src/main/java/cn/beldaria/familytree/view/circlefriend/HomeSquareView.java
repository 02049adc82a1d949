/*
 * Renders a vertical list of comment rows from a list of CommonCommentEntity, using the same
 * setList then notifyDataSetChanged cycle as a rebuild-all adapter. Each row shows the commenter
 * name as plain text, an avatar, and the comment in a separate content TextView. Unlike a
 * direct-navigation design, every tap goes through the registered listener. Name taps call
 * onNameClick, avatar taps call onAvatarClick, and taps on the content span call onCommentClick
 * with the row index. With no listener set, all three taps are ignored.
 */
package cn.beldaria.familytree.view.circlefriend;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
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
import cn.beldaria.familytree.mvp.model.common.CommonCommentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class HomeSquareView extends LinearLayout {
    private OnCommentsViewClickListener mOnCommentsViewClickListener;
    /**
     * Read by index during refresh; set through setList before calling notifyDataSetChanged.
     */
    private List<CommonCommentEntity> mDatas;
    private Context mContext;


    public HomeSquareView(Context context) {
        this(context, null);
    }

    public HomeSquareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSquareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        this.mContext = context;
    }

    /**
     * Rows from the most recent refresh, in data order; cleared each time notifyDataSetChanged
     * runs.
     */
    private List<View> mViewList = new ArrayList<>();

    /**
     * Row inflated without a parent so the params from notifyDataSetChanged apply. A non-null
     * replyer, even an empty one, produces "回复" + replyer + ": " + comment. For example, replyer
     * "B" and comment "hi" give "回复B: hi", while a null replyer shows just "hi".
     */
    private View getView(final int position) {
        final CommonCommentEntity item = mDatas.get(position);

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_view, null);
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        ImageView avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        name.setText(item.getUsersName());
        ImageLoadMnanger.INSTANCE.loadDefaultImage(avatar, item.getCommentUserImg());
        String replyer = item.getReplyer();
        // True when there is no replyer, so the branch below tests its negation for the reply
        // case.
        boolean isReply = replyer == null ? true : false;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (!isReply) {
            //有人回复
            String replyText = "回复" + replyer + ": " + item.getComment();
            // The whole reply text, including the prefix and replyer name, is a single span, so
            // tapping any part of it fires onCommentClick.
            stringBuilder.append(setClickableSpanContent(replyText, position, item));
        } else {
            //没有人回复
            stringBuilder.append(setClickableSpanContent(item.getComment(), position, item));
        }
        content.setText(stringBuilder);
        // A transparent highlight keeps a tapped span from getting a colored background.
        content.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without a movement method the content span would never receive taps.
        content.setMovementMethod(new CircleMovementMethod(Color.LTGRAY, Color.LTGRAY));
        // The name is plain text here, so it is made clickable with a view listener instead of a
        // span.
        name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCommentsViewClickListener != null) {
                    mOnCommentsViewClickListener.onNameClick(item);
                }
            }
        });
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCommentsViewClickListener != null) {
                    mOnCommentsViewClickListener.onAvatarClick(item);
                }
            }
        });
        return view;
    }

    public List<View> getViewList() {
        return mViewList;
    }

    /**
     * Clears all rows and rebuilds one per entry; null or empty data leaves no children.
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
                // Index i keeps child order aligned with mDatas, matching the position passed to
                // onCommentClick.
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
     * Produces a blue, non-underlined span covering the whole string whose tap handler does
     * nothing.
     */
    public SpannableString setClickableSpan(final String name, final CommonCommentEntity item) {
        SpannableString spannableString = new SpannableString(name);
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc); //设置文字颜色
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Colors the text grey without underline and reports a tap as onCommentClick with the entry
     * and its row index, if a listener is set.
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
                ds.setColor(0xff686868); //设置文字颜色
                ds.setUnderlineText(false);
            }
        };
        spannableStrings.setSpan(clickableSpans, 0, spannableStrings.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStrings;
    }

    /**
     * Stores the reference only; call notifyDataSetChanged to show it.
     */
    public void setList(List<CommonCommentEntity> datas) {
        mDatas = datas;
    }

}
