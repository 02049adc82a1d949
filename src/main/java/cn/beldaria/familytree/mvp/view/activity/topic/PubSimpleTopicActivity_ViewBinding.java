/*
 * Wires the activity's annotated fields to views in the layout and routes clicks on the back icon,
 * the publish text, the video area and the delete icon to onViewClicked. The constructor fails if
 * any required view is absent, and it keeps each clickable view so unbind can detach its listener.
 * unbind clears those listeners and the activity's view fields, and may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class PubSimpleTopicActivity_ViewBinding implements Unbinder {
  private PubSimpleTopicActivity target;

  /**
   * The four clickable views are held only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvFinishView;

  private View rlVideoView;

  private View ivDeleteView;

  @UiThread
  public PubSimpleTopicActivity_ViewBinding(final PubSimpleTopicActivity target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // DebouncingOnClickListener drops a click that follows another almost at once, so a quick
    // double tap on publish does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.cbSynchronize = Utils.findRequiredViewAsType(source, R.id.cb_synchronize, "field 'cbSynchronize'", CheckBox.class);
    // The back and delete icons get listeners but no field, since the activity declares none for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    ivDeleteView = view;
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
    PubSimpleTopicActivity target = this.target;
    // Clearing target first makes a second call throw instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFinish = null;
    target.etInput = null;
    target.rvImg = null;
    target.rlVideo = null;
    target.ivVideo = null;
    target.cbSynchronize = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
