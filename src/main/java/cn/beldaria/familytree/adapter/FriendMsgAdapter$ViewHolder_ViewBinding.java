/*
 * Fills the nine view fields of a FriendMsgAdapter row holder from its inflated layout and clears
 * them again in unbind. Every lookup is required: a missing id or a view of the wrong type throws
 * at bind time instead of leaving a null field. unbind may run once; a second call throws
 * IllegalStateException.
 */
package cn.beldaria.familytree.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class FriendMsgAdapter$ViewHolder_ViewBinding implements Unbinder {

    private FriendMsgAdapter.ViewHolder target;

    @UiThread
    public FriendMsgAdapter$ViewHolder_ViewBinding(FriendMsgAdapter.ViewHolder target, View source) {
        this.target = target;

        // The field name in each description string is what the thrown message reports if that
        // view is missing or has another type.
        target.name = Utils.findRequiredViewAsType(source, R.id.newfriendlist_item_name_tv, "field 'name'", TextView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.newfriendlist_item_icon_iv, "field 'head'", CircleImageView.class);
        target.btn_invite = Utils.findRequiredViewAsType(source, R.id.newfriendlist_item_access_btn, "field 'btn_invite'", Button.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.newfriendlist_item_content_tv, "field 'tv_msg'", TextView.class);
        target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.newfriendlist_item_delete_btn, "field 'mDeleteBtn'", TextView.class);
        // mBottomView is looked up without a type cast, since the field is a plain View.
        target.mBottomView = Utils.findRequiredView(source, R.id.newfriendlist_item_bottom_view, "field 'mBottomView'");
        target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
        target.mRootRl = Utils.findRequiredViewAsType(source, R.id.newfriendlist_item_root_rl, "field 'mRootRl'", RelativeLayout.class);
        target.mVipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'mVipIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendMsgAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes any later unbind fail at the null check instead of
        // clearing the fields twice.
        this.target = null;

        // Nulling the fields releases the holder's references to the row's views while the holder
        // object itself lives on.
        target.name = null;
        target.head = null;
        target.btn_invite = null;
        target.tv_msg = null;
        target.mDeleteBtn = null;
        target.mBottomView = null;
        target.swipeMenuLayout = null;
        target.mRootRl = null;
        target.mVipIv = null;
    }
}
