/*
 * Binds FamilyCiclerMembersPopWindows to its layout. The constructor assigns all twelve view
 * fields and gives five views a debounced listener that forwards to the popup's onClick: the
 * operate, delete and update text views, the close icon and root_rl. Each of the three text views
 * serves as both a field and a click target, so it is looked up once and then cast instead of
 * being fetched twice. unbind clears the fields and the five listeners and can run only once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyCiclerMembersPopWindows_ViewBinding implements Unbinder {
  private FamilyCiclerMembersPopWindows target;

  /**
   * These five fields keep the clickable views only for unbind, which needs them to remove the
   * listeners. The close icon and root_rl have no popup field of their own, so this is the only
   * reference to them.
   */
  private View viewOperate;

  private View viewDelete;

  private View viewUpdate;

  private View viewClose;

  private View viewRoot;

  @UiThread
  public FamilyCiclerMembersPopWindows_ViewBinding(final FamilyCiclerMembersPopWindows target,
      View source) {
    this.target = target;

    View view;
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.pop_fc_members_icon_iv, "field 'mIconIv'", ImageView.class);
    // findRequiredView fails with the quoted description if the id is absent. castView then checks
    // that the same view is a TextView and reports a mismatch under the field name.
    view = Utils.findRequiredView(source, R.id.pop_fc_members_operate_tv, "field 'mOperateTv' and method 'onClick'");
    target.mOperateTv = Utils.castView(view, R.id.pop_fc_members_operate_tv, "field 'mOperateTv'", TextView.class);
    viewOperate = view;
    // Debounced so a double tap on operate cannot fire onApply or onOperate twice before the popup
    // closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_fc_members_delete_tv, "field 'mDeleteTv' and method 'onClick'");
    target.mDeleteTv = Utils.castView(view, R.id.pop_fc_members_delete_tv, "field 'mDeleteTv'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_fc_members_update_tv, "field 'mUpdateTv' and method 'onClick'");
    target.mUpdateTv = Utils.castView(view, R.id.pop_fc_members_update_tv, "field 'mUpdateTv'", TextView.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining detail fields are display-only and get no listener, so unbind only has to null
    // them.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.pop_fc_members_name_tv, "field 'mNameTv'", TextView.class);
    target.mFcNameTv = Utils.findRequiredViewAsType(source, R.id.pop_fc_members_ciclername_tv, "field 'mFcNameTv'", TextView.class);
    target.mOriginNameTv = Utils.findRequiredViewAsType(source, R.id.pop_fc_members_originadress_tv, "field 'mOriginNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.pop_fc_members_adress_tv, "field 'mAddressTv'", TextView.class);
    target.mJobTv = Utils.findRequiredViewAsType(source, R.id.pop_fc_members_job_tv, "field 'mJobTv'", TextView.class);
    target.mGxTv = Utils.findRequiredViewAsType(source, R.id.pop_fc_members_gongxian_tv, "field 'mGxTv'", TextView.class);
    target.mQiFuTv = Utils.findRequiredViewAsType(source, R.id.pop_fc_members_qifu_tv, "field 'mQiFuTv'", TextView.class);
    target.mTopicTv = Utils.findRequiredViewAsType(source, R.id.pop_fc_members_topic_tv, "field 'mTopicTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pop_fc_members_close_iv, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // root_rl also forwards to onClick, where its only effect is dismiss.
    view = Utils.findRequiredView(source, R.id.root_rl, "method 'onClick'");
    viewRoot = view;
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
    FamilyCiclerMembersPopWindows target = this.target;
    // target is read and cleared first so a second unbind throws. Fields are nulled before
    // listeners are detached, and each detached view field is then nulled so the binding holds no
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mOperateTv = null;
    target.mDeleteTv = null;
    target.mUpdateTv = null;
    target.mNameTv = null;
    target.mFcNameTv = null;
    target.mOriginNameTv = null;
    target.mAddressTv = null;
    target.mJobTv = null;
    target.mGxTv = null;
    target.mQiFuTv = null;
    target.mTopicTv = null;

    viewOperate.setOnClickListener(null);
    viewOperate = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
