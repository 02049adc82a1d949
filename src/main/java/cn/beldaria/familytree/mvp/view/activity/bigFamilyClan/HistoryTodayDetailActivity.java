/*
 * Shows one "history today" topic: its rich-text body in a WebView, title, time, view count,
 * previous and next links, and a list of other topics for the same day. initData takes the topic
 * id from the intent and asks the presenter for its detail, and showDetail draws the response and
 * stores the loaded, previous and next ids. The navigation buttons and taps in the recommended
 * list pass those ids back to loadHistoryTodayDetail, so this same screen is redrawn instead of
 * opening a new one. After each page load, injected script makes body images tappable through
 * JavascriptInterface, and sharing builds a mini program path from the current topic id on a
 * worker thread.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import android.content.Context;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.HistoryTodayDetailContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayDetailEntity;
import cn.beldaria.familytree.mvp.presenter.bigFamilyClan.HistoryTodayDetailPresenter;
import cn.beldaria.familytree.mvp.view.adapter.bigFamilyClan.OtherHistoryToDayAdapter;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.utils.share.WxShareUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HistoryTodayDetailActivity extends BaseMvpActivity<HistoryTodayDetailContract.PresenterImpl> implements HistoryTodayDetailContract.ViewImpl, OtherHistoryToDayAdapter.OtherClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_history_today_title)
    TextView tvHistoryTodayTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_explore_count)
    TextView tvExploreCount;
    @BindView(R.id.wv_topic_detail)
    WebView wvTopicDetail;
    @BindView(R.id.tv_pre_history_today)
    TextView tvPreHistoryToday;
    @BindView(R.id.tv_next_history_today)
    TextView tvNextHistoryToday;
    @BindView(R.id.tv_other_title)
    TextView tvOtherTitle;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    private OtherHistoryToDayAdapter adapter;

    /**
     * Uses -1 for "none"; each detail shown overwrites it, so sharing always uses the topic now on
     * screen.
     */
    private int topicId = -1;

    /**
     * Both use -1 when there is no neighbour; the navigation buttons only make a request when the
     * id is above zero.
     */
    private int previousId = -1;
    private int nextId = -1;

    /**
     * Stays empty until a detail arrives; it is passed as the share image.
     */
    private String imageUrl = "";
    /**
     * Also acts as the share guard: while it is empty no detail has been shown and sharing is
     * refused.
     */
    private String topicTitle;
    private String detailTitle;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        topicId = getIntent().getIntExtra("topic_id", -1);
        // -1 is both the default for a missing extra and the "no topic" sentinel, so an absent id
        // closes the screen before any request.
        if (topicId == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        adapter = new OtherHistoryToDayAdapter(this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvOther.setAdapter(adapter);
        rvOther.setLayoutManager(manager);
        getPresenter().loadHistoryTodayDetail(topicId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_today_detail;
    }

    @OnClick({R.id.iv_back, R.id.tv_pre_history_today, R.id.tv_next_history_today, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pre_history_today:
                // A -1 id fails this test, so "暂无数据" is shown instead of a request.
                if (previousId > 0) {
                    getPresenter().loadHistoryTodayDetail(previousId);
                } else {
                    showToast("暂无数据");
                }
                break;
            case R.id.tv_next_history_today:
                if (nextId > 0) {
                    getPresenter().loadHistoryTodayDetail(nextId);
                } else {
                    showToast("暂无数据");
                }
                break;
            case R.id.iv_share:
                // Sharing is only offered after showDetail has set a title.
                if (!TextUtils.isEmpty(topicTitle)) {
                    showLoading("正在打开微信....");
                    // The share call runs on the thread pool; its result goes back to the UI
                    // thread because hideLoading and showToast touch views.
                    Runnable testRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Builds the mini program path from topicId when the task runs, so it
                            // uses the topic last shown.
                            String path = "/pages/todayDetail/todayDetail?id=" + topicId;
                            final boolean result = WxShareUtils.shareMiniProgramInvite(getBaseContext(), path, topicTitle, topicTitle, imageUrl);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    if (!result) {
                                        showToast("抱歉，发生未知错误");
                                    }
                                }
                            });

                        }
                    };
                    ThreadPoolProxyFactory.getInstance().execute(testRunnable);
                } else {
                    showToast("分享失败");
                }
                break;
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView() {
        WebSettings webSettings = wvTopicDetail.getSettings();
        // JavaScript must be on for the image-click script injected in onPageFinished and for the
        // imagelistener interface.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //支持缓存
        wvTopicDetail.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启DOM storage API功能
        wvTopicDetail.getSettings().setDomStorageEnabled(true);
        // A large-text preference raises the body text zoom from 100 to 130 percent.
        if (spConstant.isTextSizeLarge()) {
            webSettings.setTextZoom(130);
        } else {
            webSettings.setTextZoom(100);
        }
        // Mixed-content compatibility mode is only set on versions above Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wvTopicDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvTopicDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //给页面内的图片加点击事件，点击时把图片列表交给imagelistener
                wvTopicDetail.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\");  " +
                        "var array=new Array();  " +
                        "for(var j=0;j<objs.length;j++){ " +
                        "array[j]=objs[j].src;" +
                        " }" +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    objs[i].onclick=function()  " +
                        "    {          window.imagelistener.openImage(this.src,array);     " +
                        " }  }" +
                        "})()");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); //证书有误时不继续加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is handed to startJiBaiH5Detail, and returning true keeps the WebView itself
                // from navigating.
                IntentConstant.startJiBaiH5Detail(HistoryTodayDetailActivity.this, url);
                return true;
            }

        });
        wvTopicDetail.getSettings().setBlockNetworkImage(false);
        wvTopicDetail.getSettings().setSupportZoom(true);
        wvTopicDetail.getSettings().setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        wvTopicDetail.setDrawingCacheEnabled(true);
        // The name "imagelistener" must match window.imagelistener in the script injected in
        // onPageFinished, or image taps do nothing.
        wvTopicDetail.addJavascriptInterface(new JavascriptInterface(this), "imagelistener");
        MobclickAgent.onEvent(this, "page_history_today");
    }

    /**
     * 向JS暴露的接口
     */
    public class JavascriptInterface {

        /**
         * The activity passed in; it is used to start the image browser.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img, String[] imgs) {
            ArrayList<String> imageList = new ArrayList<>();
            int currentIndex = 0;
            for (int i = 0; i < imgs.length; i++) {
                imageList.add(imgs[i]);
                if (imgs[i].equals(img)) {
                    currentIndex = i;
                }
            }

            ImageBrowseActivity.startWithImages(context, imageList, currentIndex);
        }
    }

    @Override
    public void showDetail(HistoryTodayDetailEntity data) {
        // A reply without content leaves the page as it was, keeping all stored ids.
        if (data.getData() == null || TextUtils.isEmpty(data.getData().getContent())) {
            showToast("网络数据异常");
            return;
        }
        //每次点击都回到顶部
        nsv.scrollTo(0, 0);
        String data1 = data.getData().getContent();
        if (data1 != null) {
            //富文本内的相对图片路径补全域名
            if (data1.contains("src=\"/public")) {
                // loadDataWithBaseURL gets a null base URL, so relative "/public" image paths
                // would not load; they are given an absolute host prefix.
                data1 = data1.replace("src=\"/public", "src=\"http://webhost.example/public");
            }
            // The style caps images and tables at the WebView's width so wide content does not
            // scroll sideways.
            wvTopicDetail.loadDataWithBaseURL(null, "<head><style>img{max-width:100% !important;} " +
                    "table{max-width:100% !important;}</style></head>" + data1, "text/html", "UTF-8", null);
        }
        // Stores the shown id so sharing and the mini program path match the page on screen after
        // any navigation.
        topicId = data.getData().getId();
        imageUrl = data.getData().getImage();
        tvHistoryTodayTitle.setText(data.getData().getTitle());
        topicTitle = data.getData().getTitle();
        detailTitle = data.getData().getTitle();
        tvTime.setText(data.getData().getTime());
        tvExploreCount.setText("浏览" + data.getData().getViewTimes());
        // When the time contains "年" the first five characters, a four-digit year plus "年", are
        // cut off so the heading shows only month and day; otherwise the time is used as it is.
        String date = data.getData().getTime().contains("年") ? data.getData().getTime().substring(5) : data.getData().getTime();
        tvOtherTitle.setText(date + "其他事件");
        String preTitle;
        if (data.getLast() != null) {
            // A present previous entry gives a positive id the button can load; otherwise -1
            // blocks that request.
            previousId = data.getLast().getId();
            preTitle = "上一篇 " + data.getLast().getTitle();
            tvPreHistoryToday.setVisibility(View.VISIBLE);
        } else {
            previousId = -1;
            tvPreHistoryToday.setVisibility(View.GONE);
            preTitle = "上一篇 " + "没有更多了";
        }
        SpannableString spannableString = new SpannableString(preTitle);
        // "上一篇 " is three characters plus a space, so index 4 starts the colour at the title text;
        // preTitle is always at least that long.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 4, preTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPreHistoryToday.setText(spannableString);
        String nextTitle;
        if (data.getNext() != null) {
            nextId = data.getNext().getId();
            nextTitle = "下一篇 " + data.getNext().getTitle();
            tvNextHistoryToday.setVisibility(View.VISIBLE);
        } else {
            nextId = -1;
            tvNextHistoryToday.setVisibility(View.GONE);
            nextTitle = "下一篇 " + "没有更多了";
        }
        SpannableString spannableString2 = new SpannableString(nextTitle);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 4, nextTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNextHistoryToday.setText(spannableString2);
        // Replaces the recommended list with this topic's list instead of adding to it.
        adapter.setItems(data.getRecommendList());
    }

    @Override
    protected HistoryTodayDetailContract.PresenterImpl createPresenter() {
        return new HistoryTodayDetailPresenter(this, this);
    }

    @Override
    public void onItemClick(int position) {
        // A tapped related topic loads into this same screen through showDetail.
        int itemId = adapter.getItem2(position).getId();
        getPresenter().loadHistoryTodayDetail(itemId);
    }
}
