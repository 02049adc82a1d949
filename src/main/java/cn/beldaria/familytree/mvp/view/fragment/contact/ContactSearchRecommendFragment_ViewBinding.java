/*
 * Connects ContactSearchRecommendFragment's three RecyclerView fields and its SmartRefreshLayout
 * field to views found under a root view, and clears them again on unbind. Build it on the UI
 * thread after the layout is inflated. unbind may run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactSearchRecommendFragment_ViewBinding implements Unbinder {
  private ContactSearchRecommendFragment target;

  @UiThread
  public ContactSearchRecommendFragment_ViewBinding(ContactSearchRecommendFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted field text is what that error message names.
    target.rvContactHistory = Utils.findRequiredViewAsType(source, R.id.rv_contact_history, "field 'rvContactHistory'", RecyclerView.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.rvSearchRecommend = Utils.findRequiredViewAsType(source, R.id.rv_search_recommend, "field 'rvSearchRecommend'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSearchRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContactHistory = null;
    target.rvSearchHistory = null;
    target.rvSearchRecommend = null;
    target.refreshlayout = null;
  }
}
