/*
 * Binds the views of a fragment's inflated layout to the fragment's fields, sends clicks on nine
 * of those views to the fragment's single onViewClicked handler, and undoes all of this on unbind.
 * The constructor finds each view by resource id inside source, casts it to the field's type and
 * assigns it. Each clickable view also gets a debouncing listener and is kept in a private field
 * so unbind can detach it later. Call unbind once after construction; it clears the fragment's
 * fields, removes every listener and drops the kept references.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.NumberIncreaseView;
import cn.beldaria.familytree.view.zupu.ChinaMapScaleView;
import cn.beldaria.familytree.view.zupu.ZupuListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainZupuFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, so null here means the bindings are
     * already cleared and a second unbind throws.
     */
    private MainZupuFragment target;

    /**
     * These keep the click targets so unbind can remove their listeners. For ll_name, ll_zupu,
     * ll_zongqin, iv_more_zupu, tv_zongqin, tv_create, rl_search and tv_name_origin, this is the
     * only reference, because the fragment has no field for them.
     */
    private View viewIvMoreZupu;
    private View viewTvAncestor;
    private View viewRlSearch;
    private View viewLlName;
    private View viewLlZupu;
    private View viewLlZongqin;
    private View viewTvZongqin;
    private View viewTvCreate;
    private View viewTvNameOrigin;

    /**
     * Runs on the UI thread. Every lookup is required: a missing id in source fails the bind, and
     * the quoted description names the field or method in the error.
     */
    @UiThread
    public MainZupuFragment_ViewBinding(final MainZupuFragment target, View source) {
        this.target = target;

        // Reused for each clickable view in turn; its value is copied into the matching private
        // field before the next lookup replaces it.
        View view;
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.zlv = Utils.findRequiredViewAsType(source, R.id.zlv, "field 'zlv'", ZupuListView.class);
        target.tvFamilyBook = Utils.findRequiredViewAsType(source, R.id.tv_family_book, "field 'tvFamilyBook'", TextView.class);
        target.tvZupuCount = Utils.findRequiredViewAsType(source, R.id.tv_zupu_count, "field 'tvZupuCount'", TextView.class);
        // tv_ancestor is both a bound field and a click target. It is looked up once as a plain
        // View and then cast, so the field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.tv_ancestor, "field 'tvAncestor' and method 'onViewClicked'");
        target.tvAncestor = Utils.castView(view, R.id.tv_ancestor, "field 'tvAncestor'", TextView.class);
        viewTvAncestor = view;
        // The debouncing base class collapses rapid repeated clicks into one. Each handler passes
        // v through, so onViewClicked has to tell the nine sources apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivProvinceDataAvatar = Utils.findRequiredViewAsType(source, R.id.iv_province_data_avatar, "field 'ivProvinceDataAvatar'", ImageView.class);
        target.ivProvinceDataText = Utils.findRequiredViewAsType(source, R.id.tv_province_data_text, "field 'ivProvinceDataText'", TextView.class);
        target.ivProvinceData = Utils.findRequiredViewAsType(source, R.id.tv_province_data, "field 'ivProvinceData'", TextView.class);
        target.cmsv = Utils.findRequiredViewAsType(source, R.id.cmsv, "field 'cmsv'", ChinaMapScaleView.class);
        target.tvMyFriend = Utils.findRequiredViewAsType(source, R.id.tv_my_friend, "field 'tvMyFriend'", NumberIncreaseView.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", NumberIncreaseView.class);
        target.tvContactCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_count, "field 'tvContactCount'", NumberIncreaseView.class);
        target.etFatherName = Utils.findRequiredViewAsType(source, R.id.et_father_name, "field 'etFatherName'", EditText.class);
        target.etMotherName = Utils.findRequiredViewAsType(source, R.id.et_mother_name, "field 'etMotherName'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.tvProvinceName = Utils.findRequiredViewAsType(source, R.id.tv_province_name, "field 'tvProvinceName'", TextView.class);
        // From here on, each view has only a method binding. Its listener is set, but nothing is
        // assigned on the fragment.
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
        viewLlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zupu, "method 'onViewClicked'");
        viewLlZupu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zongqin, "method 'onViewClicked'");
        viewLlZongqin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more_zupu, "method 'onViewClicked'");
        viewIvMoreZupu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zongqin, "method 'onViewClicked'");
        viewTvZongqin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
        viewTvCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
        viewRlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name_origin, "method 'onViewClicked'");
        viewTvNameOrigin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before any clearing. A repeated
        // call therefore throws at once instead of clearing fields twice.
        MainZupuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the bound fields lets the fragment drop its view references after its view is
        // torn down. Reading them after unbind gives null.
        target.refreshlayout = null;
        target.zlv = null;
        target.tvFamilyBook = null;
        target.tvZupuCount = null;
        target.tvAncestor = null;
        target.ivProvinceDataAvatar = null;
        target.ivProvinceDataText = null;
        target.ivProvinceData = null;
        target.cmsv = null;
        target.tvMyFriend = null;
        target.tvMsgCount = null;
        target.tvContactCount = null;
        target.etFatherName = null;
        target.etMotherName = null;
        target.etUserName = null;
        target.tvProvinceName = null;

        // Each anonymous listener captures the final target parameter. Clearing the listeners
        // stops the views from keeping the fragment reachable, and the kept references are dropped
        // only after their listener has been removed.
        viewTvAncestor.setOnClickListener(null);
        viewTvAncestor = null;
        viewLlName.setOnClickListener(null);
        viewLlName = null;
        viewLlZupu.setOnClickListener(null);
        viewLlZupu = null;
        viewLlZongqin.setOnClickListener(null);
        viewLlZongqin = null;
        viewIvMoreZupu.setOnClickListener(null);
        viewIvMoreZupu = null;
        viewTvZongqin.setOnClickListener(null);
        viewTvZongqin = null;
        viewTvCreate.setOnClickListener(null);
        viewTvCreate = null;
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;
        viewTvNameOrigin.setOnClickListener(null);
        viewTvNameOrigin = null;
    }
}
