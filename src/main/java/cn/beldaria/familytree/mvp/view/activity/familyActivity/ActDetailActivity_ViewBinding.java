/*
 * Wires ActDetailActivity's view fields and click handling. The constructor looks up each required
 * view in the source view, casts it, and stores it on the target. Six views also get a debounced
 * listener that forwards to onViewClicked, and they are kept in fields here so unbind can detach
 * those listeners. unbind must run once after construction; it clears the target's view fields and
 * listeners, and a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ActDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private ActDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; back, more applicants, write reply and share have
   * no field on the target, so these are their only references.
   */
  private View viewTitleMore;

  private View viewBottomShare;

  private View viewEnsure;

  private View viewMoreApplyUser;

  private View viewBack;

  private View viewWriteReply;

  @UiThread
  public ActDetailActivity_ViewBinding(final ActDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target field where one exists,
    // then stored and given a listener.
    View view;
    // Fails with an exception naming the field if the id is missing from the layout or has another
    // view type.
    target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
    target.tvActInfo = Utils.findRequiredViewAsType(source, R.id.tv_act_info, "field 'tvActInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_more, "field 'ivTitleMore' and method 'onViewClicked'");
    target.ivTitleMore = Utils.castView(view, R.id.iv_title_more, "field 'ivTitleMore'", ImageView.class);
    viewTitleMore = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.wvActDetail = Utils.findRequiredViewAsType(source, R.id.wv_act_detail, "field 'wvActDetail'", WebView.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvApplyUserCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_user_count, "field 'tvApplyUserCount'", TextView.class);
    target.tvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
    // Taps on the ensure text, not on the card around it, reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cvEnsure = Utils.findRequiredViewAsType(source, R.id.cv_ensure, "field 'cvEnsure'", CardView.class);
    target.rvApplyUser = Utils.findRequiredViewAsType(source, R.id.rv_apply_user, "field 'rvApplyUser'", RecyclerView.class);
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
    target.nsvActDetail = Utils.findRequiredViewAsType(source, R.id.nsv_act_detail, "field 'nsvActDetail'", NestedScrollView.class);
    // Bound for the method only, because the back button has no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_apply_user, "method 'onViewClicked'");
    viewMoreApplyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_reply, "method 'onViewClicked'");
    viewWriteReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_share, "method 'onViewClicked'");
    viewBottomShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call hits the guard above.
    this.target = null;

    // Drops the view references so the activity no longer holds views from its layout.
    target.tvActTitle = null;
    target.tvActInfo = null;
    target.ivTitleMore = null;
    target.wvActDetail = null;
    target.tvApplyStatus = null;
    target.tvApplyTime = null;
    target.tvApplyUserCount = null;
    target.tvApplyCount = null;
    target.tvEnsure = null;
    target.cvEnsure = null;
    target.rvApplyUser = null;
    target.rvReply = null;
    target.nsvActDetail = null;

    // Each listener is removed before its reference is dropped, since the view still points back
    // to the target through that listener.
    viewTitleMore.setOnClickListener(null);
    viewTitleMore = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMoreApplyUser.setOnClickListener(null);
    viewMoreApplyUser = null;
    viewWriteReply.setOnClickListener(null);
    viewWriteReply = null;
    viewBottomShare.setOnClickListener(null);
    viewBottomShare = null;
  }
}
