/*
 * Shows one entry's related genealogies as grid cells. Position 0 holds a null placeholder drawn
 * as a title row, and each later position is a genealogy that opens its detail screen when tapped.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;

/**
 * 相关词条条目下grid的族谱列表的adapter
 * 位置0为标题项，其余为族谱条目，所以区分开
 */
public class NewsAboutZupuAdapter extends BaseRecycleViewAdapter<ZupuEntity> {


    public NewsAboutZupuAdapter(Context context) {
        super(context);
    }
    
    /**
     * Using the position as the view type makes 0 the title type and gives each later position a
     * type of its own, so holders are never recycled between different positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        // Position 0 holds null, and its title layout has nothing to bind.
        if (i > 0) {
            final ZupuEntity zupu = getItem2(i);
            final ViewHolder holder = (ViewHolder) viewHolder;
            holder.title.setText(zupu.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int zid = -1;
                    try {
                        // Re-reads the entity at click time. A null or non-integer id throws
                        // inside the try and leaves zid at -1.
                        zid = Integer.parseInt(getItem2(i).getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only positive ids navigate, so "0", "-3" or an id that fails to parse does
                    // nothing.
                    if (zid > 0) {// 跳转
                        IntentConstant.startZupuDetail(context, zid);
                    }
                }
            });
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 0, which only position 0 produces, inflates the title layout; any other
        // value becomes a genealogy cell.
        if (viewType == 0) {
            // item_news_about_zupu_title.xml
            View titleView = LayoutInflater.from(context).inflate(R.layout.item_news_about_zupu_title, null);
            return new TitleViewHolder(titleView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_about_zupu, null);
            return new ViewHolder(view);
        }
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {
        TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        
        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title); // item_news_about_zupu.xml
        }
    }
}
