/*
 * Connects the eight views of the relation popup to their fields by looking up each id in the
 * inflated view and casting it to the field's type, and disconnects them on unbind. The
 * constructor keeps the popup so that unbind can null every field.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.entry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

public class EntryRelationPopWindow_ViewBinding implements Unbinder {
  private EntryRelationPopWindow target;

  @UiThread
  public EntryRelationPopWindow_ViewBinding(EntryRelationPopWindow target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field in
    // the message, rather than leaving the field null.
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", CircleImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvRelationName = Utils.findRequiredViewAsType(source, R.id.tv_relation_name, "field 'tvRelationName'", TextView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", CircleImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvOpenRelationAtlas = Utils.findRequiredViewAsType(source, R.id.tv_open_relation_atlas, "field 'tvOpenRelationAtlas'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryRelationPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast with IllegalStateException.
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
