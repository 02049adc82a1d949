/*
 * Renders a chain of EntryRelationHistoryEntity items as person rows interleaved with connector
 * rows. An entity whose id is -1 becomes a connector, and any other id becomes a person. Person
 * rows show an avatar and a name, and a tap sends the entity to EntryHistoryClickListener.
 * Connector rows show a dashed line and an optional relation label. Both are hidden when the
 * connector sits at position 0.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.entry.EntryRelationHistoryEntity;

public class EntryRelationHistoryAdapter extends BaseRecycleViewAdapter<EntryRelationHistoryEntity> {


    /**
     * Must be non-null, because person-row taps call it directly.
     */
    private EntryHistoryClickListener historyClickListener;

    /**
     * The type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder. All three must use these same fields.
     */
    private int viewTypeNormal = 0,viewTypeLine = 1;

    public EntryRelationHistoryAdapter(Context context, EntryHistoryClickListener historyClickListener) {
        super(context);
        this.historyClickListener = historyClickListener;
    }

    // an item with id -1 stands for a connector line between two entries
    @Override
    public int getItemViewType(int position) {
        // getItem2(position) must be non-null here, because its id is read to choose the layout.
        if (getItem2(position).getId() == -1){
            return viewTypeLine;
        }else {
            return viewTypeNormal;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Fetched before the type check because both branches read it. Only the person branch uses
        // it for the avatar and name.
        final EntryRelationHistoryEntity entity = getItem2(position);

        if (getItemViewType(position) == viewTypeLine){
            LineViewHolder viewHolder = (LineViewHolder) holder;
            // The label appears only when the relation text is non-empty. Otherwise it is set to
            // GONE so a recycled connector does not keep old text.
            if (!TextUtils.isEmpty(entity.getRelation())){
                viewHolder.relation.setVisibility(View.VISIBLE);
                viewHolder.relation.setText(entity.getRelation());
            }else {
                viewHolder.relation.setVisibility(View.GONE);
            }

            // At position 0 there is no row above to connect to, so the dash and label are hidden.
            // This runs after the relation check and overrides it. For example, a first connector
            // with relation "father" still shows nothing.
            if (position == 0){
                viewHolder.dashLine.setVisibility(View.GONE);
                viewHolder.relation.setVisibility(View.GONE);
            }else {
                viewHolder.dashLine.setVisibility(View.VISIBLE);
            }
        }else {
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,entity.getAvatar());
            viewHolder.name.setText(entity.getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item again through getItem2 when the tap happens, using the
                    // position captured at bind time.
                    historyClickListener.onHistoryClick(getItem2(position));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the type from getItemViewType. Only viewTypeLine gets the connector layout, and
        // every other value gets the person layout.
        if (i == viewTypeLine){
            View view = LayoutInflater.from(context).inflate(R.layout.item_entry_relation_line, null);
            return new LineViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_entry_relation_history, null);
            return new ViewHolder(view);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Holder for connector rows, which pairs the dashed line with the relation label.
     */
    class LineViewHolder extends RecyclerView.ViewHolder {

        View dashLine;
        TextView relation;

        LineViewHolder(@NonNull View itemView) {
            super(itemView);
            dashLine = itemView.findViewById(R.id.v_dash_line);
            relation = itemView.findViewById(R.id.tv_relation);
        }
    }

    /**
     * Callback for person-row taps. Connector rows never call it.
     */
    public interface EntryHistoryClickListener{

        void onHistoryClick(EntryRelationHistoryEntity entity);
    }

}
