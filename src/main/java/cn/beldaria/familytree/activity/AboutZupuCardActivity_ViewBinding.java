/*
 * Binds AboutZupuCardActivity's toolbar, title and content fields to their views by id, and sets
 * them back to null on unbind.
 */
package cn.beldaria.familytree.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AboutZupuCardActivity_ViewBinding implements Unbinder {
  private AboutZupuCardActivity target;

  @UiThread
  public AboutZupuCardActivity_ViewBinding(AboutZupuCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type.
    target.taskToolbar = Utils.findRequiredViewAsType(source, R.id.task_toolbar, "field 'taskToolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutZupuCardActivity target = this.target;
    // target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskToolbar = null;
    target.title = null;
    target.content = null;
  }
}
