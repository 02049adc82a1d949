/*
 * Generated binding that fills the view fields of CustomMessageItemProvider.ViewHolder from an
 * inflated item layout and clears them again on unbind.
 */
package cn.beldaria.familytree.third_pay.rong.message_provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CustomMessageItemProvider$ViewHolder_ViewBinding implements Unbinder {
  private CustomMessageItemProvider.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type, with the
   * quoted text naming the field, so a layout change fails here at bind time.
   */
  @UiThread
  public CustomMessageItemProvider$ViewHolder_ViewBinding(CustomMessageItemProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.custom_message_ll, "field 'linearLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.custom_message_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.custom_message_time, "field 'time'", TextView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.custom_message_cover, "field 'imageCover'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.custom_message_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMessageItemProvider.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.title = null;
    target.time = null;
    target.imageCover = null;
    target.description = null;
  }
}
