/*
 * Shows search results as rows and starts JiBaiH5DetailActivity when a row or its button is
 * tapped. onCreateViewHolder inflates the row layout, and onBindViewHolder fills the texts, avatar
 * and VIP badge from the SearchJngEntity.DataBean at each position. The bound record is stored as
 * the tag of both the root layout and the button. One shared listener reads that tag back on click
 * and passes the record's url as the extra named url. setItems must supply a list of DataBean
 * elements before the adapter is asked for its item count.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.SearchJngEntity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SearchJngAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
     private Context context;
    private RequestOptions requestOptions;
    /**
     * One listener serves every row. It reads the tag set during binding rather than a position,
     * so it stays correct after the holder is rebound to another record.
     */
    private View.OnClickListener clickListener ;
    private List items;

    public void setItems(List items){
        this.items = items;
    }

    public SearchJngAdapter(Context context) {
       this.context = context;
        // Created empty here and applied unchanged to every avatar load.
        requestOptions = new RequestOptions();
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while reading the tag or starting the activity is caught
                // and ignored, so the click then has no effect. A missing tag or an empty url also
                // does nothing.
                try {
                    SearchJngEntity.DataBean tag= (SearchJngEntity.DataBean) v.getTag();
                    if (tag!=null&&!TextUtils.isEmpty(tag.getUrl())) {
                        context.startActivity(new Intent(context, JiBaiH5DetailActivity.class).putExtra("url",tag.getUrl()));
                    }
                }catch (Exception e){

                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_memorial, parent, false);
        return new JngViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is a raw List, so each element is cast to DataBean here, which requires every
        // element to be one.
        SearchJngEntity.DataBean model = (SearchJngEntity.DataBean) items.get(position);
        JngViewHolder mHolder = (JngViewHolder) holder;
        Glide.with(context)
                .asBitmap()
                .load(model.getAvatar())
                .apply(requestOptions)
                .into(mHolder.mCoverIv);
        mHolder.mNameTv.setText(model.getName());
        mHolder.mCreateNameTv.setText("馆长：" + model.getUser());
        mHolder.mLovenNumtV.setText(model.getLove());
        mHolder.mLvTv.setText("LV" + model.getLevel());
        mHolder.mFireTv.setText(model.getHot());
        mHolder.mTimeTv.setText("创建时间: " + model.getCreateAt());
        // Only a vip value of exactly 0 hides the badge; every other value shows it.
        if (model.getVip()==0) {
            mHolder.mVipTv.setVisibility(View.GONE);
        } else {
            mHolder.mVipTv.setVisibility(View.VISIBLE);
        }
        // Tagging both views with the same record lets the shared listener find it from whichever
        // view was tapped.
        mHolder.mBtn.setTag(model);
        mHolder.constraintLayout.setTag(model);
        mHolder.mBtn.setOnClickListener(clickListener);
        mHolder.constraintLayout.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so setItems must already have been called with a non-null list.
        return items.size();
    }

    class JngViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        CircleImageView mCoverIv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_love_num)
        TextView mLovenNumtV;
        @BindView(R.id.tv_fire_num)
        TextView mFireTv;
        @BindView(R.id.tv_create_name)
        TextView mCreateNameTv;
        @BindView(R.id.tv_lv)
        TextView mLvTv;
        @BindView(R.id.iv_vip)
        ImageView mVipTv;
        @BindView(R.id.tv_create_time)
        TextView mTimeTv;
        @BindView(R.id.bt_jibai)
        Button mBtn;
        @BindView(R.id.root_cl)
        ConstraintLayout constraintLayout;

        public JngViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
