/*
 * Binds five views of the user's topic-list layout into MyTopicListActivity and wires the back
 * button to its argument-less onViewClicked, with unbind undoing both exactly once. Every lookup
 * is required, so a missing id or a wrong view class throws during binding.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTopicListActivity_ViewBinding implements Unbinder {
  private MyTopicListActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener, since the activity has no
   * field for that button.
   */
  private View backView;

  @UiThread
  public MyTopicListActivity_ViewBinding(MyTopicListActivity target, View source) {
    this.target = target;

    View view;
    target.rvFamilyTopic = Utils.findRequiredViewAsType(source, R.id.rv_family_topic, "field 'rvFamilyTopic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoTopic = Utils.findRequiredViewAsType(source, R.id.iv_no_topic, "field 'ivNoTopic'", ImageView.class);
    target.ivJoinFc = Utils.findRequiredViewAsType(source, R.id.iv_join_fc, "field 'ivJoinFc'", ImageView.class);
    target.cvPubNew = Utils.findRequiredViewAsType(source, R.id.cv_pub_new, "field 'cvPubNew'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debounced listener suppresses rapid repeat taps, so one double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicListActivity target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFamilyTopic = null;
    target.refreshLayout = null;
    target.ivNoTopic = null;
    target.ivJoinFc = null;
    target.cvPubNew = null;

    // Detaching the listener drops the back button's hold on the activity, which the anonymous
    // listener captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
