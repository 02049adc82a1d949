/*
 * Full-screen guide overlay that pages through guide images in a ViewPager. The adapter reports
 * taps back through onGuideClick, which moves to the next page or, after the last page, dismisses.
 * With one image listed, the first tap dismisses the overlay.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.adapter.other.GuidePagerAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class CreateAlbumBookGuidePopWindow extends SdkTopPop implements GuidePagerAdapter.DismissListener {

    /**
     * The number of guide pages comes from this array, and onGuideClick uses its length to detect
     * the last page.
     */
    private int[] guideImages = {
            R.drawable.create_album_guide5
    };

    public CreateAlbumBookGuidePopWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_main_guide, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        height -= SdkTopPop.getStatusBarHeight(context);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setClippingEnabled(false);
        // The popup passes itself as the adapter's DismissListener, so taps on pages call
        // onGuideClick.
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(guideImages, context, this);
        vpGuide.setOffscreenPageLimit(3);
        vpGuide.setPageMargin(1);
        vpGuide.setAdapter(guidePagerAdapter);
    }

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;

    @Override
    public void onGuideClick(int index) {
        // For index i, page i+1 is shown if it exists. For example, with one image, index 0 gives
        // 1, which is not less than 1, so the popup closes.
        if ((index + 1) < guideImages.length) {
            vpGuide.setCurrentItem(index + 1);
        } else {
            dismiss();
        }
    }

    public void show(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }
}
