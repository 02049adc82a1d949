/*
 * Lists phone contacts as fixed-width tiles, four across the screen width less a 30dp margin. A
 * contact with a non-blank user id gets a chat label. A contact without one gets an invite label
 * that passes the contact's name and mobiles to the callback. Tapping the phone icon passes the
 * mobiles to the callback as well. The callback is optional and checked for null at click time, so
 * setCallback can be called after rows are bound.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RecommendPhoneRvAdapter extends RecyclerView.Adapter {
    /**
     * The empty default is replaced by the constructor's list. Lists are used as given and indexed
     * by position.
     */
    private List<NewContachEntity.DataBean> contacts = new ArrayList<>();
    private Context context;
    private RecommendCallback callback;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContactHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactHolder(parent, viewType);
    }

    public void setCallback(RecommendCallback callback) {
        this.callback = callback;
    }

    public RecommendPhoneRvAdapter(Context context, List<NewContachEntity.DataBean> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    /**
     * Swaps the whole list and redraws every row.
     */
    public void setContacts(List<NewContachEntity.DataBean> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public ViewHolder createContactHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_phone_contact_recommend_new,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindContactHolder(final ViewHolder vh, final int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) vh.mRecommendLl.getLayoutParams();
        // The cast holds only if recommend_ll is the item layout's root, whose params RecyclerView
        // supplies. For example, with a screen width of 1080 and dp2px returning 90, each tile
        // gets (1080-90)/4 = 247, with the remainder dropped by int division.
        layoutParams.width = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(context, 30.0F)) / 4;
        vh.mRecommendLl.setLayoutParams(layoutParams);

       final NewContachEntity.DataBean contact = contacts.get(position);
        // isNotBlank treats null, empty and whitespace-only ids as absent, which selects the
        // invite branch. Both branches set a listener, so a recycled label never keeps the other
        // branch's action.
        if (StringUtils.isNotBlank(contact.getUserId())) {
            vh.mTvAdd.setText("聊天");
           vh.mTvAdd.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
               }
           });
        } else {
            vh.mTvAdd.setText("+ 邀请");
            vh.mTvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read when the click happens, not when the row is bound.
                    if (callback != null)
                        callback.onInvite(contact.getName(),contact.getMobiles());
                }
            });
        }

        vh.mIvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null)
                    callback.onPhoneClick(contact.getMobiles());
            }
        });
        // The name is set on every bind so recycled tiles show the current contact.
        vh.mTvName.setText(contacts.get(position).getName());
    }


    @Override
    public int getItemCount() {
        return contacts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_phone)
        ImageView mIvPhone;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_add)
        TextView mTvAdd;
        @BindView(R.id.recommend_ll)
        LinearLayout mRecommendLl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface RecommendCallback{
        void onInvite(String name,String mobile);
        void onPhoneClick(String mobile);
    }
}
