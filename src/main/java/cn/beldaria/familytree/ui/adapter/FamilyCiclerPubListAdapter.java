/*
 * Drives a post editor list in which each FcPubEntity is either a text block or an image, chosen
 * by whether its path is empty. getItemViewType picks the layout and onBindViewHolder fills the
 * matching holder. Only the row at selectedPosition shows its footer of add-text/add-image
 * actions. Tapping a row's add icon moves the selection, rebinds all rows and then tells the
 * listener. Every other tap is forwarded through FcPubAdapterClickLisenter with the bind-time
 * position or entity.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcPubEntity;

import java.util.List;

public class FamilyCiclerPubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FcPubEntity> entities;

    public FamilyCiclerPubListAdapter(Context context, List<FcPubEntity> entities, FcPubAdapterClickLisenter clickListener) {
        this.context = context;
        this.entities = entities;
        this.clickListener = clickListener;
    }

    /**
     * The index whose footer is visible; it starts at the first row and changes only through
     * setSelectedPosition.
     */
    private int selectedPosition = 0;

    private FcPubAdapterClickLisenter clickListener;
    /**
     * Passed in through the constructor and called straight from the row click handlers.
     */
    public interface FcPubAdapterClickLisenter{
        void onSelectionChanged();
        void onAddPicClick(int position);
        void onDeleteClick(FcPubEntity entity);
        void onWordClick(FcPubEntity entity,int position);
        void onAddWordClick(int position);

        void onImageClick(FcPubEntity entity, int position);
    }

    /**
     * notifyDataSetChanged rebinds the rows, which hides the old footer, shows the new one and
     * refreshes the positions captured by the click handlers.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the text layout; any other value, in practice 2, gets the image layout.
        if (viewType == 1){
            View view = LayoutInflater.from(context).inflate(R.layout.item_familycicler_publist,parent,false);
            return new ViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_familycicler_publist_iv,parent,false);
            return new ViewIvHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the entity's path, so the holder cast matches the holder
        // made in onCreateViewHolder.
        if (getItemViewType(position) == 1){
            ViewHolder viewHolder = (ViewHolder) holder;
            FcPubEntity entity = entities.get(position);
            // An empty text block at index 0 always shows its footer, even when another row is
            // selected.
            if (position == 0 && TextUtils.isEmpty(entity.getText())){
                viewHolder.footerLayout.setVisibility(View.VISIBLE);
            }else{
                if (position == selectedPosition) {
                    viewHolder.footerLayout.setVisibility(View.VISIBLE);
                } else {
                    // 设置未选中的样式
                    viewHolder.footerLayout.setVisibility(View.GONE);
                }
            }

            // Clearing the text for empty entities stops a recycled holder from showing a previous
            // row's words.
            if (!TextUtils.isEmpty(entity.getText())){
                viewHolder.wordView.setText(entity.getText());
            }else{
                viewHolder.wordView.setText("");
            }
            // Only an actual change fires onSelectionChanged; tapping the selected row's icon does
            // nothing.
            viewHolder.addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPosition != position){
                        setSelectedPosition(position);
                        clickListener.onSelectionChanged();
                    }
                }
            });
            // Handlers are rebuilt on every bind, so each one holds this bind's position and
            // entity.
            viewHolder.addPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onAddPicClick(position);
                }
            });
            viewHolder.wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entity itself so the listener can edit its text in place.
                    clickListener.onWordClick(entity,position);
                }
            });
            viewHolder.addWordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onAddWordClick(position);
                }
            });
            viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entity instead of a position, so the listener removes the item
                    // from the list itself.
                    clickListener.onDeleteClick(entity);
                }
            });
        }else{
            ViewIvHolder viewHolder = (ViewIvHolder) holder;
            // Image rows have no first-row exception; their footer follows the selection alone.
            if (position == selectedPosition) {
                viewHolder.footerLayout.setVisibility(View.VISIBLE);
            } else {
                // 设置未选中的样式
                viewHolder.footerLayout.setVisibility(View.GONE);
            }
            FcPubEntity entity = entities.get(position);
            // The add-picture drawable is used both as placeholder and as error image.
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.imageView,
                    R.drawable.fc_pub_addpic_iv,
                    R.drawable.fc_pub_addpic_iv,
                    entity.getPath());

            viewHolder.addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPosition != position){
                        setSelectedPosition(position);
                        clickListener.onSelectionChanged();
                    }
                }
            });
            viewHolder.addPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onAddPicClick(position);
                }
            });
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Image taps are forwarded only when a path exists.
                    if (!TextUtils.isEmpty(entity.getPath())){
                        clickListener.onImageClick(entity,position);
                    }

                }
            });
            viewHolder.addWordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onAddWordClick(position);
                }
            });
            viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onDeleteClick(entity);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // An empty or missing path marks a text entry (type 1); any non-empty path marks an image
        // (type 2).
        FcPubEntity entity = entities.get(position);
        if (TextUtils.isEmpty(entity.getPath())){//如果是文字
            return 1;
        }else{
            return 2;
        }
    }

    /**
     * The id equals the index, so an item's id changes whenever rows before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views of a text row: the word text, the delete icon and the footer with its three add
     * actions.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView wordView;
        ImageView deleteImageView;

        ImageView addImageView;
        TextView addWordView;
        TextView addPicView;
        LinearLayout footerLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            wordView = itemView.findViewById(R.id.item_fcpub_word_tv);
            deleteImageView = itemView.findViewById(R.id.item_fcpub_delete_iv);
            addImageView = itemView.findViewById(R.id.fc_pub_add_iv);
            addWordView = itemView.findViewById(R.id.fc_add_word_tv);
            addPicView = itemView.findViewById(R.id.fc_add_pic_tv);
            footerLayout = itemView.findViewById(R.id.fc_pub_footer_ll);
        }
    }
    /**
     * Views of an image row: the same delete icon and footer as a text row, with an image view in
     * place of the text.
     */
    class ViewIvHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        ImageView deleteImageView;
        ImageView addImageView;
        TextView addWordView;
        TextView addPicView;
        LinearLayout footerLayout;
        public ViewIvHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            deleteImageView = itemView.findViewById(R.id.item_fcpub_delete_iv);
            addImageView = itemView.findViewById(R.id.fc_pub_add_iv);
            addWordView = itemView.findViewById(R.id.fc_add_word_tv);
            addPicView = itemView.findViewById(R.id.fc_add_pic_tv);
            footerLayout = itemView.findViewById(R.id.fc_pub_footer_ll);
        }
    }
}
