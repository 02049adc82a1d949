/*
 * Connects FamilyMemorialDayActivity's view fields and its click handler to an inflated layout,
 * and undoes that on unbind. The constructor looks up five views by ID, casts each one to its
 * field type and stores it on the target. It then routes clicks on the back and create buttons to
 * target.onViewClicked. Those two clickable views are kept in fields so unbind can detach their
 * listeners, and unbind may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyMemorialDayActivity_ViewBinding implements Unbinder {
  private FamilyMemorialDayActivity target;

  private View ivBackView;

  private View tvCreateView;

  @UiThread
  public FamilyMemorialDayActivity_ViewBinding(final FamilyMemorialDayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the ID is missing or the
    // view has another type, so a layout mismatch shows up here rather than as a later null.
    target.rvMemorialDay = Utils.findRequiredViewAsType(source, R.id.rv_memorial_day, "field 'rvMemorialDay'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNextMemorialDay = Utils.findRequiredViewAsType(source, R.id.tv_next_memorial_day, "field 'tvNextMemorialDay'", TextView.class);
    target.tvMemorialDetail = Utils.findRequiredViewAsType(source, R.id.tv_next_memorial_detail, "field 'tvMemorialDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Both buttons share one handler, and onViewClicked tells them apart by view ID. The
    // debouncing wrapper suppresses repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    tvCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemorialDayActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of working on views
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMemorialDay = null;
    target.refreshLayout = null;
    target.ivNoData = null;
    target.tvNextMemorialDay = null;
    target.tvMemorialDetail = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
  }
}
