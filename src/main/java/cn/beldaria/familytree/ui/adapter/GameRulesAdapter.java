/*
 * Lists GameRulesEntity.DataBean items, one row per rule, each showing the rule's name as a title
 * and its description below it. Rows are inflated from item_game_rule, and the views are filled in
 * by ButterKnife when each holder is built.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.GameRulesEntity;

import java.util.List;

public class GameRulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GameRulesEntity.DataBean> items;
    private Context context;

    public GameRulesAdapter(List<GameRulesEntity.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_game_rule, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        ViewHolder gholder = ((ViewHolder) holder);
        GameRulesEntity.DataBean dataBean = items.get(position);

        // The name and description strings are passed to setText as they are, so an empty value
        // leaves that line blank.
        gholder.mTitleTv.setText(dataBean.getName());
        gholder.mDesTv.setText(dataBean.getDescription());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.des_tv)
        TextView mDesTv;
        public ViewHolder(View itemView) {
            super(itemView);

            // This fills mTitleTv and mDesTv from the row by id; it must run before
            // onBindViewHolder uses them, which the constructor guarantees.
            ButterKnife.bind(this, itemView);
        }
    }
}
