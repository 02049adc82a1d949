/*
 * Lists memorial entries as rows with an image and a name, and opens a web detail screen for the
 * entry's URL when a row is tapped. The adapter holds the caller's list and reads it on every bind
 * and count. Views are looked up once per holder and reused when RecyclerView rebinds the holder
 * to another position.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.JngEntity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;

import java.util.List;

public class UserDetailJngAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<JngEntity> jngEntries;
    private Context context;

    public UserDetailJngAdapter(List<JngEntity> jngEntries, Context context){
        this.jngEntries = jngEntries;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_userdetail_jng,parent,false);
        return new VisitorsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VisitorsHolder visitorsHolder = (VisitorsHolder) holder;
        // The entry is final so that the click listener below can capture it.
        final JngEntity jngEntry = jngEntries.get(position);
        visitorsHolder.mNameIv.setText(jngEntry.getMemorialName());
        // The image loader receives the entry's avatar value as the image source for the row
        // image.
        ImageLoadMnanger.INSTANCE.loadImage(visitorsHolder.mIconIv, jngEntry.getMemorialAvatar());
        // The listener is set on the root layout rather than the image, so the whole row is the
        // tap target. The detail screen receives the final address under the extra key url.
        visitorsHolder.mRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The access token is appended as a token query parameter on the app's own web sites only. It is read when the row
                // is tapped, not when it is bound.
                Utilities.openActivityWithExtra(context, JiBaiH5DetailActivity.class,"url", jngEntry.getUrl()+(cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(jngEntry.getUrl()) ? "?token="+ SpConstant.getInstance(context).getAccessToken() : ""));

            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return jngEntries.size();
    }

    class VisitorsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_userdetail_jng_back_iv) ImageView mIconIv;
        @BindView(R.id.item_userdetail_jng_root_rl) RelativeLayout mRootRl;
        @BindView(R.id.item_userdetail_jng_name_tv) TextView mNameIv;
        public VisitorsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
