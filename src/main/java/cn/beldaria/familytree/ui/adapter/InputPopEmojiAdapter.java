/*
 * Binds the emoji image cells of an input popup. Every cell's image gets its adapter position as a
 * view tag and the same shared click listener, so that one listener can read the tag to tell which
 * cell was tapped.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.familytree.R;

public class InputPopEmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View.OnClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_iv_wrap, null);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder emojiHolder = (EmojiViewHolder) holder;
        // The tag holds position boxed as an Integer, so a handler reading it must cast it back to
        // Integer.
        emojiHolder.imageView.setTag(position);
        emojiHolder.imageView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class EmojiViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public EmojiViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv);
        }
    }
}
