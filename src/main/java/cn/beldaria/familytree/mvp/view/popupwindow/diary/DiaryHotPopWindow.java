/*
 * Shows a full-screen ViewPager of guide images followed by a start button. Tapping start
 * dismisses the window and notifies a HotDismissListener. The constructor sets up the pager with a
 * transformer that fades and shrinks pages away from the centre. setGuide supplies the data, and
 * loadImages turns each entry into a page with its image loaded. Because the adapter is created in
 * the constructor, setGuide can run either before or after the window is shown.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.diary.DiaryGuideEntity;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryHotPagerAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.ArrayList;
import java.util.List;

public class DiaryHotPopWindow extends SdkTopPop {

    /**
     * Floor for the opacity of pages away from the centre. The centred page reaches 1.0.
     */
    private static final float MAX_ALPHA = 0.5f;
    /**
     * Lower bound for the scale. Pages never shrink below 90% of full size.
     */
    private static final float MAX_SCALE = 0.9f;

    @BindView(R.id.vp_diary)
    ViewPager vpDiary;
    private Context context;
    private HotDismissListener listener;
    private DiaryHotPagerAdapter pagerAdapter;
    private DiaryGuideEntity guide;

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        dismiss();
        listener.onHotDismiss();
    }

    public interface HotDismissListener {
        void onHotDismiss();
    }

    public DiaryHotPopWindow(Context context, HotDismissListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_diary_hot, null);
        this.context = context;
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
        pagerAdapter = new DiaryHotPagerAdapter();
        // Keeps up to three pages on each side of the current page attached, so nearby guide pages
        // are not rebuilt while swiping.
        vpDiary.setOffscreenPageLimit(3);
        vpDiary.setPageMargin(1);
        vpDiary.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

                // Positions beyond one page from the centre get the floor values. Pages within one
                // page get alpha 0.5 + (1 - |position|) * 0.5: for example, 1.0 at position 0,
                // 0.75 at ±0.5, and 0.5 at ±1.
                if (position < -1 || position > 1) {
                    page.setAlpha(MAX_ALPHA);
                    page.setScaleX(MAX_SCALE);
                    page.setScaleY(MAX_SCALE);
                } else if (position <= 0) {
                    page.setAlpha(MAX_ALPHA + (1 + position) * MAX_ALPHA);
                } else {
                    page.setAlpha(MAX_ALPHA + (1 - position) * MAX_ALPHA);
                }

                if (position >= -1 && position <= 1) {
                    // Scale falls off with distance but is clamped at 0.9. Position 0 gives 1.0,
                    // 0.05 gives 0.95, and anything from 0.1 to 1 gives 0.9.
                    float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            }
        });
        vpDiary.setAdapter(pagerAdapter);
    }

    private void loadImages() {
        // A missing guide or a missing data list leaves the pager unchanged instead of clearing
        // it.
        if (guide == null || guide.getData() == null) {
            return;
        }
        List<View> pages = new ArrayList<>();
        // One page per data entry, in the same order. Each page is inflated without a parent and
        // receives its image URL through ImageLoadMnanger.
        for (int i = 0; i < guide.getData().size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_vp_diary_hot, null);
            ImageView ivImg = view.findViewById(R.id.iv_img);
            ImageLoadMnanger.INSTANCE.loadImage(ivImg, guide.getData().get(i).getImg());
            pages.add(view);
        }
        // The whole page list is replaced in one call once every page has been built.
        pagerAdapter.setPages(pages);
    }

    public void setGuide(DiaryGuideEntity guide) {
        this.guide = guide;
        loadImages();
    }

    public void showAt(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }
}
