/*
 * Connects the views of a member-editing activity's layout to that activity, and undoes the
 * connection later. The constructor looks up each view by id under the source view and stores it
 * in a field of the activity. For twenty-two clickable rows and buttons, it also keeps the view in
 * a private field here and attaches a debouncing listener that forwards every tap to the
 * activity's single onClick method. unbind reverses all of this: it nulls the activity's
 * thirty-three view fields, detaches every listener and drops the stored views. It works once per
 * binding, because it clears target and throws on a second call.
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

public class NewUpdateMemberActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is non-null from construction until unbind, and unbind uses
   * null here as its marker that the bindings are already cleared.
   */
  private NewUpdateMemberActivity target;

  /**
   * Held only so unbind can detach its listener. Unlike the other clickable views, this one is
   * also written to the activity's mXueYuanRl field.
   */
  private View viewXueYuan;

  /**
   * This view and the ones below have no field in the activity. They are kept here solely so
   * unbind can reach them to remove their listeners.
   */
  private View viewToolbarBack;

  private View viewSave;

  private View viewHead;

  private View viewName;

  private View viewPhone;

  private View viewBir;

  private View viewBornAdress;

  private View viewDiedAt;

  private View viewBury;

  private View viewDeadName;

  private View viewZi;

  private View viewPaiHang;

  private View viewBeiFen;

  private View viewOnceName;

  private View viewLiveAdress;

  private View viewIdentity;

  private View viewEducation;

  private View viewCollege;

  private View viewWork;

  private View viewIntro;

  private View viewMoreInfo;

  /**
   * Must run on the UI thread after the activity's layout exists, because every lookup searches
   * the source view's tree. A required lookup fails with an exception naming the quoted field or
   * method if the id is absent or the view has the wrong class. Fields assigned before such a
   * failure stay set, and no listeners are attached to later views.
   */
  @UiThread
  public NewUpdateMemberActivity_ViewBinding(final NewUpdateMemberActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It is first found, then optionally cast
    // into an activity field, remembered in a private field and given a listener.
    View view;
    // Plain lookups like this one only fill an activity field. The quoted string is used solely in
    // the error message if the id cannot be found or cast.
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
    // Typed as LinearLayout, so the layout's dead_ll element must be a LinearLayout (or subclass),
    // or this cast fails at bind time.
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
    // Two steps instead of findRequiredViewAsType because the same view both fills a field and
    // receives a click listener. That is why the description mentions the field and the method
    // together.
    view = Utils.findRequiredView(source, R.id.xueyuan_rl, "field 'mXueYuanRl' and method 'onClick'");
    // The view is kept as the untyped View in viewXueYuan but cast to RelativeLayout for the
    // activity's field. Changing the element's type in the layout breaks only this cast.
    target.mXueYuanRl = Utils.castView(view, R.id.xueyuan_rl, "field 'mXueYuanRl'", RelativeLayout.class);
    viewXueYuan = view;
    // Debouncing drops a tap that arrives before the main looper has run again after an earlier
    // accepted tap. Because the enabled flag is shared by all such listeners, a fast double tap on
    // any two of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter rather than this.target, so it does not
        // depend on the field. All twenty-two listeners call the same onClick, which has to
        // distinguish rows by the clicked view's id.
        target.onClick(v);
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
    // Only a listener is needed here, so the description names just the method. The view is kept
    // in viewToolbarBack for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The save control goes through the same debounced onClick path as the rows. A second quick
    // tap on save or on any other bound view is discarded rather than queued.
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'onClick'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_rl, "method 'onClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_rl, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bir_rl, "method 'onClick'");
    viewBir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bornadress_rl, "method 'onClick'");
    viewBornAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diedat_rl, "method 'onClick'");
    viewDiedAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bury_rl, "method 'onClick'");
    viewBury = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deadname_rl, "method 'onClick'");
    viewDeadName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zi_rl, "method 'onClick'");
    viewZi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paihang_rl, "method 'onClick'");
    viewPaiHang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beifen_rl, "method 'onClick'");
    viewBeiFen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id is used exactly as it stands in the layout's resources. Renaming it there without
    // renaming it here would fail the lookup at bind time.
    view = Utils.findRequiredView(source, R.id.oncenamr_rl, "method 'onClick'");
    viewOnceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveadress_rl, "method 'onClick'");
    viewLiveAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_rl, "method 'onClick'");
    viewIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_rl, "method 'onClick'");
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.college_rl, "method 'onClick'");
    viewCollege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_rl, "method 'onClick'");
    viewWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intro_rl, "method 'onClick'");
    viewIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup of the constructor. If it succeeds, every one of the twenty-two private view
    // fields is non-null, which unbind relies on when it calls setOnClickListener on each without
    // checks.
    view = Utils.findRequiredView(source, R.id.moreinfo_tv, "method 'onClick'");
    viewMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation. Otherwise the activity's fields
   * and the listeners would keep references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewUpdateMemberActivity target = this.target;
    // A second call, or a call after a failed construction that never set target, fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step threw, a repeated unbind would still
    // be rejected at the check above.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // itself lives on. Any code that reads these fields after unbind sees null and must check for
    // it.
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
    // The mXueYuanRl field is cleared with the other activity fields. The same view's listener is
    // removed separately below through viewXueYuan.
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

    // Each stored view has its listener removed before the reference is dropped. The anonymous
    // listeners capture the activity, so leaving them attached would keep it reachable from the
    // views.
    viewXueYuan.setOnClickListener(null);
    viewXueYuan = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewBir.setOnClickListener(null);
    viewBir = null;
    viewBornAdress.setOnClickListener(null);
    viewBornAdress = null;
    viewDiedAt.setOnClickListener(null);
    viewDiedAt = null;
    viewBury.setOnClickListener(null);
    viewBury = null;
    viewDeadName.setOnClickListener(null);
    viewDeadName = null;
    viewZi.setOnClickListener(null);
    viewZi = null;
    viewPaiHang.setOnClickListener(null);
    viewPaiHang = null;
    viewBeiFen.setOnClickListener(null);
    viewBeiFen = null;
    viewOnceName.setOnClickListener(null);
    viewOnceName = null;
    viewLiveAdress.setOnClickListener(null);
    viewLiveAdress = null;
    viewIdentity.setOnClickListener(null);
    viewIdentity = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewCollege.setOnClickListener(null);
    viewCollege = null;
    viewWork.setOnClickListener(null);
    viewWork = null;
    viewIntro.setOnClickListener(null);
    viewIntro = null;
    // After this final pair, every private field and the target are null, and this binding object
    // can do nothing further.
    viewMoreInfo.setOnClickListener(null);
    viewMoreInfo = null;
  }
}
