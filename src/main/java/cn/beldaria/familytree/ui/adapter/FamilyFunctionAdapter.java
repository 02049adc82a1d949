/*
 * Binds the clan's function entries to a RecyclerView, with each row showing a label, an image and
 * a number. Taps report only the row position to the FunctionClickListener given in the
 * constructor, so the host looks the entry up in its own list.
 */
package cn.beldaria.familytree.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import java.util.List;

public class FamilyFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private FunctionClickListener listener;
    private List<FamilyClanDetailEntity.DataBean.AppListBean> items;

    public FamilyFunctionAdapter(Context context, List<FamilyClanDetailEntity.DataBean.AppListBean> items, FunctionClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The position is captured in the click handler at bind time, which the lint suppression
     * permits. It matches the list only as long as rows do not move without a rebind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final FamilyClanDetailEntity.DataBean.AppListBean appListBean = items.get(position);
        FunctionHolder mHolder = (FunctionHolder) holder;
        String label = appListBean.getLabel();
        mHolder.label.setText(label);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(mHolder.cover, appListBean.getImage());
        mHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFunctionClick(position);
            }
        });
        // Concatenating with an empty string turns the value into text, so setText never treats a
        // number as a string resource id.
        mHolder.number.setText("" + appListBean.getNumber());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_function, parent, false);
        return new FunctionHolder(mView);
    }

    class FunctionHolder extends RecyclerView.ViewHolder {
        private ChangeSizeTextView label;
        private ChangeSizeTextView number;
        private ImageView cover;
        private View root;

        public FunctionHolder(View itemView) {
            super(itemView);
            // root is the row view itself, so a tap anywhere on the row reaches the listener.
            root = itemView;
            label = (ChangeSizeTextView) itemView.findViewById(R.id.tv_name);
            number = (ChangeSizeTextView) itemView.findViewById(R.id.tv_detail);
            cover = (ImageView) itemView.findViewById(R.id.iv_cover);
        }
    }

    /**
     * The host receives only the bind-time position and must resolve the entry itself.
     */
    public interface FunctionClickListener {
        void onFunctionClick(int position);
    }
}
