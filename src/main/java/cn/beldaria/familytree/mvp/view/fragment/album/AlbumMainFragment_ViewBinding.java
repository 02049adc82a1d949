/*
 * Connects AlbumMainFragment to its layout. It fills the radio group and both radio buttons, and
 * routes taps on the back and add-album views to onClick through debounced listeners. Each lookup
 * throws with the field or method name if an id is missing. unbind clears target first so a
 * repeated call throws, then nulls the fragment's view fields and detaches both listeners.
 */
package cn.beldaria.familytree.mvp.view.fragment.album;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AlbumMainFragment_ViewBinding implements Unbinder {
  private AlbumMainFragment target;

  private View viewBack;

  private View viewAddAlbum;

  @UiThread
  public AlbumMainFragment_ViewBinding(final AlbumMainFragment target, View source) {
    this.target = target;

    View view;
    // These fields must be filled before the fragment uses them: rgTypes in initData and rbMyAlbum
    // when an album count arrives.
    target.rgTypes = Utils.findRequiredViewAsType(source, R.id.rg_types, "field 'rgTypes'", RadioGroup.class);
    target.rbMyAlbum = Utils.findRequiredViewAsType(source, R.id.rb_my_album, "field 'rbMyAlbum'", RadioButton.class);
    target.rbLocalImage = Utils.findRequiredViewAsType(source, R.id.rb_local_image, "field 'rbLocalImage'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_add_album, "method 'onClick'");
    viewAddAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTypes = null;
    target.rbMyAlbum = null;
    target.rbLocalImage = null;

    // Detaching the listeners removes the anonymous classes' references to the fragment.
    viewAddAlbum.setOnClickListener(null);
    viewAddAlbum = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
