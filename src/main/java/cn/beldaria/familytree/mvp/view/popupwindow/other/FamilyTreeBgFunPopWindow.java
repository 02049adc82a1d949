/*
 * Full-screen popup that inflates the family-tree function layout, binds its views with
 * ButterKnife and hands the caller's click listener to the FamilyTreeFunctionView. show fills in
 * the family data and the first-open hint, then places the popup at the top of the anchor's
 * window. Any click on the function view itself dismisses it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.view.family.familyTreeFunctionView.FamilyTreeFunctionView;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilyTreeBgFunPopWindow extends SdkTopPop {

    @BindView(R.id.ftfv)
    FamilyTreeFunctionView ftfv;
    @BindView(R.id.iv_first_open)
    ImageView ivFirstOpen;

    public FamilyTreeBgFunPopWindow(Context context, FamilyTreeFunctionView.FamilyTreeFunClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_family_tree_function, null);

        // Binding must come before ftfv is used below, because the field stays null until then.
        ButterKnife.bind(this, view);

        setContentView(view);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SdkTopPop.getStatusBarHeight(context);
        // -1 equals MATCH_PARENT, so the popup fills the screen in both directions.
        setHeight(-1);
        setWidth(-1);
        ftfv.setListener(listener);

        setClippingEnabled(false);
    }

    public void show(View anchor, FamilyBean familyBean, boolean isShowFirstOpen) {
        // If the popup is already showing, the call does nothing, so a new bean or first-open flag
        // is not applied.
        if (!isShowing()) {
            if (isShowFirstOpen) {
                ivFirstOpen.setVisibility(View.VISIBLE);
            }else{
                ivFirstOpen.setVisibility(View.GONE);
            }

            ftfv.setFamilyBean(familyBean);
            showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.ftfv})
    public void onViewClicked(View view) {
        dismiss();
    }
}
