/*
 * Wires a RecommendPhoneAdapter.ViewHolder to its row views and later releases them. The
 * constructor looks up the head image, the row container and the button in the given source view
 * and stores them on the holder. unbind clears those references and may run only once per binding.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.thinkcool.circletextimageview.CircleTextImageView;

public class RecommendPhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RecommendPhoneAdapter.ViewHolder target;

  @UiThread
  public RecommendPhoneAdapter$ViewHolder_ViewBinding(RecommendPhoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rmHead = Utils.findRequiredViewAsType(source, R.id.rm_head, "field 'rmHead'", CircleTextImageView.class);
    target.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
    target.rmBtn = Utils.findRequiredViewAsType(source, R.id.rm_btn, "field 'rmBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPhoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rmHead = null;
    target.recommendLl = null;
    target.rmBtn = null;
  }
}
