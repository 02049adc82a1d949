/*
 * Connects the add-member screen's layout to its activity. The constructor looks up each required
 * view in the source hierarchy, stores it in the activity's fields, and attaches debounced click
 * listeners that all forward to the activity's single onClick. Every clickable view is also kept
 * in this binding's own fields so that unbind can detach its listener. Construction needs the
 * layout to be in place already, and unbind may run only once.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyTreeAddMembersActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private FamilyTreeAddMembersActivity target;

  /**
   * Each of the nine views held in these fields gets a click listener. Several of them have no
   * field on the activity, so unbind can only reach them through here to remove their listeners.
   */
  private View backView;

  private View nextView;

  private View birthdayTvView;

  private View deadTimeTvView;

  private View selectPhoneView;

  private View deadTimeIvView;

  private View saveView;

  private View birthdayIvView;

  private View iconCardView;

  /**
   * If any id below is missing from the layout, findRequiredView throws, so the layout must
   * contain every one of them. The quoted descriptions only feed that error message.
   */
  @UiThread
  public FamilyTreeAddMembersActivity_ViewBinding(final FamilyTreeAddMembersActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is both an activity field and a click target is found once, cast to its type,
    // and then remembered for unbind.
    view = Utils.findRequiredView(source, R.id.step_toolbar_back, "field 'mBackTv' and method 'onClick'");
    target.mBackTv = Utils.castView(view, R.id.step_toolbar_back, "field 'mBackTv'", TextView.class);
    backView = view;
    // Each listener captures the final target parameter, not the field. It therefore keeps
    // reaching the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call this same method, so the activity must tell clicks apart by the
        // view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_toolbar_next, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = Utils.castView(view, R.id.step_toolbar_next, "field 'mNextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that display or take input but need no listener are looked up and cast in a single
    // call.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.step_toolbar_name, "field 'mNameTv'", TextView.class);
    target.mNameEd = Utils.findRequiredViewAsType(source, R.id.addmembers_name_ed, "field 'mNameEd'", EditText.class);
    target.mAdreesEd = Utils.findRequiredViewAsType(source, R.id.addmembers_adress_ed, "field 'mAdreesEd'", EditText.class);
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.addmenbers_select_phone_ed, "field 'mPhoneEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addmembers_birthday_tv, "field 'mBirthdayTv' and method 'onClick'");
    target.mBirthdayTv = Utils.castView(view, R.id.addmembers_birthday_tv, "field 'mBirthdayTv'", TextView.class);
    birthdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAliveTv = Utils.findRequiredViewAsType(source, R.id.addmembers_alive_tv, "field 'mAliveTv'", TextView.class);
    target.mDeadTv = Utils.findRequiredViewAsType(source, R.id.addmembers_dead_tv, "field 'mDeadTv'", TextView.class);
    target.mDeadRl = Utils.findRequiredViewAsType(source, R.id.addmembers_dead_rl, "field 'mDeadRl'", RelativeLayout.class);
    target.mMembersIconIv = Utils.findRequiredViewAsType(source, R.id.addmembers_icon_iv, "field 'mMembersIconIv'", ImageView.class);
    target.mSexSwitch = Utils.findRequiredViewAsType(source, R.id.sex_switch, "field 'mSexSwitch'", Switch.class);
    target.mAliveSwitch = Utils.findRequiredViewAsType(source, R.id.alive_switch, "field 'mAliveSwitch'", Switch.class);
    target.mManTv = Utils.findRequiredViewAsType(source, R.id.set_man_tv, "field 'mManTv'", TextView.class);
    target.mWomanTv = Utils.findRequiredViewAsType(source, R.id.set_woman_tv, "field 'mWomanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addmembers_deadtime_tv, "field 'mDeadTimeTv' and method 'onClick'");
    target.mDeadTimeTv = Utils.castView(view, R.id.addmembers_deadtime_tv, "field 'mDeadTimeTv'", TextView.class);
    deadTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.addmembers_sex_tv, "field 'mSexTv'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.addmembers_delete_btn, "field 'mDeleteBtn'", Button.class);
    // The phone selector, the save button, both date icons and the icon card have no activity
    // field. They are bound only so their clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.addmenbers_select_phone_tv, "method 'onClick'");
    selectPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addmembers_seve_btn, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addmembers_deadtime_iv, "method 'onClick'");
    deadTimeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addmembers_birthday_iv, "method 'onClick'");
    birthdayIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addmembers_icon_card, "method 'onClick'");
    iconCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's eighteen view fields and detaches the nine listeners, dropping every
   * reference this binding created between the views and the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    FamilyTreeAddMembersActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.mBackTv = null;
    target.mNextTv = null;
    target.mNameTv = null;
    target.mNameEd = null;
    target.mAdreesEd = null;
    target.mPhoneEd = null;
    target.mBirthdayTv = null;
    target.mAliveTv = null;
    target.mDeadTv = null;
    target.mDeadRl = null;
    target.mMembersIconIv = null;
    target.mSexSwitch = null;
    target.mAliveSwitch = null;
    target.mManTv = null;
    target.mWomanTv = null;
    target.mDeadTimeTv = null;
    target.mSexTv = null;
    target.mDeleteBtn = null;

    // Removing the listeners still matters after the fields are nulled, because each listener
    // holds the activity.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    birthdayTvView.setOnClickListener(null);
    birthdayTvView = null;
    deadTimeTvView.setOnClickListener(null);
    deadTimeTvView = null;
    selectPhoneView.setOnClickListener(null);
    selectPhoneView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deadTimeIvView.setOnClickListener(null);
    deadTimeIvView = null;
    birthdayIvView.setOnClickListener(null);
    birthdayIvView = null;
    iconCardView.setOnClickListener(null);
    iconCardView = null;
  }
}
