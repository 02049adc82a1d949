/*
 * Renders each visitor as one line of text: the visitor name, an optional relative time and "访问过"
 * ("visited"). onCreateViewHolder inflates a single-TextView row. onBindViewHolder builds the
 * message from the FamilyVisitorEntity at that position. The adapter has no click handling.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorEntity;

public class FamilyVisitorMsgAdapter extends BaseRecycleViewAdapter<FamilyVisitorEntity> {
    public FamilyVisitorMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyVisitorEntity entity = getItem2(position);
        ViewHolder h = (ViewHolder) holder;
        // Time strings containing '-' (full dates) are left out of the message
        String timeStr = entity.getCreateTimeStr().contains("-")?"":entity.getCreateTimeStr();
        // The parts are joined without separators. For example, name "Tom" with time "5分钟前" gives
        // "Tom5分钟前访问过". If the time string contains '-', the result is just "Tom访问过".
        String msg = entity.getVisitorName() + timeStr+"访问过";
        h.text.setText(msg);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root layout_* attributes unapplied, and
        // RecyclerView gives the row default LayoutParams.
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_visitor_msg, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
        }
    }
}
