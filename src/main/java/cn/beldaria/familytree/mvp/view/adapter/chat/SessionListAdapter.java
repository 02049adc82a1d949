package cn.beldaria.familytree.mvp.view.adapter.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists chat sessions from a private copy of the list, so changes to the caller's list show only
 * after another setSessions call.
 */
public class SessionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;

    private List<SessionEntity> sessions = new ArrayList<>();

    private ChatListListener listener;

    public SessionListAdapter(Context context, ChatListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public SessionEntity getItem(int position){
        return sessions.get(position);
    }

    public void setSessions(List<SessionEntity> sessions){
        // A null or empty list is ignored and the previous sessions stay on screen, so this can
        // never clear the list.
        if(sessions == null || sessions.size() <= 0)return;
        this.sessions.clear();
        this.sessions.addAll(sessions);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder vh = (ViewHolder)holder;
        SessionEntity session = sessions.get(position);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(vh.avatarView,session.getFriendAvatar());
        vh.nameView.setText(session.getFriendName());
        vh.contentView.setText(session.getChartNewContent());
        // Hides the preview line when the latest content is null or empty.
        vh.contentView.setVisibility(TextUtils.isEmpty(session.getChartNewContent()) ? View.GONE : View.VISIBLE);
        String time = TimeUtil.formatTime(session.getChartNewTimeLong());
        vh.timeView.setText(time);
        vh.unreadView.setText(session.getChartUnread()+"");
        // A count of zero or less hides the badge, but INVISIBLE keeps its space so the row layout
        // does not shift.
        if(session.getChartUnread() <= 0){
            vh.unreadView.setVisibility(View.INVISIBLE);
        } else {
            vh.unreadView.setVisibility(View.VISIBLE);
        }
        // Only the last row hides its divider; other rows set it back to VISIBLE because holders
        // are reused.
        if(position == getItemCount() - 1){
            vh.dividerView.setVisibility(View.INVISIBLE);
        } else {
            vh.dividerView.setVisibility(View.VISIBLE);
        }
        int vip = VipUtils.getVipIcon(session.getFriendVip());
        // A result of 0 means no badge; 0 is never a valid drawable resource id.
        if(vip == 0){
            vh.vipView.setVisibility(View.INVISIBLE);
        } else {
            vh.vipView.setVisibility(View.VISIBLE);
            vh.vipView.setImageResource(vip);
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the unread count and rebinds the row before notifying, so the badge is
                // already hidden when the listener runs.
                session.setChartUnread(0);
                notifyItemChanged(position);
                listener.onSessionClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_list,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView avatarView;
        TextView nameView;
        TextView contentView;
        TextView timeView;
        TextView unreadView;
        View dividerView;
        ImageView vipView;
        ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_avatar);
            nameView = itemView.findViewById(R.id.tv_user_name);
            contentView = itemView.findViewById(R.id.tv_newest_msg);
            timeView = itemView.findViewById(R.id.tv_newest_msg_time);
            unreadView = itemView.findViewById(R.id.tv_un_read);
            dividerView = itemView.findViewById(R.id.v_cut_line);
            vipView = itemView.findViewById(R.id.iv_vip);
        }
    }

    public interface ChatListListener{
        void onSessionClick(int position);
    }
}
