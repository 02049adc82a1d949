/*
 * Shows a list of detail records in a RecyclerView. Each row has an avatar, name, time, an
 * optional description, a type label with its icon, and an amount for one type. Rows sit inside a
 * swipe menu whose delete and modify buttons close the menu and report the record to a
 * GdbDetailListItemClickLisenter, and the constructor's showSwipeMenu flag decides whether rows
 * can swipe at all. An edit-mode flag, read on each bind, enlarges every text view in the row, and
 * the static formatAmount renders amounts without thousands grouping.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.NumberFormat;
import java.util.List;

public class GdbDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GdbDetailEntity.DataBean> entities;
    private Context context;
    private boolean editMode = false;
    private boolean showSwipeMenu;

    private GdbDetailListItemClickLisenter itemClickListener;

    /**
     * Null yields an empty string. Otherwise the default-locale number format is used, which keeps
     * at most three fraction digits, so 12345.6789 becomes 12345.679 in an English locale.
     */
    public static String formatAmount(Double da) {
        if (da == null) {
            return "";
        }
        NumberFormat instance = NumberFormat.getInstance();
        instance.setGroupingUsed(false); //去除千分位

        return instance.format(da);
    }

    /**
     * The flag is applied only in onBindViewHolder, so visible rows change size only after they
     * are bound again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * showSwipeMenu is fixed for the adapter's lifetime, because no setter changes it.
     */
    public GdbDetailAdapter(List<GdbDetailEntity.DataBean> entities, Context context, boolean showSwipeMenu) {
        this.entities = entities;
        this.context = context;
        this.showSwipeMenu = showSwipeMenu;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setItemClickListener(GdbDetailListItemClickLisenter itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final GdbDetailEntity.DataBean dataBean = entities.get(position);
        final GdbHolder gdbHolder = (GdbHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(gdbHolder.mIconIv,
                R.drawable.default_man_head,
                R.drawable.default_man_head,
                dataBean.getAvatar());
        // An empty or null username falls back to the title.
        if (TextUtils.isEmpty(dataBean.getUsername())) {
            gdbHolder.mNameTv.setText(dataBean.getTitle());
        } else {
            gdbHolder.mNameTv.setText(dataBean.getUsername());
        }
        gdbHolder.mTimeTv.setText(dataBean.getTime());
        // Both branches set the visibility because a recycled holder may still carry the state of
        // a row whose description was different.
        if (TextUtils.isEmpty(dataBean.getDescription())) {
            gdbHolder.mDesTv.setVisibility(View.GONE);
        } else {
            gdbHolder.mDesTv.setVisibility(View.VISIBLE);
            gdbHolder.mDesTv.setText(dataBean.getDescription());
        }
        gdbHolder.mJzTv.setText(dataBean.getType());
        // Only the type that matches this literal label shows an amount and the money icon. Every
        // other type clears the count text and uses the other icon, so no amount from a recycled
        // row remains.
        if ("现金捐赠".equals(dataBean.getType())) {
            gdbHolder.mCountTv.setText("￥" + formatAmount(Double.valueOf(dataBean.getAmount())) + "元");
            gdbHolder.mJzIv.setImageResource(R.drawable.gdb_jz_money_icon);
        } else {
            gdbHolder.mCountTv.setText("");
            gdbHolder.mJzIv.setImageResource(R.drawable.gdb_jz_other_icon);
        }
        // Turning off swiping also hides the settings icon, whose click is the other way to expand
        // the menu.
        if (showSwipeMenu) {
            gdbHolder.swipeMenuLayout.setSwipeEnable(true);
            gdbHolder.mSetIv.setVisibility(View.VISIBLE);
        } else {
            gdbHolder.swipeMenuLayout.setSwipeEnable(false);
            gdbHolder.mSetIv.setVisibility(View.GONE);
        }
        // The listeners are replaced on every bind, so each click acts on the record last bound to
        // this holder.
        gdbHolder.mSetIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gdbHolder.swipeMenuLayout.smoothExpand();
            }
        });
        // The menu is closed before the callback runs, and the position passed is the one captured
        // when the row was bound.
        gdbHolder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gdbHolder.swipeMenuLayout.smoothClose();
                itemClickListener.onDelete(dataBean, position);
            }
        });
        gdbHolder.mModifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gdbHolder.swipeMenuLayout.smoothClose();
                itemClickListener.onModify(dataBean);
            }
        });

        gdbHolder.mJzTv.setEnlarged(editMode);
        gdbHolder.mTimeTv.setEnlarged(editMode);
        gdbHolder.mNameTv.setEnlarged(editMode);
        gdbHolder.mDesTv.setEnlarged(editMode);
        gdbHolder.mCountTv.setEnlarged(editMode);
        gdbHolder.mDeleteTv.setEnlarged(editMode);
        gdbHolder.mModifyTv.setEnlarged(editMode);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_gdb_detail, parent, false);
        return new GdbHolder(view);
    }

    public interface GdbDetailListItemClickLisenter {

        void onModify(GdbDetailEntity.DataBean dataBean);

        void onDelete(GdbDetailEntity.DataBean dataBean, int position);
    }


    class GdbHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_iv)
        ImageView mIconIv;
        @BindView(R.id.jz_iv)
        ImageView mJzIv;
        @BindView(R.id.set_iv)
        ImageView mSetIv;
        @BindView(R.id.jz_tv)
        ChangeSizeTextView mJzTv;
        @BindView(R.id.time_tv)
        ChangeSizeTextView mTimeTv;
        @BindView(R.id.name_tv)
        ChangeSizeTextView mNameTv;
        @BindView(R.id.des_tv)
        ChangeSizeTextView mDesTv;
        @BindView(R.id.count_tv)
        ChangeSizeTextView mCountTv;
        @BindView(R.id.swipe_item)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.btn_delete)
        ChangeSizeTextView mDeleteTv;
        @BindView(R.id.btn_modify)
        ChangeSizeTextView mModifyTv;

        public GdbHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
