/*
 * Binds a TreeGameChuanMenPopWindow to its layout. It fills five view fields and sends clicks on
 * the search, close and two tab views to the window's onClick through debouncing listeners. The
 * search icon is both a field and a click target, so it is found once and then cast. unbind clears
 * the fields, removes all four listeners and drops the references, and it can run only once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TreeGameChuanMenPopWindow_ViewBinding implements Unbinder {
  private TreeGameChuanMenPopWindow target;

  /**
   * One field per click view so that unbind can remove each listener; the search view is the same
   * object as target.mSearchIv.
   */
  private View viewSearch;

  private View viewClose;

  private View viewFriend;

  private View viewAll;

  @UiThread
  public TreeGameChuanMenPopWindow_ViewBinding(final TreeGameChuanMenPopWindow target,
      View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.pop_chuanmen_rv, "field 'mRv'", RecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.pop_chuanmen_empty_tv, "field 'mEmptyTv'", TextView.class);
    // Looked up as a plain view first so that the same instance can get both the listener and the
    // typed field; castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.pop_chuanmen_search_iv, "field 'mSearchIv' and method 'onClick'");
    target.mSearchIv = Utils.castView(view, R.id.pop_chuanmen_search_iv, "field 'mSearchIv'", ImageView.class);
    viewSearch = view;
    // Debouncing drops a repeated tap until the main thread loops again, so one tap runs onClick
    // once. This matters on the search icon, which starts a search and closes the window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.my_rank_tv, "field 'mRankTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pop_chuanmen_close_iv, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_chuanmen_friend_rb, "method 'onClick'");
    viewFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_chuanmen_all_rb, "method 'onClick'");
    viewAll = view;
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
    TreeGameChuanMenPopWindow target = this.target;
    // target is null after the first unbind, so a second call throws here instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mEmptyTv = null;
    target.mSearchIv = null;
    target.refreshLayout = null;
    target.mRankTv = null;

    // Listeners go first, so a tap that arrives later finds no handler pointing back into the
    // window.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewFriend.setOnClickListener(null);
    viewFriend = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
  }
}
