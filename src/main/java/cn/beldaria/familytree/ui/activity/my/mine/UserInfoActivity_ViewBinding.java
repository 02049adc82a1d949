/*
 * Connects the user-profile activity to its inflated layout, in the generated ButterKnife
 * view-binding style. The constructor looks up each required view by id, casts it to the field's
 * declared type and stores it on the activity. Nine clickable views get a debouncing listener that
 * forwards to the activity's single Onclick(View), which has to tell them apart by v.getId(). The
 * binding keeps its own references to those nine views so that unbind() can detach their listeners
 * after clearing every activity field, and unbind() may run only once.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() nulls it first and uses a null value to detect a second
   * call.
   */
  private UserInfoActivity target;

  /**
   * Each of these nine fields holds a view that carries a click listener, kept only so unbind()
   * can remove that listener later.
   */
  private View editEssemtialInfoView;

  private View editPhoneView;

  private View editJobView;

  private View editEduView;

  private View editMessageView;

  private View personVIndentView;

  private View personImgView;

  private View baseRlView;

  private View mobileRlView;

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException when an id is absent
   * from the layout, and castView throws when the view has a different class, with the quoted
   * description naming the field or method in the message, so a layout change fails fast at bind
   * time instead of leaving a null field.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.jobRec = Utils.findRequiredViewAsType(source, R.id.job_rec, "field 'jobRec'", RecyclerView.class);
    target.eduRec = Utils.findRequiredViewAsType(source, R.id.edu_rec, "field 'eduRec'", RecyclerView.class);
    // Views that are both a field and a click target are looked up once, cast for the field,
    // remembered for unbind, then given a listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.edit_essemtial_info, "field 'editEssemtialInfo' and method 'Onclick'");
    target.editEssemtialInfo = Utils.castView(view, R.id.edit_essemtial_info, "field 'editEssemtialInfo'", TextView.class);
    editEssemtialInfoView = view;
    // The debouncing listener drops a click that arrives before an earlier click has finished
    // being handled, so rapid double taps reach Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'Onclick'");
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", TextView.class);
    editPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_job, "field 'editJob' and method 'Onclick'");
    target.editJob = Utils.castView(view, R.id.edit_job, "field 'editJob'", TextView.class);
    editJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_edu, "field 'editEdu' and method 'Onclick'");
    target.editEdu = Utils.castView(view, R.id.edit_edu, "field 'editEdu'", TextView.class);
    editEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Bound with the ConstraintLayout type, so the layout element for this id must be that class
    // or castView throws.
    target.educaRec = Utils.findRequiredViewAsType(source, R.id.educa_rec, "field 'educaRec'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_message, "field 'editMessage' and method 'Onclick'");
    target.editMessage = Utils.castView(view, R.id.edit_message, "field 'editMessage'", Button.class);
    editMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.personTitle = Utils.findRequiredViewAsType(source, R.id.person_title, "field 'personTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_v_indent, "field 'personVIndent' and method 'Onclick'");
    target.personVIndent = Utils.castView(view, R.id.person_v_indent, "field 'personVIndent'", TextView.class);
    personVIndentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.authenticationImg = Utils.findRequiredViewAsType(source, R.id.authentication_img, "field 'authenticationImg'", ImageView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    target.autograph = Utils.findRequiredViewAsType(source, R.id.autograph, "field 'autograph'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.bornTime = Utils.findRequiredViewAsType(source, R.id.born_time, "field 'bornTime'", TextView.class);
    target.ancestral = Utils.findRequiredViewAsType(source, R.id.ancestral, "field 'ancestral'", TextView.class);
    target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_img, "field 'personImg' and method 'Onclick'");
    target.personImg = Utils.castView(view, R.id.person_img, "field 'personImg'", ImageView.class);
    personImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.mBtnRl = Utils.findRequiredViewAsType(source, R.id.edit_relative, "field 'mBtnRl'", RelativeLayout.class);
    // Found without a cast, so viewBlank is only known to be a plain View.
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    // base_rl and mobile_rl are bound only for clicks: the activity gets no field for them, and
    // only this binding holds the views.
    view = Utils.findRequiredView(source, R.id.base_rl, "method 'Onclick'");
    baseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_rl, "method 'Onclick'");
    mobileRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  /**
   * A second call throws because target is already null; subclasses overriding this must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views of a layout that is being torn
    // down.
    target.jobRec = null;
    target.eduRec = null;
    target.editEssemtialInfo = null;
    target.editPhone = null;
    target.editJob = null;
    target.editEdu = null;
    target.educaRec = null;
    target.editMessage = null;
    target.personTitle = null;
    target.personVIndent = null;
    target.toolbar = null;
    target.circleImageView = null;
    target.name = null;
    target.authenticationImg = null;
    target.vipImg = null;
    target.autograph = null;
    target.sexImg = null;
    target.bornTime = null;
    target.ancestral = null;
    target.constellation = null;
    target.place = null;
    target.mobile = null;
    target.personImg = null;
    target.mBtnRl = null;
    target.viewBlank = null;

    // Listeners are removed as well, because each anonymous listener captures target and would
    // otherwise keep the activity reachable through its view.
    editEssemtialInfoView.setOnClickListener(null);
    editEssemtialInfoView = null;
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
    editJobView.setOnClickListener(null);
    editJobView = null;
    editEduView.setOnClickListener(null);
    editEduView = null;
    editMessageView.setOnClickListener(null);
    editMessageView = null;
    personVIndentView.setOnClickListener(null);
    personVIndentView = null;
    personImgView.setOnClickListener(null);
    personImgView = null;
    baseRlView.setOnClickListener(null);
    baseRlView = null;
    mobileRlView.setOnClickListener(null);
    mobileRlView = null;
  }
}
