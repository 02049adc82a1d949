/*
 * Connects the views of TreeGameDtPopWindow to its fields and its onClick handler, and undoes that
 * in unbind. The constructor looks up each view by id in the inflated layout and casts it to the
 * field's type. For the nine clickable views it installs a debouncing click listener that calls
 * target.onClick, and it keeps those views in private fields so unbind can detach the listeners
 * later. The constructor must run before the window touches any bound field, and unbind may be
 * called only once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TreeGameDtPopWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are gone.
   */
  private TreeGameDtPopWindow target;

  /**
   * Views that received click listeners, held so unbind can remove them. The radio buttons appear
   * only here because the pop-up keeps no field for them.
   */
  private View addMemberView;
  private View addMemberView2;
  private View closeView;
  private View historyRbView;
  private View peopleRbView;
  private View allRbView;
  private View dayRbView;
  private View weekRbView;
  private View monthRbView;

  @UiThread
  public TreeGameDtPopWindow_ViewBinding(final TreeGameDtPopWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a renamed layout id fails here at construction instead of later.
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.game_dt_history_rv, "field 'mHistoryRv'", RecyclerView.class);
    target.mFriendRv = Utils.findRequiredViewAsType(source, R.id.game_dt_friend_rv, "field 'mFriendRv'", RecyclerView.class);
    target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.game_dt_hiht_tv, "field 'mHihtTv'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast into the field and
    // then given a listener. The description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.game_dt_addmember_iv, "field 'mAddIv' and method 'onClick'");
    target.mAddIv = Utils.castView(view, R.id.game_dt_addmember_iv, "field 'mAddIv'", ImageView.class);
    addMemberView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_dt_addmember_iv2, "field 'mAddIv2' and method 'onClick'");
    target.mAddIv2 = Utils.castView(view, R.id.game_dt_addmember_iv2, "field 'mAddIv2'", ImageView.class);
    addMemberView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.game_dt_empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mTimeRg = Utils.findRequiredViewAsType(source, R.id.game_dt_timetype_rg, "field 'mTimeRg'", RadioGroup.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.dt_rl, "field 'mRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pop_dt_close_iv, "field 'mCloseIv' and method 'onClick'");
    target.mCloseIv = Utils.castView(view, R.id.pop_dt_close_iv, "field 'mCloseIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHistoryRefresh = Utils.findRequiredViewAsType(source, R.id.history_refresh, "field 'mHistoryRefresh'", SmartRefreshLayout.class);
    target.mFriendRefresh = Utils.findRequiredViewAsType(source, R.id.friend_refresh, "field 'mFriendRefresh'", SmartRefreshLayout.class);
    target.mDtHihtIv = Utils.findRequiredViewAsType(source, R.id.dt_hiht_iv, "field 'mDtHihtIv'", ImageView.class);
    // The radio buttons are click targets only, so they are found but not cast or stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.game_dt_history_rb, "method 'onClick'");
    historyRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_dt_people_rb, "method 'onClick'");
    peopleRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_dt_all_rb, "method 'onClick'");
    allRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_dt_day_rb, "method 'onClick'");
    dayRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_dt_week_rb, "method 'onClick'");
    weekRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_dt_month_rb, "method 'onClick'");
    monthRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field set above and removes all nine click listeners. A second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TreeGameDtPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryRv = null;
    target.mFriendRv = null;
    target.mHihtTv = null;
    target.mAddIv = null;
    target.mAddIv2 = null;
    target.mEmptyTv = null;
    target.mTimeRg = null;
    target.mRl = null;
    target.mCloseIv = null;
    target.mHistoryRefresh = null;
    target.mFriendRefresh = null;
    target.mDtHihtIv = null;

    addMemberView.setOnClickListener(null);
    addMemberView = null;
    addMemberView2.setOnClickListener(null);
    addMemberView2 = null;
    closeView.setOnClickListener(null);
    closeView = null;
    historyRbView.setOnClickListener(null);
    historyRbView = null;
    peopleRbView.setOnClickListener(null);
    peopleRbView = null;
    allRbView.setOnClickListener(null);
    allRbView = null;
    dayRbView.setOnClickListener(null);
    dayRbView = null;
    weekRbView.setOnClickListener(null);
    weekRbView = null;
    monthRbView.setOnClickListener(null);
    monthRbView = null;
  }
}
