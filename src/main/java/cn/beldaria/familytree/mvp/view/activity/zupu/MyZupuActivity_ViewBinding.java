/*
 * Finds the activity's search, list and empty-state views under a root view, stores them in the
 * activity's fields, and sends clicks on six views to the activity's single onViewClicked handler.
 * The constructor does all lookups and listener wiring in one pass. unbind is the matching
 * teardown: it clears the activity fields and detaches every listener. The class keeps its own
 * reference to each clicked view so that unbind can reach even those the activity has no field
 * for.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的族谱界面的视图绑定
 */
public class MyZupuActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, and that null is what makes a second unbind call fail.
   */
  private MyZupuActivity target;

  /**
   * This and the five view fields below exist only so unbind can remove the listeners the
   * constructor attached.
   */
  private View viewClearInput;

  private View viewGoto;

  private View viewBack;

  private View viewCreateZupu;

  private View viewSearch;

  private View viewBindZupuCard;

  /**
   * Each required lookup throws when the id is missing from source and quotes its description
   * string. The typed variant also throws when the view has another class, so a layout mismatch
   * fails at bind time.
   */
  @UiThread
  public MyZupuActivity_ViewBinding(final MyZupuActivity target, View source) {
    this.target = target;

    View view;
    target.rgSearchType = Utils.findRequiredViewAsType(source, R.id.rg_search_type, "field 'rgSearchType'", RadioGroup.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvZuPu = Utils.findRequiredViewAsType(source, R.id.rv_zu_pu, "field 'rvZuPu'", RecyclerView.class);
    // The clear icon is both a field and a click target. It is found once and cast for the field,
    // and that same object gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'ivClearInput' and method 'onViewClicked'");
    target.ivClearInput = Utils.castView(view, R.id.iv_clear_input, "field 'ivClearInput'", ImageView.class);
    viewClearInput = view;
    // Every listener here calls the same method, so onViewClicked must tell the views apart
    // itself, for example by the id of v. The debouncing base ignores a repeat click that arrives
    // before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_china_zupu_bank, "field 'tvGoto' and method 'onViewClicked'");
    target.tvGoto = Utils.castView(view, R.id.tv_go_to_china_zupu_bank, "field 'tvGoto'", TextView.class);
    viewGoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // Back, create, search and bind-card views have no activity field; they are looked up only to
    // take a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_zupu, "method 'onViewClicked'");
    viewCreateZupu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_zupu_card, "method 'onViewClicked'");
    viewBindZupuCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a repeated call throws at the
    // check instead of running the teardown twice. Overriding subclasses must call this method.
    MyZupuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSearchType = null;
    target.etSearch = null;
    target.rvZuPu = null;
    target.ivClearInput = null;
    target.refreshlayout = null;
    target.tvNoData = null;
    target.tvGoto = null;
    target.llNoData = null;

    // Detaching a listener also drops the anonymous listener object, which holds the activity
    // through the captured target.
    viewClearInput.setOnClickListener(null);
    viewClearInput = null;
    viewGoto.setOnClickListener(null);
    viewGoto = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCreateZupu.setOnClickListener(null);
    viewCreateZupu = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBindZupuCard.setOnClickListener(null);
    viewBindZupuCard = null;
  }
}
