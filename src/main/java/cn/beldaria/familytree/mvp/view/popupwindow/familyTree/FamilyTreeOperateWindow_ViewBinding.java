/*
 * Binds tvCreate, tvTitle and gif into the operate window. Attaches debounced clicks on tv_create
 * and iv_cancel that forward to onViewClicked. unbind nulls the fields and detaches both
 * listeners, and may run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.gifView.GifView;

public class FamilyTreeOperateWindow_ViewBinding implements Unbinder {
  private FamilyTreeOperateWindow target;

  private View createView;

  private View cancelView;

  @UiThread
  public FamilyTreeOperateWindow_ViewBinding(final FamilyTreeOperateWindow target, View source) {
    this.target = target;

    View view;
    // tv_create is both a field and a click source, so it is found once and reused for the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    // castView throws if tv_create is not a TextView, naming the field in the message.
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // gif must be the project's GifView type, or binding fails here.
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    // The local copy allows the fields to be cleared after this.target is set to null; a second
    // unbind throws on the next line.
    FamilyTreeOperateWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreate = null;
    target.tvTitle = null;
    target.gif = null;

    createView.setOnClickListener(null);
    createView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
