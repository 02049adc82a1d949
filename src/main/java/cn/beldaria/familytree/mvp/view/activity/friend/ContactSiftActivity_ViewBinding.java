/*
 * Connects ContactSiftActivity to its layout. The constructor fills the five view fields from
 * source and gives the back, search and finish views debounced listeners that forward clicks to
 * target.onClick. unbind clears those fields and listeners and may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.progressbar.RangeSelectSeekBar;
import cn.beldaria.familytree.view.friend.FriendTitleView;

/**
 * Keeps the activity and the three clickable views, so unbind can reverse exactly what the
 * constructor set up.
 */
public class ContactSiftActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already gone.
   */
  private ContactSiftActivity target;

  private View backView;

  private View searchView;

  private View finishView;

  @UiThread
  public ContactSiftActivity_ViewBinding(final ContactSiftActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, so the
    // activity's fields are non-null once binding finishes.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
    target.seekAge = Utils.findRequiredViewAsType(source, R.id.seek_age, "field 'seekAge'", RangeSelectSeekBar.class);
    target.tvAgeRange = Utils.findRequiredViewAsType(source, R.id.tv_age_range, "field 'tvAgeRange'", TextView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // Debounced listener: a click that follows closely on another debounced click is ignored, so
    // one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    finishView = view;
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
    ContactSiftActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even if the activity object lives on.
    target.etSearch = null;
    target.tvTitle = null;
    target.seekAge = null;
    target.tvAgeRange = null;
    target.rgSex = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // classes.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
