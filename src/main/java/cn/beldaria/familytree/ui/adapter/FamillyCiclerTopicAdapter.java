/*
 * Shows a ranked list of circle posts. Each row gets its title, a 1-based rank, view count, date
 * text, circle name and content. The rank badge colour marks the first three positions, and later
 * ones are grey. Rows are tagged with their bean so the shared click listener can read the tapped
 * post.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;

import java.util.List;

public class FamillyCiclerTopicAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
    private List <FamilyCiclerHomeEntity.DataBean.StatesListBean> items;
    private Context context;
    private View.OnClickListener clickListener;

    public FamillyCiclerTopicAdapter(Context context, List<FamilyCiclerHomeEntity.DataBean.StatesListBean> items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fc_topic, parent, false);
        return new FamilyCiclerTopicHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyCiclerHomeEntity.DataBean.StatesListBean statesListBean = items.get(position);
        FamilyCiclerTopicHolder ciclerTopicHolder = (FamilyCiclerTopicHolder) holder;
        ciclerTopicHolder.nameTv.setText(statesListBean.getTitle());
        // The expression is evaluated left to right, so position 0 shows 1 rather than 01.
        ciclerTopicHolder.rankTv.setText(position + 1 + "");
        ciclerTopicHolder.eyeTv.setText(statesListBean.getViewTimes() + "");
        ciclerTopicHolder.readTv.setText(statesListBean.getStringDateTime());
        ciclerTopicHolder.fcNameTv.setText(statesListBean.getFamilyClanName());
        ciclerTopicHolder.contentTv.setText(statesListBean.getContent());
        // Positions 0, 1 and 2 get their own badge colours. Every other position is repainted
        // grey, so a recycled holder never keeps a top-three colour.
        if (position == 0) {
            ciclerTopicHolder.rankCard.setBackgroundColor(Color.parseColor("#FD5C4A"));
        } else if (position == 1) {
            ciclerTopicHolder.rankCard.setBackgroundColor(Color.parseColor("#FDB84A"));
        } else if (position == 2) {
            ciclerTopicHolder.rankCard.setBackgroundColor(Color.parseColor("#FDD94A"));
        } else if (position >= 3) {
            ciclerTopicHolder.rankCard.setBackgroundColor(Color.parseColor("#A9A9A9"));
        }
        // The bean's clan id is overwritten with its list position before tagging, so a reader of
        // the tag sees the row index in that field.
        statesListBean.setFamilyClanId(position);
        holder.itemView.setTag(statesListBean);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

     /**
      * The row's views are looked up once when the holder is created and reused on every bind.
      */
     class FamilyCiclerTopicHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView rankTv;
        private TextView eyeTv;
        private TextView readTv;
        private CardView rankCard;
        private TextView fcNameTv;
        private TextView contentTv;

        public FamilyCiclerTopicHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            rankTv = itemView.findViewById(R.id.rank_tv);
            eyeTv = itemView.findViewById(R.id.eye_tv);
            readTv = itemView.findViewById(R.id.read_tv);
            rankCard = itemView.findViewById(R.id.rank_card);
            fcNameTv = itemView.findViewById(R.id.fc_name_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
        }
    }
}
