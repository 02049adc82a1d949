/*
 * Wires MainFragment's layout into its fields and click handler. The radio group and the pager are
 * only looked up. The post button, both gifs and the search text each get a debounced listener
 * that passes the tapped view to onViewClicked, which switches on its id. unbind clears the fields
 * and listeners, and throws if it is called a second time.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.gifView.GifView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * The four clickable views are kept here apart from the target's fields, because tv_search has
   * no field and unbind runs after the target reference is dropped.
   */
  private View pubDynamicView;

  private View treeGameView;

  private View receiveCoinView;

  private View searchView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.rgMainPage = Utils.findRequiredViewAsType(source, R.id.rg_main_page, "field 'rgMainPage'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_pub_dynamic, "field 'ivPubDynamic' and method 'onViewClicked'");
    target.ivPubDynamic = Utils.castView(view, R.id.iv_pub_dynamic, "field 'ivPubDynamic'", ImageView.class);
    pubDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tree_game, "field 'ivTreeGame' and method 'onViewClicked'");
    target.ivTreeGame = Utils.castView(view, R.id.iv_tree_game, "field 'ivTreeGame'", GifView.class);
    treeGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive_fu_coin, "field 'ivReceiveFuCoin' and method 'onViewClicked'");
    target.ivReceiveFuCoin = Utils.castView(view, R.id.iv_receive_fu_coin, "field 'ivReceiveFuCoin'", GifView.class);
    receiveCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    // tv_search is bound only for clicks; no field receives it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Nulling the target first makes a repeated unbind fail fast instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMainPage = null;
    target.ivPubDynamic = null;
    target.ivTreeGame = null;
    target.ivReceiveFuCoin = null;
    target.vpMain = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // listeners, each of which captures target.
    pubDynamicView.setOnClickListener(null);
    pubDynamicView = null;
    treeGameView.setOnClickListener(null);
    treeGameView = null;
    receiveCoinView.setOnClickListener(null);
    receiveCoinView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
