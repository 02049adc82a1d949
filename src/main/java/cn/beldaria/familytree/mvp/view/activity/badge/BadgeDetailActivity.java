/*
 * Shows one status group of badges as a swipeable pager, with the current badge's name, limit text
 * and remark below it. initData filters the badge response by the type extra, inflating one page
 * per matching badge. It keeps those badges in the same order in badges, so a pager index is also
 * an index into badges. Each page change calls showBadgeInfo, and a page transformer dims and
 * shrinks the pages beside the centered one.
 */
package cn.beldaria.familytree.mvp.view.activity.badge;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.badge.BadgeDetailContract;
import cn.beldaria.familytree.mvp.presenter.badge.BadgeDetailPresenter;
import cn.beldaria.familytree.mvp.view.adapter.badge.BadgeDetailAdapter;
import cn.beldaria.familytree.mvp.view.adapter.badge.BadgePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BadgeDetailActivity extends BaseMvpActivity<BadgeDetailContract.PresenterImpl> implements BadgeDetailContract.ViewImpl, ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_badge_name)
    TextView tvBadgeName;

    @BindView(R.id.vp_badge_preview)
    ViewPager vpBadgePreview;

    @BindView(R.id.tv_badge_intro)
    TextView tvBadgeIntro;

    @BindView(R.id.tv_badge_finish)
    TextView tvBadgeFinish;

    /**
     * Index into the filtered badges list to open at; defaults to 0.
     */
    private int position;

    /**
     * Status to show, compared with each badge's number; it is -1 when the extra is missing.
     */
    private int type;

    private BadgePagerAdapter pagerAdapter;

    private CangKuEntity badgeData;

    /**
     * Holds the badges that passed the type filter, kept in step with the pager's views.
     */
    private List<CangKuEntity.DataBean> badges;

    private static final float MAX_SCALE = 0.9f;//最大缩放
    private static final float MAX_ALPHA = 0.5f;//最大透明度

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        badges = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
            type = intent.getIntExtra("type", -1);
            badgeData = (CangKuEntity) intent.getSerializableExtra("badge_data");
        }

        if (badgeData != null && badgeData.getData() != null && badgeData.getData().size() > 0) {
            // 彩色、灰色转换
            ColorMatrix cm = new ColorMatrix();
            // Acquired badges keep full color; any other type is drawn in grayscale with
            // saturation 0.
            if (type == BadgeDetailAdapter.MODE_ACQUIRED) {
                cm.setSaturation(1);
            } else {
                cm.setSaturation(0);
            }
            // One filter object is shared by every preview image.
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            List<View> views = new ArrayList<>();
            for (CangKuEntity.DataBean badge : badgeData.getData()) {
                // 过滤出该状态下的徽章
                if (badge.getNumber() == type) {
                    badges.add(badge);
                    // Inflated with a null parent, so the pager adapter decides how the view is
                    // attached.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_vp_badge, null);
                    ImageView ivPreview = view.findViewById(R.id.iv_preview);
                    ImageLoadMnanger.INSTANCE.loadDefaultImage(ivPreview, badge.getGoodAvatar());
                    ivPreview.setColorFilter(filter);
                    views.add(view);
                }
            }
            // pagerAdapter is created in initView and already set on the pager there.
            pagerAdapter.setViews(views);
            // An out-of-range position leaves the pager on its first page and the text views
            // unfilled.
            if (position < badges.size() && position >= 0) {
                vpBadgePreview.setCurrentItem(position);
                // Called directly because setCurrentItem does not report a page change when the
                // pager is already on that item, for example position 0.
                showBadgeInfo(position);
            }
        }

    }

    private void showBadgeInfo(int position) {
        // The position must be within badges; both callers pass indexes of pages built from that
        // same list.
        CangKuEntity.DataBean badge = badges.get(position);
        tvBadgeName.setText(badge.getGoodName());
        tvBadgeIntro.setText(badge.getMedalLimit());
        tvBadgeFinish.setText(badge.getRemark());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_badge_detail;
    }

    @Override
    protected void initListener() {
        vpBadgePreview.addOnPageChangeListener(this);
    }

    @Override
    protected void initView() {
        pagerAdapter = new BadgePagerAdapter(this);
        // Keeps up to three pages on each side alive, so the neighbors stay drawn with their
        // transform.
        vpBadgePreview.setOffscreenPageLimit(3);
        vpBadgePreview.setPageMargin(1);
        vpBadgePreview.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // Pages more than one width away get the minimum alpha of 0.5 and scale of 0.9.
                if (position < -1 || position > 1) {
                    view.setAlpha(MAX_ALPHA);
                    view.setScaleX(MAX_SCALE);
                    view.setScaleY(MAX_SCALE);
                } else if (position <= 0) {
                    // On the left, alpha rises from 0.5 at -1 to 1 at 0; for example, -0.5 gives
                    // 0.5 + 0.5*0.5 = 0.75.
                    view.setAlpha(MAX_ALPHA + (position + 1) * (1 - MAX_ALPHA));
                } else {
                    // The right side mirrors it: at 0.25, alpha is 0.5 + 0.75*0.5 = 0.875.
                    view.setAlpha(MAX_ALPHA + (1 - position) * (1 - MAX_ALPHA));
                }
                if (position >= -1 || position <= 1) {
                    // Scale is 1 - |position| but never below 0.9, so a page at 0.05 gets 0.95 and
                    // one at 0.5 gets 0.9.
                    float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }

            }
        });
        vpBadgePreview.setAdapter(pagerAdapter);
    }

    @Override
    protected BadgeDetailContract.PresenterImpl createPresenter() {
        return new BadgeDetailPresenter(this, this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the texts matched to the badge now centered.
        showBadgeInfo(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public int getWindowMode() {
        return MODE_STATUS_BAR;
    }
}
