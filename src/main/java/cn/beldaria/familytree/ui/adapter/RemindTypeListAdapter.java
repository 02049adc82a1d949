/*
 * Shows remind types in a RecyclerView, marks one row as selected and, in edit mode, offers a
 * delete icon on rows that may be removed. The selection is a row index held in selectedPosition.
 * Each bind writes its row index into the bean with setPos, and the shared click handler reads the
 * bean back from the tapped view's tag to move the selection or report a delete. The style value
 * picks the tick icon and the text colour. Adding, removing and selecting redraw the whole list,
 * while setEditMode shows only on rows bound afterwards.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.RemindTypeEntity;

import java.util.List;

public class RemindTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * -1 means no row is ticked, and removeItem shifts this index so it keeps following the same
     * entry where it can.
     */
    private int selectedPosition = -1;
    private List<RemindTypeEntity.DataBean> data;
    private boolean editMode;
    private onItemClickLisenter listener;
    private int style;

    public RemindTypeListAdapter(List<RemindTypeEntity.DataBean> data, Context context, int style) {
        this.style = style;
        this.data = data;
        this.context = context;
    }



    /**
     * One listener serves both the row and its delete icon, and the clicked view's id picks the
     * callback. The bean's pos is the index from its last bind, so the selection moves to the row
     * as it was drawn.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RemindTypeEntity.DataBean bean = (RemindTypeEntity.DataBean) v.getTag();
            if (bean != null) {
                if (v.getId() == R.id.root_rl) {
                    setSelectedPosition(bean.getPos());
                    notifyDataSetChanged();
                    listener.onItemSelected(bean);
                } else if (v.getId() == R.id.delete_iv) {
                    listener.onItemDelete(bean);
                }
            }
        }
    };

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The new bean has only a name and no code, so in edit mode it gets a delete icon unless
     * selected. Its pos is filled at its first bind.
     */
    public void addItem(String value) {
        RemindTypeEntity.DataBean bean = new RemindTypeEntity.DataBean();
        bean.setName(value);
        data.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot, not the entry, across inserts and
        // removals.
        return position;
    }

    /**
     * Scans every row and keeps the last index whose name equals type. With no match, realIndex
     * stays 0 and row 0 is removed.
     */
    public void removeItem(String type) {
        int realIndex = 0;

        for (int j = 0; j < data.size(); j++) {
            if (type.equals(data.get(j).getName())) {
                realIndex = j;
            }
        }

        data.remove(realIndex);
        // Example with selection 3: removing index 1 moves the selection to 2, removing index 3
        // moves it to row 0, and removing index 5 leaves it at 3.
        if (realIndex < selectedPosition) {
            selectedPosition--;
        } else if (realIndex == selectedPosition) {
            selectedPosition = 0;
        }
        notifyDataSetChanged();

    }

    public void setEditMode(boolean flag) {
        editMode = flag;
    }

    /**
     * Takes a row index, not an id, and redraws every row so the tick moves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickLisenter listener) {
        this.listener = listener;

    }

    /**
     * A row tap arrives after the selection has already moved. A delete tap only reports the bean,
     * and the row stays until the caller calls removeItem.
     */
    public interface onItemClickLisenter {
        void onItemSelected(RemindTypeEntity.DataBean bean);
        void onItemDelete(RemindTypeEntity.DataBean bean);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only the selected row shows the tick. Style 1 uses the alternate icon and any other
        // style the default one.
        if (selectedPosition == position) {
            viewHolder.mIv.setVisibility(View.VISIBLE);
            if (style != 1) {
                viewHolder.mIv.setImageResource(R.drawable.remind_type_choose_icon);
            } else {
                viewHolder.mIv.setImageResource(R.drawable.remind_type_choose_y_icon);
            }
        } else {
            viewHolder.mIv.setVisibility(View.GONE);
        }

        if (style == 1) {
            viewHolder.mNameTv.setTextColor(context.getResources().getColor(R.color.text_3));
        } else {
            viewHolder.mNameTv.setTextColor(Color.WHITE);
        }

        RemindTypeEntity.DataBean dataBean = data.get(position);
        // Writing the index back lets the click handler learn the row's position from the tag
        // alone.
        dataBean.setPos(position);
        viewHolder.mNameTv.setText(dataBean.getName());

        viewHolder.mRootRl.setTag(dataBean);
        viewHolder.mRootRl.setOnClickListener(onClickListener);

        if (editMode) {
            // Built-in types (with a code) and the selected type cannot be deleted
            if (!TextUtils.isEmpty(dataBean.getCode()) || selectedPosition == position) {
                viewHolder.mDeleteIv.setVisibility(View.GONE);
            } else {
                viewHolder.mDeleteIv.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.mDeleteIv.setVisibility(View.GONE);
        }
        // The tag and listener are set even while the icon is hidden, so a recycled holder always
        // carries the current bean.
        viewHolder.mDeleteIv.setTag(dataBean);
        viewHolder.mDeleteIv.setOnClickListener(onClickListener);


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_remind_type, parent, false);
        return new ViewHolder(view);
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class, before
     * onBindViewHolder uses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.choose_iv)
        ImageView mIv;
        @BindView(R.id.root_rl)
        RelativeLayout mRootRl;
        @BindView(R.id.delete_iv)
        ImageView mDeleteIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
