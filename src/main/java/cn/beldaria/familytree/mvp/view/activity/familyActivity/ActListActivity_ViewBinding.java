/*
 * Connects ActListActivity's view fields and click handler to the inflated layout, and releases
 * them again. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it to the activity. Six views get a DebouncingOnClickListener that forwards to
 * onViewClicked, and each of those six is kept in its own field. unbind nulls the activity's
 * fields, detaches the six listeners and drops its own references; a second call throws
 * IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class ActListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; its null check is how a repeated unbind is
   * detected.
   */
  private ActListActivity target;

  /**
   * Each view given a click listener is kept so that unbind can detach that listener.
   */
  private View view2131297240;

  private View view2131297500;

  private View view2131298879;

  private View view2131297207;

  private View view2131298953;

  private View view2131296697;

  /**
   * Every listed id must exist in source; ButterKnife's findRequiredView throws at bind time if
   * one is missing, naming the field or method in the message.
   */
  @UiThread
  public ActListActivity_ViewBinding(final ActListActivity target, View source) {
    this.target = target;

    View view;
    target.rvFaList = Utils.findRequiredViewAsType(source, R.id.rv_fa_list, "field 'rvFaList'", RecyclerView.class);
    target.ivNoAct = Utils.findRequiredViewAsType(source, R.id.iv_no_act, "field 'ivNoAct'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'ivClearInput' and method 'onViewClicked'");
    target.ivClearInput = Utils.castView(view, R.id.iv_clear_input, "field 'ivClearInput'", ImageView.class);
    view2131297240 = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_search, "field 'ivTitleSearch' and method 'onViewClicked'");
    target.ivTitleSearch = Utils.castView(view, R.id.iv_title_search, "field 'ivTitleSearch'", ImageView.class);
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchAct = Utils.findRequiredViewAsType(source, R.id.et_search_act, "field 'etSearchAct'", EditText.class);
    target.cbSortPubTime = Utils.findRequiredViewAsType(source, R.id.cb_sort_pub_time, "field 'cbSortPubTime'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_act_type, "field 'tvActType' and method 'onViewClicked'");
    target.tvActType = Utils.castView(view, R.id.tv_act_type, "field 'tvActType'", TextView.class);
    view2131298879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Back, cancel and publish are click targets only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131298953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_pub, "method 'onViewClicked'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target reference first, so a second call fails the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the layout's views.
    target.rvFaList = null;
    target.ivNoAct = null;
    target.refreshLayout = null;
    target.ivClearInput = null;
    target.ivTitleSearch = null;
    target.etSearchAct = null;
    target.cbSortPubTime = null;
    target.tvActType = null;
    target.rlSearch = null;
    target.tvTitle = null;

    // Each listener is detached before its stored view reference is cleared.
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131298879.setOnClickListener(null);
    view2131298879 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131298953.setOnClickListener(null);
    view2131298953 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
