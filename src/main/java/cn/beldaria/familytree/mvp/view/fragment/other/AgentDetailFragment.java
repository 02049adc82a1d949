/*
 * Shows the agent-detail screen: a vertical list of three fixed image URLs held by a
 * VipPowerAdapter, where tapping any item opens NameProxyActivity, and a question icon that copies
 * a fixed account string to the clipboard. Every VipContract view callback is left empty, so no
 * presenter result changes what is shown. The list setup and the two click handlers are the only
 * behaviour here.
 */
package cn.beldaria.familytree.mvp.view.fragment.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.other.VipContract;
import cn.beldaria.familytree.mvp.model.homePage.MyRightsEntity;
import cn.beldaria.familytree.mvp.model.other.VipItemListEntity;
import cn.beldaria.familytree.mvp.view.adapter.other.VipPowerAdapter;
import cn.beldaria.familytree.ui.activity.my.nameproxy.NameProxyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AdapterItemClickListener so that the adapter reports item taps back through
 * onItemClick.
 */
public class AgentDetailFragment extends BaseMvpFragment<VipContract.PresenterImpl> implements VipContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.rv_vip_list)
    RecyclerView rvVipList;
    private VipPowerAdapter powerAdapter;

    @Override
    protected void initListeners() {
        // The items are fixed here rather than fetched. setItems, at the end of this method, hands
        // them to the adapter once it is attached to the list.
        List<String> listPowers = new ArrayList<>();
        listPowers.add("https://img.example/photos/common/20220110/f5e2c722-9f36-4da0-91b9-3a44e4f759a7.png");
        listPowers.add("https://img.example/photos/common/20211103/bfa571f2-652f-4b27-9dd4-28ca25c79489.png");
        listPowers.add("https://img.example/photos/common/20211103/81e4fd1a-2f6e-4c1a-b8d6-2a07728f9f5c.png");
        // The fragment passes itself as the click listener, which is how onItemClick below
        // receives taps.
        powerAdapter = new VipPowerAdapter(getContext(), this);
        LinearLayoutManager llManager = new LinearLayoutManager(getContext());
        rvVipList.setAdapter(powerAdapter);
        rvVipList.setLayoutManager(llManager);
        powerAdapter.setItems(listPowers);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agent_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View views) {
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfoEntity) {

    }

    @Override
    public void showWxPayResult(NormalEntity<WxPayEntity> entity) {

    }

    @Override
    public void showPayResult(NormalEntity<PayEntity> entity) {

    }

    @Override
    protected VipContract.PresenterImpl createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_agent_quest})
    public void onClick(View v) {
        // The guard repeats the id from the annotation, so the body runs only for the question
        // icon.
        if (v.getId() == R.id.iv_agent_quest) {
            try {
                // Any failure while getting the service or setting the clip, such as a null
                // context after detach, drops into the catch. The catch logs it and shows a
                // failure toast instead of the success one.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The label only describes the clip; the text actually copied is the fixed string
                // service_account_id.
                ClipData clipData = ClipData.newPlainText("Label", "service_account_id");
                cmb.setPrimaryClip(clipData);
                ToastUtil.showShortToast(getContext(), "微信号已复制到剪切板，请前往微信界面添加客服");

            } catch (Exception e) {
                e.printStackTrace();
                showToast("复制失败");
            }
        }
    }

    @Override
    public void showVipItems(VipItemListEntity vipItemListEntity) {

    }

    @Override
    public void showMyRights(MyRightsEntity myRightsEntity) {

    }

    @Override
    public void onItemClick(String s, int position) {
        // Every item opens the same screen; the tapped string and the position are ignored.
        startActivity(new Intent(getContext(), NameProxyActivity.class));
    }
}
