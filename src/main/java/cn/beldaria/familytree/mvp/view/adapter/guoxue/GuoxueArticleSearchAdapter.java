/*
 * Lists article search results as cards showing the cover, title, description, authors and
 * interest count, and opens the chosen article's web page on tap. ViewHolder looks up the card's
 * views once, when the card is inflated. onBindViewHolder copies the fields of the item at the
 * bound position into them. The cover address is loaded without the style rewrite that
 * recommendations use. The detail address comes from the same format and slug as the other article
 * adapters.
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
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleSearchEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class GuoxueArticleSearchAdapter extends BaseRecycleViewAdapter<GuoxueArticleSearchEntity> {

    public GuoxueArticleSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final GuoxueArticleSearchEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, item.getCover());
        viewHolder.title.setText(item.getName());
        viewHolder.description.setText(item.getDescription());
        // The authors value follows a fixed label. String concatenation turns whatever getAuthors
        // returns into text, so a null shows as the word null.
        viewHolder.author.setText("作者：" + item.getAuthors());
        viewHolder.readCount.setText(item.getViews() + "人感兴趣");

        // The listener is set on every bind, so a recycled card opens the article it now shows.
        // The access token is fetched only when the card is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    // The slug comes first and the token second, matching the order of the
                    // format's placeholders.
                    String url = String.format(H5Constants.guoxueUrl, item.getSlug(), SpConstant.getInstance(context).getAccessToken());
                    IntentConstant.startJiBaiH5Detail(context, url);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guoxue_article, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ChangeSizeTextView title;
        ImageView image;
        ChangeSizeTextView description;
        ChangeSizeTextView author;
        ChangeSizeTextView readCount;

        ViewHolder(View view) {
            super(view);
            title = (ChangeSizeTextView) view.findViewById(R.id.tv_title);
            image = (ImageView) view.findViewById(R.id.iv_img);
            description = (ChangeSizeTextView) view.findViewById(R.id.tv_desc);
            author = (ChangeSizeTextView) view.findViewById(R.id.tv_author);
            readCount = (ChangeSizeTextView) view.findViewById(R.id.tv_read);
        }
    }
}
