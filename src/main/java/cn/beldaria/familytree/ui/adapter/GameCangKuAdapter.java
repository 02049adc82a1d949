/*
 * Shows a list of CangKuEntity.DataBean items as rows with a name, a count and an image, and
 * reports taps to one listener. Each bind tags the row's image, name and container with the row
 * position. A single click listener, built in the constructor, reads that tag back and passes the
 * position to the listener set through setOnItemClickListener.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;

import java.util.List;

public class GameCangKuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This must be set before any row is tapped, because the shared click listener calls it
     * without a null check.
     */
    private onItemClickLisenter onItemClickListener;
    private List<CangKuEntity.DataBean> items;
    private Context context;
    private View.OnClickListener clickListener;

    public GameCangKuAdapter(List<CangKuEntity.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
        // One listener object serves every row, because the position travels in the tapped view's
        // tag and not in a captured variable.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs an Integer tag, so any view given clickListener must first be
                // tagged with its position, as onBindViewHolder does.
                int position = (int) v.getTag();
                onItemClickListener.onItemClick(position);
            }
        };
    }

    public interface onItemClickLisenter {
        void onItemClick(int postion);
    }

    public void setOnItemClickListener(onItemClickLisenter onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cangku, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder cakeholder = ((ViewHolder) holder);
        CangKuEntity.DataBean dataBean = items.get(position);

        cakeholder.mNameTv.setText(dataBean.getGoodName());
        // Appending "" turns the count into text; an int passed directly to setText would be read
        // as a string resource id.
        cakeholder.mCountTv.setText(dataBean.getNumber() + "");
        ImageLoadMnanger.INSTANCE.loadImage(cakeholder.iv, dataBean.getGoodAvatar());
        // The tag holds the position at the time of binding. All three views share it, so a tap on
        // the image, the name or the container reports the same row.
        cakeholder.iv.setTag(position);
        cakeholder.iv.setOnClickListener(clickListener);
        cakeholder.mNameTv.setTag(position);
        cakeholder.mNameTv.setOnClickListener(clickListener);
        cakeholder.mRl.setTag(position);
        cakeholder.mRl.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list itself, so its size is read fresh on every call.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.info_rl)
        RelativeLayout mRl;
        @BindView(R.id.count_tv)
        TextView mCountTv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
