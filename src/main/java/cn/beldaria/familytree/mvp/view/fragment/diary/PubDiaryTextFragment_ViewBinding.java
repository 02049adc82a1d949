/*
 * Binds the text panel's three sliders and its clear button from the inflated root view, and
 * undoes this in unbind. The required lookups throw if an id is missing or has the wrong type. The
 * clear button's click is routed to onViewClicked through Butter Knife's debouncing listener,
 * which drops clicks that come in quick succession. Bindings can be cleared once only.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.progressbar.DiaryColorSelectSeekBar;

public class PubDiaryTextFragment_ViewBinding implements Unbinder {
  private PubDiaryTextFragment fragment;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View clearView;

  @UiThread
  public PubDiaryTextFragment_ViewBinding(final PubDiaryTextFragment fragment, View source) {
    this.fragment = fragment;

    fragment.pbColor = Utils.findRequiredViewAsType(source, R.id.pb_color, "field 'pbColor'", DiaryColorSelectSeekBar.class);
    fragment.pbSize = Utils.findRequiredViewAsType(source, R.id.pb_size, "field 'pbSize'", SeekBar.class);
    fragment.pbAlpha = Utils.findRequiredViewAsType(source, R.id.pb_alpha, "field 'pbAlpha'", SeekBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PubDiaryTextFragment fragment = this.fragment;
    // A second unbind finds the fragment already cleared and throws instead of failing silently.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails the check above.
    this.fragment = null;

    fragment.pbColor = null;
    fragment.pbSize = null;
    fragment.pbAlpha = null;

    // The listener captures the fragment, so detaching it drops that reference from the view.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
