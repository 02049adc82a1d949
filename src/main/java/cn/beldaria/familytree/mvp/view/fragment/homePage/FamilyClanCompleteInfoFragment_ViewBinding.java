/*
 * Binds FamilyClanCompleteInfoFragment's form views to its fields and routes clicks on five views
 * to its onViewClicked method, which tells them apart by view id. The constructor looks up each id
 * under the source view. A missing id or a wrong view type throws, and the description string
 * names the field or method. Click-bound views are also kept in private fields here so unbind can
 * detach their listeners before dropping the references. unbind clears the fragment's fields, may
 * run only once, and throws IllegalStateException on a second call.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanCompleteInfoFragment_ViewBinding implements Unbinder {
  private FamilyClanCompleteInfoFragment target;

  /**
   * References needed only by unbind to remove listeners. Four of these views have no field on the
   * fragment.
   */
  private View moreInfoView;
  private View selectAddressView;
  private View selectOriginAddressView;
  private View createView;
  private View selectRankView;

  /**
   * Must run on the UI thread with the fragment's inflated root as source, before the fragment
   * touches any bound field.
   */
  @UiThread
  public FamilyClanCompleteInfoFragment_ViewBinding(final FamilyClanCompleteInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvFamilyClanIntro = Utils.findRequiredViewAsType(source, R.id.tv_family_clan_intro, "field 'tvFamilyClanIntro'", TextView.class);
    // tv_more_info is both a field and a click target, so it is found once as a View and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_more_info, "field 'tvMoreInfo' and method 'onViewClicked'");
    target.tvMoreInfo = Utils.castView(view, R.id.tv_more_info, "field 'tvMoreInfo'", TextView.class);
    moreInfoView = view;
    // The debouncing listener filters rapid repeated clicks, which limits duplicate pop-ups or
    // duplicate submissions from the create button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
    target.tvOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_origin_address, "field 'tvOriginAddress'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etZibei = Utils.findRequiredViewAsType(source, R.id.et_zibei, "field 'etZibei'", EditText.class);
    target.etTang = Utils.findRequiredViewAsType(source, R.id.et_tang, "field 'etTang'", EditText.class);
    target.etAncestor = Utils.findRequiredViewAsType(source, R.id.et_ancestor, "field 'etAncestor'", EditText.class);
    // The address, origin-address and rank icons exist only as click targets, so the fragment has
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_select_address, "method 'onViewClicked'");
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_origin_address, "method 'onViewClicked'");
    selectOriginAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The create button's click drives validation and submission in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_rank, "method 'onViewClicked'");
    selectRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases views and listeners so the fragment no longer holds its destroyed layout. Overrides
   * must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    FamilyClanCompleteInfoFragment target = this.target;
    // target is cleared first, so a second call fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFamilyClanIntro = null;
    target.tvMoreInfo = null;
    target.llOtherInfo = null;
    target.tvOriginAddress = null;
    target.tvAddress = null;
    target.tvRank = null;
    target.etName = null;
    target.etZibei = null;
    target.etTang = null;
    target.etAncestor = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // captures the fragment.
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    selectOriginAddressView.setOnClickListener(null);
    selectOriginAddressView = null;
    createView.setOnClickListener(null);
    createView = null;
    selectRankView.setOnClickListener(null);
    selectRankView = null;
  }
}
