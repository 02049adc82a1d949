/*
 * Connects a SearchZupuAdapter.ZuPuViewHolder to one inflated row. The constructor finds eight
 * views by id and assigns them to the holder's fields, and unbind clears them again. The holder's
 * ButterKnife.bind call reaches it, so all fields are set before the adapter binds data.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

public class SearchZupuAdapter$ZuPuViewHolder_ViewBinding implements Unbinder {
   private SearchZupuAdapter.ZuPuViewHolder target;

   @UiThread
   public SearchZupuAdapter$ZuPuViewHolder_ViewBinding(SearchZupuAdapter.ZuPuViewHolder target, View source) {
      this.target = target;
      target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mCoverIv'", CircleImageView.class);
      target.mName2Tv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName2Tv'", TextView.class);
      target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
      target.mPageTv = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mPageTv'", TextView.class);
      target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTimeTv'", TextView.class);
      target.mBtn = Utils.findRequiredViewAsType(source, R.id.bt_see_zupu, "field 'mBtn'", Button.class);
      // The root_cl view must be a RelativeLayout here, whatever the field name says; a root of
      // another class fails this lookup.
      target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'constraintLayout'", RelativeLayout.class);
      // A plain View lookup that checks presence only, with no class check.
      target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
   }

   @Override
   @CallSuper
   public void unbind() {
      SearchZupuAdapter.ZuPuViewHolder target = this.target;
      if(target == null) {
         // Calling unbind twice throws.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mCoverIv = null;
         target.mName2Tv = null;
         target.mContentTv = null;
         target.mPageTv = null;
         target.mTimeTv = null;
         target.mBtn = null;
         target.constraintLayout = null;
         target.view = null;
      }
   }
}
