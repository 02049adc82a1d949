/*
 * Lists recommended articles as cards with a cover, title, description and interest count, and
 * opens an article's web page when its card is tapped. onCreateViewHolder inflates the card and
 * caches its four views in ViewHolder. onBindViewHolder fills them from the item at the position,
 * taken from the base adapter's list. The cover address first passes through
 * UpYunConstants.applyStyle with the vertical style; the search adapter loads its cover address as
 * given.
 */
package cn.beldaria.familytree.mvp.view.adapter.guoxue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleRecommendEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class GuoxueArticleRecommendAdapter extends BaseRecycleViewAdapter<GuoxueArticleRecommendEntity> {

    public GuoxueArticleRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final GuoxueArticleRecommendEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The same drawable is passed for both placeholder arguments. The cover address is
        // rewritten by applyStyle with styleVertical before it is loaded.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,
                UpYunConstants.applyStyle(item.getCover(), UpYunConstants.styleVertical));
        viewHolder.title.setText(item.getName());
        viewHolder.description.setText(item.getDescription());
        // The view count is joined to a fixed suffix by concatenation, so a count of 25 shows as
        // 25 followed by that label.
        viewHolder.readCount.setText(item.getViews() + "人感兴趣");

        // Rebinding replaces the listener, so a recycled card opens the article it now shows. The
        // slug and the access token fill the format's two placeholders, and the token is read at
        // tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    String url = String.format(H5Constants.guoxueUrl, item.getSlug(), SpConstant.getInstance(context).getAccessToken());
                    IntentConstant.startJiBaiH5Detail(context, url);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guoxue_article_recommend, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ChangeSizeTextView title;
        ImageView image;
        ChangeSizeTextView description;
        ChangeSizeTextView readCount;

        ViewHolder(View view) {
            super(view);
            title = (ChangeSizeTextView) view.findViewById(R.id.tv_title);
            image = (ImageView) view.findViewById(R.id.iv_img);
            description = (ChangeSizeTextView) view.findViewById(R.id.tv_desc);
            readCount = (ChangeSizeTextView) view.findViewById(R.id.tv_read);
        }
    }
}
