/*
 * Fills a FamilyClanNewFragment's fields with views looked up in its inflated layout, and wires
 * nine clickable views so that a tap on any of them calls the fragment's one onViewClicked method
 * with the tapped view. The constructor does every lookup at once from the root view it is given.
 * Utils.findRequiredView throws if an id is missing, and the quoted field or method name goes into
 * the error message. unbind undoes this work: it clears the fragment's fields, removes the click
 * listeners and drops the views it holds. It may run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyClanNewFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * cleared.
     */
    private FamilyClanNewFragment target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners. The fragment
     * has no fields for them.
     */
    private View viewFindFamilyClan;
    private View viewRankFamilyClan;
    private View viewChangeFamilyClan;
    private View viewFindFamilyClanMaster;
    private View viewMyFamilyClan;
    private View viewFamilyClanMine;
    private View viewChangeContact;
    private View viewMyNameCard;
    private View viewMineTopic;

    @UiThread
    public FamilyClanNewFragment_ViewBinding(final FamilyClanNewFragment target, View source) {
        this.target = target;

        // One temporary reused for each clickable view before it is stored in its own field.
        View view;
        // These two views are bound as plain View, with no type check. The fields below are
        // cast-checked against the class given.
        target.vFindFamilyClanRemind = Utils.findRequiredView(source, R.id.v_find_family_clan_remind, "field 'vFindFamilyClanRemind'");
        target.vFindFamilyClanMaster = Utils.findRequiredView(source, R.id.v_find_family_clan_master, "field 'vFindFamilyClanMaster'");
        target.tvMyFamilyClanCount = Utils.findRequiredViewAsType(source, R.id.tv_my_family_clan_count, "field 'tvMyFamilyClanCount'", TextView.class);
        target.tvMyFamilyClanStatus = Utils.findRequiredViewAsType(source, R.id.tv_my_name_card_status, "field 'tvMyFamilyClanStatus'", TextView.class);
        target.tvMyTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_topic_count, "field 'tvMyTopicCount'", TextView.class);

        target.llUsers = Utils.findRequiredViewAsType(source, R.id.ll_users, "field 'llUsers'", LinearLayout.class);
        target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUsers'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.rgTopic = Utils.findRequiredViewAsType(source, R.id.rg_topic, "field 'rgTopic'", RadioGroup.class);
        target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
        target.llFamilyClanMine = Utils.findRequiredViewAsType(source, R.id.ll_family_clan_mine, "field 'llFamilyClanMine'", LinearLayout.class);
        target.rvFamilyClanMine = Utils.findRequiredViewAsType(source, R.id.rv_family_clan_mine, "field 'rvFamilyClanMine'", RecyclerView.class);
        target.llFamilyClanRecommend = Utils.findRequiredViewAsType(source, R.id.ll_family_clan_recommend, "field 'llFamilyClanRecommend'", LinearLayout.class);
        target.rvFamilyClan = Utils.findRequiredViewAsType(source, R.id.rv_family_clan, "field 'rvFamilyClan'", RecyclerView.class);
        // All nine click targets forward to the same onViewClicked, so the fragment must tell them
        // apart by the id of v. DebouncingOnClickListener drops a click that comes before the
        // previous one has been handled, so a quick double tap reaches the fragment only once.
        view = Utils.findRequiredView(source, R.id.ll_find_family_clan, "method 'onViewClicked'");
        viewFindFamilyClan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rank_family_clan, "method 'onViewClicked'");
        viewRankFamilyClan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_family_clan, "method 'onViewClicked'");
        viewChangeFamilyClan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_find_family_clan_master, "method 'onViewClicked'");
        viewFindFamilyClanMaster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_family_clan, "method 'onViewClicked'");
        viewMyFamilyClan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_family_clan_mine, "method 'onViewClicked'");
        viewFamilyClanMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_contact, "method 'onViewClicked'");
        viewChangeContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_name_card, "method 'onViewClicked'");
        viewMyNameCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_topic, "method 'onViewClicked'");
        viewMineTopic = view;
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
        // A local copy lets the fragment's fields be cleared after this.target is set to null.
        FamilyClanNewFragment target = this.target;
        if (target == null) {
            // A second unbind throws instead of failing silently on the already-null views below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields means the fragment no longer holds views from a hierarchy that has
        // been torn down.
        target.vFindFamilyClanRemind = null;
        target.vFindFamilyClanMaster = null;
        target.tvMyFamilyClanCount = null;
        target.tvMyFamilyClanStatus = null;
        target.tvMyTopicCount = null;

        target.llUsers = null;
        target.rvUsers = null;
        target.refreshlayout = null;
        target.rgTopic = null;
        target.rvTopic = null;
        target.llFamilyClanMine = null;
        target.rvFamilyClanMine = null;
        target.llFamilyClanRecommend = null;
        target.rvFamilyClan = null;

        // The listener is removed before the reference is dropped. The anonymous listener captures
        // target, so leaving it on the view would keep the fragment reachable from that view.
        viewFindFamilyClan.setOnClickListener(null);
        viewFindFamilyClan = null;
        viewRankFamilyClan.setOnClickListener(null);
        viewRankFamilyClan = null;
        viewChangeFamilyClan.setOnClickListener(null);
        viewChangeFamilyClan = null;
        viewFindFamilyClanMaster.setOnClickListener(null);
        viewFindFamilyClanMaster = null;
        viewMyFamilyClan.setOnClickListener(null);
        viewMyFamilyClan = null;
        viewFamilyClanMine.setOnClickListener(null);
        viewFamilyClanMine = null;
        viewChangeContact.setOnClickListener(null);
        viewChangeContact = null;
        viewMyNameCard.setOnClickListener(null);
        viewMyNameCard = null;
        viewMineTopic.setOnClickListener(null);
        viewMineTopic = null;
    }
}
