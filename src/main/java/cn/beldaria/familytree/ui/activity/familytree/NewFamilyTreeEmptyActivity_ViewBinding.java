/*
 * Wires the views of the new-family-tree layout into NewFamilyTreeEmptyActivity and sends taps on
 * eight of them to the activity's single onClick handler. The constructor looks up each view by id
 * in the given source view. It stores the typed views in the activity's fields, keeps its own
 * reference to every clickable view, and attaches a debouncing listener to each. unbind reverses
 * this exactly once: it nulls the activity fields, detaches every listener and drops the kept
 * references, and the binding cannot be used after that.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NewFamilyTreeEmptyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, so a second unbind call finds null and throws.
   */
  private NewFamilyTreeEmptyActivity target;

  /**
   * These view fields exist so that unbind can remove the listeners. The man and woman text views,
   * the clode image and the button have no field on the activity, so these are the only references
   * to them.
   */
  private View iconCardView;

  private View birthdayTvView;

  private View manIvView;

  private View womanIvView;

  private View manTvView;

  private View womanTvView;

  private View clodeIvView;

  private View btnView;

  @UiThread
  public NewFamilyTreeEmptyActivity_ViewBinding(NewFamilyTreeEmptyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing
    // from the layout. A renamed or removed id therefore fails at bind time instead of showing up
    // later as a null field.
    view = Utils.findRequiredView(source, R.id.createtree_icon_card, "field 'mIconCard' and method 'onClick'");
    // castView checks that the found view really is a CardView and throws if it is not.
    target.mIconCard = Utils.castView(view, R.id.createtree_icon_card, "field 'mIconCard'", CardView.class);
    iconCardView = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by their
    // id. The debouncing base class ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor parameter target, so it keeps the activity
        // reachable until unbind removes the listener.
        target.onClick(p0);
      }
    });
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.createtree_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNameEd = Utils.findRequiredViewAsType(source, R.id.createtree_name_ed, "field 'mNameEd'", EditText.class);
    target.mNameView = Utils.findRequiredView(source, R.id.createtree_name_view, "field 'mNameView'");
    view = Utils.findRequiredView(source, R.id.createtree_birthday_tv, "field 'mBirthdayTv' and method 'onClick'");
    target.mBirthdayTv = Utils.castView(view, R.id.createtree_birthday_tv, "field 'mBirthdayTv'", TextView.class);
    birthdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBirthdayView = Utils.findRequiredView(source, R.id.createtree_birthday_view, "field 'mBirthdayView'");
    view = Utils.findRequiredView(source, R.id.createtree_man_iv, "field 'mManIv' and method 'onClick'");
    target.mManIv = Utils.castView(view, R.id.createtree_man_iv, "field 'mManIv'", ImageView.class);
    manIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createtree_woman_iv, "field 'mWomanIv' and method 'onClick'");
    target.mWomanIv = Utils.castView(view, R.id.createtree_woman_iv, "field 'mWomanIv'", ImageView.class);
    womanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.createtree_man_tv, "method 'onClick'");
    manTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createtree_woman_tv, "method 'onClick'");
    womanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createtree_clode_iv, "method 'onClick'");
    clodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createtree_btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFamilyTreeEmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconCard = null;
    target.mIconIv = null;
    target.mNameEd = null;
    target.mNameView = null;
    target.mBirthdayTv = null;
    target.mBirthdayView = null;
    target.mManIv = null;
    target.mWomanIv = null;

    // Removing the listeners releases the anonymous classes that captured the activity, so these
    // views no longer keep it alive after unbind.
    iconCardView.setOnClickListener(null);
    iconCardView = null;
    birthdayTvView.setOnClickListener(null);
    birthdayTvView = null;
    manIvView.setOnClickListener(null);
    manIvView = null;
    womanIvView.setOnClickListener(null);
    womanIvView = null;
    manTvView.setOnClickListener(null);
    manTvView = null;
    womanTvView.setOnClickListener(null);
    womanTvView = null;
    clodeIvView.setOnClickListener(null);
    clodeIvView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
