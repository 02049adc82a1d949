/*
 * Connects a GameRulesAdapter.ViewHolder to its row by finding the title and description text
 * views by id, and unbind() clears both references again.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GameRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameRulesAdapter.ViewHolder target;

  @UiThread
  public GameRulesAdapter$ViewHolder_ViewBinding(GameRulesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not a TextView, so a broken item
    // layout fails at holder creation.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRulesAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind() twice throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mDesTv = null;
  }
}
