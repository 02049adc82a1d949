/*
 * Shows a full-screen popup at the top of the screen that lists six box-earning tasks in a
 * ListView, and sends taps on each row's action button to a WelfareListener. The constructor
 * builds the ItemBean list in a fixed order and attaches WelfareAdapter, which reads that list and
 * the latest BoxTaskEntity, held in boxTask, each time a row is bound. Callers pass fresh task
 * state to updateTaskData, which swaps the button images and lets the share and invite buttons
 * reach the listener. Until then boxTask is null, so those taps only close the window, while a
 * login tap goes straight to its callback. showFromView opens the window at most once and notifies
 * the listener first.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.BoxTaskEntity;
import cn.beldaria.familytree.view.SdkTopPop;

import java.util.ArrayList;
import java.util.List;

public class TreeGameWelfareCenterPopWindow extends SdkTopPop {

    /**
     * 每日登录领宝箱
     */
    private ItemBean loginItem;

    /**
     * The login, share and attention items are kept as fields so that updateTaskData can change
     * their awardRes in place. The same objects sit in items, so the adapter sees the change.
     */
    private ItemBean shareItem;

    private ItemBean friendItem;

    private ItemBean attentionItem;

    private ItemBean shakeItem;

    private ItemBean exchangeItem;

    /**
     * Backing list for the adapter, filled in the constructor in ITEM_ constant order, so position
     * 0 is login and position 5 is exchange.
     */
    private List<ItemBean> items;

    private WelfareAdapter adapter;

    private WelfareListener listener;

    /**
     * Last task state passed to updateTaskData. It is null before the first update and after a
     * null update, and both row binding and click handling read it.
     */
    private BoxTaskEntity boxTask;

    /**
     * Callbacks for row actions. onShow fires from showFromView just before the window appears.
     */
    public interface WelfareListener {
        void onLoginChestClick();

        void onShareClick();

        void onInviteClick();

        void onShakeClick();

        void onExchangeClick();

        void onShow();
    }

    class ItemBean {

        public static final int ITEM_LOGIN = 0;

        public static final int ITEM_SHARE = 1;

        public static final int ITEM_FRIEND_REGISTER = 2;

        public static final int ITEM_ATTENTION = 3;

        public static final int ITEM_SHAKE = 4;

        public static final int ITEM_EXCHANGE = 5;

        int iconRes;

        int chestRes;

        /**
         * Action-button drawable. Of all the ItemBean fields it is the only one changed after
         * construction, and updateTaskData changes it.
         */
        int awardRes;

        String title;

        /**
         * Holds one of the ITEM_ constants. getView and the click switch branch on it.
         */
        int itemType;

        /**
         * Badge count, shown as "X" plus the number, so the friend row's 10 shows X10. A value of
         * zero hides the badge.
         */
        int count;

        public ItemBean(int itemType, int iconRes, int chestRes, int awardRes, String title, int count) {
            this.iconRes = iconRes;
            this.chestRes = chestRes;
            this.awardRes = awardRes;
            this.title = title;
            this.itemType = itemType;
            this.count = count;
        }
    }

    /**
     * Holds no rows of its own: it reads the outer items list and boxTask whenever a row is bound.
     */
    class WelfareAdapter extends BaseAdapter {

        Context context;

        @Override
        public Object getItem(int position) {
            return getItemBean(position);
        }

        WelfareAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because items is filled once in the constructor and
            // never reordered.
            return position;
        }

        public ItemBean getItemBean(int location) {
            return items.get(location);
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row is reused when one is given, and the holder stored in its tag saves
            // the view lookups on later binds.
            if(view == null) {
                view = View.inflate(context, R.layout.item_welfare_center, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.ivIcon.setImageResource(getItemBean(position).iconRes);
            holder.tvTitle.setText(getItemBean(position).title);
            holder.ivGetAward.setImageResource(getItemBean(position).awardRes);
            holder.ivChest.setImageResource(getItemBean(position).chestRes);

            // With task data, the share title shows progress out of 3, so a shareBox of 2 gives
            // 分享得宝箱(2/3). Without task data the constructor's (0/3) title stays.
            if (getItemBean(position).itemType == ItemBean.ITEM_SHARE) {
                if (boxTask != null && boxTask.getData() != null)
                holder.tvTitle.setText("分享得宝箱(" + boxTask.getData().getShareBox() + "/3)");
            }

            // Each branch sets visibility in both directions because a recycled view may still
            // carry another row's state.
            if (getItemBean(position).itemType == ItemBean.ITEM_SHAKE || getItemBean(position).itemType == ItemBean.ITEM_EXCHANGE) {
                holder.tvWarnAward.setVisibility(View.VISIBLE);
                holder.tvChestAward.setText("");
                if (getItemBean(position).itemType == ItemBean.ITEM_SHAKE) {
                    holder.tvWarnAward.setText("概率获得");
                } else {
                    holder.tvWarnAward.setText("按规则换");
                }
            } else {
                holder.tvWarnAward.setVisibility(View.GONE);
            }

            // INVISIBLE, unlike GONE, keeps the badge's space in the layout. The shake and
            // exchange rows are built with count 0, so their badge stays hidden.
            if (getItemBean(position).count > 0) {
                holder.tvChestAward.setVisibility(View.VISIBLE);
                holder.tvChestAward.setText("X" + getItemBean(position).count);
            } else {
                holder.tvChestAward.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on every bind so that a recycled button uses this row's
            // position, not the position it was first bound for.
            holder.ivGetAward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows of type ITEM_ATTENTION match no case, so their button neither closes
                    // the window nor calls the listener.
                    switch (getItemBean(position).itemType) {
                        // Closes the window first, then calls onInviteClick only while shareBox is
                        // below 3. With no task data, or with shareBox at 3, the tap only closes
                        // the window.
                        case ItemBean.ITEM_FRIEND_REGISTER:
                            dismiss();
                            if (boxTask != null && boxTask.getData() != null) {
                                if (boxTask != null && boxTask.getData().getShareBox() < 3) {
                                    listener.onInviteClick();
                                }
                            }
                            break;
                        // Unlike the other cases, this one leaves the window open. A nonzero
                        // todayBox means today's box was already taken, so a toast says so and no
                        // callback runs. Without task data the check is skipped and
                        // onLoginChestClick runs.
                        case ItemBean.ITEM_LOGIN:
                            if (boxTask != null && boxTask.getData() != null && boxTask.getData().getTodayBox() != 0) {
                                ToastUtil.showToast(getContentView().getContext(), "你今天已经领取过了！");
                                return;
                            }
                            listener.onLoginChestClick();
                            break;
                        case ItemBean.ITEM_SHAKE:
                            dismiss();
                            listener.onShakeClick();
                            break;
                        case ItemBean.ITEM_EXCHANGE:
                            dismiss();
                            listener.onExchangeClick();
                            break;
                        // Uses the same gate as the invite case: a shareBox of 3 closes the window
                        // without calling onShareClick.
                        case ItemBean.ITEM_SHARE:
                            dismiss();
                            if (boxTask != null && boxTask.getData() != null) {
                                if (boxTask != null && boxTask.getData().getShareBox() < 3) {
                                    listener.onShareClick();
                                }
                            }
                            break;
                    }

                }
            });
            return view;
        }

        /**
         * Views of one inflated row, filled by ButterKnife in the constructor and kept in the
         * row's tag for reuse.
         */
        class ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView ivIcon;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_award)
            TextView tvAward;
            @BindView(R.id.iv_get_award)
            ImageView ivGetAward;
            @BindView(R.id.iv_chest)
            ImageView ivChest;
            @BindView(R.id.tv_warn_award)
            TextView tvWarnAward;
            @BindView(R.id.tv_chest_count)
            TextView tvChestAward;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Filled by ButterKnife.bind in the constructor and null before that call.
     */
    @BindView(R.id.lv_exchange_chest)
    ListView lvExchangeChest;

    public TreeGameWelfareCenterPopWindow(final Context context, WelfareListener listener) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_welfare_center, null);
        // The binding must come before lvExchangeChest is used at the end of the constructor.
        ButterKnife.bind(this, view);
        //设置View
        setContentView(view);
        // The close icon only dismisses the window, and no listener callback is sent.
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //设置高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //允许窗口超出屏幕范围绘制
        setClippingEnabled(false);


        this.listener = listener;

        items = new ArrayList<>();
        // Arguments are type, icon, chest image, button image, title and badge count. The starting
        // button images treat every task as not yet done.
        loginItem = new ItemBean(ItemBean.ITEM_LOGIN, R.drawable.tree_game_icon_login_get_chest, R.drawable.bronze_chest, R.drawable.go_to_receive, "每日登录领宝箱", 1);
        shareItem = new ItemBean(ItemBean.ITEM_SHARE, R.drawable.tree_game_icon_share, R.drawable.sliver_chest, R.drawable.go_to_share, "分享得宝箱(0/3)", 1);
        friendItem = new ItemBean(ItemBean.ITEM_FRIEND_REGISTER, R.drawable.tree_game_icon_friend_register, R.drawable.big_gold_chest, R.drawable.go_to_invite, "好友注册得宝箱", 10);
        attentionItem = new ItemBean(ItemBean.ITEM_ATTENTION, R.drawable.tree_game_icon_attention, R.drawable.big_gold_chest, R.drawable.go_to_attention, "关注公众号得宝箱", 10);
        shakeItem = new ItemBean(ItemBean.ITEM_SHAKE, R.drawable.tree_game_icon_shake, R.drawable.big_gold_chest, R.drawable.go_to_shake, "摇钱树摇一摇", 0);
        exchangeItem = new ItemBean(ItemBean.ITEM_EXCHANGE, R.drawable.tree_game_icon_exchange, R.drawable.big_gold_chest, R.drawable.go_to_exchange, "水果兑换宝箱", 0);
        items.add(loginItem);
        items.add(shareItem);
        items.add(friendItem);
        items.add(attentionItem);
        items.add(shakeItem);
        items.add(exchangeItem);

        // Created only after items is filled, because setAdapter may query getCount, which reads
        // items, right away.
        adapter = new WelfareAdapter(context);
        lvExchangeChest.setAdapter(adapter);
    }

    // 显示窗口
    public void showFromView(View view) {

        // The guard means a second call while the window is open neither notifies the listener
        // again nor shows the window again. The window is placed at the top of the anchor's window
        // with no offset.
        if(!this.isShowing()) {
            listener.onShow();
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Stores the new state even when it is null, then maps it to button images and redraws the
     * rows.
     */
    public void updateTaskData(BoxTaskEntity boxTask) {
        this.boxTask = boxTask;
        if (boxTask != null && boxTask.getData() != null) {

            // A todayBox of 0 means today's login box is still unclaimed.
            if (boxTask.getData().getTodayBox() == 0) {
                loginItem.awardRes = R.drawable.go_to_receive;
            } else {
                loginItem.awardRes = R.drawable.get_yet;
            }

            // The share task completes at 3 shares, so a shareBox of 2 keeps the share button and
            // 3 shows the claimed image.
            if (boxTask.getData().getShareBox() < 3) {
                shareItem.awardRes = R.drawable.go_to_share;
            } else {
                shareItem.awardRes = R.drawable.get_yet;
            }

            // Values other than 0, 1 or 2 leave the attention button with its previous image.
            if (boxTask.getData().getOfficialAccount() == 0) {
                attentionItem.awardRes = R.drawable.go_to_attention;
            } else if (boxTask.getData().getOfficialAccount() == 1){
                attentionItem.awardRes = R.drawable.attention_yet;
            } else if (boxTask.getData().getOfficialAccount() == 2){
                attentionItem.awardRes = R.drawable.comming_soon;
            }
            // Rebinds the visible rows so that the new images and the share progress title appear.
            adapter.notifyDataSetChanged();
        } else {
            // On missing data only a network-error toast appears: the button images keep their
            // previous state, but boxTask is now null.
            ToastUtil.showToast(getContentView().getContext(), "网络异常");
        }
    }
}
