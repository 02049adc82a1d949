/*
 * Finds the views of a FamilyMsgActivity inside a source view, stores them in the activity's
 * annotated fields, and sends clicks on iv_back to onViewClicked. unbind clears every field and
 * that click listener, and a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyMsgActivity_ViewBinding implements Unbinder {
  private FamilyMsgActivity target;

  /**
   * Kept so unbind can remove the click listener from iv_back.
   */
  private View backView;

  @UiThread
  public FamilyMsgActivity_ViewBinding(final FamilyMsgActivity target, View source) {
    this.target = target;

    View view;
    // One lookup fills the ivBack field and also receives the click listener, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked, and therefore finish,
    // runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup throws if the id is missing from source or the view has a different type. The
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.hsvTopicType = Utils.findRequiredViewAsType(source, R.id.hsv_topic_type, "field 'hsvTopicType'", HorizontalScrollView.class);
    target.rvFamilyTopic = Utils.findRequiredViewAsType(source, R.id.rv_family_topic, "field 'rvFamilyTopic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoTopic = Utils.findRequiredViewAsType(source, R.id.iv_no_topic, "field 'ivNoTopic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the stored target first means a repeated unbind fails fast instead of clearing the
    // fields twice.
    FamilyMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.rlSearch = null;
    target.hsvTopicType = null;
    target.rvFamilyTopic = null;
    target.refreshLayout = null;
    target.ivNoTopic = null;

    // Detaching the listener drops the anonymous class's hold on the activity once it is unbound.
    backView.setOnClickListener(null);
    backView = null;
  }
}
