/*
 * Shows a three-page, swipeable guide for taking panorama photos, with an icon that slides over
 * and over. If a memorialId extra is present, reaching the last page starts PanoramaCameraActivity
 * after 2 s. Otherwise a toolbar titled with a back button is shown and the camera never starts.
 * onCreate must bind the views before initGuidePages uses vp_guide. A result code of 600 from the
 * started activity is passed back to this activity's caller, and this activity then finishes.
 */
package cn.beldaria.familytree.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全景拍摄引导页
 *
 */
public class PanoramoGuideActivity extends ZupuCommonActivity
{
    /**
     * Holds one ImageView per entry of guideImages; its adapter and page listener are attached in
     * initGuidePages.
     */
    @BindView(R.id.vp_guide)
    ViewPager vp_guide;
    @BindView(R.id.btn_enter)
    Button btn_enter;
    @BindView(R.id.welcome_iv)
    ImageView mWelcomeIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_name)
    TextView mNameTv;
    @BindView(R.id.toolbar_back_view)
    ImageView mBackIv;

    /**
     * Read from the launching intent. When it is empty or absent, the toolbar is shown and the
     * automatic camera start in MyPageChangeListener is skipped.
     */
    String memorialId;

    /**
     * Drawable ids in page order; the array length sets the page count (3).
     */
    private

    int[] guideImages =
                        {
                                R.drawable.panorama_guide_1,
                                R.drawable.panorama_guide_2,
                                R.drawable.panorama_guide_3};

    //保存图片的集合
    private List<ImageView> guideViews;

    private int currentPage = 0;

    /**
     * Builds one CENTER_CROP ImageView per drawable and gives the list to MyAdapter. It uses
     * vp_guide, so it only works after ButterKnife.bind has filled the field.
     */
    public void initGuidePages()
    {
        // This list is shared: MyAdapter.instantiateItem reads it directly, and
        // MyPageChangeListener uses its size to detect the last page.
        guideViews = new ArrayList<>();
        vp_guide.setOnPageChangeListener(new MyPageChangeListener());

        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setImageResource(guideImages[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            guideViews.add(imageView);
        }

        vp_guide.setAdapter(new MyAdapter(guideViews));
    }

    /**
     * Any child that returns 600 makes this activity pass 600 on and finish, so the whole chain
     * unwinds. The request code is not checked, and other result codes leave this screen open.
     */
    @Override
    protected void onActivityResult(int rc, int rs, Intent d)
    {
        //finish掉自身
        if (rs == 600) {
            setResult(600);
            finish();
        }
        super.onActivityResult(rc, rs, d);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        StatusBarUtil.setStatusBarColorOpaque(this,0);
        // Must run before initGuidePages and before any view access; until then every @BindView
        // field is null.
        ButterKnife.bind(this);
        initGuidePages();

        // Read after the listener is installed, which is fine because the listener reads the field
        // only when a page is selected.
        memorialId = getIntent().getStringExtra("memorialId");
        if (TextUtils.isEmpty(memorialId)) {
            StatusBarUtil.applyStatusBarHeight(getApplicationContext(),toolbar);
            mNameTv.setText("拍摄技巧");
            toolbar.setVisibility(View.VISIBLE);
            mBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    onBackPressed();
                }
            });
        }

        //欢迎图标循环平移
        welcomeAnimator = ValueAnimator.ofFloat( 0,-300);
        // Each frame moves the icon from 0 to -300 px along x. The animation lasts 1000 ms and
        // repeats 1000 times after the first run, so it plays 1001 times, about 16.7 minutes
        // unless onDestroy cancels it first.
        welcomeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float x = (Float) animation.getAnimatedValue();
                mWelcomeIv.setTranslationX(x);
            }
        });
        welcomeAnimator.setDuration(1000);
        welcomeAnimator.setRepeatMode(ValueAnimator.RESTART);
        welcomeAnimator.setRepeatCount(1000);
        welcomeAnimator.start();
    }

    private ValueAnimator welcomeAnimator;

    /**
     * Created when the activity is built on the main thread, so posted runnables already run on
     * the main looper. The runOnUiThread call inside them therefore runs at once.
     */
    private final Handler cameraHandler = new Handler();

    /**
     * The views passed in are the same guideViews list, which instantiateItem also reads directly.
     */
    private class MyAdapter extends PagerAdapter
    {
        List<ImageView> views = new ArrayList<>();

        public MyAdapter(List<ImageView> views)
        {
            this.views = views;
        }

        /**
         * 获取当前窗体界面数
         */
        @Override
        public int getCount()
        {
            return views.size();
        }

        /**
         * 判断当前界面是否由对象产生
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // A page matches its key only by identity, because instantiateItem returns the view
            // itself as the key.
            return arg0 == arg1;
        }

        /**
         * 销毁当前滚动图片界面
         */
        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void startUpdate(View container)
        {
        }

        /**
         * 绑定数据到容器中
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            // Reuses a pre-built view instead of creating one. destroyItem removes it from the
            // pager before it can be added again, since a view may have only one parent.
            ImageView imageView = guideViews.get(position);
            //添加到容器中
            ((ViewPager) container).addView(imageView);

            return imageView;
        }

        /**
         * 结束更新数据
         */
        @Override
        public void finishUpdate(View container)
        {

        }

        /**
         * No adapter state is kept, so nothing is restored for the pages.
         */
        @Override
        public Parcelable saveState()
        {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader)
        {

        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener
    {
        /**
         * Last selected index; it is written on each selection and only compared in this method.
         */
        private int position = 0;

        @Override
        public void onPageSelected(int index)
        {
            position = index;
            // The camera opens 2 s after the last page is selected, and only when a memorialId was
            // passed in. Each time the last page is selected, any pending start is dropped and a
            // new delayed start is posted.
            if (position == guideViews.size() - 1 && !TextUtils.isEmpty(memorialId)) {
                // Removes every pending task on this handler. Only camera starts are posted here,
                // so going back and forth to the last page leaves just one start, 2 s after the
                // latest selection.
                cameraHandler.removeCallbacksAndMessages(null);
                cameraHandler.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                               // Request code 405. A result of 600 from the camera is handled by
                               // onActivityResult above.
                               startActivityForResult(new Intent(PanoramoGuideActivity.this,
                                   PanoramaCameraActivity.class).putExtra("memorialId",memorialId)
                                   ,405);
                            }
                        });
                    }
                },2000);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }

        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops a pending delayed camera start so it cannot fire after the activity is destroyed.
        cameraHandler.removeCallbacksAndMessages(null);
        ActivitiesManager.getInstance().removeActivity(this);
        // Stops the looping translation. Without this the animator would keep updating mWelcomeIv
        // for its remaining repeats.
        welcomeAnimator.cancel();
    }
}
