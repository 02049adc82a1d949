/*
 * Shows a guide overlay sized to fill the window from the top. When tv_next is clicked, the
 * overlay dismisses itself and tells StartCreateFamilyTreeListener to start creating a family
 * tree.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 创建家族树引导弹窗
 **/
public class FamilyTreeGuideNewPopWindow extends SdkTopPop {

    /**
     * The click handler calls this without a null check, so the constructor must receive a
     * non-null listener.
     */
    private StartCreateFamilyTreeListener startCreateListener;

    public FamilyTreeGuideNewPopWindow(Context context, StartCreateFamilyTreeListener startCreateListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_family_tree_guide_new, null);
        // Binding happens before setContentView, so the tv_next click listener is attached
        // directly to the inflated view.
        ButterKnife.bind(this, view);
        this.startCreateListener = startCreateListener;
        setContentView(view);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int realScreenHeight = getRealScreenHeight(context);
        // -1 is MATCH_PARENT, so the popup takes the full height and width.
        setHeight(-1);
        setWidth(-1);
        // Turning clipping off lets the popup extend past the screen bounds instead of being
        // pushed inside them.
        setClippingEnabled(false);
    }

    public void showGuide(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The popup is dismissed before the listener runs, so a listener that opens
                // another popup does not find this one still showing.
                dismiss();
                startCreateListener.onStartCreate();
                break;
        }
    }

    public interface StartCreateFamilyTreeListener {
        void onStartCreate();
    }
}
