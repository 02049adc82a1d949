/*
 * Connects a GameDtHistoryAdapter.GameDtHolder to its row view by finding the time, description,
 * type icon and new-badge views by id and storing them in the holder. unbind() releases them
 * again.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GameDtHistoryAdapter$GameDtHolder_ViewBinding implements Unbinder {
  private GameDtHistoryAdapter.GameDtHolder target;

  @UiThread
  public GameDtHistoryAdapter$GameDtHolder_ViewBinding(GameDtHistoryAdapter.GameDtHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so layout errors
    // surface when the holder is created.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.game_hisdt_time_tv, "field 'mTimeTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.game_hisdt_intro_tv, "field 'mDesTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.game_hisdt_type_iv, "field 'mIv'", ImageView.class);
    target.mNewIv = Utils.findRequiredViewAsType(source, R.id.game_hisdt_new_iv, "field 'mNewIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDtHistoryAdapter.GameDtHolder target = this.target;
    // Nulling target first makes a second unbind() call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mDesTv = null;
    target.mIv = null;
    target.mNewIv = null;
  }
}
