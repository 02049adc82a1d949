/*
 * Shows the user's balance figures, the card of the user who invited them, and a paged list of the
 * team they invited, and lets them share an invitation or open the wallet screen. Every fetch goes
 * through presenter.loadSpreadInfo with the user id, the current page, a page size of 10 and the
 * sort key, and the result comes back through showSpread. pageNum, sortType and teamList are
 * shared by the refresh, load-more, sort-toggle and result paths. Setting pageNum to 1 before a
 * request makes showSpread clear teamList before it appends the new rows.
 */
package cn.beldaria.familytree.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.NativeAdapter;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.entity.SpreadEntity;
import cn.beldaria.familytree.ui.adapter.InvitationAdapter;
import cn.beldaria.familytree.ui.presenter.TuiGuangPresenter;
import cn.beldaria.familytree.ui.view.TuiGuangView;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述： 推广页
 */

public class SpreadFragment extends BaseFragment<BaseView, TuiGuangPresenter> implements TuiGuangView {
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_px)
    TextView tvPx;
    @BindView(R.id.invation_recy)
    RecyclerView invationRecy;
    /**
     * Sort key sent with every list request; onClick switches it between "date" and "num" in step
     * with the tvPx label.
     */
    private String sortType = "date";
    private InvitationAdapter invitationAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Handed by reference to InvitationAdapter, so it is changed in place with clear and addAll
     * rather than replaced, and notifyDataSetChanged must follow each change.
     */
    private List<SpreadEntity.DataBean.MyGeneralizeTeamBean> teamList = new ArrayList<>();
    /**
     * Page of the latest request, starting at 1; load-more raises it before fetching, while
     * refresh and a sort change set it back to 1.
     */
    private int pageNum = 1;
    private NativeAdapter nativeAdapter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_indentfy)
    ImageView ivIndentfy;
    @BindView(R.id.bt_addfriend)
    TextView btAddfriend;
    @BindView(R.id.tv_create_name)
    TextView tvTime;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_dai)
    ImageView ivDai;
    @BindView(R.id.iv_fu)
    ImageView ivFu;
    @BindView(R.id.recomm_recy)
    ConstraintLayout recommRecy;
    @BindView(R.id.con_blankview)
    ConstraintLayout conBlankview;
    @BindView(R.id.bt_invate)
    Button btInvate;
    /**
     * Returns 1 when dateTime, parsed as yyyy-MM-dd HH:mm:ss in the default time zone, is now or
     * still ahead, and 0 when it is past, empty or unparseable; for example "2000-01-01 00:00:00"
     * gives 0 because the current millis are larger than its timestamp.
     */
    private int isNotExpired(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) return 0;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date expiredDate = null;
        Long expiredTimestamp;
        try {
            expiredDate = dateFormat.parse(dateTime);
            expiredTimestamp = expiredDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        long currentTimestamp = System.currentTimeMillis();
        return currentTimestamp > expiredTimestamp ? 0 : 1;   // 1未过期；0已过期或无效
    }

    @Override
    protected void initViews() {
        invitationAdapter = new InvitationAdapter(teamList, getActivity());
        layoutManager = new LinearLayoutManager(getContext());
        invationRecy.setLayoutManager(layoutManager);
        // Nested scrolling is off, so the list does not take part in nested scrolling with the
        // refresh layout around it.
        invationRecy.setNestedScrollingEnabled(false);
        invationRecy.setAdapter(invitationAdapter);

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; showSpread appends its rows because pageNum is no longer
                // 1.
                pageNum += 1;
                presenter.loadSpreadInfo(spConstant.getUserId(), pageNum + "","10", sortType);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes showSpread drop the old rows before adding the fresh
                // first page.
                pageNum = 1;
                presenter.loadSpreadInfo(spConstant.getUserId(), pageNum + "","10", sortType);
            }
        });
        nativeAdapter = new NativeAdapter(activity);
        // Share texts and the invitation URL are built once here from the stored name and user id;
        // onClick passes them to NativeAdapter.openShare.
        shareTitle = "我是谁？我们从哪里来？我们将归何处？";
        shareDesc = spConstant.getName() + "邀您加入寻根家园，开启寻根之旅。";
        shareTag = "new";
        shareUrl = "https://m.sharesite.example/invitation.html?userId=" + spConstant.getUserId();
        shareContent = "我是谁？我们从哪里来？我们将归何处？找答案，上寻根家园。";
    }


    @Override
    public void showSpread(SpreadEntity spreadEntity) {
        // Both figures are shown as their raw values, turned into strings by concatenation.
        tvAmount.setText(spreadEntity.getData().getBalance() + "");
        tvBalance.setText(spreadEntity.getData().getFb() + "");
        // With no inviter, the inviter card and its heading are hidden; otherwise every part of
        // the card is filled again from this response.
        if (spreadEntity.getData().getInviter() != null) {
            tvTuijian.setVisibility(View.VISIBLE);
            recommRecy.setVisibility(View.VISIBLE);
            // The default male head picture serves as both placeholder and error image.
            ImageLoadMnanger.INSTANCE.loadImage(ivPic, R.drawable.default_man_head, R.drawable.default_man_head, spreadEntity.getData().getInviter().getAvatar());
            tvName.setText(spreadEntity.getData().getInviter().getUsername());
            // A new listener is set on every result, and it captures that response, so a tap opens
            // the profile of the inviter last shown.
            recommRecy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentConstant.startUserMainPage(getContext(),spreadEntity.getData().getInviter().getUserId());

                }
            });
            tvPlace.setText("加入时间 " + spreadEntity.getData().getInviter().getTime());
            if (spreadEntity.getData().getInviter().getFacilitator() == 1) {
                ivFu.setVisibility(View.VISIBLE);
            } else {
                ivFu.setVisibility(View.GONE);
            }
            if (spreadEntity.getData().getInviter().getAgency() == 1) {
                ivDai.setVisibility(View.VISIBLE);
            } else {
                ivDai.setVisibility(View.GONE);
            }
            btAddfriend.setText(spreadEntity.getData().getInviter().getNum() + "人");
            // The VIP badge shows only when the vip flag is non-zero and the expiry is still
            // ahead; for example, vip 1 with a past expiry makes isNotExpired return 0, which
            // hides it.
            if (spreadEntity.getData().getInviter().getVip() == 0 || isNotExpired(spreadEntity.getData().getInviter().getVipExpiredAt()) == 0) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.drawable.supervip_icon);
            }
            // Any sex value other than "female" gets the male icon.
            if (spreadEntity.getData().getInviter().getSex().equals("female")) {
                ivSex.setImageResource(R.drawable.women);
            } else {
                ivSex.setImageResource(R.drawable.men);
            }
            if (spreadEntity.getData().getInviter().getIdentityAuthentication() == 1) {
                ivIndentfy.setVisibility(View.VISIBLE);
            } else {
                ivIndentfy.setVisibility(View.GONE);
            }
        } else {
            recommRecy.setVisibility(View.GONE);
            tvTuijian.setVisibility(View.GONE);
        }
        // Page 1 comes from the first load, a refresh or a sort change, so old rows are dropped;
        // later pages are added after the existing ones.
        if (pageNum == 1) {
            teamList.clear();
        }
        // A null team list adds nothing, so the rows already shown stay.
        if (spreadEntity.getData().getMyGeneralizeTeam() != null) {
            teamList.addAll(spreadEntity.getData().getMyGeneralizeTeam());
        }


        tvNum.setText(spreadEntity.getData().getInviteNum() + "");
        invitationAdapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
        // Load-more is switched back on with each result; finishLoadMoreWithNoMoreData below can
        // then stop it again for this load.
        mRefreshLayout.setEnableLoadMore(true);
        // The blank view follows the whole collected list, not just this page, so an empty later
        // page keeps earlier rows on screen.
        if (teamList.size() > 0) {
            conBlankview.setVisibility(View.GONE);
        }else{
            conBlankview.setVisibility(View.VISIBLE);
        }

        // This call is made only when the returned page has no rows or is missing. A page with any
        // rows just finishes the load-more.
        if (spreadEntity.getData().getMyGeneralizeTeam() == null || spreadEntity.getData().getMyGeneralizeTeam().size() <= 0) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void showMessage(String string) {

    }


    @Override
    public TuiGuangPresenter createPresenter() {
        return new TuiGuangPresenter(this, getContext(), this);
    }

    /**
     * One handler serves four views; bt_invate and bt_spread open the same share sheet.
     */
    @OnClick({R.id.tv_px, R.id.bt_invate, R.id.bt_amount,R.id.bt_spread})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_invate:
            case R.id.bt_spread:
                nativeAdapter.openShare(shareTitle, shareTag, shareUrl, shareDesc, shareContent);
                break;
            case R.id.tv_px:
                // The label text holds the toggle state: "时间" switches to sorting by "num" and
                // shows "人数", and the reverse. Either way pageNum goes back to 1, so the list is
                // rebuilt from the first page in the new order.
                if (tvPx.getText().toString().equals("时间")) {
                    sortType = "num";
                    tvPx.setText("人数");
                    mRefreshLayout.setEnableLoadMore(true);
                    pageNum = 1;
                } else if (tvPx.getText().toString().equals("人数")) {
                    tvPx.setText("时间");
                    sortType = "date";
                    mRefreshLayout.setEnableLoadMore(true);
                    pageNum = 1;
                }
                presenter.loadSpreadInfo(spConstant.getUserId(), pageNum + "","10", sortType);
                break;
            case R.id.bt_amount:
                startActivity(new Intent(getContext(), NewWalletActivity.class));
                break;
        }
    }

    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;
    @BindView(R.id.bt_amount)
    TextView mAmountTv;

    private String shareTitle;
    private String shareContent;
    private String shareTag;
    private String shareUrl;
    private String shareDesc;

    /**
     * Handle from ButterKnife.bind in onCreateView, released in onDestroyView so the fragment does
     * not keep views after its view is destroyed.
     */
    Unbinder unbinder5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spread;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick views from the view that the base
        // class returns.
        unbinder5 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; this binding throws if unbind is called a second time.
        unbinder5.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a change to the hidden-amount setting shows when the user
        // comes back; zero or less shows the wallet entry, and anything above hides it.
        if (spConstant.getAmountHidden() <= 0) mAmountTv.setVisibility(View.VISIBLE);
        else mAmountTv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // With the starting field values this asks for page 1 sorted by "date".
        presenter.loadSpreadInfo(spConstant.getUserId(), pageNum + "","10", sortType);
    }
}
