/*
 * Connects ImageBookCreateActivity to its layout for Butter Knife. The constructor looks up each
 * required view by id, stores it in the activity's package-visible fields, and routes taps on five
 * views to onViewClicked. unbind reverses this by nulling those fields and detaching the click
 * listeners, and may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ImageBookCreateActivity_ViewBinding
implements Unbinder {
    /**
     * Cleared in unbind; a null value afterwards marks the binding as already released.
     */
    private ImageBookCreateActivity target;
    /**
     * These click views are kept here so that unbind can detach their listeners.
     */
    private View viewCustomPage;
    private View viewBack;
    private View viewSelectImage;
    private View viewSubPage;
    private View viewAddPage;

    @UiThread
    public ImageBookCreateActivity_ViewBinding(final ImageBookCreateActivity imageBookCreateActivity, View view) {
        this.target = imageBookCreateActivity;
        imageBookCreateActivity.llFamilyBt = Utils.findRequiredViewAsType(view, R.id.ll_family_bt, "field 'llFamilyBt'", RelativeLayout.class);
        imageBookCreateActivity.cvStyleSelect = Utils.findRequiredViewAsType(view, R.id.cv_style_select, "field 'cvStyleSelect'", ViewPager.class);
        imageBookCreateActivity.tvSelectedName = Utils.findRequiredViewAsType(view, R.id.tv_selected_name, "field 'tvSelectedName'", TextView.class);
        imageBookCreateActivity.rgPageCount = Utils.findRequiredViewAsType(view, R.id.rg_page_count, "field 'rgPageCount'", RadioGroup.class);
        // tv_custom_page is both a bound field and a click target, so it is looked up once and
        // then cast.
        View customPageView = Utils.findRequiredView(view, R.id.tv_custom_page, "field 'tvCustomPage' and method 'onViewClicked'");
        imageBookCreateActivity.tvCustomPage = Utils.castView(customPageView, R.id.tv_custom_page, "field 'tvCustomPage'", TextView.class);
        this.viewCustomPage = customPageView;
        // Clicks go through a debouncing listener that drops a repeat click arriving before the
        // first has been handled, then pass the view to onViewClicked, which switches on its id.
        customPageView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                imageBookCreateActivity.onViewClicked(clicked);
            }
        });
        imageBookCreateActivity.tvAllImagesCount = Utils.findRequiredViewAsType(view, R.id.tv_all_images_count, "field 'tvAllImagesCount'", TextView.class);
        imageBookCreateActivity.tvShowCustomPage = Utils.findRequiredViewAsType(view, R.id.tv_show_custom_page, "field 'tvShowCustomPage'", TextView.class);
        imageBookCreateActivity.llCustomPage = Utils.findRequiredViewAsType(view, R.id.ll_custom_page, "field 'llCustomPage'", LinearLayout.class);
        // This view and the three after it are click targets only and are not stored in the
        // activity.
        this.viewBack = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.viewBack.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                imageBookCreateActivity.onViewClicked(clicked);
            }
        });
        this.viewSelectImage = Utils.findRequiredView(view, R.id.tv_select_image, "method 'onViewClicked'");
        this.viewSelectImage.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                imageBookCreateActivity.onViewClicked(clicked);
            }
        });
        this.viewSubPage = Utils.findRequiredView(view, R.id.iv_sub_page, "method 'onViewClicked'");
        this.viewSubPage.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                imageBookCreateActivity.onViewClicked(clicked);
            }
        });
        this.viewAddPage = Utils.findRequiredView(view, R.id.iv_add_page, "method 'onViewClicked'");
        this.viewAddPage.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                imageBookCreateActivity.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first, so a second unbind finds null and throws.
        ImageBookCreateActivity imageBookCreateActivity = this.target;
        if (imageBookCreateActivity != null) {
            this.target = null;
            imageBookCreateActivity.llFamilyBt = null;
            imageBookCreateActivity.cvStyleSelect = null;
            imageBookCreateActivity.tvSelectedName = null;
            imageBookCreateActivity.rgPageCount = null;
            imageBookCreateActivity.tvCustomPage = null;
            imageBookCreateActivity.tvAllImagesCount = null;
            imageBookCreateActivity.tvShowCustomPage = null;
            imageBookCreateActivity.llCustomPage = null;
            // Removing each listener drops its reference to the activity.
            this.viewCustomPage.setOnClickListener(null);
            this.viewCustomPage = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewSelectImage.setOnClickListener(null);
            this.viewSelectImage = null;
            this.viewSubPage.setOnClickListener(null);
            this.viewSubPage = null;
            this.viewAddPage.setOnClickListener(null);
            this.viewAddPage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

}
