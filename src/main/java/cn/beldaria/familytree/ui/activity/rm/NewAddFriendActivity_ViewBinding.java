/*
 * Connects a NewAddFriendActivity to the views in its layout. The constructor looks up each view
 * by id under the given root and stores nine of them in the activity's fields. It gives five views
 * a debouncing click listener that forwards to the activity's single onClick method. It keeps its
 * own references to those five views so that unbind can detach their listeners later. unbind
 * clears the activity's fields and listeners, and a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NewAddFriendActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled in. unbind sets it to null, and that null is how
   * a repeated unbind is detected.
   */
  private NewAddFriendActivity target;

  private View advanceView;

  private View clearView;

  private View myQrcodeView;

  /**
   * The back and QR-search views have no field on the activity. They are reachable only through
   * these references, which unbind needs to remove their listeners.
   */
  private View backView;

  private View qrcodeSearchView;

  @UiThread
  public NewAddFriendActivity_ViewBinding(final NewAddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.addfriend_advance_tv, "field 'mAdvanceTv' and method 'onClick'");
    target.mAdvanceTv = Utils.castView(view, R.id.addfriend_advance_tv, "field 'mAdvanceTv'", TextView.class);
    advanceView = view;
    // All five listeners call the same onClick with the clicked view. The debouncing base class
    // ignores rapid repeat clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.addfriend_search_list, "field 'mList'", RecyclerView.class);
    target.mSearchEd = Utils.findRequiredViewAsType(source, R.id.addfriend_search_ed, "field 'mSearchEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addfriend_clear_iv, "field 'mClearIv' and method 'onClick'");
    target.mClearIv = Utils.castView(view, R.id.addfriend_clear_iv, "field 'mClearIv'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.addfriend_search_empty_iv, "field 'mEmptyIv'", ImageView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.addfriend_search_empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.addfriend_mynumber_tv, "field 'mNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addfriend_qrcode_iv, "field 'mMyQrcodeIv' and method 'onClick'");
    target.mMyQrcodeIv = Utils.castView(view, R.id.addfriend_qrcode_iv, "field 'mMyQrcodeIv'", ImageView.class);
    myQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound only for its click, so no field is assigned and the description mentions
    // only the method.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addfriend_qrcodesearch_iv, "method 'onClick'");
    qrcodeSearchView = view;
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
    // Reading target and setting it to null first means a second unbind throws instead of touching
    // fields that are already cleared.
    NewAddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mAdvanceTv = null;
    target.mList = null;
    target.mSearchEd = null;
    target.mClearIv = null;
    target.mEmptyIv = null;
    target.mEmptyTv = null;
    target.mNumberTv = null;
    target.mMyQrcodeIv = null;

    // Each anonymous listener holds the activity. Removing the listeners stops the views from
    // keeping the activity reachable after unbind.
    advanceView.setOnClickListener(null);
    advanceView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    myQrcodeView.setOnClickListener(null);
    myQrcodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    qrcodeSearchView.setOnClickListener(null);
    qrcodeSearchView = null;
  }
}
