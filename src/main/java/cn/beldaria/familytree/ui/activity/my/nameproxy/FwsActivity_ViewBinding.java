/*
 * Wires the FwsActivity screen's views into the activity's fields and sends taps on five views to
 * the activity's single click(View) method. The constructor looks up every view by id in the given
 * root and fails at once if any view is missing or has the wrong type. It keeps its own references
 * to the clickable views so that unbind can detach their listeners later. unbind may run only
 * once. Afterwards the activity's bound fields are null and none of the five views holds a
 * listener that points back to the activity.
 */
package cn.beldaria.familytree.ui.activity.my.nameproxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FwsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; setting it to null also marks the binding as
   * cleared.
   */
  private FwsActivity target;

  /**
   * Each of the five view references below exists only so unbind can remove the listener set on
   * that view.
   */
  private View toolbarBackView;

  private View teamLayout;

  private View detailLayout;

  private View bookLayout;

  private View moreView;

  @UiThread
  public FwsActivity_ViewBinding(final FwsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTeamTv = Utils.findRequiredViewAsType(source, R.id.fws_team_tv, "field 'mTeamTv'", TextView.class);
    target.mTeamView = Utils.findRequiredView(source, R.id.fws_team_view, "field 'mTeamView'");
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.fws_detail_tv, "field 'mDetailTv'", TextView.class);
    target.mDetailView = Utils.findRequiredView(source, R.id.fws_detail_view, "field 'mDetailView'");
    target.mBookTv = Utils.findRequiredViewAsType(source, R.id.fws_book_tv, "field 'mBookTv'", TextView.class);
    target.mBookView = Utils.findRequiredView(source, R.id.fws_book_view, "field 'mBookView'");
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.fws_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mIconIv2 = Utils.findRequiredViewAsType(source, R.id.fws_icon_iv2, "field 'mIconIv2'", ImageView.class);
    target.mIdentyIv = Utils.findRequiredViewAsType(source, R.id.fws_identy_iv, "field 'mIdentyIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.fws_name_tv, "field 'mNameTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.fws_money_tv, "field 'mMoneyTv'", TextView.class);
    target.mToolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarNameTv'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    // Clickable views are looked up with a "method 'click'" description, so a missing view is
    // reported against the click handler rather than against a field.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'click'");
    toolbarBackView = view;
    // All five listeners call the same target.click(v) with the tapped view, so the activity must
    // tell them apart by v's id. The debouncing listener drops repeat taps that arrive before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fws_team_rl, "method 'click'");
    teamLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fws_detail_rl, "method 'click'");
    detailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fws_book_rl, "method 'click'");
    bookLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'click'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FwsActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTeamTv = null;
    target.mTeamView = null;
    target.mDetailTv = null;
    target.mDetailView = null;
    target.mBookTv = null;
    target.mBookView = null;
    target.mIconIv = null;
    target.mIconIv2 = null;
    target.mIdentyIv = null;
    target.mNameTv = null;
    target.mMoneyTv = null;
    target.mToolbarNameTv = null;
    target.tvLeftTime = null;

    // Removing each listener breaks the chain from view to listener to activity, so a view that
    // outlives the activity does not keep it reachable.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    teamLayout.setOnClickListener(null);
    teamLayout = null;
    detailLayout.setOnClickListener(null);
    detailLayout = null;
    bookLayout.setOnClickListener(null);
    bookLayout = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
