/*
 * Shows a full-screen popup at the top of the screen that lists stored goods and the treasure
 * chest each can be exchanged for. setChests fills the list, and TestAdapter draws each row with
 * its ratio, chest icon and good image. An exchange button tap either shows a shortage toast or
 * sends onChestExchangeRequested and records the chest id, which the host reads back through
 * getSelectedGoodId.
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

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.view.SdkTopPop;

import java.util.ArrayList;
import java.util.List;

public class TreeGameExchangeTreasureChestPopWindow extends SdkTopPop {

    @BindView(R.id.lv_exchange_chest)
    ListView lvExchangeChest;
    private List<CangKuEntity.DataBean> chests;
    private TestAdapter adapter;
    private ExchangeListener listener;

    /**
     * Starts at 100. An exchange request that is sent overwrites it with that chest's
     * exchangeGoodId.
     */
    private int selectedGoodId = 100;

    public TreeGameExchangeTreasureChestPopWindow(Context context, ExchangeListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_exchange_treasure_chest, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // Clicking the root view of the layout dismisses the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);

        this.listener = listener;

        chests = new ArrayList<>();
        adapter = new TestAdapter(context);
        lvExchangeChest.setAdapter(adapter);
    }

    public void show(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Replaces the whole list with the given chests. A null or empty argument leaves the list
     * empty, and either way the list view is redrawn.
     */
    public void setChests(List<CangKuEntity.DataBean> chests, int selectedGoodId){
        this.chests.clear();
        if (chests != null && chests.size() > 0){
            this.chests.addAll(chests);
        }
        adapter.notifyDataSetChanged();
    }

    public int getSelectedGoodId() {
        return selectedGoodId;
    }

    class TestAdapter extends BaseAdapter{

        Context context;

        TestAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return chests.size();
        }

        public CangKuEntity.DataBean getChest(int position){
            return chests.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getChest(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null){
                view = View.inflate(context, R.layout.item_exchange_chest, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            CangKuEntity.DataBean chest = getChest(position);
            // Shows the held count over the count needed, for example "3/5".
            holder.tvExchangeRatio.setText(chest.getNumber() + "/" + chest.getExchangeNumber());
            // Chest ids 100, 101 and 102 each pick a chest image. Any other id sets no image here.
            switch (chest.getExchangeGoodId()){
                case 100:
                    holder.ivChestIcon.setImageResource(R.drawable.bronze_chest);
                    break;
                case 101:
                    holder.ivChestIcon.setImageResource(R.drawable.sliver_chest);
                    break;
                case 102:
                    holder.ivChestIcon.setImageResource(R.drawable.big_gold_chest);
                    break;
                default:
                    break;
            }

            ImageLoadMnanger.INSTANCE.loadImage(holder.ivGoodIcon, chest.getGoodAvatar());
            // A new listener is set on every bind, replacing the old one, so a recycled row acts
            // on the chest it currently shows. For example, a 3/5 row shows the shortage toast,
            // while a 5/5 row sends its goodId and records its exchangeGoodId.
            holder.ivExchangeChest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   if (chest.getNumber() < chest.getExchangeNumber()){
                       ToastUtil.showToast(context, "数量不足！");
                   } else {
                       listener.onChestExchangeRequested(chest.getGoodId());
                       selectedGoodId = chest.getExchangeGoodId();
                   }
                }
            });

            return view;
        }

        class ViewHolder {
            @BindView(R.id.iv_good_icon)
            ImageView ivGoodIcon;
            @BindView(R.id.tv_exchange_ratio)
            TextView tvExchangeRatio;
            @BindView(R.id.iv_chest_icon)
            ImageView ivChestIcon;
            @BindView(R.id.iv_exchange_chest)
            ImageView ivExchangeChest;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Notified with the goodId of a row that has at least as many items as its exchange needs.
     */
    public interface ExchangeListener {
        void onChestExchangeRequested(int goodId);
    }
}
