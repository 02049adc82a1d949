/*
 * A full-size pop-up that reports how many people liked, commented on and viewed a diary.
 * showCounts fills the four text views, colors the number inside each sentence, and shows the
 * window only if it is not already open. A tap anywhere on the content closes it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class DiaryZanPopWindow extends SdkTopPop {
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_read)
    TextView tvRead;

    public DiaryZanPopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_diary_zan, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void showCounts(View view, int zanCounts, int commentCounts, int readCounts) {
        // If the window is already showing, the whole call is ignored, so the texts keep their
        // earlier values.
        if (!isShowing()) {
            SpannableString text = new SpannableString(String.format("你的日记又被%s人点赞了", zanCounts));
            // The format prefix before %s is six characters long, so the span starts at index 6
            // and ends after the count's digits. For zanCounts 12 it colors indices 6 to 8. For a
            // negative count, the minus sign falls inside the span.
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#D3830D")), 6, ("" + zanCounts).length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the like count also fills a separate view with the plain number.
            tvZanCount.setText(zanCounts  + "");
            tvZan.setText(text);
            SpannableString comment_text = new SpannableString(String.format("你的日记又被%s人评论了", commentCounts));
            // This sentence has the same prefix length as the like sentence, so the same index
            // arithmetic applies.
            comment_text.setSpan(new ForegroundColorSpan(Color.parseColor("#D3830D")), 6, ("" + commentCounts).length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvComment.setText(comment_text);
            SpannableString read_text = new SpannableString(String.format("你的日记又被%s人浏览了", readCounts));
            read_text.setSpan(new ForegroundColorSpan(Color.parseColor("#D3830D")), 6, ("" + readCounts).length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRead.setText(read_text);
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }
}
