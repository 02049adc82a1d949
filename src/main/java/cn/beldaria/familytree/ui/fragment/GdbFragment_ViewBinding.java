/*
 * Connects GdbFragment's annotated fields to views under an inflated root and routes taps on the
 * three header avatars to its onClick. The constructor looks up each view by id and fails with a
 * message naming the field when a view is missing or of the wrong type. unbind nulls every field
 * and detaches the avatar listeners, and it may run only once.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GdbFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; a second call finds it null and throws.
   */
  private GdbFragment target;

  /**
   * The avatar views are kept here as well as in the fragment's fields, so unbind can still remove
   * their listeners after nulling those fields.
   */
  private View rank2IconView;
  private View rank1IconView;
  private View rank3IconView;

  @UiThread
  public GdbFragment_ViewBinding(final GdbFragment target, View source) {
    this.target = target;

    target.mMoreRl = Utils.findRequiredViewAsType(source, R.id.gdb_more_rl, "field 'mMoreRl'", RelativeLayout.class);
    target.mNormalRl = Utils.findRequiredViewAsType(source, R.id.gdb_normal_rl, "field 'mNormalRl'", RelativeLayout.class);
    // Each avatar is first found as a plain View, so the same object is cast into the field and
    // also receives the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rank2_icon_iv, "field 'mRank2IconIv' and method 'onClick'");
    target.mRank2IconIv = Utils.castView(view, R.id.rank2_icon_iv, "field 'mRank2IconIv'", ImageView.class);
    rank2IconView = view;
    // Forwards the tapped view to the fragment's onClick, which uses its id to pick the rank;
    // rapid repeat taps are filtered out by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank1_icon_iv, "field 'mRank1IconIv' and method 'onClick'");
    target.mRank1IconIv = Utils.castView(view, R.id.rank1_icon_iv, "field 'mRank1IconIv'", ImageView.class);
    rank1IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank3_icon_iv, "field 'mRank3IconIv' and method 'onClick'");
    target.mRank3IconIv = Utils.castView(view, R.id.rank3_icon_iv, "field 'mRank3IconIv'", ImageView.class);
    rank3IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining fields have no handlers and are only looked up and cast.
    target.mRank2NameTv = Utils.findRequiredViewAsType(source, R.id.rank2_name_tv, "field 'mRank2NameTv'", TextView.class);
    target.mRank1NameTv = Utils.findRequiredViewAsType(source, R.id.rank1_name_tv, "field 'mRank1NameTv'", TextView.class);
    target.mRank3NameTv = Utils.findRequiredViewAsType(source, R.id.rank3_name_tv, "field 'mRank3NameTv'", TextView.class);
    target.mRank2JzTv = Utils.findRequiredViewAsType(source, R.id.rank2_jz_tv, "field 'mRank2JzTv'", TextView.class);
    target.mRank1JzTv = Utils.findRequiredViewAsType(source, R.id.rank1_jz_tv, "field 'mRank1JzTv'", TextView.class);
    target.mRank3JzTv = Utils.findRequiredViewAsType(source, R.id.rank3_jz_tv, "field 'mRank3JzTv'", TextView.class);
    target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'mEmptyRl'", RelativeLayout.class);
    target.mEmptyHihtTv = Utils.findRequiredViewAsType(source, R.id.empty_hiht2_tv, "field 'mEmptyHihtTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLessIv1 = Utils.findRequiredViewAsType(source, R.id.less_iv1, "field 'mLessIv1'", ImageView.class);
    target.mLessIv2 = Utils.findRequiredViewAsType(source, R.id.less_iv2, "field 'mLessIv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which marks the
    // binding as released before any other work.
    GdbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreRl = null;
    target.mNormalRl = null;
    target.mRank2IconIv = null;
    target.mRank1IconIv = null;
    target.mRank3IconIv = null;
    target.mRank2NameTv = null;
    target.mRank1NameTv = null;
    target.mRank3NameTv = null;
    target.mRank2JzTv = null;
    target.mRank1JzTv = null;
    target.mRank3JzTv = null;
    target.mEmptyRl = null;
    target.mEmptyHihtTv = null;
    target.mRv = null;
    target.refreshLayout = null;
    target.mLessIv1 = null;
    target.mLessIv2 = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // classes that capture it.
    rank2IconView.setOnClickListener(null);
    rank2IconView = null;
    rank1IconView.setOnClickListener(null);
    rank1IconView = null;
    rank3IconView.setOnClickListener(null);
    rank3IconView = null;
  }
}
