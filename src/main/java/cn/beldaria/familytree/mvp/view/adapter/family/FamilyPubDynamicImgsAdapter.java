/*
 * Shows the images chosen for a new post, where an entry holding an empty string acts as the
 * add-image tile. Binding branches on that entry: an empty one shows the add drawable and sends
 * taps to CommentImgListener, and every other entry loads its URL and shows a delete button.
 * Deleting removes the entry from the shared item list, appends a new empty tile if the list no
 * longer ends with one, then refreshes every row.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class FamilyPubDynamicImgsAdapter extends BaseRecycleViewAdapter<String> {

    private CommentImgListener listener;

    public FamilyPubDynamicImgsAdapter(Context context, CommentImgListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Any empty entry, not only the last one, is drawn as an add tile.
        if (TextUtils.isEmpty(getItem2(position))) {
            viewHolder.image.setImageResource(R.drawable.pub_add);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddImageClick();
                }
            });
        } else {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.image, getItem2(position));
            // Clears a click listener left over from when this recycled holder showed the add
            // tile.
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItems().remove(position);
                    // For example, deleting a from [a, b, ""] gives [b, ""] and nothing is
                    // appended, while deleting b from [a, b, c] gives [a, c] and then [a, c, ""].
                    if (!TextUtils.isEmpty(getItems().get(getItems().size() - 1))) {
                        getItems().add("");
                    }
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_pub_dynamic_img, null);
        return new ViewHolder(view);
    }

    public interface CommentImgListener {
        void onAddImageClick();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;

        ViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            image = itemView.findViewById(R.id.iv_img);
        }
    }
}
