/*
 * Lists entries related to a news item, each showing a title, description, avatar and a nested
 * two-column grid of related genealogies. While collapsed, at most three rows appear;
 * setExpanded(true) shows all of them and redraws. Binding prepares each row's genealogy list for
 * NewsAboutZupuAdapter by placing a null header at index 0, which that adapter draws as its title
 * row.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.entry.EntryEntity;
import cn.beldaria.familytree.mvp.model.topic.NewsDetailPageEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关词条列表
 * 未展开时最多展示三条
 * item有单独的跳转
 */
public class NewsAboutAdapter extends BaseRecycleViewAdapter<NewsDetailPageEntity.RelationCitiaoBean>{
    /**
     * Starts collapsed; only getItemCount reads it.
     */
    private boolean expanded = false;

    public NewsAboutAdapter(Context context) {
        super(context);
    }
    
    @Override
    public int getItemCount() {
        // 若不是展开状态且items数量大于3，只展示三条数据，若没满三条，则有多少条显示多少条
        if (!expanded && getItems().size() > 3) {
            return 3;
        } else {
            return super.getItemCount();
        }
    }
    
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        final EntryEntity entry = getItem2(i).getItem();
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.title.setText(entry.getName());
        holder.content.setText(entry.getDescription());
        // The avatar URL gets the 540x540 style from UpYunConstants before it is loaded.
        ImageLoadMnanger.INSTANCE.loadDefaultImage(holder.image, UpYunConstants.applyStyle(entry.getAvatar(), UpYunConstants.style540x540));
        List<ZupuEntity> zupus = getItem2(i).getZp();
        // A missing list is replaced with a new one and stored back on the entity, so later binds
        // reuse the same list.
        if (zupus == null) {
            zupus = new ArrayList<>();
            getItem2(i).setZp(zupus);
        }
        // The null header is added only when the first slot isn't already null, so rebinding does
        // not stack headers. [A, B] becomes [null, A, B] once and then stays that way, and an
        // empty list becomes [null], which shows only the title. This changes the entity's own
        // list in place.
        if (zupus.size() == 0 || zupus.get(0) != null) {
            zupus.add(0, null);
        } // 首位插入null作为标题项
        holder.zupuAdapter.setItems(zupus);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 跳转
                IntentConstant.startEntryDetail(context, entry.getId());
            }
        });
        // Text size follows the base adapter's loading field.
        holder.title.setEnlarged(loading);
        holder.content.setEnlarged(loading);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_about, null);
        return new ViewHolder(view);
    }
    
    /**
     * 展开或收起
     */
    public void setExpanded(boolean expanded) {
        // getItemCount switches between 3 and the full size, so the whole list is redrawn.
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    /**
     * 因为有个grid的相关族谱列表，所以加载一个layoutManager
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ChangeSizeTextView title, content;
        ImageView image;
        RecyclerView zupuList;
        NewsAboutZupuAdapter zupuAdapter;
        
        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            image = itemView.findViewById(R.id.iv_img);
            zupuList = itemView.findViewById(R.id.rv_about_zupu);
            // Each holder owns one nested adapter, and later binds only swap its items through
            // setItems.
            zupuAdapter = new NewsAboutZupuAdapter(context);
            // The grid refuses vertical scrolling, so vertical drags inside it go to the outer
            // list.
            GridLayoutManager gl = new GridLayoutManager(context, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            zupuList.setAdapter(zupuAdapter);
            zupuList.setLayoutManager(gl);
        }
    }
}
