/*
 * A linear layout manager whose vertical scrolling can be switched off at runtime.
 * canScrollVertically reports true only when the flag is on and the base class would scroll.
 */
package cn.beldaria.familytree.ui.fragment;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLayoutManager extends LinearLayoutManager {

  /**
   * Starts as true, so the manager behaves like a plain LinearLayoutManager until
   * setScrollEnabled(false) is called.
   */
  private boolean scrollEnabled = true;

  public NoScrollLayoutManager(Context context) {
    super(context);
  }

  public void setScrollEnabled(boolean scrollEnabled) {
    this.scrollEnabled = scrollEnabled;
  }

  public boolean getScrollEnabled() {
    return this.scrollEnabled;
  }

  @Override
  public boolean canScrollVertically() {
    return getScrollEnabled() && super.canScrollVertically();
  }

}
