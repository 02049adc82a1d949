/*
 * A ViewFlipper that cycles notice rows. setNotices inflates one row per entity, sets its
 * background, plain text, text color and icon, and appends it, so rows from earlier calls stay.
 * startNotices and pauseNotices start or stop auto-flipping only when its current state differs.
 */
package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;

import java.util.List;

public class MainNoticeSwitchView extends ViewFlipper {
    private Context context;

    public MainNoticeSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MainNoticeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {}


    /**
     * 暂停公告动画
     */
    public void pauseNotices() {
        if (isFlipping()) {
            stopFlipping();
        }
    }

    /**
     * 开始公告动画
     */
    public void startNotices() {
        if (!isFlipping()) {
            startFlipping();
        }
    }


    public void setNotices(List<SysMsgSquareEntity> notices) {

        // A null or empty list adds nothing.
        if (notices != null && notices.size() > 0) {
            for ( int i = 0; i < notices.size(); i++) {
                SysMsgSquareEntity m=notices.get(i);
                // With a null root, the layout's own layout_ attributes are not applied, and
                // addView gives the row default params.
                View noticeView = LayoutInflater.from(context).inflate(R.layout.acticity_fc_notice, null);
                noticeView.setBackgroundColor(Color.parseColor("#FFF4DE"));
                TextView textView = (TextView) noticeView.findViewById(R.id.tv_notice);
                // Html.fromHtml followed by toString drops all markup and styling, so only the
                // plain text is shown.
                textView.setText(Html.fromHtml(m.getContent()).toString());
                textView.setTextColor(Color.parseColor("#8841260B"));
                ImageView imageView=(ImageView) noticeView.findViewById(R.id.iv_notice);
                imageView.setImageResource(R.drawable.icon_diary_notice);
                addView(noticeView);
            }

        }
    }
}
