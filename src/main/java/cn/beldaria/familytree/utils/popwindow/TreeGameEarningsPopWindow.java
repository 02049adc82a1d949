/*
 * Shows a full-screen popup at the top of the screen that lists coin and cash earnings under two
 * radio tabs. The host supplies pages through ExplainListener callbacks and hands the replies back
 * to applyCoinFlow or applyCrashFlow. Those methods append rows to coinFlows or cashFlows.
 * refreshList then copies the selected tab's rows into shownItems, which FlowAdapter renders, and
 * rewrites the header label, amount and action image. showWithBalances opens the popup and
 * requests the first coin page. The first cash page is requested only when the cash tab is first
 * picked.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CoinFlowEntity;
import cn.beldaria.familytree.entity.CrashFlowEntity;
import cn.beldaria.familytree.view.SdkTopPop;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TreeGameEarningsPopWindow extends SdkTopPop {

    @BindView(R.id.rb_gold_coin)
    RadioButton rbGoldCoin;
    @BindView(R.id.rb_carsh)
    RadioButton rbCarsh;
    @BindView(R.id.rg_earnings_type)
    RadioGroup rgEarningsType;
    @BindView(R.id.dt_hiht_iv)
    ImageView dtHihtIv;
    @BindView(R.id.tv_earnings_explain)
    TextView tvEarningsExplain;
    @BindView(R.id.v_cut_line)
    View vCutLine;
    @BindView(R.id.tv_all_earnings)
    TextView tvAllEarnings;
    @BindView(R.id.v_cut_line_today)
    View vCutLineToday;
    @BindView(R.id.rl_earings_bg)
    RelativeLayout rlEaringsBg;
    @BindView(R.id.lv_earnings)
    ListView lvEarnings;
    @BindView(R.id.history_refresh)
    SmartRefreshLayout historyRefresh;
    @BindView(R.id.game_dt_hiht_tv)
    TextView gameDtHihtTv;
    @BindView(R.id.game_dt_addmember_iv)
    ImageView gameDtAddmemberIv;
    @BindView(R.id.game_dt_addmember_iv2)
    ImageView gameDtAddmemberIv2;
    @BindView(R.id.rl_earnings)
    RelativeLayout rlEarnings;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.explain_iv)
    ImageView explainIv;
    @BindView(R.id.tv_all_earnings_text)
    TextView tvAllEarningsText;
    @BindView(R.id.iv_acquire)
    ImageView ivAcquire;


    /**
     * True while the coin tab is checked. It chooses the list refreshList shows, the page that
     * load-more requests and the callback the acquire button fires.
     */
    private boolean goldCoinSelected = true;

    private int coinTotal = 0;

    private int todayCoin = 0;

    private double cashTotal = 0;

    private double todayCash = 0;

    /**
     * Index of the next coin page to ask for. It only advances when a reply brings rows, so after
     * an empty reply the next load-more asks for the same page again.
     */
    private int coinPage = 0;

    private int cashPage = 0;

    /**
     * Guards the lazy first cash request in the tab listener. It is set when that request goes out
     * and cleared by any cash reply.
     */
    private boolean cashPageRequested = false;

    private ExplainListener listener;

    /**
     * Rows the adapter reads. Each refreshList rebuilds it from coinFlows or cashFlows, so both
     * flows keep their loaded pages across tab switches.
     */
    private List<ShowData> shownItems;

    private List<CoinFlowEntity.DataBean> coinFlows;

    private List<CrashFlowEntity.DataBean> cashFlows;

    private FlowAdapter adapter;

    /**
     * One row shape for both flow types, so a single adapter can render coin and cash entries. The
     * type value tells getView which unit to print.
     */
    class ShowData {

        double amount;

        String createTime;

        String description;

        // 0 = coin flow, 1 = cash flow
        int type;

        public ShowData(double amount, String createTime, String description, int type) {

            this.amount = amount;
            this.createTime = createTime;
            this.description = description;
            this.type = type;
        }

        public double getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }
    }

    public TreeGameEarningsPopWindow(Context context, ExplainListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_earnings, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        this.listener = listener;

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);

        shownItems = new ArrayList<>();
        coinFlows = new ArrayList<>();
        cashFlows = new ArrayList<>();
        adapter = new FlowAdapter(context);
        lvEarnings.setAdapter(adapter);
        rgEarningsType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Cash flows are fetched lazily. Page 0 is requested the first time the cash tab
                // is picked, and again on later switches after a reply while no cash page has arrived.
                if (i == R.id.rb_carsh && cashPage == 0 && !cashPageRequested) {
                    cashPageRequested = true;
                    listener.onCashPageRequested(cashPage);
                }
                // The flag is set after the lazy request, so refreshList shows whatever cash rows
                // are already loaded. On a first visit the cash list stays empty until
                // applyCrashFlow appends rows and refreshes.
                goldCoinSelected = i == R.id.rb_gold_coin;
                refreshList(goldCoinSelected);
            }
        });

        // Load-more asks for the current page of the selected tab. The matching apply method calls
        // finishLoadMore when the reply arrives.
        historyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (goldCoinSelected) {
                    listener.onCoinPageRequested(coinPage);
                } else {
                    listener.onCashPageRequested(cashPage);
                }
            }
        });
    }

    /**
     * The first coin page is requested only while no coin page has arrived. For example, at
     * coinPage 0 page 0 is requested; after a reply with rows coinPage is 1 and later calls skip
     * the request. The totals are stored for the next refreshList, and the popup is shown only if
     * it is not already showing.
     */
    public void showWithBalances(View view, int coinsPrice1, double cashPrice) {

        if (coinPage == 0) {
            listener.onCoinPageRequested(coinPage);
        }

        coinTotal = coinsPrice1;
        cashTotal = cashPrice;

        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Stops the load-more indicator and stores today's coin count. Rows are appended and the
     * selected tab is redrawn before the page advances. A null or empty data list leaves both the
     * list and coinPage unchanged.
     */
    public void applyCoinFlow(CoinFlowEntity flowEntity) {
        historyRefresh.finishLoadMore();
        todayCoin = flowEntity.getToday();
        if (flowEntity.getData() != null && flowEntity.getData().size() > 0) {
            coinFlows.addAll(flowEntity.getData());
            refreshList(goldCoinSelected);
            coinPage ++;
        }
    }

    public void applyCrashFlow(CrashFlowEntity flowEntity) {
        historyRefresh.finishLoadMore();
        todayCash = flowEntity.getToday();
        // This is cleared before the data check. Even an empty cash reply therefore lets a later
        // switch to the cash tab request page 0 again while cashPage is still 0.
        cashPageRequested = false;
        if (flowEntity.getData() != null && flowEntity.getData().size() > 0) {
            cashFlows.addAll(flowEntity.getData());
            refreshList(goldCoinSelected);
            cashPage ++;
        }
    }

    /**
     * Each button dismisses the popup before notifying the listener. The acquire button's callback
     * depends on which tab is selected at the moment of the click.
     */
    @OnClick({R.id.close_iv, R.id.explain_iv, R.id.iv_acquire})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;

            case R.id.explain_iv:
                dismiss();
                listener.onExplainClicked();
                break;
            case R.id.iv_acquire:
                dismiss();
                if (goldCoinSelected){
                    listener.onCoinAcquireClicked();
                }else {
                    listener.onCashWalletClicked();
                }
                break;
        }
    }

    /**
     * Rebuilds shownItems from the chosen flow list, tagging each row 0 for coin or 1 for cash,
     * then notifies the adapter and rewrites the header. For example, todayCoin 12 shows "12 个".
     * On the cash tab the header shows cashTotal from showWithBalances, so 3.5 shows "3.5 元".
     */
    private void refreshList(boolean isCoins) {
        if (isCoins) {
            shownItems.clear();
            for (CoinFlowEntity.DataBean flow : coinFlows) {
                shownItems.add(new ShowData(flow.getNumber(), flow.getCreateAt(), flow.getDescription(), 0));
            }
            adapter.notifyDataSetChanged();
            tvAllEarningsText.setText("今日金币收益（个）");
            tvAllEarnings.setText(todayCoin + " 个");
            ivAcquire.setImageResource(R.drawable.go_to_acquire);
        } else {
            shownItems.clear();
            for (CrashFlowEntity.DataBean flow : cashFlows) {
                shownItems.add(new ShowData(flow.getAmount(), flow.getCreatedAt(), flow.getDescription(), 1));
            }
            adapter.notifyDataSetChanged();
            tvAllEarningsText.setText("累计现金收益（元）");
            tvAllEarnings.setText(cashTotal + " 元");
            ivAcquire.setImageResource(R.drawable.open_wallet);
        }
    }

    /**
     * Reads shownItems directly, so it only reflects changes after notifyDataSetChanged. The item
     * id is simply the position.
     */
    class FlowAdapter extends BaseAdapter {

        Context context;

        FlowAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return shownItems.size();
        }

        public ShowData getShowData(int position) {
            return shownItems.get(position);
        }


        @Override
        public Object getItem(int position) {
            return getShowData(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row through the holder stored in its tag, and inflates and binds a new
         * row only when none is offered.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                view = View.inflate(context, R.layout.item_earnings, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ShowData flow = getShowData(position);
            holder.tvContent.setText(flow.getDescription());
            holder.tvTime.setText(flow.getCreateTime());
            // Positive amounts get an explicit "+". Zero and negative amounts print as they are,
            // with a negative carrying its own minus. Coin amounts are cut to int while cash keeps
            // double formatting: coin 5.0 gives "+5金币", cash 2.5 gives "+2.5元", cash -1.0 gives
            // "-1.0元".
            if (flow.getAmount() > 0.0) {
                if (flow.getType() == 0) {
                    holder.tvMoney.setText("+" + ((int) flow.getAmount()) + "金币");
                } else {
                    holder.tvMoney.setText("+" + flow.getAmount() + "元");
                }
            } else {
                if (flow.getType() == 0) {
                    holder.tvMoney.setText(((int) flow.getAmount()) + "金币");
                } else {
                    holder.tvMoney.setText(flow.getAmount() + "元");
                }
            }

            return view;
        }

        class ViewHolder {
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_money)
            TextView tvMoney;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Host callbacks. The two page requests are expected to be answered through applyCoinFlow or
     * applyCrashFlow, which advance the page counters only when rows arrive.
     */
    public interface ExplainListener {

        void onCoinPageRequested(int page);

        void onCashPageRequested(int page);

        void onExplainClicked();

        void onCoinAcquireClicked();

        void onCashWalletClicked();
    }

}
