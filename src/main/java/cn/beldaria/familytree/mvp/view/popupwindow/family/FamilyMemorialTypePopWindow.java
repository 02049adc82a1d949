/*
 * Shows a full-screen top popup that lists memorial categories in a vertical RecyclerView and
 * reports the user's choices to an ItemClickListener. The caller gets the inner Adapter through
 * getAdapter to supply the entries, then calls showAtTop. Tapping a row dismisses the popup and
 * reports that row's position. Tapping a row's delete icon reports the position and removes the
 * row, and the popup stays open. The add button dismisses the popup and calls onAddClicked, while
 * cancel and finish only dismiss it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeEntity;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemorialTypePopWindow extends SdkTopPop {
    /**
     * Assigned by ButterKnife.bind in the constructor, so it is null until that call returns.
     */
    @BindView(R.id.lv_items)
    RecyclerView lvItems;

    private ItemClickListener listener;
    private Context context;
    private List<String> items;
    private String selectedType = "";

    private Adapter adapter;

    public FamilyMemorialTypePopWindow(Context context,  ItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_memorial_type_select, null);
        // Binding has to run before lvItems is used further down, because this call is what
        // assigns that field.
        ButterKnife.bind(this, view);
        setContentView(view);
        this.listener = listener;
        this.context = context;
        items = new ArrayList<>();
        // -1 is MATCH_PARENT for both sizes, so the popup fills the anchor's window; with clipping
        // off it may also extend past the screen bounds.
        setHeight(-1);
        setWidth(-1);
        setClippingEnabled(false);
        adapter = new Adapter(context);
        // The default LinearLayoutManager lays the rows out vertically, one category per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        lvItems.setLayoutManager(layoutManager);
        lvItems.setAdapter(adapter);
    }

    public Adapter getAdapter(){
        return adapter;
    }

    public void showAtTop(View view) {
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Every bound button dismisses first, so the popup closes even when the listener is not
     * called; only the add button then goes on to the listener.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.tv_add})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_finish:
                break;
            case R.id.tv_add:
                listener.onAddClicked();
                break;
        }
    }

    public class Adapter extends BaseRecycleViewAdapter<FamilyMemorialTypeEntity>{

        Adapter(Context context) {
            super(context);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final FamilyMemorialTypeEntity entity = getItem2(position);
            // INVISIBLE, unlike GONE, keeps the icon's space in the row, so rows with and without
            // a delete icon keep the same layout.
            viewHolder.textView.setText(entity.getCategoryName());
            // The birthday and death-day categories get no delete button
            if(entity.getCategoryName().equals("生日") || entity.getCategoryName().equals("忌日"))
                viewHolder.deleteIcon.setVisibility(View.INVISIBLE);
            else
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            // Both handlers capture the position the row was bound with, and that value is what
            // the listener receives.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onItemClicked(position);
                }
            });
            // The listener is told first and then the row is removed from this adapter; unlike a
            // row tap, this does not dismiss the popup.
            viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClicked(position);
                    adapter.removeItem(position);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_memorial_type , null);
            return new ViewHolder(view);
        }

        /**
         * Holds the label and delete icon, looked up once when each row view is inflated.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            TextView textView;
            ImageView deleteIcon;
            ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_item);
                deleteIcon = itemView.findViewById(R.id.iv_delete);
            }
        }
    }

    /**
     * Implemented by the caller; each position is the adapter position the row had when it was
     * bound.
     */
    public interface ItemClickListener{
        void onItemClicked(int position);
        void onAddClicked();
        void onDeleteClicked(int position);
    }
}
