/*
 * Binds AlbumFamilyCreateActivity's views with ButterKnife: the constructor looks up each view by
 * id, stores the title field, tag text, tag row and image list into the activity's fields, and
 * routes clicks on the tag, back, create and add views to onViewClicked. unbind undoes both steps
 * and can run only once.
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

public class AlbumFamilyCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private AlbumFamilyCreateActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewRlAdd;

  private View viewTvCreate;

  private View viewTvTag;

  /**
   * Each lookup is required, so a layout that lacks one of these ids, or has a view of another
   * type, fails here instead of leaving a null field.
   */
  @UiThread
  public AlbumFamilyCreateActivity_ViewBinding(final AlbumFamilyCreateActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etName'", EditText.class);
    // tv_tag serves both as the tvTag field and as a click source, so a single lookup feeds both
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onViewClicked'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    viewTvTag = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on create produces one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    viewTvCreate = view;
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
    AlbumFamilyCreateActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvTag = null;
    target.rlTag = null;
    target.rvImages = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewTvTag.setOnClickListener(null);
    viewTvTag = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
    viewRlAdd.setOnClickListener(null);
    viewRlAdd = null;
  }
}
