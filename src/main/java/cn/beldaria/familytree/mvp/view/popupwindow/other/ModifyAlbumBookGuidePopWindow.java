/*
 * Shows a full-screen guide of four images in a ViewPager, anchored to the top of the parent, and
 * moves the user through it one tap at a time. The constructor inflates the layout and binds
 * vpGuide through ButterKnife. It then hands the image ids to GuidePagerAdapter, with this window
 * as its dismiss listener. The adapter reports each tap to onGuideClick, which either moves to the
 * next page or, after the last page, closes the window.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.adapter.other.GuidePagerAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class ModifyAlbumBookGuidePopWindow extends SdkTopPop implements GuidePagerAdapter.DismissListener {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    /**
     * The array order is the page order, and its length of four is the page count that
     * onGuideClick compares against.
     */
    private int[] guideImages = new int[]{R.drawable.modify_album_guide_1, R.drawable.modify_album_guide_2,
            R.drawable.modify_album_guide_3, R.drawable.modify_album_guide_4};

    public ModifyAlbumBookGuidePopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_main_guide, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        SdkTopPop.getStatusBarHeight(context);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(guideImages, context, this);
        // With four pages, a limit of 3 keeps every page's view alive beside the current one, so
        // paging back and forth does not rebuild them.
        vpGuide.setOffscreenPageLimit(3);
        vpGuide.setPageMargin(1);
        vpGuide.setAdapter(guidePagerAdapter);
    }

    @Override
    public void onGuideClick(int index) {
        // Example: a tap on index 2 moves to page 3. A tap on index 3, the last page, fails the
        // check 4 < 4 and dismisses the window.
        if(index + 1 < guideImages.length) {
            vpGuide.setCurrentItem(index + 1);
        }else {
            this.dismiss();
        }
    }

    public void show(View parent) {
        // The isShowing guard makes a repeated show call do nothing instead of calling
        // showAtLocation again on an open window.
        if(!this.isShowing()) {
            this.showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }
}
