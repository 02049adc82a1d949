/*
 * Shows notice entries, each with its creation time and content rendered from HTML. The words
 * "color" and "href" are removed from the content before parsing. Tapping any row calls the delete
 * listener's onDelete with no arguments, so the listener does not learn which row was tapped. The
 * data list is held by reference and read on each bind and count.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MultiEntity;

import java.util.List;

public class NewMessHomeSquareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private and not copied, so the caller and this adapter share the same list.
     */
    List<MultiEntity.DataBean> dataList;
    private Context context;
    private DeleteInterface deleteListener;

    public interface DeleteInterface {
        void onDelete();
    }

    public void setDeleteListener(DeleteInterface deleteListener) {
        this.deleteListener = deleteListener;
    }

    public NewMessHomeSquareAdapter(Context context, List<MultiEntity.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newhome_notice, parent,
                false);
        return new MessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessViewHolder messViewHolder = (MessViewHolder) holder;
        MultiEntity.DataBean dataBean = dataList.get(position);
        messViewHolder.getPublishTime().setText(dataBean.getCreatedAt());
        String content = dataBean.getContent();
        // replaceAll removes every occurrence, including in plain text. For example, color="red"
        // becomes ="red", so the HTML parser no longer applies that attribute, and links lose
        // their targets the same way.
        content = content.replaceAll("color", "");
        content = content.replaceAll("href", "");
        // On API 24 (N) and later, the flags overload is used with legacy mode, which matches the
        // parsing of the older single-argument call used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .N) {
            messViewHolder.contentText.setText(Html.fromHtml(content, Html
                    .FROM_HTML_MODE_LEGACY));
        } else {
            messViewHolder.contentText.setText(Html.fromHtml(content));
        }
        messViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteListener has to be set through setDeleteListener before any row is tapped.
                deleteListener.onDelete();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MessViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private TextView publishTimeText;
        private RelativeLayout rootLayout;

        public TextView getPublishTime() {
            return publishTimeText;
        }

        public MessViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.item_notice_content);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
            publishTimeText = (TextView) itemView.findViewById(R.id.item_notice_publishtime);
        }
    }
}
