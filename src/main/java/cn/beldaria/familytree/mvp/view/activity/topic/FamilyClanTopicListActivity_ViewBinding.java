/*
 * Binds the topic-list screen's views into its activity fields and routes five clickable views to
 * the activity's single onViewClicked(View) handler. The clicked view is passed along so the
 * handler can tell the views apart by id. The constructor needs the inflated layout under source,
 * and every lookup is required, so a missing id or a view of the wrong class throws an exception
 * naming the field or method. The five clicked views are kept here so unbind can detach their
 * listeners, and unbind may run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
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

public class FamilyClanTopicListActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private FamilyClanTopicListActivity target;

  /**
   * Each of these five fields holds a view whose click listener this binding set, and is kept only
   * so unbind can remove that listener.
   */
  private View titleSearchView;

  private View pubNewView;

  private View backView;

  private View cancelView;

  private View clearInputView;

  @UiThread
  public FamilyClanTopicListActivity_ViewBinding(FamilyClanTopicListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted description in its message, if the id is absent from
    // source or the view is not of the given class.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvFamilyTopic = Utils.findRequiredViewAsType(source, R.id.rv_family_topic, "field 'rvFamilyTopic'", RecyclerView.class);
    target.hsvTopicType = Utils.findRequiredViewAsType(source, R.id.hsv_topic_type, "field 'hsvTopicType'", HorizontalScrollView.class);
    target.rgTopicType = Utils.findRequiredViewAsType(source, R.id.rg_topic_type, "field 'rgTopicType'", RadioGroup.class);
    target.etFamilyTopic = Utils.findRequiredViewAsType(source, R.id.et_family_topic, "field 'etFamilyTopic'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // This view both fills a field and gets a listener, so it is looked up once untyped, then cast
    // for the field and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_search, "field 'ivTitleSearch' and method 'onViewClicked'");
    target.ivTitleSearch = Utils.castView(view, R.id.iv_title_search, "field 'ivTitleSearch'", ImageView.class);
    titleSearchView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pub_new, "field 'ivPubNew' and method 'onViewClicked'");
    target.ivPubNew = Utils.castView(view, R.id.iv_pub_new, "field 'ivPubNew'", ImageView.class);
    pubNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, cancel and clear-input have no activity fields; they are looked up only to attach the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "method 'onViewClicked'");
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyClanTopicListActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null drops the activity's references to the layout's views.
    target.rlTitle = null;
    target.rvFamilyTopic = null;
    target.hsvTopicType = null;
    target.rgTopicType = null;
    target.etFamilyTopic = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.rlSearch = null;
    target.ivTitleSearch = null;
    target.ivPubNew = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity.
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
    pubNewView.setOnClickListener(null);
    pubNewView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearInputView.setOnClickListener(null);
    clearInputView = null;
  }
}
