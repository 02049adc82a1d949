/*
 * Binds the home recommendation fragment's views from its inflated layout and wires their clicks,
 * then releases all of it on unbind. The constructor writes each looked-up view into a field of
 * the target fragment and gives thirteen of them a debounced listener that forwards to the
 * fragment's single onClick. Those thirteen views are also kept in this binding's own fields,
 * because unbind needs them to detach the listeners. The constructor runs once per binding and
 * unbind may run once afterwards; a second unbind throws.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.gifView.GifView;
import cn.beldaria.familytree.view.other.MainNoticeSwitchView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainRecommendFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being populated; non-null from construction until unbind, which uses null to
     * mark the bindings as cleared.
     */
    private MainRecommendFragment target;

    /**
     * One field per view given a click listener, kept only so unbind can remove that listener.
     * Several of these views are never stored on the fragment, so this is their only reference.
     */
    private View viewFnswNotice;
    private View viewGifSignRemind;
    private View viewTvZupuCount;
    private View viewLlFindAncestor;
    private View viewTvMoreContact;
    private View viewIvSearch;
    private View viewIvOrder;
    private View viewTvMoreFindAncestor;
    private View viewIvReportMsg;
    private View viewVDynamicClick;
    private View viewIvSet;
    private View viewLlZuPu;
    private View viewLlNameInfo;

    /**
     * Each required lookup throws an IllegalStateException naming the quoted field if the id is
     * absent from source, so the layout must contain every id used here. The cast variants also
     * throw when the view is not of the requested class.
     */
    @UiThread
    public MainRecommendFragment_ViewBinding(final MainRecommendFragment target, View source) {
        this.target = target;

        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
        target.llVpAct = Utils.findRequiredViewAsType(source, R.id.ll_vp_act, "field 'llVpAct'", LinearLayout.class);
        // Reused for every click-bound view: it is found untyped first, then cast for the
        // fragment's field, kept in the matching binding field, and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.fnsw_notice, "field 'fnswNotice' and method 'onClick'");
        target.fnswNotice = Utils.castView(view, R.id.fnsw_notice, "field 'fnswNotice'", MainNoticeSwitchView.class);
        viewFnswNotice = view;
        // ButterKnife's debouncing listener drops a further click on any debounced view until its
        // re-enable message runs on the main thread, so rapid double taps reach onClick once.
        // Every listener here calls the same fragment method, which must tell views apart by
        // v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
        target.rvMainFunction = Utils.findRequiredViewAsType(source, R.id.rv_main_function, "field 'rvMainFunction'", RecyclerView.class);
        target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llVipRemind = Utils.findRequiredViewAsType(source, R.id.ll_vip_remind, "field 'llVipRemind'", LinearLayout.class);
        target.ivDismissVip = Utils.findRequiredViewAsType(source, R.id.iv_dismiss_vip, "field 'ivDismissVip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.gif_sign_remind, "field 'gifSignRemind' and method 'onClick'");
        target.gifSignRemind = Utils.castView(view, R.id.gif_sign_remind, "field 'gifSignRemind'", GifView.class);
        viewGifSignRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivNameIcon = Utils.findRequiredViewAsType(source, R.id.iv_name_icon, "field 'ivNameIcon'", ImageView.class);
        target.tvNameSort = Utils.findRequiredViewAsType(source, R.id.tv_name_sort, "field 'tvNameSort'", TextView.class);
        target.tvNamePopulation = Utils.findRequiredViewAsType(source, R.id.tv_name_population, "field 'tvNamePopulation'", TextView.class);
        target.tvNamePopularity = Utils.findRequiredViewAsType(source, R.id.tv_name_popularity, "field 'tvNamePopularity'", TextView.class);
        target.ivZupu = Utils.findRequiredViewAsType(source, R.id.iv_zupu, "field 'ivZupu'", ImageView.class);
        target.tvZupuName = Utils.findRequiredViewAsType(source, R.id.tv_zupu_name, "field 'tvZupuName'", TextView.class);
        // The field tvZupuMatch is filled from the id tv_match, so renaming either side needs both
        // the layout and this line checked.
        target.tvZupuMatch = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'tvZupuMatch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_zupu_count, "field 'tvZupuCount' and method 'onClick'");
        target.tvZupuCount = Utils.castView(view, R.id.tv_zupu_count, "field 'tvZupuCount'", TextView.class);
        viewTvZupuCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNameFrom = Utils.findRequiredViewAsType(source, R.id.tv_name_from, "field 'tvNameFrom'", TextView.class);
        target.llNameRecommend = Utils.findRequiredViewAsType(source, R.id.ll_name_recommend, "field 'llNameRecommend'", LinearLayout.class);
        target.rvTimeRecord = Utils.findRequiredViewAsType(source, R.id.rv_time_record, "field 'rvTimeRecord'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.rgTopicType = Utils.findRequiredViewAsType(source, R.id.rg_topic_type, "field 'rgTopicType'", RadioGroup.class);
        target.rgDynamic = Utils.findRequiredViewAsType(source, R.id.rg_dynamic, "field 'rgDynamic'", RadioGroup.class);
        target.tvFindAncestorReward = Utils.findRequiredViewAsType(source, R.id.tv_find_ancestor_reward, "field 'tvFindAncestorReward'", TextView.class);
        target.tvFindAncestorTitle = Utils.findRequiredViewAsType(source, R.id.tv_find_ancestor_title, "field 'tvFindAncestorTitle'", TextView.class);
        target.tvFindAncestorContent = Utils.findRequiredViewAsType(source, R.id.tv_find_ancestor_content, "field 'tvFindAncestorContent'", TextView.class);
        target.llFindAncestorTags = Utils.findRequiredViewAsType(source, R.id.ll_find_ancestor_tags, "field 'llFindAncestorTags'", LinearLayout.class);
        target.rbHotMine = Utils.findRequiredViewAsType(source, R.id.rb_hot_mine, "field 'rbHotMine'", RadioButton.class);
        target.tvDynamicRemind = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_remind, "field 'tvDynamicRemind'", TextView.class);
        // These five fields are stored as plain View with no cast, so any view class in the layout
        // satisfies them.
        target.ll_search = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search'");
        target.home_banner = Utils.findRequiredView(source, R.id.home_banner, "field 'home_banner'");
        target.home_chat = Utils.findRequiredView(source, R.id.home_chat, "field 'home_chat'");
        target.home_zhongqin = Utils.findRequiredView(source, R.id.home_zhongqin, "field 'home_zhongqin'");
        target.home_xungen = Utils.findRequiredView(source, R.id.home_xungen, "field 'home_xungen'");
        // ll_find_ancestor and tv_more_contact are both stored on the fragment and click-bound,
        // like fnswNotice, gifSignRemind and tvZupuCount above.
        view = Utils.findRequiredView(source, R.id.ll_find_ancestor, "field 'll_find_ancestor' and method 'onClick'");
        target.ll_find_ancestor = view;
        viewLlFindAncestor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_contact, "field 'tv_more_contact' and method 'onClick'");
        target.tv_more_contact = view;
        viewTvMoreContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views only get a click listener; the fragment holds no field for them,
        // and the binding field is the sole reference used by unbind.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_order, "method 'onClick'");
        viewIvOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_find_ancestor, "method 'onClick'");
        viewTvMoreFindAncestor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_report_msg, "method 'onClick'");
        viewIvReportMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dynamic_click, "method 'onClick'");
        viewVDynamicClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
        viewIvSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zu_pu, "method 'onClick'");
        viewLlZuPu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name_info, "method 'onClick'");
        viewLlNameInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called on the same binding at most once, after construction. It clears the
     * fragment's view fields, then detaches and drops every listener so the views no longer call
     * into the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field nulled before any other work, so a
        // repeated call fails at the check while this call still has the fragment to clear.
        MainRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field assigned on the fragment in the constructor is reset here. A field
        // added to the constructor needs a matching line, or the fragment keeps a reference to the
        // old view.
        target.vpBanner = null;
        target.llVpAct = null;
        target.fnswNotice = null;
        target.rvContact = null;
        target.rvMainFunction = null;
        target.rvDynamic = null;
        target.etSearch = null;
        target.llVipRemind = null;
        target.ivDismissVip = null;
        target.gifSignRemind = null;
        target.ivNameIcon = null;
        target.tvNameSort = null;
        target.tvNamePopulation = null;
        target.tvNamePopularity = null;
        target.ivZupu = null;
        target.tvZupuName = null;
        target.tvZupuMatch = null;
        target.tvZupuCount = null;
        target.tvNameFrom = null;
        target.llNameRecommend = null;
        target.rvTimeRecord = null;
        target.refreshLayout = null;
        target.tvNoData = null;
        target.rgTopicType = null;
        target.rgDynamic = null;
        target.tvFindAncestorReward = null;
        target.tvFindAncestorTitle = null;
        target.tvFindAncestorContent = null;
        target.llFindAncestorTags = null;
        target.rbHotMine = null;
        target.tvDynamicRemind = null;
        target.ll_search = null;
        target.home_banner = null;
        target.home_chat = null;
        target.home_zhongqin = null;
        target.home_xungen = null;
        target.ll_find_ancestor = null;
        target.tv_more_contact = null;

        // Each listener is set to null before its binding field is dropped. These fields are all
        // non-null at this point, because the constructor either assigns every one or throws
        // before the binding exists.
        viewFnswNotice.setOnClickListener(null);
        viewFnswNotice = null;
        viewGifSignRemind.setOnClickListener(null);
        viewGifSignRemind = null;
        viewTvZupuCount.setOnClickListener(null);
        viewTvZupuCount = null;
        viewLlFindAncestor.setOnClickListener(null);
        viewLlFindAncestor = null;
        viewTvMoreContact.setOnClickListener(null);
        viewTvMoreContact = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewIvOrder.setOnClickListener(null);
        viewIvOrder = null;
        viewTvMoreFindAncestor.setOnClickListener(null);
        viewTvMoreFindAncestor = null;
        viewIvReportMsg.setOnClickListener(null);
        viewIvReportMsg = null;
        viewVDynamicClick.setOnClickListener(null);
        viewVDynamicClick = null;
        viewIvSet.setOnClickListener(null);
        viewIvSet = null;
        viewLlZuPu.setOnClickListener(null);
        viewLlZuPu = null;
        viewLlNameInfo.setOnClickListener(null);
        viewLlNameInfo = null;
    }
}
