/*
 * Runs the first-launch guide: a three-page image pager with a row of indicator dots, a welcome
 * image sliding left in a loop, and a privacy prompt. onCreate inflates and binds the views,
 * builds the pages and dots, and starts the animation. It shows the privacy dialog only when
 * acceptance has not been stored. The page listener keeps the dots in step with the current page
 * and stops the animation on the last page, whose image is the only way on to the login screen.
 * Refusing privacy ends the activity and the whole process.
 */
package cn.beldaria.familytree.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.PrivacyPolicyDialog;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends ZupuCommonActivity {

    @BindView(R.id.welcome_iv)
    ImageView mWelcomeIv;
    @BindView(R.id.vp_guide)
    ViewPager vp_guide;
    /**
     * Filled by setupGuidePages with one image view per URL, in the same order; the adapter and
     * the page listener both read it directly.
     */
    private List<ImageView> pageViews;
    private String[] guideImageUrls = new String[]{
        "https://images.example/photos/common/20220402/6db48576-4420-4ea7-8c88-2ad7e01fd1b5.png",
        "https://images.example/photos/common/20220402/92f655bd-7a9c-4e54-a184-514ea905e1bd.png",
        "https://images.example/photos/common/20220402/7c2a68b6-a811-4497-95c4-27b8b5ad07d7.png"};
    private ValueAnimator welcomeAnimator;
    @BindView(R.id.btn_enter)
    Button btn_enter;
    private int currentIndex = 0;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;

    public void setupGuidePages() {
        pageViews = new ArrayList<>();
        //添加OnPageChangeListener监听器
        vp_guide.setOnPageChangeListener(new MyPageChangeListener());
        // Each pass builds one page and one dot, so page i and child i of llGuide share an index,
        // which onPageSelected relies on.
        for (int i = 0; i < guideImageUrls.length; i++) {
            ImageView img = new ImageView(getApplicationContext());
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(img, guideImageUrls[i]);
            pageViews.add(img);
            // Only the last page is tappable. Tapping it ends the first launch, opens the login
            // screen and closes this one.
            if (i == guideImageUrls.length - 1) {
                img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SpConstant.getInstance(GuideActivity.this).setIsFirst(false);
                        Utilities.openActivityAndFinish(GuideActivity.this, LoginNewActivity.class);

                    }
                });
            }
            View view = new View(this);
            // Dots are dp_8 square with a 10-pixel right margin (raw pixels, not dp); only the
            // first starts enabled, and the enabled state is what marks the current page's dot.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_8), getResources().getDimensionPixelSize(R.dimen.dp_8));
            params.setMargins(0, 0, 10, 0);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.selector_guide_item);
            view.setEnabled(i == 0);
            llGuide.addView(view);
        }
        // The adapter is set only after every page exists, so getCount reports all three from the
        // start.
        vp_guide.setAdapter(new MyAdapter(pageViews));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        StatusBarUtil.setStatusBarColorOpaque(this, Color.TRANSPARENT);
        // Binding must follow setContentView so the views exist, and must precede setupGuidePages,
        // which uses vp_guide and llGuide.
        ButterKnife.bind(this);
        // The dot row is hidden before the dots are added, yet they are still updated on every
        // page change.
        llGuide.setVisibility(View.GONE);
        setupGuidePages();
        // Moves the welcome image from 0 to -300 pixels over 1000 ms and then restarts; with 1000
        // repeats it plays 1001 times, about 1001 seconds, unless cancelled on the last page or in
        // onDestroy.
        welcomeAnimator = ValueAnimator.ofFloat(0, -300);
        welcomeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator assessmentStateAnimation) {
                float x = (float) assessmentStateAnimation.getAnimatedValue();
                mWelcomeIv.setTranslationX(x);
            }
        });
        welcomeAnimator.setDuration(1000);
        welcomeAnimator.setRepeatMode(ValueAnimator.RESTART);
        welcomeAnimator.setRepeatCount(1000);
        welcomeAnimator.start();
        // The dialog appears on each launch until acceptance is stored, and its result comes back
        // through handlePrivacyChoice.
        if (!SpConstant.getInstance(this).isPrivacy()) {
            new PrivacyPolicyDialog(this, this::handlePrivacyChoice).show();
        }
    }
    private void handlePrivacyChoice(int value) {
        if (value == 1) { // 用户选择同意
            SpConstant.getInstance(this).setPrivacyAccepted();

        } else { // 用户选择不同意

            finish();
            // Any value other than 1 both finishes and terminates the process, so the app cannot
            // go on without acceptance.
            System.exit(0);
        }
    }
    private class MyAdapter extends PagerAdapter {

        List<ImageView> pages = new ArrayList<ImageView>();

        public MyAdapter(List<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView((View) object);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position returns the same prebuilt view from pageViews, and isViewFromObject
            // compares by identity, so the page object and its view are one and the same.
            ImageView v = pageViews.get(position);
            ((ViewPager) container).addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable p, ClassLoader c) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    }

    // 指引页面更改事件监听器
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int currentPosition = 0;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Reaching the last page hides and stops the welcome animation for good; paging back
            // does not restart it.
            if (position == pageViews.size() - 1) {
                mWelcomeIv.setVisibility(View.GONE);
                welcomeAnimator.cancel();
            }
            // Exactly one dot, the one at position, ends up enabled; for example, position 1
            // enables dot 1 and disables dots 0 and 2.
            for (int i = 0; i < guideImageUrls.length; i++) {
                llGuide.getChildAt(i).setEnabled(i == position);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivitiesManager.getInstance().removeActivity(this);
        // Cancelling stops further update callbacks from touching mWelcomeIv after the activity is
        // destroyed.
        welcomeAnimator.cancel();
    }




}
