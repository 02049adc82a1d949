/*
 * Shows a ranked list of entries in a RecyclerView, each with an avatar, rank, name and an amount
 * in yuan. One click listener, built in the constructor, is shared by the icon and the whole row
 * of every holder. It reads the entry stored as the view's tag during binding and reports that
 * entry's user id and name to the registered onGdbItemClickLisenter. An edit-mode flag enlarges
 * the text views of rows bound while it is set.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.GdbAllEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import java.util.List;

public class GdbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GdbAllEntity> entities;
    private Context context;
    private boolean editMode = false;
    private View.OnClickListener clickListener;
    private onGdbItemClickLisenter itemClickListener;

    /**
     * The flag is read only in onBindViewHolder, so rows already on screen keep their old text
     * size until they are bound again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public GdbAdapter(List<GdbAllEntity> entities, Context context) {
        this.entities = entities;
        this.context = context;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GdbAllEntity entity = (GdbAllEntity) view.getTag();
                // Entries with a null tag or an empty user id are ignored, so clicks on them reach
                // no listener.
                if (entity != null && !TextUtils.isEmpty(entity.getUserId())) {

                    itemClickListener.onUserSelected(entity.getUserId(), entity.getName());

                }
            }
        };
    }

    /**
     * This must be set before a row with a user id is clicked, because the shared click handler
     * calls it without checking for null.
     */
    public void setItemClickListener(onGdbItemClickLisenter itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GdbAllEntity entity = entities.get(position);
        GdbHolder gdbHolder = (GdbHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(gdbHolder.mIconIv,
                R.drawable.default_man_head,
                R.drawable.default_man_head,
                entity.getAvatar());
        gdbHolder.mNameTv.setText(entity.getName());
        // Appending an empty string turns the rank into a String, so setText shows it as text; for
        // example, rank 3 shows as 3.
        gdbHolder.mRankTv.setText(entity.getRank() + "");
        // An amount of 150 displays as ￥150元. The value goes in with its default string form,
        // without the grouping control that GdbDetailAdapter.formatAmount applies.
        gdbHolder.mJzTv.setText("￥" + entity.getAmount() + "元");
        // The tags are reset on every bind so that a recycled view hands the shared listener the
        // entry it now shows, not an earlier one.
        gdbHolder.mRl.setTag(entity);
        gdbHolder.mIconIv.setTag(entity);
        gdbHolder.mIconIv.setOnClickListener(clickListener);
        gdbHolder.mRl.setOnClickListener(clickListener);
        gdbHolder.mRankTv.setEnlarged(editMode);
        gdbHolder.mNameTv.setEnlarged(editMode);
        gdbHolder.mJzTv.setEnlarged(editMode);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_gdb, parent, false);
        return new GdbHolder(view);
    }

    public interface onGdbItemClickLisenter {

        void onUserSelected(String userId, String userName);
    }

    class GdbHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_tv)
        ChangeSizeTextView mRankTv;
        @BindView(R.id.icon_iv)
        ImageView mIconIv;
        @BindView(R.id.name_tv)
        ChangeSizeTextView mNameTv;
        @BindView(R.id.jz)
        ChangeSizeTextView mJzTv;
        @BindView(R.id.rl)
        RelativeLayout mRl;

        public GdbHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
