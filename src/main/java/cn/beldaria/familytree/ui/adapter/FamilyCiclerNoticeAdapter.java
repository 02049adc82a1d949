/*
 * Lists family-circle notices in a RecyclerView, one row per ContentBean, and shows only its
 * content and creation time. Rows are inflated from the notice layout and filled by position.
 * There is no click handling.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerMessageEntity;

import java.util.List;

/**
 * The list is kept by reference, so the caller changes it and must notify the adapter itself.
 */
public class FamilyCiclerNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<FamilyCiclerMessageEntity.ContentBean> beans;

    public FamilyCiclerNoticeAdapter(Context context, List<FamilyCiclerMessageEntity.ContentBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fc_notice,parent,false);
        FamilyCiclerCommentHolder viewHolder = new FamilyCiclerCommentHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both views are set on every bind, so a recycled holder never keeps an earlier notice.
        FamilyCiclerMessageEntity.ContentBean bean = beans.get(position);
        FamilyCiclerCommentHolder viewHolder = (FamilyCiclerCommentHolder) holder;
        viewHolder.contentView.setText(bean.getContent());
        // Uses the createAt value as given, with no date formatting.
        viewHolder.timeView.setText(bean.getCreateAt());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * Holds only the time and content views of the notice row.
     */
    class FamilyCiclerCommentHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView contentView;
        public FamilyCiclerCommentHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time_tv);
            contentView = itemView.findViewById(R.id.content_tv);
        }
    }
}
