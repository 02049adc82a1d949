/*
 * Wires a fragment's layout into MainZupuOldUserFragment and sends clicks from ten views to its
 * single onViewClicked handler. The constructor looks up each view by resource id under the given
 * root and stores it in the fragment's fields. For every clickable view it also keeps the raw view
 * here, so unbind can remove the listener later. unbind clears both the fragment's view fields and
 * these listeners. It must run once, after construction, and a second call throws.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.NumberIncreaseView;
import cn.beldaria.familytree.view.other.mainPageTabView.ZupuTabView;
import cn.beldaria.familytree.view.zupu.ChinaMapScaleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainZupuOldUserFragment_ViewBinding implements Unbinder {
  /**
   * Only link back to the fragment; it is nulled in unbind, and a null value marks the bindings as
   * already cleared.
   */
  private MainZupuOldUserFragment target;

  /**
   * Each of these ten fields holds the view a click listener was set on, kept only so unbind can
   * detach it; six of them have no matching field on the fragment.
   */
  private View rlSearchView;

  private View tvFatherNameView;

  private View tvMotherNameView;

  private View llZongqinView;

  private View ivMoreZupuView;

  private View tvCreateView;

  private View tvCompleteInfoView;

  private View llNameView;

  private View llZupuView;

  private View tvCreateZupuView;

  /**
   * The root view is the inflated layout that contains every id below. Each description string
   * names the field and/or method it serves and ends up in the exception raised when that id is
   * missing or the view has the wrong type.
   */
  @UiThread
  public MainZupuOldUserFragment_ViewBinding(final MainZupuOldUserFragment target, View source) {
    this.target = target;

    View view;
    // Fails fast with an exception if the layout has no view with this id, so every id bound here
    // must exist in the inflated layout.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.rvZupu = Utils.findRequiredViewAsType(source, R.id.rv_zupu, "field 'rvZupu'", RecyclerView.class);
    target.tvFamilyBook = Utils.findRequiredViewAsType(source, R.id.tv_family_book, "field 'tvFamilyBook'", TextView.class);
    target.tvZupuCount = Utils.findRequiredViewAsType(source, R.id.tv_zupu_count, "field 'tvZupuCount'", TextView.class);
    target.ivProvinceDataAvatar = Utils.findRequiredViewAsType(source, R.id.iv_province_data_avatar, "field 'ivProvinceDataAvatar'", ImageView.class);
    target.ivProvinceDataText = Utils.findRequiredViewAsType(source, R.id.tv_province_data_text, "field 'ivProvinceDataText'", TextView.class);
    target.cmsv = Utils.findRequiredViewAsType(source, R.id.cmsv, "field 'cmsv'", ChinaMapScaleView.class);
    target.tvMyFriend = Utils.findRequiredViewAsType(source, R.id.tv_my_friend, "field 'tvMyFriend'", NumberIncreaseView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", NumberIncreaseView.class);
    target.tvContactCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_count, "field 'tvContactCount'", NumberIncreaseView.class);
    target.ztv = Utils.findRequiredViewAsType(source, R.id.ztv, "field 'ztv'", ZupuTabView.class);
    // Clickable views are found once as a plain View and then cast for the field. That way the
    // same instance gets the typed field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs.
    // Its enabled flag is shared by all such listeners, so a second tap on any of these views in
    // the same frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method with the clicked view, so the fragment has to
        // tell them apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlCreateTree = Utils.findRequiredViewAsType(source, R.id.rl_create_tree, "field 'rlCreateTree'", RelativeLayout.class);
    target.rlCompleteTree = Utils.findRequiredViewAsType(source, R.id.rl_complete_tree, "field 'rlCompleteTree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_father_name, "field 'tvFatherName' and method 'onViewClicked'");
    target.tvFatherName = Utils.castView(view, R.id.tv_father_name, "field 'tvFatherName'", TextView.class);
    tvFatherNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mother_name, "field 'tvMotherName' and method 'onViewClicked'");
    target.tvMotherName = Utils.castView(view, R.id.tv_mother_name, "field 'tvMotherName'", TextView.class);
    tvMotherNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvTreeRemindText = Utils.findRequiredViewAsType(source, R.id.tv_tree_remind_text, "field 'tvTreeRemindText'", TextView.class);
    target.etFatherName = Utils.findRequiredViewAsType(source, R.id.et_father_name, "field 'etFatherName'", EditText.class);
    target.etMotherName = Utils.findRequiredViewAsType(source, R.id.et_mother_name, "field 'etMotherName'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.llZupuTab = Utils.findRequiredViewAsType(source, R.id.ll_zupu_tab, "field 'llZupuTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_info, "field 'tvCompleteInfo' and method 'onViewClicked'");
    target.tvCompleteInfo = Utils.castView(view, R.id.tv_complete_info, "field 'tvCompleteInfo'", TextView.class);
    tvCompleteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The map container is bound as a plain View with no cast, so any view type under this id is
    // accepted.
    target.map = Utils.findRequiredView(source, R.id.zupu_map, "field 'map'");
    // From here on the views are bound for clicks only, so the fragment gets no field for them and
    // the description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zupu, "method 'onViewClicked'");
    llZupuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zongqin, "method 'onViewClicked'");
    llZongqinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_zupu, "method 'onViewClicked'");
    ivMoreZupuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    tvCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_zupu, "method 'onViewClicked'");
    tvCreateZupuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call super, or the fragment would keep references to a view
   * hierarchy that may be gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainZupuOldUserFragment target = this.target;
    // The target is read before it is cleared, so a repeated call is caught here instead of
    // failing on a null target further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so that state after this point always reads as unbound.
    this.target = null;

    // Nulling the fragment's fields drops its hold on views that may no longer be attached, and
    // any later use of them shows up as a NullPointerException.
    target.refreshlayout = null;
    target.nsv = null;
    target.rvZupu = null;
    target.tvFamilyBook = null;
    target.tvZupuCount = null;
    target.ivProvinceDataAvatar = null;
    target.ivProvinceDataText = null;
    target.cmsv = null;
    target.tvMyFriend = null;
    target.tvMsgCount = null;
    target.tvContactCount = null;
    target.ztv = null;
    target.rlSearch = null;
    target.tvNoData = null;
    target.rlCreateTree = null;
    target.rlCompleteTree = null;
    target.tvFatherName = null;
    target.tvMotherName = null;
    target.tvMineName = null;
    target.tvTreeRemindText = null;
    target.etFatherName = null;
    target.etMotherName = null;
    target.etUserName = null;
    target.llZupuTab = null;
    target.tvCompleteInfo = null;
    target.map = null;

    // The anonymous listeners capture the fragment. Removing them stops the views from keeping the
    // fragment reachable, and nulling the saved views releases them from this object too.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvFatherNameView.setOnClickListener(null);
    tvFatherNameView = null;
    tvMotherNameView.setOnClickListener(null);
    tvMotherNameView = null;
    tvCompleteInfoView.setOnClickListener(null);
    tvCompleteInfoView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llZupuView.setOnClickListener(null);
    llZupuView = null;
    llZongqinView.setOnClickListener(null);
    llZongqinView = null;
    ivMoreZupuView.setOnClickListener(null);
    ivMoreZupuView = null;
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
    tvCreateZupuView.setOnClickListener(null);
    tvCreateZupuView = null;
  }
}
