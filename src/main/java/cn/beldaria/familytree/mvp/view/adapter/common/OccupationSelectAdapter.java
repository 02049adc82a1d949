/*
 * Renders a two-level occupation picker. Each parent row shows its title above a nested
 * four-column grid of its children, drawn by OccupationChildAdapter. Parent rows and child
 * checkboxes share one listener, so both update the same selection. A tap on a parent row is
 * reported only after setSelectable(true).
 */
package cn.beldaria.familytree.mvp.view.adapter.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.common.OccupationEntity;

public class OccupationSelectAdapter extends BaseRecycleViewAdapter<OccupationEntity> {

    private OccupationChildAdapter.OccupationSelectListener listener;

    /**
     * Defaults to false, so tapping a parent row does nothing until it is enabled.
     */
    private boolean selectable = false;

    public OccupationSelectAdapter(Context context, OccupationChildAdapter.OccupationSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        OccupationEntity occupation = getItem2(position);
        ViewHolder vh = (ViewHolder)holder;
        vh.titleView.setText(occupation.getContent());
        // Clearing the nested adapter when children are null stops a recycled row from showing the
        // previous parent's children.
        if(occupation.getChildren()!=null){
            vh.childAdapter.setItems(occupation.getChildren());
        } else {
            vh.childAdapter.clearItems();
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the parent entry itself. Unlike the child checkboxes, no selected-count
                // check is made here.
                if(listener != null && selectable) listener.onOccupationSelected(getItem2(position));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_job_select,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;
        RecyclerView recyclerView;
        OccupationChildAdapter childAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.rv);

            // Each holder builds its nested adapter once and reuses it across binds, only swapping
            // its items.
            childAdapter = new OccupationChildAdapter(context,listener);
            // Vertical scrolling is turned off so the grid does not scroll inside the outer list;
            // six children, for example, lay out as two rows of four.
            GridLayoutManager layoutManager = new GridLayoutManager(context,4){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(childAdapter);
        }
    }

    /**
     * The flag is read when a click happens, so a change applies at once to rows already bound.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

}
