/*
 * Lists a user's bank cards. Each row shows the card's last four digits, a background chosen by
 * exact bank name, a notice when the card is invalid, and an unbind action. Items come from the
 * list handed to the constructor. An unbind tap sends the card's id as text to the ItemClick
 * listener set through setItemClickListener.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.BankEntity;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.ViewHolder> {
    private List<BankEntity.DataBean> bankCards = new ArrayList<>();
    /**
     * Parallel to bankBackgrounds: the name at index i selects the background at the same index.
     * Both arrays hold 17 entries and must be edited together so their order stays aligned.
     */
    String[] bankNames = {"招商银行", "中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "交通银行", "浦发银行", "光大银行", "北京银行", "民生银行",
            "中信银行", "平安银行", "邮政银行", "宁波银行", "南京银行", "上海农商", "东亚银行"};
    private Context context;
    String bankKeyword="";
    int[] bankBackgrounds = {R.drawable.zhaoshang_bg, R.drawable.gongshang_bg,
            R.drawable.jianshe_bg, R.drawable.nongye_bg, R.drawable.zhongguo_bg,
            R.drawable.jiaotong_bg, R.drawable.pufa_bg, R.drawable.guangda_bg,
            R.drawable.beijin_bg, R.drawable.minsheng_bg,
            R.drawable.zhongxin_bg, R.drawable.pingan_bg, R.drawable.youzheng_bg,
            R.drawable.ningbo_bg, R.drawable.nanjing_bg, R.drawable.shangnong_bg,
            R.drawable.dongya_bg};
    private ItemClick itemClickListener;
    public BankCardAdapter(Context context, List<BankEntity.DataBean> bankCards) {
        this.context = context;
        this.bankCards = bankCards;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bankcard,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Keeps only the last four characters, so "12345678" shows as "5678". A card number
        // shorter than four characters throws.
        holder.cardNum.setText(bankCards.get(position).getCardNum().substring(bankCards.get(position).getCardNum().length() - 4));
        // Names must match exactly. When none matches, the image is cleared.
        holder.ivCardBg.setImageDrawable(null);
        // The clearing just above is needed because holders are reused. Without it, a row for an
        // unmatched bank would keep the previous card's background. getBankName must not be null.
        for (int i = 0; i < bankNames.length; i++) {
            if (bankCards.get(position).getBankName().equals(bankNames[i])) {
                holder.ivCardBg.setImageResource(bankBackgrounds[i]);
                break;
            }
        }
        // Only the exact status "invalid" shows the notice. Any other status hides it, which also
        // resets a reused row.
        if (bankCards.get(position).getStatus().equals("invalid")){
            holder.cardMessage.setVisibility(View.VISIBLE);
        }else {
            holder.cardMessage.setVisibility(View.GONE);
        }

        holder.unbingdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a tap. The card's numeric id is passed as a
                // string, so 42 becomes "42".
                itemClickListener.onUnbindCard(String.valueOf(bankCards.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankCards.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_card_bg)
        ImageView ivCardBg;
        @BindView(R.id.card_num)
        TextView cardNum;
        @BindView(R.id.card_message)
        TextView cardMessage;
        @BindView(R.id.unbingd_card)
        TextView unbingdCard;
        @BindView(R.id.cons_card_bg)
        ConstraintLayout consCardBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public void setItemClickListener (ItemClick itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    public interface ItemClick {
        void onUnbindCard(String id);
    }
}
