/*
 * Binds the SearchListMoreActivity layout to the activity's fields and sends taps on the left
 * title-bar container to the activity's onClick. unbind undoes this. The constructor runs on the
 * UI thread and looks up each view by id. unbind can run only once: the second call finds target
 * null and throws.
 */
package cn.beldaria.familytree.activity.ancestry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SearchListMoreActivity_ViewBinding implements Unbinder {
  private SearchListMoreActivity target;

  /**
   * Kept separately so unbind can detach the click listener even after it has nulled the
   * activity's own llLeft field.
   */
  private View llLeftView;

  @UiThread
  public SearchListMoreActivity_ViewBinding(SearchListMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // Butter Knife's debouncing listener ignores a second click posted before the first has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.anccestryBookGrid = Utils.findRequiredViewAsType(source, R.id.ancestry_list, "field 'anccestryBookGrid'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListMoreActivity target = this.target;
    // This guard is why unbind must be called exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.anccestryBookGrid = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
