/*
 * Connects a normal-row holder of the phone contact adapter to its layout. The constructor finds
 * seven required views by id, casts all but the plain divider view, and assigns them to the
 * holder. unbind nulls the same seven fields. An id absent from the row fails at construction with
 * an error naming the quoted field.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.thinkcool.circletextimageview.CircleTextImageView;

public class PhoneContactAdapter$NormalContactHolder_ViewBinding implements Unbinder {
  private PhoneContactAdapter.NormalContactHolder target;

  @UiThread
  public PhoneContactAdapter$NormalContactHolder_ViewBinding(
      PhoneContactAdapter.NormalContactHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'name'", TextView.class);
    target.alpha = Utils.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", TextView.class);
    // The head field takes a circular image view that can draw text, because the adapter sets
    // short text on it rather than an image.
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_contacthead, "field 'head'", CircleTextImageView.class);
    target.btn_wxinvate = Utils.findRequiredViewAsType(source, R.id.btn_wxinvite, "field 'btn_wxinvate'", TextView.class);
    target.btn_smsinvate = Utils.findRequiredViewAsType(source, R.id.btn_smsinvite, "field 'btn_smsinvate'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.contact_view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactAdapter.NormalContactHolder target = this.target;
    // A null target means unbind already ran, so throwing here stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.alpha = null;
    target.head = null;
    target.btn_wxinvate = null;
    target.btn_smsinvate = null;
    target.mTvNumber = null;
    target.mView = null;
  }
}
