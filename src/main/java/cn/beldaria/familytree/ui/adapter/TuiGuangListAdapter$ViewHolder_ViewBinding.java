/*
 * Connects a TuiGuangListAdapter.ViewHolder to one inflated item view. The constructor finds five
 * views by id and stores them in the holder's fields, and unbind nulls them. ButterKnife.bind in
 * the holder's constructor reaches it, so the fields are ready before getView uses them.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TuiGuangListAdapter$ViewHolder_ViewBinding implements Unbinder {
   private TuiGuangListAdapter.ViewHolder target;

   @UiThread
   public TuiGuangListAdapter$ViewHolder_ViewBinding(TuiGuangListAdapter.ViewHolder target, View source) {
      this.target = target;
      // Typed lookups throw if the id is missing or if the view has another class; the two plain
      // View lookups check only presence.
      target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_tuiguanglist_name_tv, "field 'mNameTv'", TextView.class);
      target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_tuiguanglist_time_tv, "field 'mTimeTv'", TextView.class);
      target.mIconIv = Utils.findRequiredViewAsType(source, R.id.item_tuiguanglist_icon_iv, "field 'mIconIv'", ImageView.class);
      target.mView = Utils.findRequiredView(source, R.id.item_tuiguanglist_view, "field 'mView'");
      target.mBottomView = Utils.findRequiredView(source, R.id.item_tuiguanglist_bottomview, "field 'mBottomView'");
   }

   @Override
   @CallSuper
   public void unbind() {
      TuiGuangListAdapter.ViewHolder target = this.target;
      if(target == null) {
         // A second unbind fails here.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mNameTv = null;
         target.mTimeTv = null;
         target.mIconIv = null;
         target.mView = null;
         target.mBottomView = null;
      }
   }
}
