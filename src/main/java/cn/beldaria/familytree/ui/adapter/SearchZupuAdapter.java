/*
 * Lists genealogy search hits in a RecyclerView and opens the tapped genealogy's page in
 * SearchZuPulActivity. The caller supplies SearchGenealogyEntity.DataBean items through setBeans.
 * onBindViewHolder fills the cover, title, page count, description and creation time. It then tags
 * the button and the row with the bean, so the single shared click listener can build the page url
 * from it.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.SearchGenealogyEntity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SearchZupuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List beans;
    private Context context;
    private RequestOptions requestOptions;
    private View.OnClickListener clickListener;
    public SearchZupuAdapter(Context context) {
        this.context = context;
        requestOptions = new RequestOptions();
        // Shared by all rows, it reads the tapped view's tag and adds the same query as in the
        // people search. For an own-site url U with stored token T it opens
        // U?access_token=T&search=1, and for any other url U?search=1. Exceptions are caught and
        // ignored.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchGenealogyEntity.DataBean dataBean = null;
                try {
                    dataBean = (SearchGenealogyEntity.DataBean) v.getTag();
                    if (dataBean!=null){
                        context.startActivity(new Intent(context, SearchZuPulActivity.class).putExtra("url",dataBean.getUrl() + "?" + (Utilities.isOwnSiteUrl(dataBean.getUrl()) ? "access_token=" +
                                SpConstant.getInstance(context).getAccessToken() + "&" : "") + "search=1"));
                    }
                }catch (Exception ex){}
            }
        };
    }

    /**
     * Replaces the list reference only, so the caller notifies the adapter; this must be called
     * before getItemCount runs.
     */
    public void setBeans(List beans) {
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_zupu, parent, false);
        ZuPuViewHolder zuPuViewHolder = new ZuPuViewHolder(view);
        return zuPuViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchGenealogyEntity.DataBean shareGenealogyEntity = (SearchGenealogyEntity.DataBean) beans.get(position);
        ZuPuViewHolder zuPuViewHolder = (ZuPuViewHolder) holder;
        Glide.with(context).asBitmap().load(shareGenealogyEntity.getCover()).apply(requestOptions).into(zuPuViewHolder.mCoverIv);
        // The separator view is hidden on the first row only, so it appears between rows.
        if (position == 0){
            zuPuViewHolder.view.setVisibility(View.GONE);
        }else {
            zuPuViewHolder.view.setVisibility(View.VISIBLE);
        }
        //族谱标题
        if (TextUtils.isEmpty(shareGenealogyEntity.getName())){
            // When the name is empty, the title falls back. Book hits use the family name plus
            // 氏族谱, so family name 李 gives 李氏族谱; other hits use the cover name.
            if (shareGenealogyEntity.getIndex().equals("genealogy_book")){
                zuPuViewHolder.mName2Tv.setText(shareGenealogyEntity.getFamilyName()+"氏族谱");
            }else {
                zuPuViewHolder.mName2Tv.setText(shareGenealogyEntity.getCoverName());
            }
        }else {
            zuPuViewHolder.mName2Tv.setText(shareGenealogyEntity.getName());
        }
        //族谱页数
        if (shareGenealogyEntity.getPagesCount()>0){
            zuPuViewHolder.mPageTv.setVisibility(View.VISIBLE);
            zuPuViewHolder.mPageTv.setText("共" + shareGenealogyEntity.getPagesCount() + "页");
        }else {
            zuPuViewHolder.mPageTv.setVisibility(View.GONE);
        }
        //族谱简介
        if (TextUtils.isEmpty(shareGenealogyEntity.getDescription())){
            // An empty description gets a fixed placeholder text.
            zuPuViewHolder.mContentTv.setText("该谱暂无简介");
        }else {
            zuPuViewHolder.mContentTv.setText(shareGenealogyEntity.getDescription());
        }
        //族谱创建时间
        zuPuViewHolder.mTimeTv.setText(shareGenealogyEntity.getCreatedAt());
        // Tags are set on every bind, so a recycled row always points to its current bean.
        zuPuViewHolder.mBtn.setTag(shareGenealogyEntity);
        zuPuViewHolder.constraintLayout.setTag(shareGenealogyEntity);
        zuPuViewHolder.mBtn.setOnClickListener(clickListener);
        zuPuViewHolder.constraintLayout.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Row holder whose package-private fields ButterKnife.bind fills in the constructor through
     * the matching binding class.
     */
    class ZuPuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_album)
        CircleImageView mCoverIv;
        @BindView(R.id.tv_name)
        TextView mName2Tv;
        @BindView(R.id.tv_content)
        TextView mContentTv;
        @BindView(R.id.tv_page)
        TextView mPageTv;
        @BindView(R.id.tv_create_time)
        TextView mTimeTv;
        @BindView(R.id.bt_see_zupu)
        Button mBtn;
        @BindView(R.id.root_cl)
        RelativeLayout constraintLayout;
        @BindView(R.id.view)
        View view;

        public ZuPuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
