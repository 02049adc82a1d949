/*
 * Shows a list of entries as rows with an avatar, a name and a number, and opens one of two
 * screens when a row or its avatar is tapped. The adapter keeps the caller's list rather than a
 * copy and reads it on every bind and count, so the caller must notify the adapter after changing
 * it. Each row is inflated from one layout, and its views are looked up once, in the holder
 * constructor, then reused on every later bind.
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
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;

import java.util.List;

public class UserDetailFcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> familyCiclers;
    private Context context;

    public UserDetailFcAdapter(List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> familyCiclers, Context context){
        this.familyCiclers = familyCiclers;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_userdetail_fc,parent,false);
        return new VisitorsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VisitorsHolder visitorsHolder = (VisitorsHolder) holder;
        // The position comes from RecyclerView and stays below getItemCount, which is the size of
        // this same list.
        FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean familyCicler = familyCiclers.get(position);
        visitorsHolder.mNameIv.setText(familyCicler.getName());
        // Stays 0 when the getter throws.
        int ry_num = 0;
        try {
            ry_num = familyCicler.getFateValue();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Appending an empty string turns the int into decimal text, so 37 becomes "37";
        // setText(int) would instead treat the number as a string resource id.
        visitorsHolder.mRyIv.setText(ry_num+"");
        ImageLoadMnanger.INSTANCE.loadImage(visitorsHolder.mIconIv, familyCicler.getAvatar());
        // Listeners are set again on every bind because holders are reused, and each new listener
        // replaces the one left by the row shown before.
        visitorsHolder.mIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A site id of zero or less opens the clan page for the entry's id, while a
                // positive site id opens the main screen with main_page 2 and the family name. For
                // example, site id 0 and id 15 send family_id 15 to the clan page.
                boolean issideS = familyCicler.getSiteId() > 0;
                if (!issideS){
                    context.startActivity(new Intent(context,FamilyClanMainPageActivity.class)
                            .putExtra("family_id",(int)familyCicler.getId()));
                }else{
                    context.startActivity(new Intent(context, MainActivity.class)
                            .putExtra("main_page",2)
                            .putExtra("family_name",familyCicler.getFamilyName()));

                }
            }
        });
        // The whole row repeats the avatar's choice, so a tap anywhere on the row leads to the
        // same screen as a tap on the avatar.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean issideS = familyCicler.getSiteId() > 0;
                if (!issideS){
                    context.startActivity(new Intent(context,FamilyClanMainPageActivity.class)
                            .putExtra("family_id",(int)familyCicler.getId()));
                }else{
                    context.startActivity(new Intent(context, MainActivity.class)
                            .putExtra("main_page",2)
                            .putExtra("family_name",familyCicler.getFamilyName()));


                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return familyCiclers.size();
    }

    /**
     * The fields are not private so that the row's binding class can assign them; ButterKnife.bind
     * fills them from the row view.
     */
    class VisitorsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cover_iv)
        ImageView mIconIv;
        @BindView(R.id.item_name_tv)
        TextView mNameIv;
        @BindView(R.id.item_ry_tv)
        TextView mRyIv;
        public VisitorsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
