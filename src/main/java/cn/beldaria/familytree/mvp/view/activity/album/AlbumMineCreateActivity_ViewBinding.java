/*
 * Connects AlbumMineCreateActivity's annotated fields and its onViewClicked handler to the views
 * under a given root view, and undoes that in unbind. The constructor looks up each id, throwing
 * if a required view is absent, and assigns the typed views to the activity's fields. It also
 * gives the four clickable views debouncing listeners that forward to onViewClicked. Those views
 * are kept in this object's own fields, so unbind can remove their listeners after clearing the
 * activity's references.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AlbumMineCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private AlbumMineCreateActivity target;

  private View viewTvCreate;

  private View viewIvBack;

  private View viewRlType;

  private View viewRlAdd;

  @UiThread
  public AlbumMineCreateActivity_ViewBinding(final AlbumMineCreateActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_create is both a field and a click target, so it is looked up once and then cast. The
    // description string appears in the exception if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    viewTvCreate = view;
    // Repeat taps that arrive before the listener re-enables on the main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    // Views used only for clicks are looked up but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
    viewRlAdd = view;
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
    // Clears target first, so a repeated call fails fast instead of touching fields that are
    // already cleared.
    AlbumMineCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTitle = null;
    target.tvCreate = null;
    target.etName = null;
    target.etPassword = null;
    target.rlPassword = null;
    target.rvImages = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
    viewRlAdd.setOnClickListener(null);
    viewRlAdd = null;
  }
}
