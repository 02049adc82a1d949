/*
 * Binds the views of FamilyTreeUpdateMembersActivity's layout to its fields and sends clicks from
 * eleven views to the activity's single onClick, which tells them apart by view id. The
 * constructor looks up each view in source by id and fails if a required one is absent. It keeps
 * its own references to the clickable views so that unbind can detach their listeners. unbind
 * nulls the activity's view fields and those listeners, and it can run only once per binding
 * because a second call throws.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyTreeUpdateMembersActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the binding has already been
   * released.
   */
  private FamilyTreeUpdateMembersActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; views that are bound
   * to fields but take no clicks are not stored.
   */
  private View viewStepToolbarBack;

  private View viewStepToolbarNext;

  private View viewBirthdayTv;

  private View viewIconIv;

  private View viewDeleteBtn;

  private View viewDeadTimeTv;

  private View viewSelectPhoneTv;

  private View viewSaveBtn;

  private View viewDeadTimeIv;

  private View viewBirthdayIv;

  private View viewIconCard;

  @UiThread
  public FamilyTreeUpdateMembersActivity_ViewBinding(FamilyTreeUpdateMembersActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.step_toolbar_back, "field 'mBackTv' and method 'onClick'");
    target.mBackTv = Utils.castView(view, R.id.step_toolbar_back, "field 'mBackTv'", TextView.class);
    viewStepToolbarBack = view;
    // The debouncing wrapper keeps a burst of taps from reaching onClick as several calls. Every
    // handler here calls the same target.onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_toolbar_next, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = Utils.castView(view, R.id.step_toolbar_next, "field 'mNextTv'", TextView.class);
    viewStepToolbarNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are cast straight to their field type and need no stored
    // reference.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.step_toolbar_name, "field 'mNameTv'", TextView.class);
    target.mNameEd = Utils.findRequiredViewAsType(source, R.id.addmembers_name_ed, "field 'mNameEd'", EditText.class);
    target.mAdreesEd = Utils.findRequiredViewAsType(source, R.id.addmembers_adress_ed, "field 'mAdreesEd'", EditText.class);
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.addmenbers_select_phone_ed, "field 'mPhoneEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addmembers_birthday_tv, "field 'mBirthdayTv' and method 'onClick'");
    target.mBirthdayTv = Utils.castView(view, R.id.addmembers_birthday_tv, "field 'mBirthdayTv'", TextView.class);
    viewBirthdayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAliveTv = Utils.findRequiredViewAsType(source, R.id.addmembers_alive_tv, "field 'mAliveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addmembers_icon_iv, "field 'mMembersIconIv' and method 'onClick'");
    target.mMembersIconIv = Utils.castView(view, R.id.addmembers_icon_iv, "field 'mMembersIconIv'", ImageView.class);
    viewIconIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSexSwitch = Utils.findRequiredViewAsType(source, R.id.sex_switch, "field 'mSexSwitch'", Switch.class);
    target.mAliveSwitch = Utils.findRequiredViewAsType(source, R.id.alive_switch, "field 'mAliveSwitch'", Switch.class);
    target.mManTv = Utils.findRequiredViewAsType(source, R.id.set_man_tv, "", TextView.class);
    target.mWomanTv = Utils.findRequiredViewAsType(source, R.id.set_woman_tv, "field 'mWomanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addmembers_delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.addmembers_delete_btn, "field 'mDeleteBtn'", TextView.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDeadRl = Utils.findRequiredViewAsType(source, R.id.addmembers_dead_rl, "field 'mDeadRl'", RelativeLayout.class);
    target.mDeadTv = Utils.findRequiredViewAsType(source, R.id.addmembers_dead_tv, "field 'mDeadTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addmembers_deadtime_tv, "field 'mDeadTimeTv' and method 'onClick'");
    target.mDeadTimeTv = Utils.castView(view, R.id.addmembers_deadtime_tv, "field 'mDeadTimeTv'", TextView.class);
    viewDeadTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.addmembers_sex_tv, "", TextView.class);
    // These views take clicks but have no field in the activity, so only the view reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.addmenbers_select_phone_tv, "method 'onClick'");
    viewSelectPhoneTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addmembers_seve_btn, "method 'onClick'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addmembers_deadtime_iv, "method 'onClick'");
    viewDeadTimeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addmembers_birthday_iv, "method 'onClick'");
    viewBirthdayIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addmembers_icon_card, "method 'onClick'");
    viewIconCard = view;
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
    FamilyTreeUpdateMembersActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer refers to the views.
    target.mBackTv = null;
    target.mNextTv = null;
    target.mNameTv = null;
    target.mNameEd = null;
    target.mAdreesEd = null;
    target.mPhoneEd = null;
    target.mBirthdayTv = null;
    target.mAliveTv = null;
    target.mMembersIconIv = null;
    target.mSexSwitch = null;
    target.mAliveSwitch = null;
    target.mManTv = null;
    target.mWomanTv = null;
    target.mDeleteBtn = null;
    target.mDeadRl = null;
    target.mDeadTv = null;
    target.mDeadTimeTv = null;
    target.mSexTv = null;

    // Each anonymous listener captured the activity, so removing the listeners stops the views
    // from keeping the activity reachable.
    viewStepToolbarBack.setOnClickListener(null);
    viewStepToolbarBack = null;
    viewStepToolbarNext.setOnClickListener(null);
    viewStepToolbarNext = null;
    viewBirthdayTv.setOnClickListener(null);
    viewBirthdayTv = null;
    viewIconIv.setOnClickListener(null);
    viewIconIv = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewDeadTimeTv.setOnClickListener(null);
    viewDeadTimeTv = null;
    viewSelectPhoneTv.setOnClickListener(null);
    viewSelectPhoneTv = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewDeadTimeIv.setOnClickListener(null);
    viewDeadTimeIv = null;
    viewBirthdayIv.setOnClickListener(null);
    viewBirthdayIv = null;
    viewIconCard.setOnClickListener(null);
    viewIconCard = null;
  }
}
