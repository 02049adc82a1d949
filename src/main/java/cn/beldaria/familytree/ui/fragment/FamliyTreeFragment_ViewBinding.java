/*
 * Connects FamliyTreeFragment's view fields and click handling to an inflated layout, and undoes
 * that in unbind. The constructor looks up nineteen views by id into fields of the target. It also
 * attaches a debouncing click listener to twelve views, each forwarding to target.onViewClick. Six
 * of those twelve (the my, back, man text, woman text, close and create views) have no field on
 * the target. References to all twelve clickable views are kept here so unbind can remove their
 * listeners. The constructor runs on the UI thread against a view that already holds the layout,
 * and unbind may succeed only once.
 */
package cn.beldaria.familytree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.ui.view.MyAddView;
import cn.beldaria.familytreeview.ui.view.NewFamilyTreeView;

public class FamliyTreeFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. A null value marks a binding that has already been
   * cleared.
   */
  private FamliyTreeFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners. For the six views with no
   * target field, these are the only references held.
   */
  private View viewIconCard;

  private View viewBirthday;

  private View viewManIcon;

  private View viewWomanIcon;

  private View viewGift;

  private View viewTake;

  private View viewMy;

  private View viewBack;

  private View viewManText;

  private View viewWomanText;

  private View viewClose;

  private View viewCreate;

  /**
   * Each required lookup throws IllegalStateException when its id is missing from source, and the
   * message uses the description string. A layout that lacks any of these ids therefore fails at
   * bind time, not at first use.
   */
  @UiThread
  public FamliyTreeFragment_ViewBinding(final FamliyTreeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one step; a wrong widget type
    // in the layout also throws here.
    target.ftvTree = Utils.findRequiredViewAsType(source, R.id.ftv_tree, "field 'ftvTree'", NewFamilyTreeView.class);
    target.addview = Utils.findRequiredViewAsType(source, R.id.addview, "field 'addview'", MyAddView.class);
    target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'mEmptyRl'", RelativeLayout.class);
    // A view that is both a field and a click source is looked up once; castView then checks its
    // type, and the same View object gets the listener.
    view = Utils.findRequiredView(source, R.id.createtree_icon_card, "field 'mIconCard' and method 'onViewClick'");
    target.mIconCard = Utils.castView(view, R.id.createtree_icon_card, "field 'mIconCard'", CardView.class);
    viewIconCard = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been let
    // through, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.createtree_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNameEd = Utils.findRequiredViewAsType(source, R.id.createtree_name_ed, "field 'mNameEd'", EditText.class);
    target.mNameView = Utils.findRequiredView(source, R.id.createtree_name_view, "field 'mNameView'");
    view = Utils.findRequiredView(source, R.id.createtree_birthday_tv, "field 'mBirthdayTv' and method 'onViewClick'");
    target.mBirthdayTv = Utils.castView(view, R.id.createtree_birthday_tv, "field 'mBirthdayTv'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mBirthdayView = Utils.findRequiredView(source, R.id.createtree_birthday_view, "field 'mBirthdayView'");
    view = Utils.findRequiredView(source, R.id.createtree_man_iv, "field 'mManIv' and method 'onViewClick'");
    target.mManIv = Utils.castView(view, R.id.createtree_man_iv, "field 'mManIv'", ImageView.class);
    viewManIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.createtree_woman_iv, "field 'mWomanIv' and method 'onViewClick'");
    target.mWomanIv = Utils.castView(view, R.id.createtree_woman_iv, "field 'mWomanIv'", ImageView.class);
    viewWomanIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mUserIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mTaskTv = Utils.findRequiredViewAsType(source, R.id.ftree_task_tv, "field 'mTaskTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ftree_task_gift_iv, "field 'mGiftIv' and method 'onViewClick'");
    target.mGiftIv = Utils.castView(view, R.id.ftree_task_gift_iv, "field 'mGiftIv'", ImageView.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mGiftRl = Utils.findRequiredViewAsType(source, R.id.gift_rl, "field 'mGiftRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.gfit_take_rl, "field 'mTakeRl' and method 'onViewClick'");
    target.mTakeRl = Utils.castView(view, R.id.gfit_take_rl, "field 'mTakeRl'", RelativeLayout.class);
    viewTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTakeIv = Utils.findRequiredViewAsType(source, R.id.ftree_task_gifttake_iv, "field 'mTakeIv'", ImageView.class);
    // No target field exists for this view; binding only attaches the click handler, so viewMy is
    // its sole reference.
    view = Utils.findRequiredView(source, R.id.familytree_my_iv, "method 'onViewClick'");
    viewMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.createtree_man_tv, "method 'onViewClick'");
    viewManText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.createtree_woman_tv, "method 'onViewClick'");
    viewWomanText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.createtree_clode_iv, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.createtree_btn, "method 'onViewClick'");
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamliyTreeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all nineteen bound fields, so the fragment holds no references into the unbound
    // layout.
    target.ftvTree = null;
    target.addview = null;
    target.mEmptyRl = null;
    target.mIconCard = null;
    target.mIconIv = null;
    target.mNameEd = null;
    target.mNameView = null;
    target.mBirthdayTv = null;
    target.mBirthdayView = null;
    target.mManIv = null;
    target.mWomanIv = null;
    target.mUserIconIv = null;
    target.mNameTv = null;
    target.mRl = null;
    target.mTaskTv = null;
    target.mGiftIv = null;
    target.mGiftRl = null;
    target.mTakeRl = null;
    target.mTakeIv = null;

    // The listeners capture the constructor's target parameter, not this.target, so nulling the
    // field alone would not stop them. They must be removed here so the views stop calling
    // onViewClick and stop referencing the fragment.
    viewIconCard.setOnClickListener(null);
    viewIconCard = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewManIcon.setOnClickListener(null);
    viewManIcon = null;
    viewWomanIcon.setOnClickListener(null);
    viewWomanIcon = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewTake.setOnClickListener(null);
    viewTake = null;
    viewMy.setOnClickListener(null);
    viewMy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewManText.setOnClickListener(null);
    viewManText = null;
    viewWomanText.setOnClickListener(null);
    viewWomanText = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
  }
}
