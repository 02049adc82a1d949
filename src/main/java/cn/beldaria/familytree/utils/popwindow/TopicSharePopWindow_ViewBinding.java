/*
 * Connects TopicSharePopWindow to its inflated layout. The constructor looks up each required view
 * in source, fills the popup's bound fields, and gives each of the eleven clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. A view with both a field and a
 * handler is fetched once, cast for the field, and kept here. Click-only views are kept only here.
 * unbind undoes all of this and may be called once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TopicSharePopWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null is how a second unbind is detected.
   */
  private TopicSharePopWindow target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View topicZdView;
  private View topicDeleteView;
  private View topicPubView;
  private View cancelView;
  private View rootView;
  private View shareZpView;
  private View shareWxView;
  private View shareWxCircleView;
  private View shareQqView;
  private View shareQzoneView;
  private View topicReportView;

  @UiThread
  public TopicSharePopWindow_ViewBinding(TopicSharePopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.topic_zd_tv, "field 'mZdTv' and method 'onClick'");
    target.mZdTv = Utils.castView(view, R.id.topic_zd_tv, "field 'mZdTv'", TextView.class);
    topicZdView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_delete_tv, "field 'mDeleteTv' and method 'onClick'");
    target.mDeleteTv = Utils.castView(view, R.id.topic_delete_tv, "field 'mDeleteTv'", TextView.class);
    topicDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only; it gets no click handler.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.topic_pub_tv, "field 'mPubTv' and method 'onClick'");
    target.mPubTv = Utils.castView(view, R.id.topic_pub_tv, "field 'mPubTv'", TextView.class);
    topicPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field only. setButtonsVisibility later replaces its layout params.
    target.vPlaceHolder = Utils.findRequiredView(source, R.id.v_place_holder, "field 'vPlaceHolder'");
    // cancle_tv has no field, only the handler. onClick has no case for it, so tapping it only
    // dismisses.
    view = Utils.findRequiredView(source, R.id.cancle_tv, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The full-screen root uses the same handler, so a tap on the background also dismisses.
    view = Utils.findRequiredView(source, R.id.root_rl, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_zp_tv, "method 'onClick'");
    shareZpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "method 'onClick'");
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wxxcicler_tv, "method 'onClick'");
    shareWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_tv, "method 'onClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qzone_tv, "method 'onClick'");
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The report view forwards to onClick, which starts the report activity.
    view = Utils.findRequiredView(source, R.id.topic_report_tv, "method 'onClick'");
    topicReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSharePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call fails the null check above.
    this.target = null;

    // Clears the popup's bound fields so they no longer hold the layout's views.
    target.mZdTv = null;
    target.mDeleteTv = null;
    target.view = null;
    target.mPubTv = null;
    target.vPlaceHolder = null;

    // Removing each listener drops the views' references back to the popup.
    topicZdView.setOnClickListener(null);
    topicZdView = null;
    topicDeleteView.setOnClickListener(null);
    topicDeleteView = null;
    topicPubView.setOnClickListener(null);
    topicPubView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    shareZpView.setOnClickListener(null);
    shareZpView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareWxCircleView.setOnClickListener(null);
    shareWxCircleView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
    topicReportView.setOnClickListener(null);
    topicReportView = null;
  }
}
