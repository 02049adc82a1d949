/*
 * Shows previously found users as rows of avatar and name. A row tap is forwarded to the
 * AdapterItemClickListener with the base adapter's tag and the row position.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.other.UserBaseInfoEntity;

public class ContactSearchHistoryAdapter extends BaseRecycleViewAdapter<UserBaseInfoEntity> {
    /**
     * May be null; row taps are then ignored.
     */
    private BaseRecycleViewAdapter.AdapterItemClickListener listener;

    public ContactSearchHistoryAdapter(Context context, BaseRecycleViewAdapter.AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final UserBaseInfoEntity model = getItem2(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // 显示用户头像
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, R.drawable.default_man_head, R.drawable.default_man_head, model.getUserAvatar());
        // 显示用户姓名
        viewHolder.name.setText(model.getUserName());

        // The same default head drawable is passed for both drawable arguments of loadImage above.
        // A row tap reports getTag() from the base adapter together with the bound position, not
        // the entity.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onItemClick(getTag(), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_search_history, null);
        return new ViewHolder(view);
    }

    /**
     * Holds the avatar and name views, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;

        public ViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.iv_member_avatar);
            name = (TextView) view.findViewById(R.id.tv_member_name);
        }
    }
}
