/*
 * Checkout screen for buying one genealogy volume or a whole set, optionally together with a
 * membership. initView reads the intent extras and asks the presenter for pay options, and the
 * presenter's replies come back through the show callbacks. showZupuDetail fills the header and
 * share data, then requests prices either by genealogyId for a whole set or by volume id.
 * showDownloadPrice turns the price reply into membership choices in vipList and the adapter, then
 * applies the preselected level. A pay-type tap sets payType and calls payOrder, and a WeChat
 * result event schedules a delayed server query whose answer arrives in showPayResult.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuPayContract;
import cn.beldaria.familytree.mvp.model.other.VipBuyPriceEntity;
import cn.beldaria.familytree.mvp.model.topic.ShareEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuBuyVipEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;
import cn.beldaria.familytree.mvp.presenter.zupu.ZupuPayPresenter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuPayVipSelectAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PayTypePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuBuyVipSelectWindow;
import cn.beldaria.familytree.ui.event.WxPayEvent;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.RoundImageView;

import com.vellebex.android.socialsdk.sso.SocialSSOProxy;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZupuPayActivity
        extends BaseMvpActivity<ZupuPayContract.PresenterImpl>
        implements ZupuPayContract.ViewImpl,ZupuPayVipSelectAdapter.VipSelectListener {

    @BindView(R.id.iv_cover)
    RoundImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_has_watermark)
    TextView tvHasWatermark;
    @BindView(R.id.tv_zupu_price)
    TextView tvZupuPrice;
    @BindView(R.id.rv_vip)
    RecyclerView rvVip;
    @BindView(R.id.tv_zupu_index)
    TextView tvZupuIndex;
    /**
     * Starts from the zupu_id extra; showZupuDetail replaces it with the server's genealogy id,
     * and it is the order target when isAll is false.
     */
    private int zupuId = 0;
    /**
     * Stays -1 until showZupuDetail parses the genealogy id. A failed parse keeps the last value.
     * Used for whole-set price and order requests.
     */
    private int genealogyId = -1;
    /**
     * From the is_all extra: true prices and orders the whole set by genealogyId, false a single
     * volume by zupuId.
     */
    private boolean isAll = false;
    private ShareEntity shareEntity;
    private String orderNo = "";
    /**
     * Message id for the delayed pay-result query posted in onPay and handled in handleMessage.
     */
    private final int queryResultWhat = 100;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_select_vip)
    TextView tvSelectVip;
    @BindView(R.id.tv_select_save_money)
    TextView tvSelectSaveMoney;
    @BindView(R.id.tv_open_vip_remind)
    TextView tvOpenVipRemind;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_normal_vip_save_price)
    TextView tvNormalVipSavePrice;
    /**
     * Filled by showDownloadPrice in gold, diamond, normal order, each only when its price block
     * exists. It is created in the constructor, so it is never null when callbacks add to it.
     */
    private List<ZupuBuyVipEntity> vipList;
    private ZupuPayVipSelectAdapter vipSelectAdapter;
    private ZupuBuyVipSelectWindow buyVipWindow;
    /**
     * Null until updateSelectedVip runs; payOrder places no order while it is null.
     */
    private ZupuBuyVipEntity selectedVip;
    private PayTypePopWindow payTypeWindow;
    /**
     * "wx" or "zfb", set by the pay type window just before payOrder; showOrderCreated later hands
     * the same value to startPay.
     */
    private String payType;
    /**
     * Overwritten in initView by the type extra, which defaults to false. It picks marked or
     * unmarked prices in showDownloadPrice and the watermark flag sent with the order.
     */
    private boolean hasWatermark = true;

    public ZupuPayActivity() {
        vipList = new ArrayList<>();
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {
        // Only the delayed pay-query message is acted on; any other what value is ignored.
        if (msg.what == queryResultWhat) {
            getPresenter().queryPayResult(orderNo);
        }
    }

    @Override
    protected void initView() {
        zupuId = getIntent().getIntExtra("zupu_id", -1);
        // -1 marks a missing extra, so the screen closes before any request is made.
        if (zupuId == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        isAll = getIntent().getBooleanExtra("is_all", false);

        // The type extra is read as a boolean: true means the watermarked edition.
        hasWatermark = getIntent().getBooleanExtra("type", false);

        tvHasWatermark.setText(hasWatermark ? "有水印版" : "无水印版");
        vipSelectAdapter = new ZupuPayVipSelectAdapter(ZupuPayActivity.this, this);
        LinearLayoutManager manager = new LinearLayoutManager(ZupuPayActivity.this);

        rvVip.setLayoutManager(manager);
        rvVip.setAdapter(vipSelectAdapter);

        shareEntity = new ShareEntity();
        getPresenter().loadPayOptions(zupuId);
        // The loading indicator is hidden again by showZupuDetail, showOrderCreated or
        // showPayResult.
        showLoading();
        // Preselected membership level, default 0; showDownloadPrice later applies the entry whose
        // level matches it.
        int defaultSelectVip=getIntent().getIntExtra("vip",0);

        vipSelectAdapter.setSelectedVip(defaultSelectVip);
    }

    @Override
    public void showOrderCreated(NormalEntity entity) {
        hideLoading();
        if (entity == null) {
            return;
        }

        // Uses the payType chosen when the order was placed; the screen closes right after handing
        // off to payment.
        startPay(payType, entity);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zupu_pay;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Paired with unregister in onDestroy. EventBus rejects registering the same subscriber
        // twice, so this must run once per instance.
        EventBus.getDefault().register(ZupuPayActivity.this);
        MobclickAgent.onEvent(this, "page_zupu_detail");
    }

    @Override
    public void onVipSelected(ZupuBuyVipEntity vip) {
        if (buyVipWindow != null && buyVipWindow.isShowing()) {
            buyVipWindow.dismiss();
        }
        // A null choice falls back to index 2, which is the normal-price entry when gold, diamond
        // and normal were all added.
        if (vip == null) {
            vip = vipList.get(2);
        }
        updateSelectedVip(vip);
        // The adapter tracks the level number, not the entity, and is refreshed to reflect the new
        // level.
        vipSelectAdapter.setSelectedVip(vip.getVip());
        vipSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPayResult(NormalEntity<PayEntity> entity) {
        hideLoading();

        if (entity == null) {
            showToast("支付出现异常，请稍后重试");
            return;

        }
        String status = entity.getData().getStatus();
        // Only a status of exactly "complete" counts as paid; an empty or any other status shows
        // the retry toast.
        if (TextUtils.isEmpty(status) || !status.equals("complete"))
        {
            showToast("支付出现异常，请稍后重试");
            return;

        }

        showToast("支付成功");
        // RESULT_OK reports the purchase to the caller before the purchased list opens and this
        // screen closes.
        setResult(RESULT_OK);
        startActivity(new Intent(this, MyZupuActivity.class)
                .putExtra("type", "buy"));
        finish();
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
    }

    @Override
    protected ZupuPayContract.PresenterImpl createPresenter() {
        return new ZupuPayPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ZupuPayActivity.this);
    }



    /**
     * Results arriving while no order number is recorded are ignored. errCode 0 is the WeChat
     * success code; the server is queried 2 seconds later through handleMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(WxPayEvent pay) {
        // 查询支付状态
        if (!TextUtils.isEmpty(orderNo)) {
            // Any non-zero code ends the wait and shows the cancel toast.
            if (pay.getResp().errCode == 0) {

                showLoading("正在查询支付结果....");
                handler.sendEmptyMessageDelayed(queryResultWhat, 2000);
            }
            else {
                hideLoading();
                showToast("微信支付取消了");
            }
        }
    }

    @OnClick({R.id.tv_pay_money, R.id.iv_back, R.id.ll_show_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_money:
                showPayTypeWindow();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_show_select:
                // The selection window is built and registered in popupWindows once, then reused
                // with the current list and level.
                if (buyVipWindow == null) {
                    buyVipWindow = new ZupuBuyVipSelectWindow(ZupuPayActivity.this,
                            ZupuPayActivity.this);
                    popupWindows.add(buyVipWindow);
                }
                buyVipWindow.showVipSelect(tvAllMoney, vipList, vipSelectAdapter.getSelectedVip());
                break;
            default:
                break;
        }
    }

    private void updateSelectedVip(ZupuBuyVipEntity vip) {
        selectedVip = vip;
        // The chosen level counts as already owned when it is not above the user's stored level;
        // otherwise its membership price is added to the total.
        boolean isVipValid = vip.getVip() <= spConstant.getVip();
        // Level 0 is the no-discount choice: icon, saving and saved-amount labels become
        // INVISIBLE, so they keep their space.
        ivVip.setVisibility(vip.getVip() == 0 ? View.INVISIBLE : View.VISIBLE);
        ivVip.setImageResource(VipUtils.getVipTextIcon(vip.getVip()));
        tvSelectVip.setText(vip.getVip() == 0 ? "不使用优惠" : VipUtils.getVipLevelName(vip.getVip()));
        tvSelectSaveMoney.setText("-¥" + vip.getSavePrice());
        tvSelectSaveMoney.setVisibility(vip.getVip() == 0 ? View.INVISIBLE : View.VISIBLE);
        tvOpenVipRemind.setVisibility(isVipValid ? View.INVISIBLE : View.VISIBLE);
        tvNormalVipSavePrice.setVisibility(vip.getVip() == 0 ? View.INVISIBLE : View.VISIBLE);
        tvOpenVipRemind.setText(String.format("（含开通会员¥%s）", vip.getVipPrice()));
        tvNormalVipSavePrice.setText(String.format("已省¥%s", vip.getSavePrice()));
        if (isVipValid) {
            tvAllMoney.setText(String.format("总金额：¥%s", vip.getZupuPrice()));
        }
        else {
            // Example: zupuPrice 48.0 and vipPrice "98" give 146.0, shown as 总金额：¥146.0. An
            // unparsable vipPrice leaves 0, so only the volume price is shown.
            double zupuPrice = vip.getZupuPrice();
            double vipPrice = 0;
            try {
                vipPrice = Double.parseDouble(vip.getVipPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The double sum is rounded half-up to two decimals before display.
            BigDecimal b = new BigDecimal(zupuPrice + vipPrice);
            double totalMoney = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvAllMoney.setText(String.format("总金额：¥%s", totalMoney));
        }
    }

    private void payOrder() {

        showLoading("正在支付...");
        SocialSSOProxy.getToken(this).getToken();
        // Example: a gold user (level 1) choosing diamond with id 7 sends 7, while choosing gold
        // sends null because the levels match.
        if (selectedVip != null) {
            // a vip is only bought along when one is chosen and it differs from the current level
            Integer id = selectedVip.getId() == 0 || spConstant.getVip() == selectedVip.getVip() ? null : selectedVip.getId();

            // Whole-set orders send genealogyId with a null volume id, and single-volume orders do
            // the reverse. The fourth argument is 1 for the watermarked edition, and the fifth is
            // 1 when level 0 is chosen.
            if (isAll)
                getPresenter().createOrder(id,null, genealogyId,hasWatermark ? 1 : 0, selectedVip.getVip() == 0 ? 1:0,payType);
            else
                getPresenter().createOrder(id,zupuId, null,hasWatermark ? 1 : 0, selectedVip.getVip() == 0 ? 1:0,payType);
        }
        popupWindows.add(payTypeWindow);
    }

    public void showPayTypeWindow() {
        // Built once; each later tap shows the same window again at the bottom, anchored to the
        // total label.
        if (payTypeWindow == null) {
            payTypeWindow = new PayTypePopWindow(this, new PayTypePopWindow.PayTypePopCallBack() {
                @Override
                public void onWxClick() {
                    payType = "wx";
                    payOrder();
                }

                @Override
                public void onAliPayClick() {
                    payType = "zfb";
                    payOrder();
                }
            });
        }
        payTypeWindow.showAtBottom(tvAllMoney);
    }

    @Override
    public void showZupuDetail(ZupuDetailEntity entity) {
        hideLoading();
        if (entity == null) {
            showToast("服务异常。请稍后再试!");
            finish();
            return;
        }
        // A reply without a genealogy leaves the header empty and requests no prices.
        if (entity.getGenealogy() == null)
            return;

        ZupuEntity e = entity.getGenealogy();
        ImageLoadMnanger.INSTANCE.loadImage(ivCover, R.drawable.icon_default_img, R.drawable.icon_default_img
                , UpYunConstants.applyStyle(e.getCover(), UpYunConstants.styleVertical));
        tvName.setText(e.getCoverName());

        // The server's id replaces the intent value, so the relation lookup and later orders use
        // it.
        zupuId = Integer.parseInt(e.getId());

        shareEntity.setTitle(e.getName());
        shareEntity.setDesc(e.getDescription());
        shareEntity.setLinkUrl(e.getUrl());
        shareEntity.setShareAvatar(e.getCover());
        // A failed parse is only logged, and genealogyId keeps its previous value.
        try {
            genealogyId = Integer.parseInt(e.getGenealogyId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (isAll){
            tvZupuIndex.setText("全套");
            getPresenter().getDownloadPrice(spConstant.getVip(), null,genealogyId);

        }
        else {

            // The volume's position among the relations gives its 1-based label; for example, a
            // match at index 2 shows 第3本. Prices are requested only on a match, so an id missing
            // from the relations loads no prices.
            for (int i = 0; i < entity.getRelations().size(); i++) {
                if (("" + zupuId).equals(entity.getRelations().get(i).getId())) {
                    tvZupuIndex.setText("第" + (i + 1) + "本");
                    getPresenter().getDownloadPrice(spConstant.getVip(), zupuId,null);
                    return;
                }
            }
        }
    }

    @Override
    public void showDownloadPrice(ZupuDownloadPriceEntity entity) {
        if (entity == null) {
            showToast("服务异常，请稍后重试");
            finish();
            return;
        }

        // The user's stored level decides which entries appear in each list and how the titles
        // read.
        int vip = spConstant.getVip();
        String huangPrice = "";
        String zuanPrice = "";

        int huangId = 0;
        int zuanId = 0;

        if (entity.getMemberInfo() != null) {
            for (VipBuyPriceEntity vp : entity.getMemberInfo()) {
                // Only 12-month gold and diamond prices are used, and a later match overwrites an
                // earlier one. Without a match, the id stays 0 and the price stays empty.
                if ("vip_huangjin_price".equals(vp.getDictType()) && "12个月".equals(vp.getLabel())) {
                    huangId = vp.getId();
                    huangPrice = vp.getValue();
                }
                if ("vip_zuanshi_price".equals(vp.getDictType()) && "12个月".equals(vp.getLabel())) {
                    zuanId = vp.getId();
                    zuanPrice = vp.getValue();
                }
            }
        }


        if (entity.getHuangjin() != null) {
            ZupuBuyVipEntity huangjin = new ZupuBuyVipEntity();
            huangjin.setId(huangId);
            huangjin.setVip(1);
            huangjin.setSavePrice(hasWatermark ? entity.getHuangjin().getMarkedSavePrice() : entity.getHuangjin().getNoMarkedSavePrice());
            huangjin.setZupuPrice(hasWatermark ? entity.getHuangjin().getFinalMarkedPrice() : entity.getHuangjin().getFinalNoMarkedPrice());
            // Title wording: a level-1 user is told they are gold, higher levels see the plain
            // offer, and level 0 is invited to join.
            huangjin.setTitle(vip == 1 ? String.format("您是黄金会员，本次可省 %s元"
                    , huangjin.getSavePrice()) : vip > 1 ? String.format("黄金会员，本次可省 %s元", huangjin.getSavePrice()) : String.format("开通黄金会员，本次可省 %s元", huangjin.getSavePrice()));
            huangjin.setReadCount("免费查谱 3本/天");
            huangjin.setZupuBuyDiscount("购谱 8折");
            huangjin.setVipPrice(huangPrice);
            // Gold enters vipList for users below level 3 but the inline adapter only for level 0,
            // so a level-1 user can reach gold only through the selection window.
            if (vip < 3)
                vipList.add(huangjin);
            if (vip < 1)
                vipSelectAdapter.addItem(huangjin);
        }

        if (entity.getZuanshi() != null) {
            ZupuBuyVipEntity zuanshi = new ZupuBuyVipEntity();
            zuanshi.setVip(3);
            zuanshi.setId(zuanId);
            zuanshi.setSavePrice(hasWatermark ? entity.getZuanshi().getMarkedSavePrice() : entity.getZuanshi().getNoMarkedSavePrice());
            zuanshi.setZupuPrice(hasWatermark ? entity.getZuanshi().getFinalMarkedPrice() : entity.getZuanshi().getFinalNoMarkedPrice());
            zuanshi.setTitle(vip > 1 ? String.format("您是钻石会员，本次可省 %s元", zuanshi.getSavePrice())
                    : String.format("开通钻石会员，本次可省 %s元", zuanshi.getSavePrice()));
            zuanshi.setReadCount("免费查谱 100本/天");
            zuanshi.setZupuBuyDiscount("购谱 5折");
            // With leftover gold credit, the diamond price is the upgrade difference and the
            // credit is shown. Otherwise it is the 12-month diamond price with empty discount
            // text.
            if (entity.getVipUpgradeInfo()!=null&&entity.getVipUpgradeInfo().getHuangjinLeftAmount() > 0) {
                zuanshi.setVipPrice(entity.getVipUpgradeInfo().getDiffAmount()+"");

                zuanshi.setVipUpgradeDiscount(String.format("黄金会员已抵%s元",entity.getVipUpgradeInfo().getHuangjinLeftAmount()));
            }
            else {
                zuanshi.setVipPrice(zuanPrice);
                zuanshi.setVipUpgradeDiscount("");
            }

            // Diamond always enters vipList when present, and enters the inline adapter only for
            // users below level 3.
            vipList.add(zuanshi);
            if (spConstant.getVip() < 3)
                vipSelectAdapter.addItem(zuanshi);
        }

        if (entity.getNormal() != null) {
            ZupuBuyVipEntity normal = new ZupuBuyVipEntity();
            // The normal entry sets only a price, which also fills the header price label with the
            // number styled by colorKeywordWithSize.
            normal.setZupuPrice(hasWatermark ? entity.getNormal().getFinalMarkedPrice() : entity.getNormal().getFinalNoMarkedPrice());
            vipList.add(normal);

            String showValue = "￥" + normal.getZupuPrice();
            tvZupuPrice.setText(ColorUtil.colorKeywordWithSize(showValue, "#333333", "" + normal.getZupuPrice(), -1, true));
        }

        // The first entry whose level equals the adapter's selection drives the summary; if none
        // matches, selectedVip stays null.
        for (ZupuBuyVipEntity eee : vipList) {
            if (vipSelectAdapter.getSelectedVip() == eee.getVip()) {
                updateSelectedVip(eee);
                break;
            }
        }
    }
}
