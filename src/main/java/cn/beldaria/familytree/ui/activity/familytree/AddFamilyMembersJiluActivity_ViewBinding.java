/*
 * Binds the activity's fields to views found by id in the source view, and sends clicks on the add
 * icon, the toolbar back and save labels and the date row to the activity's onClick. The four
 * clickable views are also kept in fields so unbind can detach their listeners. unbind nulls every
 * bound field and may succeed only once.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.FlowLayout;

public class AddFamilyMembersJiluActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second call is detected.
   */
  private AddFamilyMembersJiluActivity target;

  private View addIvView;

  private View backView;

  private View nextView;

  private View birthdayRowView;

  @UiThread
  public AddFamilyMembersJiluActivity_ViewBinding(final AddFamilyMembersJiluActivity target,
      View source) {
    this.target = target;

    View view;
    // The string describes the field for the error reported when the id is not found or the view
    // has another type.
    target.imageListContainer = Utils.findRequiredViewAsType(source, R.id.imageListContainer, "field 'imageListContainer'", FlowLayout.class);
    target.mTitleEd = Utils.findRequiredViewAsType(source, R.id.familymembers_add_title_ed, "field 'mTitleEd'", EditText.class);
    target.mContentEd = Utils.findRequiredViewAsType(source, R.id.familymembers_add_content_ed, "field 'mContentEd'", EditText.class);
    target.mAdressEd = Utils.findRequiredViewAsType(source, R.id.familymembers_add_adress_ed, "field 'mAdressEd'", EditText.class);
    // Found first and cast separately because the same view fills the mAddIv field and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.familymembers_jilu_add_iv, "field 'mAddIv' and method 'onClick'");
    target.mAddIv = Utils.castView(view, R.id.familymembers_jilu_add_iv, "field 'mAddIv'", ImageView.class);
    addIvView = view;
    // The debouncing wrapper forwards to the activity's single onClick, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.familymembers_add_birthday_tv, "field 'mBirthdayTv'", TextView.class);
    target.image_delete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'image_delete'", ImageView.class);
    target.status_frame = Utils.findRequiredViewAsType(source, R.id.status_frame, "field 'status_frame'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.step_toolbar_back, "field 'mBackTv' and method 'onClick'");
    target.mBackTv = Utils.castView(view, R.id.step_toolbar_back, "field 'mBackTv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.step_toolbar_name, "field 'mNameTv'", TextView.class);
    // The date row has no field; it is looked up only to attach its click and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.familymembers_add_birthday_rl, "method 'onClick'");
    birthdayRowView = view;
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
    AddFamilyMembersJiluActivity target = this.target;
    // Guards against a second unbind, since the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageListContainer = null;
    target.mTitleEd = null;
    target.mContentEd = null;
    target.mAdressEd = null;
    target.mAddIv = null;
    target.mBirthdayTv = null;
    target.image_delete = null;
    target.status_frame = null;
    target.image = null;
    target.mBackTv = null;
    target.mNextTv = null;
    target.mNameTv = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    addIvView.setOnClickListener(null);
    addIvView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    birthdayRowView.setOnClickListener(null);
    birthdayRowView = null;
  }
}
