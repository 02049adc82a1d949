/*
 * Shows the signed-in user's membership page (member level, card number, expiry date, benefit
 * images and a benefit grid) and runs the purchase flow for a membership tier. onResume asks the
 * presenter for user info and the tier list. The presenter answers through showUserInfo and
 * showVipItems, which cache values in spConstant and redraw the header via refreshVipInfo. A buy
 * tap opens the tier popup, then the pay-type popup, then payVip, and showWxPayResult hands the
 * order to startPay. A WeChat result arriving on EventBus schedules a delayed status check through
 * the handler, and a "complete" status in showPayResult reloads rights and user info.
 */
package cn.beldaria.familytree.mvp.view.fragment.other;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.other.VipContract;
import cn.beldaria.familytree.mvp.model.homePage.MyRightsEntity;
import cn.beldaria.familytree.mvp.model.other.VipBuyPriceEntity;
import cn.beldaria.familytree.mvp.model.other.VipCategoryEntity;
import cn.beldaria.familytree.mvp.model.other.VipItemDetailEntity;
import cn.beldaria.familytree.mvp.model.other.VipItemListEntity;
import cn.beldaria.familytree.mvp.model.other.VipPowerAdapterEntity;
import cn.beldaria.familytree.mvp.model.other.VipPowerEntity;
import cn.beldaria.familytree.mvp.presenter.other.VipPresenter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.MineVipPowerAdapter;
import cn.beldaria.familytree.mvp.view.adapter.other.VipPowerAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PayTypePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.VipBuyPopWindow;
import cn.beldaria.familytree.ui.event.WxPayEvent;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import com.vellebex.android.socialsdk.sso.SocialSSOProxy;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：我的VIP
 */

public class VipDetailFragment extends BaseMvpFragment<VipContract.PresenterImpl> implements VipContract.ViewImpl,
        VipBuyPopWindow.VipBuyListener, BaseRecycleViewAdapter.AdapterItemClickListener {

    @BindView(R.id.tv_user_name)
    ChangeSizeTextView tvUserName;
    @BindView(R.id.tv_vip_type)
    ChangeSizeTextView tvVipType;
    @BindView(R.id.tv_vip_operate)
    ChangeSizeTextView tvVipOperate;
    @BindView(R.id.tv_vip_number)
    TextView tvVipNumber;
    @BindView(R.id.tv_vip_time)
    ChangeSizeTextView tvVipTime;
    @BindView(R.id.tv_operate_text)
    TextView tvOperateText;
    @BindView(R.id.tv_operate_button)
    ChangeSizeTextView tvOperateButton;
    @BindView(R.id.rv_vip_list)
    RecyclerView rvVipList;
    @BindView(R.id.rl_vip_bg)
    RelativeLayout rlVipBg;
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.tv_right_remind)
    ChangeSizeTextView tvRightRemind;
    @BindView(R.id.rv_vip_power)
    RecyclerView rvVipPower;

    /**
     * Feeds rvVipList with the image strings split from the first introduction entry in
     * showVipItems.
     */
    private VipPowerAdapter vipPowerAdapter;

    private MineVipPowerAdapter mineVipPowerAdapter;

    /**
     * Rebuilt on every showVipItems call: one entry per category of that tier, each holding the
     * benefit items whose type equals the category label.
     */
    private List<VipPowerAdapterEntity> vip1PowerList = new ArrayList<>();
    private List<VipPowerAdapterEntity> vip3PowerList = new ArrayList<>();

    /**
     * Both popups are created lazily on first use and then reused, and each is registered in
     * popupWindows once.
     */
    private VipBuyPopWindow vipBuyPopWindow;
    private PayTypePopWindow payTypePopWindow;
    /**
     * Set only from showVipItems; the buy popup refuses to open until both tiers have arrived.
     */
    private VipItemDetailEntity vip1Detail;
    private VipItemDetailEntity vip3Detail;

    /**
     * Either "wx" or "zfb", set by the pay-type callback just before payVip and later passed to
     * startPay.
     */
    private String payType;
    private int selectedPriceId;
    /**
     * onPay returns early while this is empty, so the delayed status check only runs when an order
     * id is present.
     */
    private String payOrderId = "";
    /**
     * Message code that links the delayed post in onPay to the checkCoupon call in
     * onHandleMessage.
     */
    private final int queryPayWhat = 100;

    /**
     * When true, each showVipItems call opens the buy popup as soon as the tier data is in, so
     * callers must set it before the data loads.
     */
    private boolean showPayOnLoad = false;

    public void setShowPayOnLoad(boolean showPayOnLoad) {
        this.showPayOnLoad = showPayOnLoad;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_detail;
    }

    @Override
    protected void initListeners() {
        // The loading indicator is cleared by whichever presenter callback (showUserInfo or
        // showVipItems) answers first.
        showLoading("");
        // The handler must exist before onPay posts the delayed payment query to it.
        initHandler();
        vipPowerAdapter = new VipPowerAdapter(getContext());
        // Vertical scrolling is turned off for this list's own layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvVipList.setAdapter(vipPowerAdapter);
        rvVipList.setLayoutManager(layoutManager);
        // Passes the large-text preference to the image adapter.
        vipPowerAdapter.setLoading(spConstant.isTextSizeLarge());

        mineVipPowerAdapter = new MineVipPowerAdapter(getContext(), this);
        // The benefit grid is three columns wide, and this fragment receives its item clicks
        // through onItemClick.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                getContext(), 3);
        rvVipPower.setAdapter(mineVipPowerAdapter);
        rvVipPower.setLayoutManager(gridLayoutManager);
        mineVipPowerAdapter.refresh();
    }

    /**
     * onlyShowSuper is true for gold members (level 1), so the popup offers only the higher tier.
     * The prices and remarks come from the cached tier details together with the current level.
     */
    private void showBuyPopWindow(boolean onlyShowSuper) {
        if (vipBuyPopWindow == null) {
            vipBuyPopWindow = new VipBuyPopWindow(getContext(), this);
            popupWindows.add(vipBuyPopWindow);
        }
        if (vip1Detail == null || vip3Detail == null) {
            showToast("数据异常，请稍后再试！");
        } else {
            vipBuyPopWindow.showVipPrices(tvVipTime, vip1Detail.getPrice(), vip3Detail.getPrice(), spConstant.getVip(),
                    vip1Detail.getData().getRemark(), vip3Detail.getData().getRemark(), onlyShowSuper);
        }
    }

    @Override
    protected void initViews(View view) {
        // Records a page-view analytics event. Registering here is paired with the unregister in
        // onDestroy, so onPay receives events only while the fragment is alive.
        MobclickAgent.onEvent(getContext(), "page_vip");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case queryPayWhat:
                // Fires 2 seconds after a successful WeChat callback and asks the presenter about
                // the stored order id.
                getPresenter().checkCoupon(payOrderId);
                break;
        }
    }

    @Override
    protected VipContract.PresenterImpl createPresenter() {
        return new VipPresenter(getContext(), this);
    }

    @Override
    public void onBuyClicked(VipBuyPriceEntity priceEntity) {
        // The price id is kept in a field because the pay-type callback reads it at click time.
        // The callback is built only once, so it keeps the token read on the first call.
        selectedPriceId = priceEntity.getId();
        final String token = SocialSSOProxy.getToken(getContext()).getToken();
        if (payTypePopWindow == null) {
            payTypePopWindow = new PayTypePopWindow(getContext(), new PayTypePopWindow.PayTypePopCallBack() {
                @Override
                public void onWxClick() {
                    payType = "wx";
                    getPresenter().payVip(token, selectedPriceId, payType);
                }

                @Override
                public void onAliPayClick() {
                    payType = "zfb";
                    getPresenter().payVip(token, selectedPriceId, payType);
                }
            });
            popupWindows.add(payTypePopWindow);
        }
        payTypePopWindow.showAtBottom(tvOperateText);
    }

    @Override
    public void onMoreDetailsClicked() {

    }

    @Override
    public void showWxPayResult(NormalEntity payInfo) {
        hideLoading();
        if (payInfo == null) {
            showToast("服务异常");
            return;
        }
        startPay(payType, payInfo);
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfoEntity) {
        hideLoading();
        // A null entity or an empty user id stops here, and the header is not redrawn.
        if (userInfoEntity == null || TextUtils.isEmpty(userInfoEntity.getUserId())) {
            showToast("发生未知错误");
            return;
        }
        // Cached profile fields are overwritten only when the response belongs to the user already
        // stored. refreshVipInfo runs in either case.
        if (userInfoEntity.getUserId().equals(spConstant.getUserId())) {
            try {
                spConstant.setUserId(userInfoEntity.getUserId());
                spConstant.setMobile(userInfoEntity.getMobile());
                spConstant.setUserHead(userInfoEntity.getAvatar_url());
                spConstant.setUserHead(userInfoEntity.getAvatar_url());
                spConstant.setName(userInfoEntity.getUserName());
                spConstant.setGender(userInfoEntity.getSex());
                spConstant.setMobile(userInfoEntity.getMobile());
                spConstant.setFamilyName(userInfoEntity.getFamilyName());
                spConstant.setAddressCode(userInfoEntity.getAddressCode());
                spConstant.setOriginAddressCode(userInfoEntity.getOriginAddressCode());
                spConstant.setVip(userInfoEntity.getVip());
                spConstant.setUserIntro(userInfoEntity.getIntroduction());
                if (StringUtils.isNotBlank(userInfoEntity.getBornAt())) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // A birth date that does not match yyyy-MM-dd throws ParseException. That
                    // jumps to the catch block and skips every setter below this line.
                    Date date = simpleDateFormat.parse(userInfoEntity.getBornAt());
                    spConstant.setBornAt(date);
                }
                if ((userInfoEntity.getRealName() != null) && !TextUtils.isEmpty(userInfoEntity.getRealName())) {
                    spConstant.setRealName(userInfoEntity.getRealName());
                }
                spConstant.setRank(userInfoEntity.getRank());
                spConstant.setSeniority(userInfoEntity.getSeniority());
                spConstant.setCompany(userInfoEntity.getUserCompany());
                spConstant.setUserJob(userInfoEntity.getUserJob());

                spConstant.setExperienceId(userInfoEntity.getExperienceId());

                spConstant.setSchool(userInfoEntity.getSchool());
                spConstant.setAddress(userInfoEntity.getOriginAddress());
                spConstant.setOriginAddress(userInfoEntity.getOriginAddress());
                spConstant.setUserVerifyPersonal(userInfoEntity.getUser_verify_personal());
                spConstant.setEdu(userInfoEntity.getEdu());
                spConstant.setJobCode(userInfoEntity.getJob());
                spConstant.setUserVipTime(userInfoEntity.getVipExpiredAt());
                spConstant.setAddress(userInfoEntity.getAddress());
                spConstant.setZpNumber(userInfoEntity.getNumber());
                spConstant.setFacilitator(userInfoEntity.getFacilitator());
                spConstant.setJibaiUrl(userInfoEntity.getJiBaiUrl());
                spConstant.setAgency(userInfoEntity.getAgency());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        refreshVipInfo();
    }

    /**
     * Reads only from spConstant, so it must run after the cache has been updated.
     */
    private void refreshVipInfo() {
        tvUserName.setText(spConstant.getName());
        int vipLevel = spConstant.getVip();
        // Builds the card number by padding the stored number with leading zeros to 8 digits and
        // then prefixing "88880000". Spaces are inserted from the highest index down so the
        // earlier positions do not shift. For example, "123" becomes "00000123", then
        // "8888000000000123", then "8888 0000 0000 0123". A stored number longer than 8 characters
        // is not padded.
        StringBuilder showText = new StringBuilder(spConstant.getZpNumber());
        while (showText.length() < 8) {
            showText.insert(0, 0);
        }
        showText.insert(0, "88880000");
        showText.insert(12, " ");
        showText.insert(8, " ");
        showText.insert(4, " ");

        // Level 0 is a plain user, level 1 is gold, and any other value is treated as diamond.
        if (vipLevel == 0) {
            tvVipType.setText("您当前是：普通用户");
            tvVipTime.setText("有效期至：********");
            tvVipOperate.setText("开通");
            tvVipOperate.setTextColor(Color.parseColor("#FFCC99"));
            tvVipOperate.setBackgroundResource(R.drawable.shape_rect_color_3d3d3d_radius_15);

            tvOperateButton.setText("开通会员");
            tvOperateText.setText("开通会员，享更多专属权益");
            tvVipNumber.setText("开通会员，享更多专属权益");
            tvRightRemind.setText("您当前没有任何会员权益");

            tvVipNumber.setTextColor(Color.parseColor("#7A8085"));
            rlVipBg.setBackgroundResource(R.drawable.bg_nol_vip);
            ivVipIcon.setVisibility(View.GONE);
        } else {
            ivVipIcon.setVisibility(View.VISIBLE);
            tvVipOperate.setTextColor(Color.parseColor("#FFCC99"));
            tvVipOperate.setBackgroundResource(R.drawable.shape_rect_color_8b6845_radius_15);
            tvVipNumber.setTextColor(Color.parseColor("#8B6845"));
            if (vipLevel == 1) {
                tvVipType.setText("您当前是：黄金会员");
                tvVipOperate.setText("升级");
                tvOperateButton.setText("升级会员");
                tvOperateText.setText("升级会员，享更多会员权益");

                rlVipBg.setBackgroundResource(R.drawable.bg_normal_vip);
                ivVipIcon.setImageResource(R.drawable.icon_normal_vip_text);
                tvRightRemind.setText("您当前拥有18项会员权益");
            } else {
                tvVipType.setText("您当前是：钻石会员");
                tvVipOperate.setText("续费");
                tvOperateButton.setText("续费会员");

                rlVipBg.setBackgroundResource(R.drawable.bg_super_vip);
                ivVipIcon.setImageResource(R.drawable.icon_super_vip_text);
                tvRightRemind.setText("您当前拥有全部会员权益");

                // The millisecond gap is integer-divided down to whole days, truncating toward
                // zero, and 1 is added for display. For example, 36 hours left gives 1, shown as 2
                // days.
                int lastDay = (int) ((TimeUtil.parseTime(spConstant.getUserVipTime()) - System.currentTimeMillis()) / 1000 / 60 / 60 / 24);
                tvOperateText.setText("钻石会员权益还有" + (lastDay + 1) + "天");
            }
            tvVipNumber.setText(showText.toString());
            try {
                // Keeps the text before the first space, which is the date part of a date-time
                // string. Any failure falls back to the masked placeholder.
                String vipTime = spConstant.getUserVipTime().split(" ")[0];
                tvVipTime.setText("有效期至: " + vipTime);
            } catch (Exception e) {
                tvVipTime.setText("有效期至：********");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPayResult(NormalEntity<PayEntity> payEntity) {
        hideLoading();
        if (payEntity == null) {
            return;
        }
        // Only the status "complete" counts as paid. Success reloads rights and user info so the
        // header and the grid show the new level, and any other status closes the activity.
        String tradeStatus = payEntity.getData().getStatus();
        if (!TextUtils.isEmpty(tradeStatus) && tradeStatus.equals("complete")) {
            showToast("支付成功");
            showLoading("正在更新用户信息...");
            getPresenter().loadMyRights();
            getPresenter().loadUserInfo();
        } else {
            showToast("出现未知错误，请稍后重试");
            getActivity().finish();
        }
    }

    @Override
    public void onProxyBuyClicked() {
        IntentConstant.startJiBaiH5Detail(getContext(), "https://m.genealogy.example/zcxy.html?fromapp=1");
    }

    @Override
    public void showMyRights(MyRightsEntity entity) {
        // Copies the four benefit counts into static fields of Constants and then refreshes the
        // grid so it picks them up.
        Constants.pageNumber = entity.getZupu();
        Constants.maxCount = entity.getDifangzhi();
        Constants.currentId = entity.getGuji();
        Constants.gridColumns = entity.getShipin();
        if (mineVipPowerAdapter != null) {
            mineVipPowerAdapter.refresh();
        }
    }

    @OnClick({R.id.tv_operate_button, R.id.tv_vip_operate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_operate_button:
            case R.id.tv_vip_operate:
                // Both header buttons open the same popup, limited to the higher tier for level-1
                // members.
                showBuyPopWindow(spConstant.getVip() == 1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(WxPayEvent wxPayEvent) {
        // Events arriving while payOrderId is empty are ignored.
        if (TextUtils.isEmpty(payOrderId)) {
            return;
        }
        // errCode 0 means the WeChat payment succeeded. The 2-second delay comes before the query,
        // and any other code is reported to the user as a cancellation.
        int errorCode = wxPayEvent.getResp().errCode;
        if (errorCode == 0) {
            showLoading("正在查询支付结果....");
            handler.sendEmptyMessageDelayed(queryPayWhat, 2000);
        } else {
            hideLoading();
            showToast("微信支付取消了");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a payment screen, so the level and
        // expiry are re-fetched each time.
        getPresenter().loadUserInfo();
        getPresenter().loadVipItems();
    }

    @Override
    public void showVipItems(VipItemListEntity vipItems) {
        vip1PowerList.clear();
        vip3PowerList.clear();
        // The level and expiry from this response overwrite the cache before refreshVipInfo reads
        // them.
        spConstant.setUserVipTime(vipItems.getCurrentVipExpirationTime());
        spConstant.setVip(vipItems.getCurrentVipLevel());

        hideLoading();
        if (vipItems.getVip1() != null) {
            vip1Detail = vipItems.getVip1();
            if (vipItems.getVip1().getCategory() != null && vipItems.getVip1().getItem() != null) {
                for (VipCategoryEntity entity : vipItems.getVip1().getCategory()) {
                    VipPowerAdapterEntity vipPowerAdapterEntity = new VipPowerAdapterEntity();
                    vipPowerAdapterEntity.setCategoryEntity(entity);
                    vipPowerAdapterEntity.setItem(new ArrayList<VipPowerEntity>());
                    vip1PowerList.add(vipPowerAdapterEntity);
                }
                for (VipPowerEntity vipPower : vipItems.getVip1().getItem()) {
                    for (VipPowerAdapterEntity entity : vip1PowerList) {
                        // Each item is added to every category whose label equals its type, and
                        // items that match no label are left out.
                        if (vipPower.getType().equals(entity.getCategoryEntity().getLabel())) {
                            entity.getItem().add(vipPower);
                        }
                    }
                }
            }

        }
        if (vipItems.getVip3() != null) {
            vip3Detail = vipItems.getVip3();
            if (vipItems.getVip3().getCategory() != null && vipItems.getVip3().getItem() != null) {
                for (VipCategoryEntity entity : vipItems.getVip3().getCategory()) {
                    VipPowerAdapterEntity vipPowerAdapterEntity = new VipPowerAdapterEntity();
                    vipPowerAdapterEntity.setCategoryEntity(entity);
                    vipPowerAdapterEntity.setItem(new ArrayList<VipPowerEntity>());
                    vip3PowerList.add(vipPowerAdapterEntity);
                }
            }
            for (VipPowerEntity vipPower : vipItems.getVip3().getItem()) {
                for (VipPowerAdapterEntity entity : vip3PowerList) {
                    if (vipPower.getType().equals(entity.getCategoryEntity().getLabel())) {
                        entity.getItem().add(vipPower);
                    }
                }
            }
        }

        if (vipItems.getVipJieshao() != null && vipItems.getVipJieshao().size() > 0) {
            final String images = vipItems.getVipJieshao().get(0).getImage();
            try {
                // The image field is a comma-separated list. For example, "a.png,b.png" becomes
                // two list items, and any exception leaves the current items as they are.
                final String[] result = images.split(",");
                vipPowerAdapter.clearItems();
                Collections.addAll(vipPowerAdapter.getItems(), result);
                vipPowerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.getInstance().log(e.toString());
            }
        }
        if (showPayOnLoad) {
            showBuyPopWindow(spConstant.getVip() == 1);
        }
        refreshVipInfo();
    }

    @Override
    public void onItemClick(String item, int position) {
        // Any tap on a grid item opens the buy popup with the same tier rule as the header
        // buttons.
        showBuyPopWindow(spConstant.getVip() == 1);
    }
}
