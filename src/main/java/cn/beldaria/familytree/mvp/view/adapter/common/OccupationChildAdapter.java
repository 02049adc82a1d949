/*
 * Shows child occupations as a grid of checkboxes, with the selection state kept by the listener
 * rather than by the adapter. On bind, each box is set from the listener's answer. User toggles
 * are reported back under a limit of three selected entries, and the adapter refuses a fourth by
 * unchecking the box again.
 */
package cn.beldaria.familytree.mvp.view.adapter.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.common.OccupationEntity;

public class OccupationChildAdapter extends BaseRecycleViewAdapter<OccupationEntity> {

    private OccupationSelectListener listener;

    public OccupationChildAdapter(Context context,OccupationSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        OccupationEntity occupation = getItem2(position);
        ViewHolder vh = (ViewHolder)holder;
        vh.checkBox.setText(occupation.getContent());
        // Detaching the old listener first keeps setChecked on a recycled row from firing
        // selection callbacks for the previous entry.
        vh.checkBox.setOnCheckedChangeListener(null);
        vh.checkBox.setChecked(listener.isOccupationSelected(occupation));
        vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With 2 selected, checking a box reports it and brings the count to 3. With 3
                // selected, the check falls to the else branch below.
                if (isChecked && listener.getSelectedCount() < 3) {
                    listener.onOccupationSelected(getItem2(position));
                } else if (!isChecked) {
                    listener.onOccupationDeselected(getItem2(position));
                } else {
                    if (listener.getSelectedCount() >= 3){
                        // Unchecking here re-enters this callback with isChecked false, which
                        // reaches onOccupationDeselected for the same entry.
                        buttonView.setChecked(false);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_job_child,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Implementers own the selected set: the adapter only asks whether an entry is selected and
     * how many are, and reports additions and removals.
     */
    public interface OccupationSelectListener{
        void onOccupationSelected(OccupationEntity occupation);
        boolean isOccupationSelected(OccupationEntity occupation);
        void onOccupationDeselected(OccupationEntity occupation);
        int getSelectedCount();
    }
}
