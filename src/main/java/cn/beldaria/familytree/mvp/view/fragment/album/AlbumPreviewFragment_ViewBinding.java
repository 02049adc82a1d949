/*
 * Connects AlbumPreviewFragment's four view fields to views under the given root and routes taps
 * on the play button and the description to onViewClicked. Each lookup throws if the id is missing
 * or the view has the wrong type, and the quoted text names the field in that error. unbind clears
 * the fields and listeners and may run only once; a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.album;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AlbumPreviewFragment_ViewBinding implements Unbinder {
  private AlbumPreviewFragment target;

  /**
   * Held so unbind can detach the click listener from this view.
   */
  private View viewPlayVideo;

  private View viewDesc;

  @UiThread
  public AlbumPreviewFragment_ViewBinding(final AlbumPreviewFragment target, View source) {
    this.target = target;


    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'ivPlayVideo' and method 'onViewClicked'");
    target.ivPlayVideo = Utils.castView(view, R.id.iv_play_video, "field 'ivPlayVideo'", ImageView.class);
    viewPlayVideo = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the clicked view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    viewDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The check box gets no listener here; the fragment sets its own in initData.
    target.cbFavorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cbFavorite'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the null check above.
    this.target = null;

    target.ivImg = null;
    target.ivPlayVideo = null;
    target.tvDesc = null;
    target.cbFavorite = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which
    // reference the fragment.
    viewPlayVideo.setOnClickListener(null);
    viewPlayVideo = null;
    viewDesc.setOnClickListener(null);
    viewDesc = null;
  }
}
