/*
 * Connects AgentDetailFragment to its inflated layout. The constructor looks up the required
 * RecyclerView and question icon by id, stores the list in the fragment's field, and routes icon
 * clicks to onClick through a debouncing listener. unbind reverses this and may be called only
 * once.
 */
package cn.beldaria.familytree.mvp.view.fragment.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AgentDetailFragment_ViewBinding implements Unbinder {
  private AgentDetailFragment target;

  private View viewAgentQuest;

  @UiThread
  public AgentDetailFragment_ViewBinding(final AgentDetailFragment target, View source) {
    this.target = target;

    View view;
    target.rvVipList = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'rvVipList'", RecyclerView.class);
    // The icon view is kept in a field so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.iv_agent_quest, "method 'onClick'");
    viewAgentQuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentDetailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVipList = null;

    viewAgentQuest.setOnClickListener(null);
    viewAgentQuest = null;
  }
}
