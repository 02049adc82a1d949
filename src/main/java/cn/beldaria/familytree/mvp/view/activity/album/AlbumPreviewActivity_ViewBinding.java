/*
 * Binds AlbumPreviewActivity's pager and header text views from a root view, and routes taps on
 * the back and operate buttons to onViewClicked through debouncing listeners. unbind clears the
 * activity's view fields, removes both listeners and can run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AlbumPreviewActivity_ViewBinding implements Unbinder {
  private AlbumPreviewActivity target;

  private View viewIvBack;

  private View viewIvAlbumOperate;

  @UiThread
  public AlbumPreviewActivity_ViewBinding(final AlbumPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vp_preview, "field 'vpPreview'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Views used only for clicks are kept here, not on the activity, so that unbind can detach
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album_operate, "method 'onViewClicked'");
    viewIvAlbumOperate = view;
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
    AlbumPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of repeating the work.
    this.target = null;

    target.vpPreview = null;
    target.tvTitle = null;
    target.tvTime = null;

    // Dropping the listeners releases the references that the anonymous classes hold to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAlbumOperate.setOnClickListener(null);
    viewIvAlbumOperate = null;
  }
}
