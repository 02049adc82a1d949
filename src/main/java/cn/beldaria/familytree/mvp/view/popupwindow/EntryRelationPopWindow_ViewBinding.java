/*
 * Fills the eight view fields of an EntryRelationPopWindow from its inflated layout by id.
 * findRequiredViewAsType throws if an id is missing or a view has the wrong type. No listeners are
 * set here; the window attaches its own to the detail and atlas views. unbind clears all eight
 * fields and throws IllegalStateException if called again.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.CircleImageView;

public class EntryRelationPopWindow_ViewBinding implements Unbinder {
  private EntryRelationPopWindow target;

  @UiThread
  public EntryRelationPopWindow_ViewBinding(EntryRelationPopWindow target, View source) {
    this.target = target;

    // Both avatar views must be CircleImageView instances in the layout, or this type check fails
    // during bind.
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", CircleImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvRelationName = Utils.findRequiredViewAsType(source, R.id.tv_relation_name, "field 'tvRelationName'", TextView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", CircleImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    // tvDetail and tvOpenRelationAtlas are bound only as fields. Their click listeners come from
    // the window's constructor.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvOpenRelationAtlas = Utils.findRequiredViewAsType(source, R.id.tv_open_relation_atlas, "field 'tvOpenRelationAtlas'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryRelationPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call throws instead of nulling an already
    // cleared window.
    this.target = null;

    target.ivAvatar1 = null;
    target.tvName1 = null;
    target.tvRelationName = null;
    target.ivAvatar2 = null;
    target.tvName2 = null;
    target.tvIntroduce = null;
    target.tvDetail = null;
    target.tvOpenRelationAtlas = null;
  }
}
