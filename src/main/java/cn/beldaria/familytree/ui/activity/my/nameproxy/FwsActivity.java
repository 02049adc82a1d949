/*
 * Shows a service-provider dashboard: a header with avatar, role badge, award amount and expiry
 * text, over three tabs for team, detail list and certificates. initData asks FwsPresenter to load
 * the info for the stored user id and opens the team tab; the presenter answers through
 * showFwsInfo, which fills the header and may pop an expiry reminder. Tabs share one container,
 * where each fragment is created on first use and later only hidden or shown. canStay, set in
 * showFwsInfo, decides in onRemindAction whether the reminder's action also finishes the screen.
 */
package cn.beldaria.familytree.ui.activity.my.nameproxy;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.FwsInfoEntity;
import cn.beldaria.familytree.mvp.view.popupwindow.other.FwsRemindWindow;
import cn.beldaria.familytree.ui.activity.my.vip.NewVipActivity;
import cn.beldaria.familytree.ui.fragment.FwsDetailListFragment;
import cn.beldaria.familytree.ui.fragment.FwsMyTeamFragment;
import cn.beldaria.familytree.ui.fragment.ZhengShuFragment;
import cn.beldaria.familytree.ui.presenter.FwsPresenter;
import cn.beldaria.familytree.ui.view.FwsView;
import cn.beldaria.familytree.utils.StatusBarUtil;

import java.math.BigDecimal;

public class FwsActivity extends BaseActivity<BaseView,FwsPresenter> implements FwsView, FwsRemindWindow.FwsPopListener {
    @BindView(R.id.fws_icon_iv)
    ImageView mIconIv;
    @BindView(R.id.fws_icon_iv2)
    ImageView mIconIv2;
    @BindView(R.id.fws_name_tv)
    TextView mNameTv;
    @BindView(R.id.fws_identy_iv)
    ImageView mIdentyIv;
    @BindView(R.id.fws_money_tv)
    TextView mMoneyTv;
    @BindView(R.id.fws_detail_tv)
    TextView mDetailTv;
    @BindView(R.id.fws_detail_view)
    View mDetailView;
    @BindView(R.id.fws_team_tv)
    TextView mTeamTv;
    @BindView(R.id.fws_team_view)
    View mTeamView;
    @BindView(R.id.fws_book_tv)
    TextView mBookTv;
    @BindView(R.id.fws_book_view)
    View mBookView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;

    @BindView(R.id.toolbar_name)
    TextView mToolbarNameTv;


    /**
     * Tab ids used by switchTab and showFragment; initData opens MyTeamType through the literal 0.
     */
    private static final int MyTeamType=0;
    private static final int DetailType=1;
    private static final int ZhengshuType=2;

    private FwsMyTeamFragment myTeamFragment;
    private FwsDetailListFragment detailListFragment;
    private ZhengShuFragment zhengShuFragment;
    private FwsRemindWindow remindWindow;
    /**
     * True until showFwsInfo finds the service expired without a contract status of 1;
     * onRemindAction reads it.
     */
    private boolean canStay = true;

    /**
     * Hides every fragment already created, then adds the chosen one the first time or shows it
     * later, all in one transaction, so for a known type only that tab is visible and earlier
     * fragments keep their state.
     */
    private void showFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 隐藏所有的Fragment
        hideFragments(transaction);

        switch (type) {
            case MyTeamType:

                if (myTeamFragment == null) {
                    myTeamFragment = new FwsMyTeamFragment();
                    transaction.add(R.id.fws_container, myTeamFragment);
                } else {
                    // 不为空那么就直接把它显示出来就可以了。
                    transaction.show(myTeamFragment);

                }
                break;
            case DetailType:
                if (detailListFragment == null) {
                    detailListFragment = new FwsDetailListFragment();
                    transaction.add(R.id.fws_container, detailListFragment);
                } else {
                    transaction.show(detailListFragment);
                }
                break;

            case ZhengshuType:


                if (zhengShuFragment == null) {
                    zhengShuFragment = new ZhengShuFragment();
                    transaction.add(R.id.fws_container, zhengShuFragment);
                } else {
                    transaction.show(zhengShuFragment);
                }
                break;

        }
        transaction.commit();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showFwsInfo(FwsInfoEntity infoEntity) {

       // The facilitator flag is checked first, so a user with both flags gets the 服务商 title and
       // badge; users with neither get the single large avatar and no badge.
       if (spConstant.getFacilitator(1)==1){
            mToolbarNameTv.setText("服务商");
            mIconIv.setVisibility(View.GONE);
            mIconIv2.setVisibility(View.VISIBLE);
            mIdentyIv.setVisibility(View.VISIBLE);
           mIdentyIv.setImageResource(R.drawable.fws_icon);
            ImageLoadMnanger.INSTANCE.loadImage(mIconIv2,R.drawable.default_man_head,R.drawable.default_man_head,infoEntity.getAvatar());
        }else if (spConstant.getAgency()==1){
            mToolbarNameTv.setText("姓氏大使");
            mIconIv.setVisibility(View.GONE);
            mIconIv2.setVisibility(View.VISIBLE);
            mIdentyIv.setVisibility(View.VISIBLE);
            mIdentyIv.setImageResource(R.drawable.daili_icon);
            ImageLoadMnanger.INSTANCE.loadImage(mIconIv2,R.drawable.default_man_head,R.drawable.default_man_head,infoEntity.getAvatar());
        }else{
            mIconIv.setVisibility(View.VISIBLE);
            mIconIv2.setVisibility(View.GONE);
            mIdentyIv.setVisibility(View.GONE);
           ImageLoadMnanger.INSTANCE.loadImage(mIconIv,R.drawable.default_man_head,R.drawable.default_man_head,infoEntity.getAvatar());
        }

        // The award goes through Double.valueOf and is rounded to two places, then concatenated as
        // a double, so 3.1 shows as 3.1 and 12 as 12.0.
        mMoneyTv.setText(""+roundTwoDecimals(Double.valueOf(infoEntity.getAward())));
        mNameTv.setText(infoEntity.getName());

        boolean needShowRemind = false;
        // An expired service always triggers the reminder; a live one triggers it only when the
        // absolute day difference is 30 or less and the last reminder date saved in SpConstant is
        // not today, so at most once per day. Math.abs keeps the sign of diffday out of the text.
        if (infoEntity.isExpire()) {
            needShowRemind = true;
            tvLeftTime.setText(String.format("已经过期%s天", Math.abs(infoEntity.getDiffday())));
        } else {
            tvLeftTime.setText(String.format("还有%s天到期", Math.abs(infoEntity.getDiffday())));
            if (Math.abs(infoEntity.getDiffday()) <= 30) {
                String lastPop = SpConstant.getInstance(this).getFwsPop();
                String today = TimeUtil.formatNow("yyyy-MM-dd");
                needShowRemind = !today.equals(lastPop);
            }
        }

        // canStay is false only when expired and the merchant is missing or its contract status is
        // not 1; expired with contract status 1 keeps it true, and any unexpired info keeps it
        // true.
        canStay = !(infoEntity.isExpire() && (infoEntity.getMerchant() == null || 1 != infoEntity.getMerchant().getContractStatus()));

        if (needShowRemind) {
            // The window is built once and reused for later calls.
            if (null == remindWindow) {
                remindWindow = new FwsRemindWindow(this, this);
            }
            remindWindow.showRemind(tvLeftTime, Math.abs(infoEntity.getDiffday()), infoEntity.isExpire(), canStay);
            // Today's date is saved after every shown reminder, including expired ones, which is
            // what limits the 30-day case to once a day.
            SpConstant.getInstance(this).setFwsPop(TimeUtil.formatNow("yyyy-MM-dd"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fws;
    }

    @Override
    public void initData() {
        presenter.loadFwsInfo(spConstant.getUserId());
        switchTab(0);
    }

    @Override
    public void initViews() {
        StatusBarUtil.applyStatusBarHeight(this,mToolbar);
        StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.fws_yellow));
    }

    /**
     * Only fragments already created are hidden; null ones have never been added to the container.
     */
    public void hideFragments(FragmentTransaction ft) {
        if (myTeamFragment != null) {
            ft.hide(myTeamFragment);
        }
        if (detailListFragment != null) {
            ft.hide(detailListFragment);
        }
        if (zhengShuFragment != null) {
            ft.hide(zhengShuFragment);
        }
    }

    @Override
    public FwsPresenter createPresenter() {
        // The activity serves as lifecycle provider, context and view for the presenter.
        return new FwsPresenter(this,this,this);
    }


    @OnClick({R.id.fws_detail_rl, R.id.fws_team_rl, R.id.fws_book_rl,R.id.toolbar_back_view,R.id.tv_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.fws_detail_rl:
                switchTab(DetailType);
                mDetailTv.setTextColor(getResources().getColor(R.color.fws_yellow));
                mDetailView.setBackgroundColor(getResources().getColor(R.color.fws_yellow));
                mTeamTv.setTextColor(getResources().getColor(R.color.text_9));
                mTeamView.setBackgroundColor(Color.TRANSPARENT);
                mBookTv.setTextColor(getResources().getColor(R.color.text_9));
                mBookView.setBackgroundColor(Color.TRANSPARENT);
                break;
            case R.id.fws_team_rl:
                switchTab(MyTeamType);
                mTeamTv.setTextColor(getResources().getColor(R.color.fws_yellow));
                mTeamView.setBackgroundColor(getResources().getColor(R.color.fws_yellow));
                mDetailTv.setTextColor(getResources().getColor(R.color.text_9));
                mDetailView.setBackgroundColor(Color.TRANSPARENT);
                mBookTv.setTextColor(getResources().getColor(R.color.text_9));
                mBookView.setBackgroundColor(Color.TRANSPARENT);
                break;
            case R.id.fws_book_rl:

                mBookTv.setTextColor(getResources().getColor(R.color.fws_yellow));
                mBookView.setBackgroundColor(getResources().getColor(R.color.fws_yellow));
                mDetailTv.setTextColor(getResources().getColor(R.color.text_9));
                mDetailView.setBackgroundColor(Color.TRANSPARENT);
                mTeamTv.setTextColor(getResources().getColor(R.color.text_9));
                mTeamView.setBackgroundColor(Color.TRANSPARENT);

                switchTab(ZhengshuType);

                break;
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
            case R.id.tv_more:
                // Opens NewVipActivity without finishing this screen.
                startActivity(new Intent(this,NewVipActivity.class));
                break;
        }
    }

    /**
     * Rounds HALF_UP on the exact binary value of d, so 2.456 gives 2.46, while 1.005, held as a
     * double just below that, gives 1.0.
     */
    public double roundTwoDecimals(Double d) {
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Only the three tab ids do anything; other values leave the fragments as they are.
     */
    public void switchTab(int type) {

        switch (type) {
            case MyTeamType:
                showFragment(MyTeamType);
                break;
            case DetailType:

                showFragment(DetailType);
                break;
            case ZhengshuType:
                showFragment(ZhengshuType);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reminder is dismissed whenever the screen pauses; it is not reopened on resume, only
        // by a later showFwsInfo that decides to show it.
        if (remindWindow != null && remindWindow.isShowing()) {
            remindWindow.dismiss();
        }
    }

    @Override
    public void onRemindAction() {
        // When canStay is false the screen finishes after the reminder action; otherwise it stays
        // open.
        if (!canStay) {
            finish();
        }
    }

    public void setTeamCount( String count){
        // Rewrites the team tab label with the count in parentheses, so "5" gives 我的团队(5).
        mTeamTv.setText("我的团队("+count+")");
    }


}
