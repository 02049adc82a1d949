/*
 * Shows a time-record entry's images in a swipeable pager, with a "current/total" counter and the
 * entry's text, and offers sharing the entry's link to WeChat. initData reads the serialized entry
 * from the "data" intent extra and splits its comma-separated image string into the URL list. It
 * fills both content views, picks which of them is visible, and hands the list to the pager
 * adapter. initListener then keeps the counter in step with the selected page. The share icon
 * lazily creates one popup, whose two callbacks pass the entry text and share link to
 * WxShareUtils.
 */
package cn.beldaria.familytree.mvp.view.activity.timeRecord;

import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.mvp.view.adapter.timeRecord.TimeRecordImagePreviewAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.WebSharePopWindow;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimeRecordImagePreviewActivity extends BaseMvpActivity implements BlankContract.ViewImpl, WebSharePopWindow.WebSharePopCallBack {

    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content_without_img)
    TextView tvContentWithoutImg;
    @BindView(R.id.rl_content)
    NestedScrollView rlContent;
    private TimeRecordImagePreviewAdapter adapter;
    /**
     * Built once in initData and read again by the page listener for the counter's total. It is
     * empty when there is no entry or the entry has no images.
     */
    private List<String> imageUrls;
    /**
     * Null when the intent carries no "data" extra; both share callbacks check for this before
     * use.
     */
    private MultiEntity.DataBean dataBean;
    /**
     * Created on the first share click and reused after that; it is also registered in the
     * inherited popupWindows list.
     */
    private WebSharePopWindow sharePopWindow;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is absent, so the block below is
        // skipped and the content views keep their layout defaults.
        dataBean = (MultiEntity.DataBean) getIntent().getSerializableExtra("data");

        imageUrls = new ArrayList<>();
        if (dataBean != null) {
            // An images value of "a.jpg,b.jpg" yields two URLs. A null or empty value leaves the
            // list empty, which sends the code below into the no-image branch.
            if (!TextUtils.isEmpty(dataBean.getImages()))
                Collections.addAll(imageUrls, dataBean.getImages().split(","));

            // The text goes into two views: tvContent sits inside rlContent and is used when there
            // are images, while tvContentWithoutImg is used when there are none.
            if (!TextUtils.isEmpty(dataBean.getContent())) {
                tvContent.setText(dataBean.getContent());
                tvContentWithoutImg.setText(dataBean.getContent());
                rlContent.setVisibility(View.VISIBLE);
            } else {
                rlContent.setVisibility(View.GONE);
            }
        }
        adapter = new TimeRecordImagePreviewAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Page 0 is selected first, so three images start the counter at "1/3".
        if (imageUrls.size() > 0) {
            tvTitle.setText(1 + "/" + imageUrls.size());
        } else {
            // With no images, the scroll container is hidden again even if the content branch just
            // showed it, and the standalone text view is shown instead.
            tvTitle.setText("");
            rlContent.setVisibility(View.GONE);
            tvContentWithoutImg.setVisibility(View.VISIBLE);
        }

        adapter.setImages(imageUrls);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the second of three pages shows "2/3".
                tvTitle.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        // createPresenterImpl returns null and a cast of null succeeds, so this screen runs with a
        // null presenter.
        return (BaseMvpPresenterImpl) createPresenterImpl();
    }

    protected BlankContract.PresenterImpl createPresenterImpl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_record_imgae_preview;
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(this, this);
                    popupWindows.add(sharePopWindow);
                }
                // Anchors the popup to the title view.
                sharePopWindow.show(tvTitle);
                break;
        }
    }

    @Override
    public void onShareWx() {
        if (dataBean == null) {
            showToast("抱歉，出现未知错误");
            return;
        }
        String title = dataBean.getContent();
        String description = dataBean.getContent();
        // Title and description are both the entry content, and an empty value is replaced by a
        // single space. The image argument is an empty string and the link comes from the entry.
        WxShareUtils.shareWebPage(TimeRecordImagePreviewActivity.this, TextUtils.isEmpty(title) ? " " : title, TextUtils.isEmpty(description) ? " " : description, "", dataBean.getShareLink(), true);
    }

    @Override
    public void onShareWxCircle() {
        if (dataBean == null) {
            showToast("抱歉，出现未知错误");
            return;
        }
        String title = dataBean.getContent();
        String description = dataBean.getContent();
        // Passes exactly the same arguments as onShareWx, including the final true.
        WxShareUtils.shareWebPage(TimeRecordImagePreviewActivity.this, TextUtils.isEmpty(title) ? " " : title, TextUtils.isEmpty(description) ? " " : description, "", dataBean.getShareLink(), true);
    }
}
