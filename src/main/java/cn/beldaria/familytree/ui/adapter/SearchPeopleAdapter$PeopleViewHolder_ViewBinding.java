/*
 * Connects a SearchPeopleAdapter.PeopleViewHolder to the views of one inflated row. The
 * constructor looks up ten views by id inside the row and writes them into the holder's
 * package-private fields, and unbind later clears those same fields. The holder's ButterKnife.bind
 * call reaches this class, so every field is set before onBindViewHolder touches it.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

public class SearchPeopleAdapter$PeopleViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields get filled; unbind sets this to null, which marks the binding as spent.
    */
   private SearchPeopleAdapter.PeopleViewHolder target;

   @UiThread
   public SearchPeopleAdapter$PeopleViewHolder_ViewBinding(SearchPeopleAdapter.PeopleViewHolder target, View source) {
      this.target = target;
      // Each lookup throws if the id is absent from the row or if the view is not of the given
      // class; the quoted text names the field in that error.
      target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
      target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
      target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
      target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
      target.tvFamilyNum = Utils.findRequiredViewAsType(source, R.id.tv_family_num, "field 'tvFamilyNum'", TextView.class);
      target.btAddfriend = Utils.findRequiredViewAsType(source, R.id.bt_addfriend, "field 'btAddfriend'", Button.class);
      target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'constraintLayout'", ConstraintLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      SearchPeopleAdapter.PeopleViewHolder target = this.target;
      if(target == null) {
         // A second unbind on the same binding fails here rather than passing silently.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Cleared before the fields, so any later unbind call hits the exception above.
         this.target = null;
         target.ivHead = null;
         target.tvName = null;
         target.tvFriendNum = null;
         target.ivSex = null;
         target.tvYear = null;
         target.tvPlace = null;
         target.tvFamilyNum = null;
         target.btAddfriend = null;
         target.tvTime = null;
         target.constraintLayout = null;
      }
   }
}
