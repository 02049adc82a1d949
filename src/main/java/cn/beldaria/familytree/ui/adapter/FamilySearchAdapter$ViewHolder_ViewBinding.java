/*
 * Connects each view field of FamilySearchAdapter.ViewHolder to the child view with the matching
 * id in an inflated item layout, and clears those fields again on unbind. The constructor looks up
 * all thirteen views in one pass and keeps the holder. Unbind can succeed only once after that: it
 * nulls the stored holder, so a second call finds nothing and throws.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

import com.thinkcool.circletextimageview.CircleTextImageView;

public class FamilySearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is set in the constructor and set to null by unbind, so
     * null here means the bindings were already cleared.
     */
    private FamilySearchAdapter.ViewHolder target;

    /**
     * Each lookup is required. If source has no view with that id, or the view is of another type,
     * findRequiredViewAsType throws and uses the description string to name the field. A layout
     * missing any id therefore fails here instead of leaving the holder half bound.
     */
    @UiThread
    public FamilySearchAdapter$ViewHolder_ViewBinding(FamilySearchAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.item_familysearch_name_tv, "field 'name'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.item_familysearch_mobile_tv, "field 'mobile'", TextView.class);
        target.bir = Utils.findRequiredViewAsType(source, R.id.item_familysearch_bir_tv, "field 'bir'", TextView.class);
        target.next_iv = Utils.findRequiredViewAsType(source, R.id.item_familysearch_next_iv, "field 'next_iv'", ImageView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.item_familysearch_icon_iv, "field 'head'", CircleImageView.class);
        target.tv_contactcount = Utils.findRequiredViewAsType(source, R.id.family_contactcount, "field 'tv_contactcount'", TextView.class);
        target.info_ll = Utils.findRequiredViewAsType(source, R.id.item_familysearch_rl, "field 'info_ll'", RelativeLayout.class);
        target.mInfoLl = Utils.findRequiredViewAsType(source, R.id.item_familysearch_ll, "field 'mInfoLl'", LinearLayout.class);
        target.mDueTv = Utils.findRequiredViewAsType(source, R.id.item_familysearch_duebir_tv, "field 'mDueTv'", TextView.class);
        target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.item_familysearch_info_tv, "field 'mInfoTv'", TextView.class);
        target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.item_familysearch_home_tv, "field 'mHomeTv'", TextView.class);
        target.mMobileRl = Utils.findRequiredViewAsType(source, R.id.item_familysearch_mobile_rl, "field 'mMobileRl'", RelativeLayout.class);
        target.mNameIv = Utils.findRequiredViewAsType(source, R.id.item_familysearch_name_iv, "field 'mNameIv'", CircleTextImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local and the field is cleared before the views are released,
        // so a repeated call reaches the null check and throws. @CallSuper requires overrides to
        // call this method.
        FamilySearchAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the item's views be collected even if the holder object
        // stays reachable.
        target.name = null;
        target.mobile = null;
        target.bir = null;
        target.next_iv = null;
        target.head = null;
        target.tv_contactcount = null;
        target.info_ll = null;
        target.mInfoLl = null;
        target.mDueTv = null;
        target.mInfoTv = null;
        target.mHomeTv = null;
        target.mMobileRl = null;
        target.mNameIv = null;
    }
}
