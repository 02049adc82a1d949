/*
 * Lists requests to join a family clan so a manager can accept or refuse them. Each row shows the
 * applicant's avatar, name and the clan applied to; pending requests show accept and refuse
 * buttons, any other state shows an accepted icon instead. One click listener built in the
 * constructor serves both buttons on every row: it reads the request bean from the tapped view's
 * tag and forwards to the listener only while that request is still pending. Avatar taps pass the
 * applicant's user id. setListener must be called before any tap, since every click calls the
 * listener directly.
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

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;

import java.util.List;

public class FamilyCiclerManagerMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private onMsgItemClickLisenter listener;

    private List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> items;
    private Context context;
    /**
     * Shared by the accept and refuse buttons of all rows; which button was hit is told apart by
     * view id.
     */
    private View.OnClickListener clickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_fc_manager_msg, parent, false);
        // The holder finds the name, clan, avatar, status icon and button views of the
        // join-request layout.
        return new FamilyCiclerCommentHolder(view);
    }

    public void setListener(onMsgItemClickLisenter listener) {
        this.listener = listener;
    }

    public FamilyCiclerManagerMsgAdapter(Context context, List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> items) {
        this.context = context;
        this.items = items;
        // Built once so rows do not each create listeners; the request comes from the view's tag,
        // which onBindViewHolder sets on every bind.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean bean = (FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean) v.getTag();
                // A request whose state is no longer "pending", or a view with no tag, is ignored,
                // so tapping a button on a request already handled does nothing.
                if (bean != null && "pending".equals(bean.getState())) {
                    if (v.getId() == R.id.access_tv) {
                        listener.onAccept(bean);
                    } else if (v.getId() == R.id.refuse_tv) {
                        listener.onRefuse(bean);

                    }
                }

            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean item = items.get(position);
        FamilyCiclerCommentHolder holder1 = (FamilyCiclerCommentHolder) holder;
        holder1.nameTv.setText(item.getUsername());
        // The label is followed by four spaces and then the clan's name.
        holder1.desTv.setText("申请加入    " + item.getFamilyClanName());
        ImageLoadMnanger.INSTANCE.loadImage(holder1.iconIv, R.drawable.default_man_head, R.drawable.default_man_head, item.getAvatar());

        // Only the applicant's user id is passed on, not the whole request.
        holder1.iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(item.getUserId());
            }
        });
        // Any state other than "pending", including null, hides the buttons and shows the accepted
        // icon; both branches set visibility because holders are recycled.
        if ("pending".equals(item.getState())) {
            holder1.rightLayout.setVisibility(View.VISIBLE);
            holder1.rightIv.setVisibility(View.GONE);
        } else {
            holder1.rightLayout.setVisibility(View.GONE);
            holder1.rightIv.setVisibility(View.VISIBLE);
            holder1.rightIv.setImageResource(R.drawable.fc_accept_iv);

        }

        // The tags are reset on each bind so a recycled row's buttons act on the request now
        // shown, not the one shown before.
        holder1.acceptTv.setTag(item);
        holder1.acceptTv.setOnClickListener(clickListener);
        holder1.refuseTv.setTag(item);
        holder1.refuseTv.setOnClickListener(clickListener);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface onMsgItemClickLisenter {
        void onAccept(FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean bean);

        void onRefuse(FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean bean);

        void onAvatarClick(String userId);
    }

    /**
     * Holds the row's view references, looked up once when the holder is created.
     */
    class FamilyCiclerCommentHolder extends RecyclerView.ViewHolder {


        private TextView nameTv;
        private TextView desTv;
        private ImageView iconIv;
        private ImageView rightIv;
        private RelativeLayout rightLayout;
        private TextView acceptTv;
        private TextView refuseTv;

        public FamilyCiclerCommentHolder(View view) {
            super(view);
            this.nameTv = (TextView) view.findViewById(R.id.name_tv);
            this.desTv = (TextView) view.findViewById(R.id.des_tv);
            this.iconIv = (ImageView) view.findViewById(R.id.icon_iv);
            this.rightIv = (ImageView) view.findViewById(R.id.right_iv);
            this.rightLayout = (RelativeLayout) view.findViewById(R.id.right_rl);
            this.acceptTv = (TextView) view.findViewById(R.id.access_tv);
            this.refuseTv = (TextView) view.findViewById(R.id.refuse_tv);
        }
    }
}
