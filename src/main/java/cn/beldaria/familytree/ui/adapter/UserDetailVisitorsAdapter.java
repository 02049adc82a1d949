/*
 * Lists visitors as rows with an avatar and a name, and opens a visitor's detail page when the
 * avatar is tapped. The adapter holds the caller's list and reads it on every bind and count. An
 * optional user id, set after construction, keeps taps from reopening the page of the user already
 * being shown.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.userInfo.UserSimpleEntity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;

import java.util.List;

public class UserDetailVisitorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserSimpleEntity> visitors;
    private Context context;
    /**
     * Stays null until setUserId is called, and null disables the second check in the avatar tap.
     */
    private String userId;

    public UserDetailVisitorsAdapter(List<UserSimpleEntity> visitors, Context context){
        this.visitors = visitors;
        this.context = context;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_userdetail_visitors,parent,false);
        return new VisitorsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VisitorsHolder visitorsHolder = (VisitorsHolder) holder;
        final UserSimpleEntity visitor = visitors.get(position);
        visitorsHolder.mNameIv.setText(visitor.getName());
        // Unlike the other row adapters here, this call also passes the default head drawable, in
        // both of its extra arguments.
        ImageLoadMnanger.INSTANCE.loadImage(visitorsHolder.mIconIv, R.drawable.default_man_head, R.drawable.default_man_head, visitor.getAvatar());
        visitorsHolder.mIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap opens nothing when the visitor is the user stored in SpConstant, or the
                // user set through setUserId. For example, with stored id A and userId B, visitor
                // C opens its page and visitors A and B do nothing. With userId null, only the
                // stored-id check applies.
                if(!SpConstant.getInstance(context).getUserId().equals(visitor.getUserId())){
                    if(userId == null) {
                        context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("userid", visitor.getUserId()));
                    }else{
                        if(!userId.equals(visitor.getUserId())) {
                            context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("userid", visitor.getUserId()));
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    class VisitorsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_userdeatil_visitors_icon_iv) ImageView mIconIv;
        @BindView(R.id.item_userdeatil_visitors_name_tv) TextView mNameIv;
        public VisitorsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
