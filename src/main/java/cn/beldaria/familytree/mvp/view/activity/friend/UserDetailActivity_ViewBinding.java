/*
 * Binds the detail activity's views and click handlers in Butter Knife style. The constructor
 * finds each required view in source, casts it and writes it into the activity's fields. It also
 * attaches a debouncing listener to each of the eight clickable views, and each listener forwards
 * to target.onClick. unbind undoes this: it clears the activity's fields, detaches the listeners
 * and drops the stored views. It may run only once, and a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class UserDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind. A null value is how a repeated unbind is detected.
     */
    private UserDetailActivity target;

    /**
     * These references are kept only so that unbind can remove each listener it attached.
     */
    private View backView;
    private View modifyPhoneView;
    private View modifyInfoView;
    private View modifyFamilyView;
    private View addEduView;
    private View addJobView;
    private View previewView;
    private View zongQinAuthView;

    @UiThread
    public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error that includes the quoted description if the
        // id is absent from source or the view is of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_origin_address, "field 'tvOriginAddress'", TextView.class);
        target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvTang = Utils.findRequiredViewAsType(source, R.id.tv_tang, "field 'tvTang'", TextView.class);
        target.tvAncestor = Utils.findRequiredViewAsType(source, R.id.tv_ancestor, "field 'tvAncestor'", TextView.class);
        target.tvZiBei = Utils.findRequiredViewAsType(source, R.id.tv_zi_bei, "field 'tvZiBei'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvShengxiao = Utils.findRequiredViewAsType(source, R.id.tv_shengxiao, "field 'tvShengxiao'", TextView.class);
        target.tvZongQinJob = Utils.findRequiredViewAsType(source, R.id.tv_zongqin_job, "field 'tvZongQinJob'", TextView.class);
        target.rvJobs = Utils.findRequiredViewAsType(source, R.id.rv_jobs, "field 'rvJobs'", RecyclerView.class);
        target.rvEdu = Utils.findRequiredViewAsType(source, R.id.rv_edu, "field 'rvEdu'", RecyclerView.class);
        // This view is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_zongqin_auth, "field 'tvZongQinAuth' and method 'onClick'");
        target.tvZongQinAuth = Utils.castView(view, R.id.tv_zongqin_auth, "field 'tvZongQinAuth'", TextView.class);
        zongQinAuthView = view;
        // The debouncing listener drops rapid repeated clicks before calling target.onClick.
        // onClick then picks the action from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on, the views are bound only for clicks. Their descriptions name just the
        // method, and they do not set activity fields.
        target.ivZongQinTag = Utils.findRequiredViewAsType(source, R.id.iv_zongqin_tag, "field 'ivZongQinTag'", ImageView.class);
        // The back button must exist in the layout, or binding fails here.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify_info, "method 'onClick'");
        modifyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify_family, "method 'onClick'");
        modifyFamilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify_phone, "method 'onClick'");
        modifyPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_job, "method 'onClick'");
        addJobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_edu, "method 'onClick'");
        addEduView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
        previewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails at the check above.
        this.target = null;

        // Setting each bound field to null releases the activity's references to the view tree.
        target.tvTitle = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.ivAuth = null;
        target.ivVip = null;
        target.tvDesc = null;
        target.tvAddress = null;
        target.tvOriginAddress = null;
        target.tvConstellation = null;
        target.tvPhone = null;
        target.tvRank = null;
        target.tvTang = null;
        target.tvAncestor = null;
        target.tvZiBei = null;
        target.tvBirthday = null;
        target.tvShengxiao = null;
        target.tvZongQinJob = null;
        target.rvJobs = null;
        target.rvEdu = null;
        target.tvZongQinAuth = null;
        target.ivZongQinTag = null;

        // For each of the eight click views, the listener is removed before the stored reference
        // is dropped. The order matters because the reference is needed to reach the view.
        zongQinAuthView.setOnClickListener(null);
        zongQinAuthView = null;
        backView.setOnClickListener(null);
        backView = null;
        modifyInfoView.setOnClickListener(null);
        modifyInfoView = null;
        modifyFamilyView.setOnClickListener(null);
        modifyFamilyView = null;
        modifyPhoneView.setOnClickListener(null);
        modifyPhoneView = null;
        addJobView.setOnClickListener(null);
        addJobView = null;
        addEduView.setOnClickListener(null);
        addEduView = null;
        previewView.setOnClickListener(null);
        previewView = null;
    }
}
