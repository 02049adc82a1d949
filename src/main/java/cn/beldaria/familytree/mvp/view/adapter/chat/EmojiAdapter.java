/*
 * Supplies a RecyclerView with emoji strings built once at construction and lets the host react
 * when one is tapped. The constructor fills the list from a fixed set of code point tags, each
 * converted by EmojiUtils.replaceUnicodeTags, and logs every entry with its 1-based number.
 * Nothing changes the list afterwards, so getItemCount stays constant. Each row is one TextView
 * whose tap passes that row's string to the EmojiClickListener given at construction.
 */
package cn.beldaria.familytree.mvp.view.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Filled only by loadEmojis in the constructor; an index into this list is the adapter
     * position.
     */
    private List<String> emojis;
    private EmojiClickListener listener;
    public EmojiAdapter(Context context,EmojiClickListener listener) {
        this.context = context;
        this.listener = listener;
        emojis = new ArrayList<>();
        // Must run before the log loop and before the adapter is attached, because getItemCount
        // and binding read this list directly.
        loadEmojis();
        // Logs every entry as its 1-based number, two spaces and the converted string, so the
        // first line starts with 1 and the last with the list size.
        for (int i=0;i<emojis.size();i++)
        LogHelper.getInstance().log((i+1)+"  "+emojis.get(i));

    }
    /**
     * Adds 72 entries in a fixed order, which becomes both the on-screen order and the numbering
     * in the log. Each tag passes through replaceUnicodeTags, so the list stores that method's
     * result rather than the bracketed text.
     */
    private void loadEmojis() {
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F601]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F602]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F603]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F604]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F605]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F606]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F609]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F60A]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F60B]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F60C]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F60D]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F60F]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F612]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F613]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F614]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F616]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F618]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F61A]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F61C]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F61D]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F61E]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F620]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F621]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F622]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F623]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F624]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F625]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F628]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F629]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F62A]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F62B]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F62D]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F630]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F631]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F632]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F633]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F635]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F637]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F638]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F639]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F63A]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F63B]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F63C]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F63D]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F63E]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F63F]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F640]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F645]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F647]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F648]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F649]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F64A]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F64B]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F64C]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F64D]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F64E]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F64F]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F40E]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F411]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F412]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F417]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F418]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F419]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F434]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F435]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F436]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F437]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F438]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F44C]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F44D]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F44E]"));
        emojis.add(EmojiUtils.replaceUnicodeTags("[U+1F44F]"));


    }
    /**
     * No bounds check: a position outside 0 to 71 throws from the list.
     */
    public String getEmoji(int position) {
        return emojis.get(position);
    }
    @Override
    public int getItemCount() {
        return emojis.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every row is a Holder, because this adapter has a single view type.
        Holder myHolder = (Holder) holder;
        myHolder.textView.setText(getEmoji(position));
        // Only the TextView takes taps, not the whole row; the string is read again at tap time
        // from the bound position.
        myHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmojiClick(getEmoji(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The one layout item_emoji serves every row, whatever viewType is passed.
        View view = LayoutInflater.from(context).inflate(R.layout.item_emoji,null);
        Holder holder = new Holder(view);
        return holder;
    }

    /**
     * Caches the tv_emoji TextView so binding does not look it up for each row.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView textView;
        Holder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_emoji);
        }
    }
    /**
     * Receives the converted emoji string of the tapped row, the same value getEmoji returns for
     * its position.
     */
    public interface EmojiClickListener {
        void onEmojiClick(String emoji);
    }
}
