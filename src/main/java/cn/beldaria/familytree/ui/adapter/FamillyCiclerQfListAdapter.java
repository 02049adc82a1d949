/*
 * Shows a ranked list of daily blessing records in a RecyclerView, with an avatar, name, rank,
 * count and creation time in each row. The listener is passed in through the constructor, and a
 * tap on any row hands that row's user id to it.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.QfListEntity;

import java.util.List;

public class FamillyCiclerQfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The rank is taken from list order, so the list must already be sorted the way the ranks
     * should read.
     */
    private List<QfListEntity.DailyBlessListBean> data;
    private UserClickListener listener;

    public FamillyCiclerQfListAdapter(Context context, List<QfListEntity.DailyBlessListBean> data, UserClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final QfListEntity.DailyBlessListBean bean = data.get(position);
        FamilyCiclerHolder mHolder = (FamilyCiclerHolder) holder;
        // The default head drawable is passed for both fallback arguments while the avatar URL
        // loads.
        ImageLoadMnanger.INSTANCE.loadImage(mHolder.icon, R.drawable.default_man_head, R.drawable.default_man_head, bean.getAvatar());
        mHolder.name.setText(bean.getName());
        // The expression is evaluated left to right, so the int sum comes first: position 0 gives
        // 1 + "" = "1", not "01". Making it a String keeps setText from reading the value as a
        // resource id.
        mHolder.rank.setText(position + 1 + "");
        // Appends the count unit; for example, 3 becomes "3次".
        mHolder.times.setText(bean.getTimes() + "次");
        mHolder.time.setText(bean.getCreateAt());
        // Only the user id leaves the adapter, and the host decides what to open for it.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(bean.getUserId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_fc_qflist, parent, false);
        return new FamilyCiclerHolder(mView);
    }

    class FamilyCiclerHolder extends RecyclerView.ViewHolder {
        private TextView rank;
        private ImageView icon;
        private TextView name;
        private TextView time;
        private TextView times;

        /**
         * Looks up each child view once per inflated row, so later binds reuse the references.
         */
        public FamilyCiclerHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.rank_tv);
            icon = (ImageView) itemView.findViewById(R.id.icon_iv);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            time = (TextView) itemView.findViewById(R.id.time_tv);
            times = (TextView) itemView.findViewById(R.id.times_tv);
        }
    }

    public interface UserClickListener {
        void onUserClick(String userid);
    }
}
