/*
 * Offers a pop window of publish choices. tv_pub_video, tv_pub_topic and tv_reprint each close the
 * window and report the choice through a PubTopicListener, while ib_close only closes it.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

/**
 * 选择发帖内容弹窗
 */
public class PubContentSelectPopWindow extends SdkTopPop {

    /**
     * Bound from the layout; the click handler reads only view ids, not these fields.
     */
    @BindView(R.id.tv_pub_video)
    TextView tvPubVideo;
    @BindView(R.id.tv_pub_topic)
    TextView tvPubTopic;
    @BindView(R.id.ll_select_pub)
    LinearLayout llSelectPub;


    /**
     * tv_reprint and ib_close are handled here even though no field holds them.
     */
    @OnClick({R.id.tv_pub_video, R.id.tv_pub_topic, R.id.tv_reprint,
            R.id.ib_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pub_video:
                // Each choice dismisses first and then notifies the listener, if one has been set,
                // for the three publish choices. ib_close only dismisses and never touches listener.
                dismiss();
                if (listener != null) listener.onPublishVideo();
                break;
            case R.id.tv_pub_topic:
                dismiss();
                if (listener != null) listener.onPublishTopic();
                break;
            case R.id.tv_reprint:
                dismiss();
                if (listener != null) listener.onReprint();
                break;
            case R.id.ib_close:
                dismiss();
                break;
        }
    }

    /**
     * 选择回调
     */
    public interface PubTopicListener {
        /**
         * Exactly one of these methods is called per tap on a publish choice.
         */
        void onPublishVideo();

        void onPublishTopic();

        void onReprint();
    }

    /**
     * Null until setListener is called.
     */
    private PubTopicListener listener;

    /**
     * Replaces any earlier listener. Passing null stops the reports, while each choice still
     * dismisses the window.
     */
    public void setListener(PubTopicListener listener) {
        this.listener = listener;
    }


}
