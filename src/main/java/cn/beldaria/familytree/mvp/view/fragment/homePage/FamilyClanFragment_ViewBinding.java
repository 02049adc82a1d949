/*
 * Attaches a FamilyClanFragment's view fields to views looked up by id under a given root view,
 * and routes clicks on three of those views to the fragment's onViewClicked. The constructor does
 * every lookup and sets every listener in one pass. unbind undoes it: it nulls each bound field,
 * removes the three listeners and drops the fragment reference, so one binding can be unbound only
 * once.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.FamilyNoticeSwitchView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyClanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private FamilyClanFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners later, even for a view
   * the fragment holds no field for.
   */
  private View noticeView;

  private View searchView;

  private View moreView;

  @UiThread
  public FamilyClanFragment_ViewBinding(final FamilyClanFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvMyFamilyClan = Utils.findRequiredViewAsType(source, R.id.rv_my_family_clan, "field 'rvMyFamilyClan'", RecyclerView.class);
    target.rlMyFamilyClan = Utils.findRequiredViewAsType(source, R.id.rl_my_family_clan, "field 'rlMyFamilyClan'", RelativeLayout.class);
    target.tvRecommendFamilyClan = Utils.findRequiredViewAsType(source, R.id.tv_recommend_family_clan, "field 'tvRecommendFamilyClan'", TextView.class);
    target.aplHeader = Utils.findRequiredViewAsType(source, R.id.apl_header, "field 'aplHeader'", AppBarLayout.class);
    target.vpRecommendFamilyClan = Utils.findRequiredViewAsType(source, R.id.vp_recommend_family_clan, "field 'vpRecommendFamilyClan'", ViewPager.class);
    target.rlRecommendFamilyClan = Utils.findRequiredViewAsType(source, R.id.rl_recommend_family_clan, "field 'rlRecommendFamilyClan'", RelativeLayout.class);
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", FamilyNoticeSwitchView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    // Bound as a plain View, so no cast is checked for this one.
    target.vHasNewNotice = Utils.findRequiredView(source, R.id.v_has_new_notice, "field 'vHasNewNotice'");
    // One lookup serves both the ivNotice field and the click listener, which is why the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    noticeView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being dispatched, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so onViewClicked must tell them apart by the
        // view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_family_clan, "field 'ivSearchFamilyClan' and method 'onViewClicked'");
    target.ivSearchFamilyClan = Utils.castView(view, R.id.iv_search_family_clan, "field 'ivSearchFamilyClan'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvMyFamilyClanCount = Utils.findRequiredViewAsType(source, R.id.tv_my_family_clan_count, "field 'tvMyFamilyClanCount'", TextView.class);
    // Only a listener is set here; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_more_family_clan, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyClanFragment target = this.target;
    // Calling unbind a second time fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvMyFamilyClan = null;
    target.rlMyFamilyClan = null;
    target.tvRecommendFamilyClan = null;
    target.aplHeader = null;
    target.vpRecommendFamilyClan = null;
    target.rlRecommendFamilyClan = null;
    target.tvDynamic = null;
    target.rvTopic = null;
    target.vHasNewNotice = null;
    target.ivNotice = null;
    target.ivSearchFamilyClan = null;
    target.rlHeader = null;
    target.tvMyFamilyClanCount = null;

    // Each anonymous listener holds the fragment, so removing it keeps the views from holding on
    // to the fragment after unbind.
    noticeView.setOnClickListener(null);
    noticeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
