/*
 * ButterKnife binding for CreateGropuActivity. The constructor finds each view in source by id and
 * stores it in the matching activity field. It routes taps on the clear icon, the back view and
 * the confirm text to the activity's onClick. The three clickable views are also kept here, so
 * unbind can detach their listeners after releasing every field.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CreateGropuActivity_ViewBinding implements Unbinder {
  private CreateGropuActivity target;

  private View clearView;

  private View okView;

  private View backView;

  /**
   * Each required lookup throws if the id is missing from source. The quoted text names the field
   * or method in that error message.
   */
  @UiThread
  public CreateGropuActivity_ViewBinding(final CreateGropuActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarName'", TextView.class);
    target.mSearchEd = Utils.findRequiredViewAsType(source, R.id.creategrounp_search_ed, "field 'mSearchEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.creategrounp_clear_iv, "field 'mClearIv' and method 'onClick'");
    target.mClearIv = Utils.castView(view, R.id.creategrounp_clear_iv, "field 'mClearIv'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted click until a re-enable
    // posted to the main thread has run. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChooseRl = Utils.findRequiredViewAsType(source, R.id.creategrounp_choose_rl, "field 'mChooseRl'", RelativeLayout.class);
    target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.creategrounp_search_rl, "field 'mSearchRl'", RelativeLayout.class);
    target.mRecentlyList = Utils.findRequiredViewAsType(source, R.id.creategrounp_recently_list, "field 'mRecentlyList'", RecyclerView.class);
    target.mFriendList = Utils.findRequiredViewAsType(source, R.id.creategrounp_myfriend_list, "field 'mFriendList'", RecyclerView.class);
    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.creategrounp_search_list, "field 'mSearchList'", RecyclerView.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.creategrounp_search_empty_iv, "field 'mEmptyIv'", ImageView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.creategrounp_search_empty_tv, "field 'mEmptyTv'", TextView.class);
    // The back view has no field in the activity. It is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.creategrounp_ok_tv, "method 'onClick'");
    okView = view;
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
    CreateGropuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarName = null;
    target.mSearchEd = null;
    target.mClearIv = null;
    target.mChooseRl = null;
    target.mSearchRl = null;
    target.mRecentlyList = null;
    target.mFriendList = null;
    target.mSearchList = null;
    target.mEmptyIv = null;
    target.mEmptyTv = null;

    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
