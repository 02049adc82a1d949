/*
 * Binds each tag's name into a one-text-view row and passes the inherited loading flag to that
 * view's setEnlarged. The tag id is parsed only when a row is tapped, not at bind time.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.NewsTagEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

/**
 * One row per news tag. Tapping a row opens that tag's entry page (with its related news), but
 * only when its id parses to a positive integer.
 */
public class NewsTagAdapter extends BaseRecycleViewAdapter<NewsTagEntity> {

    public NewsTagAdapter(Context context) {
        super(context);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        final NewsTagEntity entity = getItem2(position);
        final ViewHolder holder = (ViewHolder)viewHolder;

        holder.title.setText(entity.getName());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int  id;
                try {
                    // The entity is fetched again by the position captured at bind time; a null or
                    // non-numeric id throws, is caught and leaves -1.
                    id=Integer.parseInt(getItem2(position).getId());
                }catch (Exception e){
                    e.printStackTrace();
                    id=-1;
                }
                // Zero and negative ids do nothing, including the -1 from a failed parse; e.g.
                // "42" opens entry 42 and "abc" is ignored.
                if (id>0){
                    IntentConstant.startEntryDetail(context,id);
                }
            }
        });
        holder.title.setEnlarged(loading);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root layout attributes of the row XML are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_news_tag, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ChangeSizeTextView title ;
        ViewHolder(View view) {
            super(view);
            title=view.findViewById(R.id.tv_title);
        }
    }

}
