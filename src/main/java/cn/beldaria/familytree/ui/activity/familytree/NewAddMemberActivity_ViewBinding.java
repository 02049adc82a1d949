/*
 * Looks up 33 views by id into fields of the activity and attaches a debouncing click listener to
 * 22 views, each of which forwards to the activity's single onClick(View). Only the xueyuan row is
 * both stored on the activity and given a listener. The other clickable views live only in this
 * object's private fields, so unbind can later detach their listeners. The constructor runs on the
 * UI thread against an inflated layout, and unbind reverses it once: it clears the activity's
 * fields first, then removes each listener.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NewAddMemberActivity_ViewBinding implements Unbinder {
  private NewAddMemberActivity target;

  /**
   * Each of these fields holds a view that got a click listener in the constructor, and each is
   * set there exactly once. They exist so unbind can reach the view again to remove its listener.
   * All are non-null between construction and unbind.
   */
  private View xueYuanRowView;
  private View toolbarBackView;
  private View saveView;
  private View headRowView;
  private View nameRowView;
  private View phoneRowView;
  private View birthRowView;
  private View bornAddressRowView;
  private View diedAtRowView;
  private View buryRowView;
  private View deadNameRowView;
  private View ziRowView;
  private View paiHangRowView;
  private View beiFenRowView;
  private View onceNameRowView;
  private View liveAddressRowView;
  private View identityRowView;
  private View educationRowView;
  private View collegeRowView;
  private View workRowView;
  private View introRowView;
  private View moreInfoView;

  @UiThread
  public NewAddMemberActivity_ViewBinding(final NewAddMemberActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup. The view is found, for the xueyuan row
    // cast into an activity field, saved into a private field, and then given its listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is absent from source or
    // the view has a different class. The quoted text names the field in the error. A layout
    // lacking any of these ids therefore fails here at bind time, not later when the field is
    // first used.
    target.mToolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarName'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.avatarl_iv, "field 'mIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mSexSwitch = Utils.findRequiredViewAsType(source, R.id.sex_switch, "field 'mSexSwitch'", Switch.class);
    target.mManTv = Utils.findRequiredViewAsType(source, R.id.set_man_tv, "field 'mManTv'", TextView.class);
    target.mWomanTv = Utils.findRequiredViewAsType(source, R.id.set_woman_tv, "field 'mWomanTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mBirTv = Utils.findRequiredViewAsType(source, R.id.bir_tv, "field 'mBirTv'", TextView.class);
    target.mBornAdressTv = Utils.findRequiredViewAsType(source, R.id.bornadress_tv, "field 'mBornAdressTv'", TextView.class);
    target.mAliveSwitch = Utils.findRequiredViewAsType(source, R.id.alive_switch, "field 'mAliveSwitch'", Switch.class);
    target.mAliveTv = Utils.findRequiredViewAsType(source, R.id.set_alive_tv, "field 'mAliveTv'", TextView.class);
    target.mDeadTv = Utils.findRequiredViewAsType(source, R.id.set_dead_tv, "field 'mDeadTv'", TextView.class);
    // The two LinearLayout fields (dead_ll here and more_ll below) are bound as plain references.
    // No listener is attached to either of them in this constructor.
    target.mDeadLl = Utils.findRequiredViewAsType(source, R.id.dead_ll, "field 'mDeadLl'", LinearLayout.class);
    target.mDeadAtTv = Utils.findRequiredViewAsType(source, R.id.died_tv, "field 'mDeadAtTv'", TextView.class);
    target.mBuryTv = Utils.findRequiredViewAsType(source, R.id.bury_tv, "field 'mBuryTv'", TextView.class);
    target.mDeadNameTv = Utils.findRequiredViewAsType(source, R.id.deadname_tv, "field 'mDeadNameTv'", TextView.class);
    target.mMoreLl = Utils.findRequiredViewAsType(source, R.id.more_ll, "field 'mMoreLl'", LinearLayout.class);
    target.mZiTv = Utils.findRequiredViewAsType(source, R.id.zi_tv, "field 'mZiTv'", TextView.class);
    target.mPaiHangTv = Utils.findRequiredViewAsType(source, R.id.paihang_tv, "field 'mPaiHangTv'", TextView.class);
    target.mBeiFenTv = Utils.findRequiredViewAsType(source, R.id.beifen_tv, "field 'mBeiFenTv'", TextView.class);
    target.mQinZiSwitch = Utils.findRequiredViewAsType(source, R.id.qinzi_switch, "field 'mQinZiSwitch'", Switch.class);
    target.mQinYesTv = Utils.findRequiredViewAsType(source, R.id.set_qinziyes_tv, "field 'mQinYesTv'", TextView.class);
    target.mQinNoTv = Utils.findRequiredViewAsType(source, R.id.set_qinzino_tv, "field 'mQinNoTv'", TextView.class);
    // The description names both the field and the handler, because this view serves both
    // purposes. findRequiredView checks only that the id exists. castView then checks that the
    // view is a RelativeLayout before it is stored on the activity.
    view = Utils.findRequiredView(source, R.id.xueyuan_rl, "field 'mXueYuanRl' and method 'onClick'");
    target.mXueYuanRl = Utils.castView(view, R.id.xueyuan_rl, "field 'mXueYuanRl'", RelativeLayout.class);
    xueYuanRowView = view;
    // ButterKnife's DebouncingOnClickListener uses a flag shared by all its instances and
    // re-enables clicks on the next main-thread pass. Two quick taps, even on different rows, can
    // therefore produce a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mXueYuanTv = Utils.findRequiredViewAsType(source, R.id.xueyuan_tv, "field 'mXueYuanTv'", TextView.class);
    target.mOnceNameTv = Utils.findRequiredViewAsType(source, R.id.oncename_tv, "field 'mOnceNameTv'", TextView.class);
    target.mAdressTv = Utils.findRequiredViewAsType(source, R.id.liveadress_tv, "field 'mAdressTv'", TextView.class);
    target.mIdentityTv = Utils.findRequiredViewAsType(source, R.id.identity_tv, "field 'mIdentityTv'", TextView.class);
    target.mEducationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'mEducationTv'", TextView.class);
    target.mCollegeTv = Utils.findRequiredViewAsType(source, R.id.college_tv, "field 'mCollegeTv'", TextView.class);
    target.mWorkTv = Utils.findRequiredViewAsType(source, R.id.work_tv, "field 'mWorkTv'", TextView.class);
    target.mIntroTv1 = Utils.findRequiredViewAsType(source, R.id.intro_tv1, "field 'mIntroTv1'", TextView.class);
    target.mIntroTv2 = Utils.findRequiredViewAsType(source, R.id.intro_tv2, "field 'mIntroTv2'", TextView.class);
    // From here on, each view is bound only for its click and is not stored on the activity. The
    // description mentions only the method, so a missing id is reported against onClick.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Save, back and the row views that follow all reach the same handler. Apart from the shared
    // debounce, nothing here orders or filters which click gets through.
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'onClick'");
    headRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_rl, "method 'onClick'");
    nameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_rl, "method 'onClick'");
    phoneRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bir_rl, "method 'onClick'");
    birthRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bornadress_rl, "method 'onClick'");
    bornAddressRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The rows from here through deadname_rl are wired the same way as the others. They get
    // listeners whether or not their container is currently shown, since visibility is not checked
    // during binding.
    view = Utils.findRequiredView(source, R.id.diedat_rl, "method 'onClick'");
    diedAtRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bury_rl, "method 'onClick'");
    buryRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.deadname_rl, "method 'onClick'");
    deadNameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.zi_rl, "method 'onClick'");
    ziRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.paihang_rl, "method 'onClick'");
    paiHangRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.beifen_rl, "method 'onClick'");
    beiFenRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The id is resolved exactly as written and must match the layout's id, or binding throws at
    // this point.
    view = Utils.findRequiredView(source, R.id.oncenamr_rl, "method 'onClick'");
    onceNameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveadress_rl, "method 'onClick'");
    liveAddressRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_rl, "method 'onClick'");
    identityRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_rl, "method 'onClick'");
    educationRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.college_rl, "method 'onClick'");
    collegeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_rl, "method 'onClick'");
    workRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.intro_rl, "method 'onClick'");
    introRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Found without a type check, so any View class is accepted for this clickable item.
    view = Utils.findRequiredView(source, R.id.moreinfo_tv, "method 'onClick'");
    moreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. After this, any use of them
    // in the activity raises a NullPointerException.
    target.mToolbarName = null;
    target.mIconIv = null;
    target.mNameTv = null;
    target.mSexSwitch = null;
    target.mManTv = null;
    target.mWomanTv = null;
    target.mPhoneTv = null;
    target.mBirTv = null;
    target.mBornAdressTv = null;
    target.mAliveSwitch = null;
    target.mAliveTv = null;
    target.mDeadTv = null;
    target.mDeadLl = null;
    target.mDeadAtTv = null;
    target.mBuryTv = null;
    target.mDeadNameTv = null;
    target.mMoreLl = null;
    target.mZiTv = null;
    target.mPaiHangTv = null;
    target.mBeiFenTv = null;
    target.mQinZiSwitch = null;
    target.mQinYesTv = null;
    target.mQinNoTv = null;
    target.mXueYuanRl = null;
    target.mXueYuanTv = null;
    target.mOnceNameTv = null;
    target.mAdressTv = null;
    target.mIdentityTv = null;
    target.mEducationTv = null;
    target.mCollegeTv = null;
    target.mWorkTv = null;
    target.mIntroTv1 = null;
    target.mIntroTv2 = null;

    // Removing each listener breaks the chain from view to listener to activity, since every
    // listener captures target. None of these fields is null-checked, so this relies on the
    // constructor having finished normally.
    xueYuanRowView.setOnClickListener(null);
    xueYuanRowView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    headRowView.setOnClickListener(null);
    headRowView = null;
    nameRowView.setOnClickListener(null);
    nameRowView = null;
    phoneRowView.setOnClickListener(null);
    phoneRowView = null;
    birthRowView.setOnClickListener(null);
    birthRowView = null;
    bornAddressRowView.setOnClickListener(null);
    bornAddressRowView = null;
    diedAtRowView.setOnClickListener(null);
    diedAtRowView = null;
    buryRowView.setOnClickListener(null);
    buryRowView = null;
    deadNameRowView.setOnClickListener(null);
    deadNameRowView = null;
    ziRowView.setOnClickListener(null);
    ziRowView = null;
    paiHangRowView.setOnClickListener(null);
    paiHangRowView = null;
    beiFenRowView.setOnClickListener(null);
    beiFenRowView = null;
    onceNameRowView.setOnClickListener(null);
    onceNameRowView = null;
    liveAddressRowView.setOnClickListener(null);
    liveAddressRowView = null;
    identityRowView.setOnClickListener(null);
    identityRowView = null;
    educationRowView.setOnClickListener(null);
    educationRowView = null;
    collegeRowView.setOnClickListener(null);
    collegeRowView = null;
    workRowView.setOnClickListener(null);
    workRowView = null;
    introRowView.setOnClickListener(null);
    introRowView = null;
    // This is the last of the 22 detach-and-clear pairs. Afterwards the binding holds no view and
    // no activity, and it cannot be bound again.
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
  }
}
