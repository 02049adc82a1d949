/*
 * Lists family names grouped under their initial letters. The initial is shown only on the first
 * row of each run of equal initials, and a tapped name is passed to the NameClickListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class NameSelectAdapter extends BaseRecycleViewAdapter<FamilyNameListEntity.DataBean> {

    private NameClickListener clickListener;

    public NameSelectAdapter(Context context, NameClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_name_select, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FamilyNameListEntity.DataBean bean = getItem2(position);
        viewHolder.initialText.setText(bean.getInitial());
        viewHolder.nameText.setText(bean.getFamilyName());
        // Headers depend on the item before, so the data must be grouped by initial: for initials
        // A, A, B the letter shows on rows 0 and 2 only. Position 0 always shows its initial.
        boolean isShow = true;
        if (position != 0 && bean.getInitial().equals(getItem2(position - 1).getInitial())) {
            isShow = false;
        }
        if (isShow) {
            viewHolder.initialText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.initialText.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read again at tap time using the position captured at bind, so it
                // reflects whatever item is at that index then.
                clickListener.onNameClick(getItem2(position).getFamilyName());
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView initialText;
        TextView nameText;

        ViewHolder(View itemView) {
            super(itemView);
            initialText = itemView.findViewById(R.id.tv_first_letter);
            nameText = itemView.findViewById(R.id.tv_first_name);
        }
    }

    /**
     * Callbacks for the name picker; onNameClick receives the family name string, not the
     * position.
     */
    public interface NameClickListener {

        void onNameClick(String name);

        void onAllClick();
    }
}
