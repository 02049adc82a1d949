/*
 * Attaches a TopicCommentInputActivity to its inflated layout. The constructor stores six
 * looked-up views in the activity's fields, then gives the back, finish and exchange views
 * debounced click listeners that all call onViewClicked. unbind undoes both steps and may run only
 * once.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TopicCommentInputActivity_ViewBinding implements Unbinder {
  private TopicCommentInputActivity target;

  /**
   * These three fields exist only so unbind can remove the listeners; the activity has no field
   * for these views.
   */
  private View viewIvBack;

  private View viewTvFinish;

  private View viewTvExchange;

  @UiThread
  public TopicCommentInputActivity_ViewBinding(final TopicCommentInputActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another class, so a mismatched layout fails here rather than later as a null field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.etOtherKeyword = Utils.findRequiredViewAsType(source, R.id.et_other_keyword, "field 'etOtherKeyword'", EditText.class);
    target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'tvOtherName'", TextView.class);
    target.rlOtherName = Utils.findRequiredViewAsType(source, R.id.rl_other_name, "field 'rlOtherName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler serves all three views, so onViewClicked must branch on v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    viewTvExchange = view;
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
    TopicCommentInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind hit the check above and throw.
    this.target = null;

    target.rlTitle = null;
    target.etInput = null;
    target.rvImg = null;
    target.etOtherKeyword = null;
    target.tvOtherName = null;
    target.rlOtherName = null;

    // Each anonymous listener captures target, so detaching them stops these views from keeping
    // the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
  }
}
