/*
 * Shows a screen with two tabs that swap a VIP detail fragment and an agent detail fragment inside
 * the fl_vip container. initData creates both fragments once and shows the VIP one first. It
 * passes the intent's boolean "tag" extra to that fragment's setShowPayOnLoad. The radio group
 * listener then switches between those same two instances, so each fragment keeps its own object
 * across tab changes.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.other.AgentDetailFragment;
import cn.beldaria.familytree.mvp.view.fragment.other.VipDetailFragment;

/**
 * desc :会员详情
 */
public class VipDetailActivity extends BaseActivity {
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    private VipDetailFragment vipFragment;
    private AgentDetailFragment agentFragment;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        vipFragment = new VipDetailFragment();
        agentFragment = new AgentDetailFragment();

        // A missing "tag" extra reads as false.
        boolean tag = getIntent().getBooleanExtra("tag", false);
        vipFragment.setShowPayOnLoad(tag);
        switchFragment(R.id.fl_vip, vipFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_detail;
    }

    @Override
    protected void initListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than rb_vip or rb_agent matches no case and leaves the shown
                // fragment unchanged.
                switch (checkedId) {
                    case R.id.rb_vip:
                        switchFragment(R.id.fl_vip, vipFragment);
                        break;
                    case R.id.rb_agent:
                        switchFragment(R.id.fl_vip, agentFragment);
                        break;
                }
            }
        });
    }


    @Override
    protected void initViews() {

    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // iv_back is the only id this handler reacts to; any other view passed in does nothing.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
