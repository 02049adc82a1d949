/*
 * Shows badges in a RecyclerView with one display mode fixed at construction. The constructor
 * turns that mode into a single color filter, which onBindViewHolder applies to every icon before
 * loading its image. Acquired mode also shows the badge name and, unless setShowTime(false) was
 * called, the time it was acquired. setBeans replaces the list and refreshes it, and a tap reports
 * the position and the mode to the listener given to the constructor.
 */
package cn.beldaria.familytree.mvp.view.adapter.badge;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 徽章墙展示的徽章列表适配器
 */
public class BadgeDetailAdapter extends RecyclerView.Adapter {

    /**
     * Any mode other than MODE_ACQUIRED is handled like this one, both for the filter and for the
     * text rows.
     */
    public static int MODE_UNACQUIRED = 0; // 徽章未获得模式
    public static int MODE_ACQUIRED = 1;  // 徽章已获得模式。获得时间和徽章名称才会展示

    private int mode;
    private Context context;
    private List<CangKuEntity.DataBean> beans;
    private ItemClickListener listener;
    /**
     * Built once in the constructor and shared by every bound icon, since the mode never changes
     * after construction.
     */
    private ColorMatrixColorFilter grayFilter;
    /**
     * Changing this does not notify the adapter, so rows already on screen keep their time
     * visibility until they are rebound, for example by a later setBeans.
     */
    private boolean showTime = true;

    public BadgeDetailAdapter(Context context, int mode, ItemClickListener listener) {
        this.context = context;
        beans = new ArrayList<>();
        this.mode = mode;
        this.listener = listener;
        // 进行灰度处理
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 1 leaves colors unchanged and 0 turns every pixel gray, so only acquired
        // badges show in color.
        if (this.mode == MODE_ACQUIRED) {
            matrix.setSaturation(1);
        } else {
            matrix.setSaturation(0);
        }
        grayFilter = new ColorMatrixColorFilter(matrix);
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * A null argument is ignored and the current items stay; otherwise the entries are copied into
     * the adapter's own list, so later changes to the caller's list only show after another
     * setBeans.
     */
    public void setBeans(List<CangKuEntity.DataBean> beans) {
        if (beans != null) {
            this.beans.clear();
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final CangKuEntity.DataBean bean = beans.get(position);
        // 展示灰度图
        viewHolder.icon.setColorFilter(grayFilter);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.icon, bean.getGoodAvatar());
        if (mode == MODE_ACQUIRED) {
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.name.setText(bean.getGoodName());
            // The created-at value is shown as it is, followed by 获得, with no formatting here.
            viewHolder.time.setText(bean.getCreatedAt() + "获得");
        } else {
            viewHolder.name.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.GONE);
        }

        // This runs after the mode branch, so showTime decides whether the time view is visible
        // in acquired mode; unacquired rows keep it hidden.
        if (showTime && mode == MODE_ACQUIRED) {
            viewHolder.time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.time.setVisibility(View.GONE);
        }

        // The click reports the position passed to this bind call and the adapter-wide mode, not
        // any field of the bean.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, mode);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_badge_detail, null);
        return new ViewHolder(view);
    }

    public interface ItemClickListener {
        void onItemClick(int position, int mode);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView time;
        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_badge);
            name = view.findViewById(R.id.tv_badge_name);
            time = view.findViewById(R.id.tv_get_time);
        }
    }
}
