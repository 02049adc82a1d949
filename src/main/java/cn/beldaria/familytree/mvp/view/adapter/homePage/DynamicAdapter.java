/*
 * Binds RecommendNewsEntity records into news rows showing the user icon, a creation time and the
 * content as plain text. A tap sends getTag() and the row position to the AdapterItemClickListener
 * given at construction.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.RecommendNewsEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class DynamicAdapter extends BaseRecycleViewAdapter<RecommendNewsEntity> {

    /**
     * Called on every row tap without a null check, so it must not be null.
     */
    private AdapterItemClickListener listener;


    public DynamicAdapter(Context context, AdapterItemClickListener listener){
        super(context);
        this.listener = listener;
    }

    class Holder extends RecyclerView.ViewHolder{

        ImageView avatar;
        ChangeSizeTextView timeText;
        ChangeSizeTextView contentText;

        public Holder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
        }

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final RecommendNewsEntity item = getItem2(position);
        Holder viewHolder = (Holder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,R.drawable.default_man_head,R.drawable.default_man_head,
                item.getUserIcon());
        // Null or empty content shows "暂无内容". Otherwise the HTML is parsed and toString keeps only
        // the text, so tags and styling never appear.
        if (!TextUtils.isEmpty(item.getViewContent())){
            viewHolder.contentText.setText(Html.fromHtml(item.getViewContent()).toString());
        }
        else {
            viewHolder.contentText.setText("暂无内容");
        }
        viewHolder.timeText.setText(item.getCreateAtStr());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, while getTag() is read when the
                // click happens.
                listener.onItemClick(getTag(),position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // With a null parent, the item root's XML layout_ attributes are not applied as
        // LayoutParams.
        view = LayoutInflater.from(context).inflate(R.layout.item_main_page_dynamic, null);
        return new Holder(view);
    }


}
