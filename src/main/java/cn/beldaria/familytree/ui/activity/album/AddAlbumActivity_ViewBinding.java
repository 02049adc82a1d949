/*
 * Fills the annotated fields of AddAlbumActivity with views found in the given source view and
 * sends clicks on four of them to target.onClick. Each required view is looked up by id and cast
 * to its field's type, so a missing or mistyped view fails during construction with a message
 * naming the field. The four clickable views are also kept in private fields so unbind can detach
 * their listeners. unbind clears every bound field on the target and may run only once.
 */
package cn.beldaria.familytree.ui.activity.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.MyBackView;

public class AddAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private AddAlbumActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners.
   */
  private View toolbarBackRef;
  private View btCreateRef;
  private View toolbarCloseRef;
  private View llDeleteAlbumRef;

  /**
   * Runs on the UI thread, and source must already contain every id looked up below.
   */
  @UiThread
  public AddAlbumActivity_ViewBinding(AddAlbumActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "field 'toolbarBackView' and method 'onClick'");
    target.toolbarBackView = Utils.castView(view, R.id.toolbar_back_view, "field 'toolbarBackView'", MyBackView.class);
    toolbarBackRef = view;
    // doClick forwards to target.onClick, which also runs its own per-id AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.introEdit = Utils.findRequiredViewAsType(source, R.id.intro_edit, "field 'introEdit'", EditText.class);
    target.rgLock = Utils.findRequiredViewAsType(source, R.id.rg_lock, "field 'rgLock'", RadioGroup.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_create, "field 'btCreate' and method 'onClick'");
    target.btCreate = Utils.castView(view, R.id.bt_create, "field 'btCreate'", Button.class);
    btCreateRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWarm = Utils.findRequiredViewAsType(source, R.id.tv_warm, "field 'tvWarm'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.rgShare = Utils.findRequiredViewAsType(source, R.id.rg_share, "field 'rgShare'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.toolbar_close, "field 'toolbarClose' and method 'onClick'");
    target.toolbarClose = Utils.castView(view, R.id.toolbar_close, "field 'toolbarClose'", ImageView.class);
    toolbarCloseRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbFalse = Utils.findRequiredViewAsType(source, R.id.rb_false, "field 'rbFalse'", RadioButton.class);
    target.rbShareYes = Utils.findRequiredViewAsType(source, R.id.rb_share_yes, "field 'rbShareYes'", RadioButton.class);
    target.rbShareFalse = Utils.findRequiredViewAsType(source, R.id.rb_share_false, "field 'rbShareFalse'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_album, "field 'llDeleteAlbum' and method 'onClick'");
    target.llDeleteAlbum = Utils.castView(view, R.id.ll_delete_album, "field 'llDeleteAlbum'", LinearLayout.class);
    llDeleteAlbumRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAlbumActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the bound views.
    target.toolbarBackView = null;
    target.toolbarName = null;
    target.nameEdit = null;
    target.introEdit = null;
    target.rgLock = null;
    target.llPassword = null;
    target.btCreate = null;
    target.tvWarm = null;
    target.tvLimit = null;
    target.tvPassword = null;
    target.rgShare = null;
    target.toolbarClose = null;
    target.rbYes = null;
    target.rbFalse = null;
    target.rbShareYes = null;
    target.rbShareFalse = null;
    target.llDeleteAlbum = null;
    target.clMain = null;

    // Removing the listeners from the saved views stops later clicks from reaching the target.
    toolbarBackRef.setOnClickListener(null);
    toolbarBackRef = null;
    btCreateRef.setOnClickListener(null);
    btCreateRef = null;
    toolbarCloseRef.setOnClickListener(null);
    toolbarCloseRef = null;
    llDeleteAlbumRef.setOnClickListener(null);
    llDeleteAlbumRef = null;
  }
}
