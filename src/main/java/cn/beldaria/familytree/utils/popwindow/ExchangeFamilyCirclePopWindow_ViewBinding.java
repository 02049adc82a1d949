/*
 * Connects ExchangeFamilyCirclePopWindow to its layout. The constructor looks up the list and
 * refresh views, assigns them to the popup's fields and wires the create entry's click to
 * onViewClicked. unbind reverses this and may run only once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeFamilyCirclePopWindow_ViewBinding implements Unbinder {
  private ExchangeFamilyCirclePopWindow target;

  private View viewCreateFamilyCircle;

  @UiThread
  public ExchangeFamilyCirclePopWindow_ViewBinding(final ExchangeFamilyCirclePopWindow target,
      View source) {
    this.target = target;

    View view;
    target.lvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'lvFamilyList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only the click handler uses this view, so it is kept in a field solely so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_create_family_circle, "method 'onViewClicked'");
    viewCreateFamilyCircle = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one is
    // handled, so a quick double tap starts the create activity once.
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
    ExchangeFamilyCirclePopWindow target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFamilyList = null;
    target.refreshLayout = null;

    // Removing the listener stops the view from keeping a reference to the popup through the
    // anonymous class.
    viewCreateFamilyCircle.setOnClickListener(null);
    viewCreateFamilyCircle = null;
  }
}
