/*
 * Connects FamilyModifyActivity's eight view fields to views found by id in the root view. Taps on
 * six ids all go to the activity's single onViewClicked, which must tell them apart by the view's
 * id. Each required lookup fails if the id is missing or the view has another type. None of the
 * six clickable views is also a field on the activity, so each is kept in a field here for unbind
 * to remove its listener. Unbind clears everything and rejects a second call.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyModifyActivity_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private FamilyModifyActivity target;

    /**
     * These views only carry click listeners, and they are held here solely so unbind can detach
     * those listeners.
     */
    private View ivBackView;
    private View tvFinishView;
    private View tvCreateView;
    private View rlPermissionView;
    private View rlBgSelectView;
    private View rlAvatarView;

    @UiThread
    public FamilyModifyActivity_ViewBinding(FamilyModifyActivity target, View source)
    {
        this.target = target;

        // Field lookups come first. Each throws if the layout lacks the id or the view is not of
        // the stated class, and the quoted name appears in the message.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvCustomBg = Utils.findRequiredViewAsType(source, R.id.tv_custom_bg, "field 'tvCustomBg'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // Any DebouncingOnClickListener drops taps that arrive before the previous tap has been
        // handled, so a quick double tap on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
        tvCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_permission, "method 'onViewClicked'");
        rlPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bg_select, "method 'onViewClicked'");
        rlBgSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
        rlAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The target is copied to a local and this.target is nulled before any clearing. A second
        // call therefore sees null and throws instead of clearing twice.
        FamilyModifyActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etContent = null;
        target.etName = null;
        target.etPassword = null;
        target.tvPermission = null;
        target.rvImages = null;
        target.tvTextLength = null;
        target.ivAvatar = null;
        target.tvCustomBg = null;

        // Each listener holds the activity through the captured constructor argument, so setting
        // the view's listener to null is what releases that reference.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        tvCreateView.setOnClickListener(null);
        tvCreateView = null;
        rlPermissionView.setOnClickListener(null);
        rlPermissionView = null;
        rlBgSelectView.setOnClickListener(null);
        rlBgSelectView = null;
        rlAvatarView.setOnClickListener(null);
        rlAvatarView = null;
    }
}
