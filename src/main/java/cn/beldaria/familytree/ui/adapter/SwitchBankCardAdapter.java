/*
 * Lists bank-card entries in a RecyclerView and ticks the row whose bank name and id both match
 * the values passed in. A bank row shows its name and card number, with the logo found by matching
 * the name in bankNames and taking the drawable at the same index in bankLogos. A row whose bank
 * name is "weixin" shows a separate label and icon instead. A tap repeats the name lookup and
 * hands name, card number, id, position and the matched index to the listener, which must be set
 * before any row is tapped.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.BankEntity;

import java.util.List;

public class SwitchBankCardAdapter extends RecyclerView.Adapter<SwitchBankCardAdapter.ViewHolder> {

    private Context context;
    private List<BankEntity.DataBean> data;
    /**
     * Paired with selectedId to pick the ticked row. It must be non-null, since equals is called
     * on it for every bind.
     */
    private String selectedBank;
    private int selectedId;
    private ItemInterface listener;

    public SwitchBankCardAdapter(Context context, List<BankEntity.DataBean> data,
                                 String selectedBank, int selectedId) {
        this.context = context;
        this.data = data;
        this.selectedBank = selectedBank;
        this.selectedId = selectedId;
    }

    /**
     * Written only by the click handler, which sets it to the matched index, or to -1, just before
     * the callback.
     */
    private int selectedIndex = -1;

    /**
     * bankNames and bankLogos are parallel arrays: entry i of one belongs to entry i of the other,
     * so both must keep the same order and length.
     */
    String[] bankNames = {"招商银行", "中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "交通银行",
            "浦发银行", "光大银行", "北京银行", "民生银行", "中信银行", "平安银行", "邮政银行",
            "宁波银行", "南京银行", "上海农商", "东亚银行"};

    int[] bankLogos = {R.drawable.zhaoshang_logo, R.drawable.gongshang_logo,
            R.drawable.jianshe_logo, R.drawable.nongye_logo, R.drawable.zhongguo_logo,
            R.drawable.jiaotong_logo, R.drawable.pufa, R.drawable.guangda_logo,
            R.drawable.beijing_logo, R.drawable.minsheng_logo, R.drawable.zhongxin_logo,
            R.drawable.pingan_logo, R.drawable.youzheng_logo, R.drawable.ningbo_logo,
            R.drawable.nanjing_logo, R.drawable.shangnong_logo, R.drawable.dongya_logo};

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (selectedBank.equals(data.get(position).getBankName()) && selectedId == (data.get(position).getId())) {
            holder.confirmPic.setVisibility(View.VISIBLE);
        } else {
            holder.confirmPic.setVisibility(View.GONE);
        }
        // Stays empty for the "weixin" row, so that row's tap passes an empty selectedCardNum. The
        // last callback argument still carries getCardNum().
        String clickCardNum = "";
        if (data.get(position).getBankName().equals("weixin")) {
            holder.tvVx.setVisibility(View.VISIBLE);
            holder.tvBankname.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.GONE);
            holder.bankPic.setImageResource(R.drawable.weixin);
        } else {
            holder.tvVx.setVisibility(View.GONE);
            holder.tvBankname.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.VISIBLE);
            clickCardNum = data.get(position).getCardNum();
            holder.tvNum.setText(clickCardNum);
            holder.tvBankname.setText(data.get(position).getBankName());
            // Cleared first, so a recycled holder shows no logo from an earlier row when this name
            // is not in bankNames.
            holder.bankPic.setImageDrawable(null);
            for (int i = 0; i < bankNames.length; i++) {
                if (data.get(position).getBankName().equals(bankNames[i])) {
                    holder.bankPic.setImageResource(bankLogos[i]);
                    break;
                }
            }
        }

        final String finalClickCardNum = clickCardNum;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every tap, so a name outside bankNames, "weixin" included, reports -1.
                // For example, the fifth name in bankNames reports 4.
                selectedIndex = -1;
                for (int i = 0; i < bankNames.length; i++) {
                    if (data.get(position).getBankName().equals(bankNames[i])) {
                        selectedIndex = i;
                        break;
                    }
                }

                // position is the index captured at bind time, not one read again from the holder.
                listener.onBankSelected(data.get(position).getBankName(), finalClickCardNum, data.get(position).getId(), position, selectedIndex, data.get(position).getCardNum());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_switch_bankcard, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(ItemInterface listener) {
        this.listener = listener;
    }

    public interface ItemInterface {
        void onBankSelected(String selectedBank, String selectedCardNum, int id, int position, int selectedIndex, String cardNumm);
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.confirm_pic)
        ImageView confirmPic;
        @BindView(R.id.tv_vx)
        TextView tvVx;
        @BindView(R.id.tv_bankname)
        TextView tvBankname;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.bank_pic)
        ImageView bankPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
