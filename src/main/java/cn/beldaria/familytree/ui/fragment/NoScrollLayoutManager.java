package cn.beldaria.familytree.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class NoScrollLayoutManager extends LinearLayoutManager {

  private boolean scrollEnabled = true;

  public NoScrollLayoutManager(Context context) {
    super(context);
  }

  public boolean getScrollEnabled() {
    return this.scrollEnabled;
  }

  @Override
  public boolean canScrollVertically() {
    return getScrollEnabled() && super.canScrollVertically();
  }

}
