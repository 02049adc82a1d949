/*
 * Binds the home fragment's layout to its fields and routes clicks to it, using Butter Knife's
 * Unbinder contract. The constructor looks up each required view by id in the source view and
 * assigns it, cast to the declared type, into the fragment's package-visible fields. Clickable
 * views also get a debounced listener that forwards to the fragment's single onViewClick. A
 * reference to each clickable view is kept here so that unbind can detach its listener. unbind
 * then clears both sets, and after it the binding can't be used again.
 */
package cn.beldaria.familytree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.CustomScrollViewPager;
import cn.beldaria.familytree.view.DragFloatActionButton;
import cn.beldaria.familytree.view.MyNestScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MainNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views; null once unbind has run, and unbind uses that null to
   * reject a second call.
   */
  private MainNewFragment target;

  /**
   * This field and the other View fields below hold only clickable views, kept solely so unbind
   * can remove their listeners; views bound as fields only are not stored here.
   */
  private View homeRmBtnView;

  private View homeSquareBtnView;

  private View publishButtonView;

  private View homeToolbarSquareBtnView;

  private View homeToolbarRmBtnView;

  private View tabMoreView;

  private View messMoreView;

  private View dredgeVipView;

  private View homePubView;

  private View userIconView;

  private View homePubIvView;

  private View searchCardView;

  private View userRqTvView;

  private View tvSxView;

  /**
   * Must run on the UI thread. Each findRequiredView call fails with an error quoting its
   * description string if the id is absent from source, and castView fails the same way if the
   * view has a different type, so the layout must contain every id listed here.
   */
  @UiThread
  public MainNewFragment_ViewBinding(final MainNewFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the member fields, not this local, keep the
    // references for unbind.
    View view;
    target.mHomeInvateBanner = Utils.findRequiredViewAsType(source, R.id.home_invate_banner, "field 'mHomeInvateBanner'", ImageView.class);
    target.mHomeSquareMessre = Utils.findRequiredViewAsType(source, R.id.home_square_messre, "field 'mHomeSquareMessre'", RecyclerView.class);
    // Each view that is both a field and a click target follows the same steps: find it, cast it
    // into the fragment field, remember it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_sx, "field 'tvSx' and method 'onViewClick'");
    target.tvSx = Utils.castView(view, R.id.tv_sx, "field 'tvSx'", TextView.class);
    tvSxView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // them, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onViewClick, so that method must tell the views apart
        // by the id of v.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rm_btn, "field 'homeRmBtn' and method 'onViewClick'");
    target.homeRmBtn = Utils.castView(view, R.id.home_rm_btn, "field 'homeRmBtn'", TextView.class);
    homeRmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_square_btn, "field 'homeSquareBtn' and method 'onViewClick'");
    target.homeSquareBtn = Utils.castView(view, R.id.home_square_btn, "field 'homeSquareBtn'", TextView.class);
    homeSquareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tllobar_rm_btn, "field 'homeToolbarRmBtn' and method 'onViewClick'");
    target.homeToolbarRmBtn = Utils.castView(view, R.id.home_tllobar_rm_btn, "field 'homeToolbarRmBtn'", TextView.class);
    homeToolbarRmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_toolbar_square_btn, "field 'homeToolbarSquareBtn' and method 'onViewClick'");
    target.homeToolbarSquareBtn = Utils.castView(view, R.id.home_toolbar_square_btn, "field 'homeToolbarSquareBtn'", TextView.class);
    homeToolbarSquareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here, views bound only as fields get no listener and no stored reference, so unbind
    // only nulls them on the fragment.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mFuncRv = Utils.findRequiredViewAsType(source, R.id.home_function_rv, "field 'mFuncRv'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.container_vp, "field 'mVp'", CustomScrollViewPager.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.home_square_rl, "field 'mRl'", RelativeLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mNameTv'", TextView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.usernumber_tv, "field 'mNumberTv'", TextView.class);
    // The description names both the field and the method, so a missing id reports both bindings.
    view = Utils.findRequiredView(source, R.id.userrq_tv, "field 'mRqTv' and method 'onViewClick'");
    target.mRqTv = Utils.castView(view, R.id.userrq_tv, "field 'mRqTv'", TextView.class);
    userRqTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dredge_vip, "field 'mVipTv' and method 'onViewClick'");
    target.mVipTv = Utils.castView(view, R.id.tv_dredge_vip, "field 'mVipTv'", TextView.class);
    dredgeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usericon_iv, "field 'mIconIv' and method 'onViewClick'");
    target.mIconIv = Utils.castView(view, R.id.usericon_iv, "field 'mIconIv'", ImageView.class);
    userIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mVipIvIv = Utils.findRequiredViewAsType(source, R.id.uservip_iv, "field 'mVipIvIv'", ImageView.class);
    target.mCenterRl = Utils.findRequiredViewAsType(source, R.id.home_center_rl, "field 'mCenterRl'", RelativeLayout.class);
    // The floating publish button is cast to DragFloatActionButton; if the layout uses another
    // class, the cast check fails here.
    view = Utils.findRequiredView(source, R.id.float_publish_bt, "field 'mPubIv' and method 'onViewClick'");
    target.mPubIv = Utils.castView(view, R.id.float_publish_bt, "field 'mPubIv'", DragFloatActionButton.class);
    publishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mDeliverView = Utils.findRequiredView(source, R.id.deliver_view, "field 'mDeliverView'");
    target.mLl = Utils.findRequiredViewAsType(source, R.id.home_invate_rl_root, "field 'mLl'", RelativeLayout.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'mRankTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.dymaic_count_tv, "field 'mCountTv'", TextView.class);
    // The remaining views are click targets only: the fragment gets no field for them, and they
    // are reachable only through the stored references.
    view = Utils.findRequiredView(source, R.id.home_top_search_card, "method 'onViewClick'");
    searchCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pub, "method 'onViewClick'");
    homePubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pub_iv, "method 'onViewClick'");
    homePubIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_more_rl, "method 'onViewClick'");
    tabMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.messmore_iv, "method 'onViewClick'");
    messMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewFragment target = this.target;
    // A second call finds target already null and throws, instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after the member is nulled, which is what makes
    // any later call fail.
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping the old view tree alive after its
    // view is gone.
    target.mHomeInvateBanner = null;
    target.mHomeSquareMessre = null;
    target.tvSx = null;
    target.homeRmBtn = null;
    target.homeSquareBtn = null;
    target.homeToolbarRmBtn = null;
    target.homeToolbarSquareBtn = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.mFuncRv = null;
    target.mToolbar = null;
    target.mVp = null;
    target.mRl = null;
    target.mNameTv = null;
    target.mNumberTv = null;
    target.mRqTv = null;
    target.mVipTv = null;
    target.mIconIv = null;
    target.mVipIvIv = null;
    target.mCenterRl = null;
    target.mPubIv = null;
    target.mDeliverView = null;
    target.mLl = null;
    target.mRankTv = null;
    target.mCountTv = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the fragment.
    tvSxView.setOnClickListener(null);
    tvSxView = null;
    homeRmBtnView.setOnClickListener(null);
    homeRmBtnView = null;
    homeSquareBtnView.setOnClickListener(null);
    homeSquareBtnView = null;
    homeToolbarRmBtnView.setOnClickListener(null);
    homeToolbarRmBtnView = null;
    homeToolbarSquareBtnView.setOnClickListener(null);
    homeToolbarSquareBtnView = null;
    userRqTvView.setOnClickListener(null);
    userRqTvView = null;
    dredgeVipView.setOnClickListener(null);
    dredgeVipView = null;
    userIconView.setOnClickListener(null);
    userIconView = null;
    publishButtonView.setOnClickListener(null);
    publishButtonView = null;
    searchCardView.setOnClickListener(null);
    searchCardView = null;
    homePubView.setOnClickListener(null);
    homePubView = null;
    homePubIvView.setOnClickListener(null);
    homePubIvView = null;
    tabMoreView.setOnClickListener(null);
    tabMoreView = null;
    messMoreView.setOnClickListener(null);
    messMoreView = null;
  }
}
