/*
 * Shows a genealogy book page by page in a ViewPager and limits reading past the fifth page
 * according to purchase and VIP state. initData reads the book id and page count from the
 * launching intent, builds the page adapter and asks the presenter for the book. showZupuDetail
 * fills in the title, favorite icon, share data and related books. showPayInfo sets the flags
 * hasPurchased, unlimited and freeReadTimes, which the page listener and onPageEntered read to
 * keep the reader at or before index 4 and to offer a remind or VIP popup. Payments go out through
 * popups to the presenter, to ZupuPayActivity or to WeChat, whose EventBus result schedules a
 * delayed status query. onBackPressed returns the current id to the caller when anything changed.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.view.photoview.PhotoViewAttacher;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuReadContract;
import cn.beldaria.familytree.mvp.model.other.VipBuyPriceEntity;
import cn.beldaria.familytree.mvp.model.other.VipItemDetailEntity;
import cn.beldaria.familytree.mvp.model.other.VipItemListEntity;
import cn.beldaria.familytree.mvp.model.topic.ShareEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuBookMarkListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuPayInfoEntity;
import cn.beldaria.familytree.mvp.presenter.zupu.ZupuReadPresenter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuPreviewAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PayTypePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.VipBuyPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuBookMarkPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuBuyPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuDownloadPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuPageInputPopWindow;
import cn.beldaria.familytree.ui.event.WxPayEvent;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.share.WxShareUtils;

import com.vellebex.android.socialsdk.sso.SocialSSOProxy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the listener for the popups it opens, so their buttons call back into the
 * methods below.
 */
public class ZupuReadActivity extends BaseMvpActivity<ZupuReadContract.PresenterImpl> implements ZupuReadContract.ViewImpl, WebSharePopWindow.WebSharePopCallBack, ZupuBookMarkPopWindow.AddBookMarkListener, ZupuPageInputPopWindow.PageInputListener, ZupuBuyPopWindow.ZupuBuyListener, PhotoViewAttacher.ZupuImageClickListener, VipBuyPopWindow.VipBuyListener, CommonRemindPopWindow.RemindClickListener {

    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.iv_move_remind)
    TextView ivMoveRemind;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.iv_last_page)
    ImageView ivLastPage;
    @BindView(R.id.tv_pages)
    TextView tvPages;
    @BindView(R.id.iv_next_page)
    ImageView ivNextPage;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.v_image)
    ViewPager vImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Book id, -1 until initData reads the intent; onZupuSelected replaces it when the reader
     * switches to a related book.
     */
    private int zupuId = -1;

    /**
     * The intent value is shown first, and showZupuDetail overwrites it with the server's page
     * count.
     */
    private int pageCount = 0;

    /**
     * onPay ignores pay events while this is empty, so no result query is scheduled.
     */
    private String orderNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_zupu_read;
    }


    /**
     * Each popup is created on first use, added to popupWindows and reused afterwards.
     */
    private WebSharePopWindow sharePopWindow;
    private ZupuDownloadPopWindow downloadPopWindow;
    private ZupuBookMarkPopWindow bookMarkPopWindow;
    private ZupuPageInputPopWindow pageInputPopWindow;
    private ZupuBuyPopWindow buyPopWindow;   //zupu购买框，可下载或购买


    private ShareEntity shareEntity;

    private ZupuPreviewAdapter previewAdapter;
    private CommonRemindPopWindow remindPopWindow;

    /**
     * Message code for the delayed payment query that onPay posts and onHandleMessage handles.
     */
    private final int queryWhat = 100;

    @Override
    protected ZupuReadContract.PresenterImpl createPresenter() {
        return new ZupuReadPresenter(this, this);
    }

    @Override
    protected void initListeners() {
        // Needed for onPay to receive WxPayEvent; onDestroy unregisters it so the bus drops its
        // reference to this activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(WxPayEvent event) {
        // Pay events only matter while an order from this screen is pending.
        if (!TextUtils.isEmpty(orderNo)) {
            if (event.getResp().errCode == 0) {  //支付成功
                //查询支付成功与否
                showLoading("正在查询支付结果....");
                // Waits 2000 ms before onHandleMessage asks the presenter about orderNo; the
                // loading message stays up until a callback calls hideLoading.
                handler.sendEmptyMessageDelayed(queryWhat, 2000);
            } else {
                hideLoading();
                showToast("微信支付取消了");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 501 is the request code onPayClick uses to start ZupuPayActivity; on success the book
        // state is reloaded through likePage.
        if (requestCode == 501) {
            if (resultCode == RESULT_OK) {
                //成功支付完成
                getPresenter().likePage(zupuId);
            }
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void initData() {
        shareEntity = new ShareEntity();
        zupuId = getIntent().getIntExtra("zupu_id", -1);
        // If the count extra is missing this stays -1 and shows "1/-1" until showZupuDetail
        // supplies the real count.
        pageCount = getIntent().getIntExtra("count", -1);
        tvPages.setText("1/" + pageCount);
        previewAdapter = new ZupuPreviewAdapter(getSupportFragmentManager(), zupuId, pageCount, this);

        vImage.setAdapter(previewAdapter);
        vImage.setOffscreenPageLimit(0);

        // Locally stored level, read by the gating prompts and pay requests; showVipItems may
        // later overwrite it with the server value.
        vipLevel = spConstant.getVip();  //获取当前等级


        getPresenter().likePage(zupuId);
        getPresenter().loadPage(zupuId);
    }

    @OnClick({R.id.iv_back, R.id.iv_favorite, R.id.iv_last_page, R.id.tv_pages, R.id.iv_next_page, R.id.tv_download, R.id.iv_share, R.id.tv_book_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_favorite:
                getPresenter().collectPage(zupuId);   //修改收藏状态
                break;
            case R.id.iv_last_page:
                // The bounds check keeps the pager from going below index 0.
                if ((vImage.getCurrentItem() - 1) >= 0)
                    vImage.setCurrentItem(vImage.getCurrentItem() - 1);   //设置V_pager 显示哪一页
                break;
            case R.id.tv_pages:
                if (pageInputPopWindow == null) {
                    pageInputPopWindow = new ZupuPageInputPopWindow(this, this);
                    popupWindows.add(pageInputPopWindow);
                }
                pageInputPopWindow.show(tvTitle);
                break;
            case R.id.iv_next_page:
                // Stops at the last index, pageCount - 1. Moving forward goes through
                // onPageSelected, which may pull the reader back to index 4.
                if ((vImage.getCurrentItem() + 1) < pageCount)
                    vImage.setCurrentItem(vImage.getCurrentItem() + 1);
                break;
            case R.id.tv_download:
                showLoading();
                // The null third argument asks for pay info on this book itself; onZupuSelected
                // passes a root id in that slot instead.
                getPresenter().loadPayInfo(vipLevel, zupuId, null);
                break;
            case R.id.iv_share:
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(this, this);
                    popupWindows.add(sharePopWindow);
                }
                sharePopWindow.showAt(tvTitle);
                break;
            case R.id.tv_book_mark:
                if (bookMarkPopWindow == null) {
                    bookMarkPopWindow = new ZupuBookMarkPopWindow(this, this);
                    popupWindows.add(bookMarkPopWindow);
                }
                bookMarkPopWindow.showAtTop(tvTitle);
                // Called each time the bookmark popup opens, and again in showBookmarkAdded after
                // a successful add.
                getPresenter().saveReadProgress(zupuId, 0);
                break;
            default:
                break;
        }
    }


    private VipBuyPopWindow vipBuyPopWindow;   //会员购买popup

    private String coverName;

    private PayTypePopWindow payTypePopWindow;   //微信和支付宝的选择弹框

    private String payType;

    @Override
    public void showDownloadPrice(ZupuDownloadPriceEntity entity) {
        hideLoading();
        // An open buy popup only refreshes its prices. A closed one opens with the current id, the
        // cover name and the relations list from showZupuDetail.
        if (buyPopWindow == null) {
            buyPopWindow = new ZupuBuyPopWindow(this, this);
            popupWindows.add(buyPopWindow);
        }
        if (buyPopWindow.isShowing()) {
            buyPopWindow.updatePriceEntity(entity);   //更新弹框
        } else {
            buyPopWindow.showBuyWindow(tvTitle, zupuId, coverName, relations, entity);  //展示弹框
        }
    }

    @Override
    public void showBookmarks(ZupuBookMarkListEntity entity) {
        if (entity == null) {
            return;
        }

        // Precondition: the bookmark button has already created bookMarkPopWindow, because this
        // method never creates it.
        bookMarkPopWindow.updateBookMarks(entity);  //更新书签列表
    }


    @Override
    public void onShareWxCircle() {
        // The share fields are filled by showZupuDetail. Only the last flag differs from
        // onShareWx.
        WxShareUtils.shareWebPage(this, shareEntity.getTitle(), shareEntity.getDesc(),
                shareEntity.getShareAvatar(), shareEntity.getLinkUrl(), false);
    }

    @Override
    public void onShareWx() {
        WxShareUtils.shareWebPage(this, shareEntity.getTitle(), shareEntity.getDesc(),
                shareEntity.getShareAvatar(), shareEntity.getLinkUrl(), true);

    }

    private ZupuPayInfoEntity payInfo;
    private boolean hasPurchased = false;   //是否买过
    /**
     * Copied from dueTimes and shown as the remaining count in the remind prompt.
     */
    private int freeReadTimes = 0;
    private boolean unlimited = false;   //是否有权，无限制查看
    /**
     * Related books of the current book, owned here and handed to the buy popup; onZupuSelected
     * reads its first entry as the root.
     */
    private List<ZupuEntity> relations = new ArrayList<>();

    @Override
    public void showPayInfo(ZupuPayInfoEntity entity) {   //族谱的支付信息，是否已经购买了
        if (entity == null) {
            showToast("出现未知错误，请稍后重试");
            finish();
            return;
        }
        payInfo = entity;

        // Example: dueTimes 3 gives hasPurchased true, unlimited false and a prompt offering 3
        // reads. Exactly 9999 also sets unlimited, so pages past index 4 open with no prompt. A
        // value of 0 or less leaves hasPurchased false, so moving past index 4 snaps back and
        // offers VIP.
        hasPurchased = payInfo.getDueTimes() > 0;

        unlimited = payInfo.getDueTimes() == 9999;

        freeReadTimes = payInfo.getDueTimes();

        // Runs only after the flags above are set, so the gate already holds the new purchase
        // state.
        getPresenter().openZupu(spConstant.getAccessToken());
    }

    @Override
    public void onLeftClick(String tag) {

    }

    @Override
    public void onRightClick(String tag) {
        // Reached when the reader confirms the remind popup. unlimited is set before the move, so
        // onPageSelected lets the reader stay on the target. The tag is the 0-based index saved
        // when the prompt opened: swiping to index 6 stores "6" and jumps back there.
        unlimited = true;
        int position = Integer.parseInt(tag);
        vImage.setCurrentItem(position);
        getPresenter().loadPageOutline(zupuId);
    }

    @Override
    public void addBookMark(String remark) {
        // Bookmarks are stored 1-based: index 2 is saved as page 3, and openBookMarkPage subtracts
        // 1 again.
        getPresenter().addBookmark(zupuId, vImage.getCurrentItem() + 1, remark);
    }

    @Override
    public void showBookmarkAdded(NormalEntity entity) {
        if (entity == null) {
            return;
        }

        if (entity.getCode() == 0) {
            showToast("添加成功");
            getPresenter().saveReadProgress(zupuId, 0);
        } else {
            showToast("服务异常,添加失败");
        }
    }

    @Override
    public void showWxPayOrder(NormalEntity entity) {
        hideLoading();
        if (entity == null) {
            return;
        }
        // Code 0 marks the book as bought here. Code 2 hands the order to startPay and closes this
        // screen. Any other code is silent.
        if (entity.getCode() == 0) {
            showToast("支付成功");
            hasPurchased = true;
            zupuChanged = true;
        } else if (entity.getCode() == 2) {
            startPay(payType, entity);
            finish();
        }
    }

    @Override
    public void showWxPayResult(NormalEntity entity) {
        hideLoading();
        if (entity == null) {
            showToast("服务异常");
            return;
        }

        // The screen closes right after payment starts, so no result is handled here afterwards.
        startPay(payType, entity);   //调起支付

        finish();   //关闭当前页
    }

    @Override
    public void showActionResult(NormalEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getCode() == 0) {
            showToast("删除成功");
        } else {
            showToast("删除失败");
        }
    }

    @Override
    public void showPayResult(NormalEntity<PayEntity> entity) {
        hideLoading();
        if (entity == null) {
            showToast("支付出现异常，请稍后重试");
            return;
        }
        String status = entity.getData().getStatus();
        // Only the status "complete" counts as paid, and in that case the book state is reloaded.
        if (!TextUtils.isEmpty(status) && status.equals("complete")) {   //支付成功后的
            showToast("支付成功");
            hasPurchased = true;
            zupuChanged = true;

            getPresenter().likePage(zupuId);
        } else {
            showToast("支付出现异常，请稍后重试");
        }
    }

    @Override
    public void showZupuDetail(ZupuDetailEntity entity) {
        if (entity == null) {
            showToast("出现未知错误，请稍后重试");
            finish();
            return;
        }

        if (entity.getGenealogy() != null) {
            ZupuEntity genealogy = entity.getGenealogy();
            // Kept from the genealogy detail together with the title and cover name.
            price = genealogy.getPrice();
            tvTitle.setText(genealogy.getName());
            // The server count replaces the intent count. The adapter, current index and indicator
            // are then reset to the first page to match it.
            pageCount = genealogy.getPagesCount();

            coverName = genealogy.getCoverName();

            // Only a category exactly equal to "favorite" shows the filled icon; null or any other
            // value shows the white one.
            boolean isFavorite = !TextUtils.isEmpty(genealogy.getCategory()) && genealogy.getCategory().equals("favorite");
            if (isFavorite) {   //已经收藏
                ivFavorite.setImageResource(R.drawable.icon_favorite_zupu);
            } else {
                ivFavorite.setImageResource(R.drawable.icon_zupu_favorite_white);
            }

            shareEntity.setTitle(genealogy.getName());
            shareEntity.setDesc(genealogy.getDescription());
            shareEntity.setLinkUrl(genealogy.getUrl());
            shareEntity.setShareAvatar(genealogy.getCover());

            //更新页码
            previewAdapter.updatePages(zupuId, pageCount);
            vImage.setCurrentItem(0);
            tvPages.setText("1/" + pageCount);
        }

        if (entity.getRelations() != null) {
            // Replaced only when the response includes relations; a null list keeps the earlier
            // ones.
            relations.clear();
            relations.addAll(entity.getRelations());
        }
    }

    @Override
    protected void initListener() {
        vImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the first visible position. The swipe hint is hidden once a scroll reports
                // anything but 0, and nothing here shows it again.
                if (i != 0 && ivMoveRemind.getVisibility() == View.VISIBLE) {  //对左滑进行提醒
                    ivMoveRemind.setVisibility(View.GONE);
                }


            }

            @Override
            public void onPageSelected(final int position) {
                String content = (position + 1) + "/" + pageCount;
                // The color span covers index 0 up to the slash: for position 2 of 10 the text is
                // "3/10" and the range 0 to 1 covers the "3".
                tvPages.setText(ColorUtil.colorSpan(content, "#CCCCCC", 0, content.indexOf("/")));

                // Each arrow switches to its "has" icon only when a page exists in that direction.
                if (position < pageCount - 1) {
                    ivNextPage.setImageResource(R.drawable.icon_has_right);
                } else {
                    ivNextPage.setImageResource(R.drawable.icon_has_not_right);
                }

                if (position > 0) {
                    ivLastPage.setImageResource(R.drawable.icon_has_left);
                } else {
                    ivLastPage.setImageResource(R.drawable.icon_has_not_left);
                }


                //如果是5页，根据是否购买过，权限无限制，进行弹框提醒
                if (position >= 5) {
                    // Index 5 is the sixth page. A buyer with limited reads gets the prompt. An
                    // unlimited buyer passes with no action. A non-buyer is sent back to index 4
                    // and, below level 3, offered VIP.
                    if (hasPurchased) {
                        if (!unlimited) {
                            if (remindPopWindow == null) {
                                remindPopWindow = new CommonRemindPopWindow(ZupuReadActivity.this, ZupuReadActivity.this);
                                popupWindows.add(remindPopWindow);
                            }

                            // Level 1 gets one member label and every other level gets the other
                            // one; the count shown is freeReadTimes.
                            String contents = String.format("尊敬的%s，您今天还有%s次免费阅读族谱次数，是否消耗1次阅读本谱？", vipLevel == 1 ? "黄金会员" : "钻石会员", freeReadTimes);
                            remindPopWindow.showWithTextsAndTag(tvDownload, contents, "取消", "确认", position + "");
                            // Setting index 4 here calls this listener again with position 4,
                            // which is below the gate, so it does not loop.
                            vImage.setCurrentItem(4);
                        }
                    } else {
                        vImage.setCurrentItem(4);
                        // Below level 3 the VIP purchase popup is offered; level 3 or higher only
                        // gets a toast.
                        if (vipLevel < 3) {
                            showVipBuyPopup();
                        } else {
                            showToast("今天已经阅100本族谱，休息一下明天再来吧！");
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only after initData has built the adapter.
        if (previewAdapter != null) {
            getPresenter().likePage(zupuId);
        }
    }


    @Override
    public void openBookMarkPage(int page) {

        // Bookmark pages are 1-based, while pager indexes are 0-based.
        vImage.setCurrentItem(page - 1);
    }

    @Override
    public void onPageEntered(int page) {
        // Only the upper bound is checked here.
        if (page > pageCount) {
            showToast("超过最大值，请重新输入");
            return;
        }
        // page > 5 matches index >= 5 in onPageSelected. When nothing has been bought, no branch
        // moves the pager, so the reader stays where they are.
        if (page > 5) {   //如果是5页，弹框提醒
            if (hasPurchased) {
                if (!unlimited) {
                    if (remindPopWindow == null) {
                        remindPopWindow = new CommonRemindPopWindow(this, this);
                        popupWindows.add(remindPopWindow);
                    }

                    String contents = String.format("尊敬的%s，您今天还有%s次免费阅读族谱次数，是否消耗1次阅读本谱？", vipLevel == 1 ? "黄金会员" : "钻石会员", freeReadTimes);
                    // The 0-based target travels as the tag and comes back in onRightClick:
                    // entering page 7 stores "6".
                    remindPopWindow.showWithTextsAndTag(tvDownload, contents, "取消", "确认", (page - 1) + "");
                    return;
                }

                // Unlimited buyers jump straight to the requested page.
                vImage.setCurrentItem(page - 1);

            }
        } else {
            vImage.setCurrentItem(page - 1);
        }
    }

    private int vipLevel;   //当前用户vip level

    /**
     * Filled by showVipItems; showVipBuyPopup needs both of them.
     */
    private VipItemDetailEntity vip1Detail;
    private VipItemDetailEntity vip3Detail;

    /**
     * Set by purchases, favorite changes and book switches; onBackPressed then returns RESULT_OK
     * with the current zupuId.
     */
    private boolean zupuChanged = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBuyClicked(VipBuyPriceEntity entity) {
        // Remembered for requestPay, which runs only after the pay type is chosen.
        priceId = entity.getId();

        if (payTypePopWindow == null) {
            // The pay-type popup is built once. Each callback sets payType to "wx" or "zfb" and
            // then requests payment.
            payTypePopWindow = new PayTypePopWindow(this, new PayTypePopWindow.PayTypePopCallBack() {
                @Override
                public void onWxClick() {
                    payType = "wx";
                    requestPay();
                }

                @Override
                public void onAliPayClick() {
                    payType = "zfb";
                    requestPay();
                }

            });
        }
        payTypePopWindow.showAtBottom(tvPages);
    }


    private void requestPay() {
        String token = SocialSSOProxy.getToken(this).getToken();
        // priceId -1 means no VIP price was chosen, so the book order call runs; otherwise the
        // chosen VIP price is paid.
        if (priceId == -1) {
            getPresenter().submitZupuInfo(token, payType, "0", "", zupuId);
        } else {
            getPresenter().searchZupuPages(token, priceId, payType);
        }
    }

    @Override
    public void onProxyBuyClicked() {
        IntentConstant.startJiBaiH5Detail(this, String.format(H5Constants.PROXY_BUY_URL, spConstant.getUserId()));
    }

    @Override
    public void onMoreDetailsClicked() {
        IntentConstant.startVipDetail(this);
    }


    @Override
    public void onPayClick(boolean isDeposit, int vipLevel, int zupuId) {   //弹框的点击
        //如果是isDeposit，则跳入专门的充值页面；不是，则弹出下载弹框
        if (!isDeposit) {
            if (downloadPopWindow == null) {
                downloadPopWindow = new ZupuDownloadPopWindow(this);
                popupWindows.add(downloadPopWindow);
            }

            // Uses the activity's current book id, not the zupuId argument.
            downloadPopWindow.showWithZupuIdNumber(tvTitle, this.zupuId);

        } else {
            // A zupuId of -1 from the popup sends the current book id with is_all true; any other
            // value sends that id with is_all false. The result comes back to onActivityResult
            // under request code 501.
            boolean isAll = zupuId == -1;
            startActivityForResult(new Intent(this, ZupuPayActivity.class).
                    putExtra("zupu_id", isAll ? this.zupuId : zupuId).
                    putExtra("is_all", isAll).
                    putExtra("type", isDeposit).
                    putExtra("vip", vipLevel), 501);
        }

    }

    @Override
    public void showVipItems(VipItemListEntity entity) {
        hideLoading();
        // The server's level replaces the stored one. Null details keep the earlier values.
        vipLevel = entity.getCurrentVipLevel();
        if (entity.getVip1() != null) {
            vip1Detail = entity.getVip1();
        }

        if (entity.getVip3() != null) {
            vip3Detail = entity.getVip3();
        }

    }

    private void showVipBuyPopup() {
        hideLoading();
        if (vipBuyPopWindow == null) {
            vipBuyPopWindow = new VipBuyPopWindow(this, this);
            popupWindows.add(vipBuyPopWindow);
        }
        // The popup is created before this check, but it only opens when both VIP details have
        // arrived.
        if (vip1Detail == null || vip3Detail == null) {
            showToast("数据异常，请稍后再试！");
            return;
        }
        vipBuyPopWindow.showVipPrices(tvTitle, vip1Detail.getPrice(),
                vip3Detail.getPrice(),
                vipLevel,
                vip1Detail.getData().getRemark(),
                vip3Detail.getData().getRemark(), true);   //展示vip购买弹框
    }

    @Override
    public void toggleControls() {
        // The title bar's visibility decides the direction for all three views. INVISIBLE keeps
        // their layout space, so the pager does not resize.
        if (rlTitle.getVisibility() == View.VISIBLE) {
            rlTitle.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);

            tvDownload.setVisibility(View.INVISIBLE);
        } else {
            rlTitle.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);

            tvDownload.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showShareLink(NormalEntity<String> entity) {
        // Handles the favorite toggle result: the data "favorite" means favorited, and any other
        // non-null string means removed.
        if (entity == null || entity.getData() == null) {
            return;
        }
        zupuChanged = true;
        if (entity.getData().equals("favorite")) {
            ivFavorite.setImageResource(R.drawable.icon_favorite_zupu);
            showToast("收藏族谱成功");
        } else {
            ivFavorite.setImageResource(R.drawable.icon_zupu_favorite_white);
            showToast("取消收藏族谱");
        }
    }

    @Override
    public void onZupuSelected(Integer selectedId) {
        if (selectedId == null) {
            try {
                // With no selection the first relation's id is used as the root. An empty list or
                // a non-numeric id throws, is caught, and no request is sent.
                int rootId = Integer.parseInt(relations.get(0).getGenealogyId());
                getPresenter().loadPayInfo(vipLevel, null, rootId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getPresenter().loadPayInfo(vipLevel, selectedId, null);
            // The switch happens after the pay-info request, which already received the new id,
            // and before the reloads, which read zupuId.
            zupuId = selectedId;
            zupuChanged = true;
            getPresenter().likePage(zupuId);
            getPresenter().loadPage(zupuId);
        }
    }

    @Override
    public void deleteBookMark(int markId) {
        getPresenter().loadPageCount(markId);
    }

    @Override
    public void onBackPressed() {
        if (zupuChanged) {
            // The possibly switched id is written into this activity's own intent, which is then
            // returned as the result.
            getIntent().putExtra("zupu_id", zupuId);
            setResult(RESULT_OK, getIntent());
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Price from the genealogy detail.
     */
    private double price = 0;

    /**
     * -1 until onBuyClicked stores a VIP price id.
     */
    private int priceId = -1;

    @Override
    protected void onHandleMessage(Message msg) {
        // Only the delayed query posted by onPay is handled; the order number is read when the
        // message fires, not when it was posted.
        if (msg.what == queryWhat) {
            getPresenter().payForPage(orderNo);
        }
    }
}
