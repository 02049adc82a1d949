/*
 * Wires the activity's view fields and click handlers to one layout. Each field is looked up by id
 * with a required-view check and cast to its type, and the three history rows plus the back and
 * share views route clicks to onViewClicked through debouncing listeners. The clickable views are
 * kept in fields so unbind can detach their listeners. unbind clears every field on the activity
 * and in this object, and a second call throws because target is already null.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.entry.relationView.ZuPuRelationView;

public class EntryRelationAtlasActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private EntryRelationAtlasActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rlHistory1View;

  private View rlHistory2View;

  private View rlHistoryAllView;

  private View ivBackView;

  private View ivShareView;

  /**
   * Must run on the UI thread. A missing view or a wrong type fails here, during binding, through
   * the Utils lookups.
   */
  @UiThread
  public EntryRelationAtlasActivity_ViewBinding(final EntryRelationAtlasActivity target,
      View source) {
    this.target = target;

    View view;
    target.zprvAtlas = Utils.findRequiredViewAsType(source, R.id.zprv_atlas, "field 'zprvAtlas'", ZuPuRelationView.class);
    target.ivHistory1 = Utils.findRequiredViewAsType(source, R.id.iv_history_1, "field 'ivHistory1'", CircleImageView.class);
    target.tvHistory1 = Utils.findRequiredViewAsType(source, R.id.tv_history_1, "field 'tvHistory1'", TextView.class);
    // A row that is both a field and a click target is looked up once, cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rl_history_1, "field 'rlHistory1' and method 'onViewClicked'");
    target.rlHistory1 = Utils.castView(view, R.id.rl_history_1, "field 'rlHistory1'", RelativeLayout.class);
    rlHistory1View = view;
    // The debouncing listener drops a tap that follows a handled one too quickly, and passes the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHistory2 = Utils.findRequiredViewAsType(source, R.id.iv_history_2, "field 'ivHistory2'", CircleImageView.class);
    target.tvHistory2 = Utils.findRequiredViewAsType(source, R.id.tv_history_2, "field 'tvHistory2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_history_2, "field 'rlHistory2' and method 'onViewClicked'");
    target.rlHistory2 = Utils.castView(view, R.id.rl_history_2, "field 'rlHistory2'", RelativeLayout.class);
    rlHistory2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHistoryAll = Utils.findRequiredViewAsType(source, R.id.iv_history_all, "field 'ivHistoryAll'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_history_all, "field 'rlHistoryAll' and method 'onViewClicked'");
    target.rlHistoryAll = Utils.castView(view, R.id.rl_history_all, "field 'rlHistoryAll'", RelativeLayout.class);
    rlHistoryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and share have no field on the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryRelationAtlasActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zprvAtlas = null;
    target.ivHistory1 = null;
    target.tvHistory1 = null;
    target.rlHistory1 = null;
    target.ivHistory2 = null;
    target.tvHistory2 = null;
    target.rlHistory2 = null;
    target.ivHistoryAll = null;
    target.rlHistoryAll = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold
    // listeners that reference the activity.
    rlHistory1View.setOnClickListener(null);
    rlHistory1View = null;
    rlHistory2View.setOnClickListener(null);
    rlHistory2View = null;
    rlHistoryAllView.setOnClickListener(null);
    rlHistoryAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
