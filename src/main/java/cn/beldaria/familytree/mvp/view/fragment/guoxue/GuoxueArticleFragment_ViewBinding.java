/*
 * Connects GuoxueArticleFragment to its layout: the constructor finds the five views by id, stores
 * them in the fragment's fields and wires the search button to onViewClicked. unbind undoes all of
 * this, and it may run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.fragment.guoxue;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CirlceBgText.CircleBgTextView;

public class GuoxueArticleFragment_ViewBinding implements Unbinder {
  private GuoxueArticleFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View viewSearch;

  @UiThread
  public GuoxueArticleFragment_ViewBinding(final GuoxueArticleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout lacking one of these views fails here, at bind time.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.rvGxArticle = Utils.findRequiredViewAsType(source, R.id.rv_gx_article, "field 'rvGxArticle'", RecyclerView.class);
    target.rvGxArticleList = Utils.findRequiredViewAsType(source, R.id.rv_gx_article_list, "field 'rvGxArticleList'", RecyclerView.class);
    target.cbtv = Utils.findRequiredViewAsType(source, R.id.cbtv, "field 'cbtv'", CircleBgTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // open the result screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuoxueArticleFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again; the fields are
    // then nulled so the fragment stops holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.rvGxArticle = null;
    target.rvGxArticleList = null;
    target.cbtv = null;
    target.etSearch = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
