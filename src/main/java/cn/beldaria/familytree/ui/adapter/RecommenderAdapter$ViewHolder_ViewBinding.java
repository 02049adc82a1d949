/*
 * Connects a RecommenderAdapter.ViewHolder to the ten views of its row layout and later releases
 * them. The constructor looks up each view by id under the given source view, casts it to the
 * field's type and stores it in the holder. unbind clears every one of those fields and drops the
 * holder reference. Binding must happen before any use of the holder's fields, and unbind may run
 * only once.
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
import cn.beldaria.familytreeview.ui.view.CircleImageView;

public class RecommenderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in; unbind sets this to null so that a second unbind can be
     * detected.
     */
    private RecommenderAdapter.ViewHolder target;

    @UiThread
    public RecommenderAdapter$ViewHolder_ViewBinding(RecommenderAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. If the id is absent under source, or the view has another type,
        // it fails with an exception naming the quoted field, so a layout missing any of these ids
        // cannot be bound.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivIndentfy = Utils.findRequiredViewAsType(source, R.id.iv_indentfy, "field 'ivIndentfy'", ImageView.class);
        target.btAddfriend = Utils.findRequiredViewAsType(source, R.id.bt_addfriend, "field 'btAddfriend'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvTime'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.ivDai = Utils.findRequiredViewAsType(source, R.id.iv_dai, "field 'ivDai'", ImageView.class);
        target.ivFu = Utils.findRequiredViewAsType(source, R.id.iv_fu, "field 'ivFu'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommenderAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvPlace = null;
        target.ivVip = null;
        target.ivIndentfy = null;
        target.btAddfriend = null;
        target.tvTime = null;
        target.ivSex = null;
        target.ivDai = null;
        target.ivFu = null;
    }
}
