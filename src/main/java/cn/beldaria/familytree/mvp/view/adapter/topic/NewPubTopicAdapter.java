/*
 * Backs the topic editor list, where each row is an image group, a text block, or the trailing add
 * row that opens a menu for adding a picture or text. The list starts with one PubTopicAddEntity,
 * and addItem inserts before the last slot, so the add row stays last while callers add through
 * addItem. setItems replaces everything, so the list passed to it must end with its own add
 * entity. Row type comes from each entity's getType: 0 binds as images, 1 as text, and anything
 * else as the add row. As the ItemTouchCallBack listener, the adapter swaps entries during a drag
 * and refreshes all rows when the drag ends; actions that need other screens go out through
 * PubTopicListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.topic.PubTopicAddEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicBaseEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicImageEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicTextEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发布新内容
 * 分别是图像item，文字item，以及“+”号add item
 * 点击add item会出现菜单，有添加图片和添加文字选项
 */
public class NewPubTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements ItemTouchCallBack.OnItemTouchListener {
    private Context context;
    /**
     * Owned by the adapter and returned as-is by getItems, so changes made through that reference
     * skip the notify calls.
     */
    private List<PubTopicBaseEntity> items;
    private PubTopicListener listener;
    
    /**
     * Host callbacks: onAddPicture and onAddText fire after a menu choice, and onTextItemClick
     * passes the position of the text row to edit.
     */
    public interface PubTopicListener {
        void onAddPicture();
        void onAddText();
        void onTextItemClick(int position);
    }
    
    public NewPubTopicAdapter(Context context, PubTopicListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        // Seeds the list with the add row, so an empty editor still shows the "+" entry.
        items.add(new PubTopicAddEntity());
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }
    
    public void addItem(PubTopicBaseEntity item) {
        // With [img, text, add], index is 2 and the new item lands before add, giving [img, text,
        // new, add]. If setItems had left the list empty, index would be -1 and ArrayList.add
        // would throw IndexOutOfBoundsException.
        int index = items.size() - 1;
        items.add(index, item); // 插入到末尾的add view之前
        notifyDataSetChanged();
    }

    /**
     * 获取某一个item
     * @param position 位置
     * @return PubTopicBaseEntity
     */
    public PubTopicBaseEntity getItem(int position) {
        // Negative or out-of-range positions return null instead of throwing.
        if (position < 0 || items == null || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }
    
    public List<PubTopicBaseEntity> getItems() {
        return items;
    }
    
    public void setItems(List<PubTopicBaseEntity> items) {
        // Clears and copies into the existing list, so the object returned by getItems keeps
        // referring to the live data.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PubTopicBaseEntity entity = items.get(position);
        // Each bind rebuilds the image strip from scratch: removeAllViews drops views left over
        // from a recycled holder, then one child view is added per image URL.
        if (getItemViewType(position) == 0) { // 图像，注意imglist
            final ImgViewHolder imgHolder = (ImgViewHolder) holder;
            final PubTopicImageEntity imageEntity = (PubTopicImageEntity) entity;
            imgHolder.imageList.removeAllViews();
            for (int i = 0; i < imageEntity.getImgList().size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_pub_topic_item_img, null);
                ImageView imageView = view.findViewById(R.id.iv_img);
                ImageLoadMnanger.INSTANCE.loadDefaultImage(imageView, imageEntity.getImgList().get(i));
                final int index = i;
                view.findViewById(R.id.iv_remove_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the image from both the entity and the strip. A group left with
                        // no images is dropped from the list entirely; otherwise only this row is
                        // redrawn.
                        imageEntity.getImgList().remove(index);
                        imgHolder.imageList.removeViewAt(index);
                        if (imageEntity.getImgList().size() == 0) {
                            items.remove(position);
                            notifyDataSetChanged();
                        } else {
                            notifyItemChanged(position);
                        }
                    }
                });
                imgHolder.imageList.addView(view);
            }
            imgHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A full refresh rebinds every row, so rows after the removed one pick up
                    // their shifted positions.
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
            imgHolder.moveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showShortToast(context, "长按并拖拽可调整顺序");
                }
            });
        } else if (getItemViewType(position) == 1) { // 文字
            final TextViewHolder textHolder = (TextViewHolder) holder;
            final PubTopicTextEntity textEntity = (PubTopicTextEntity) entity;
            // Null and empty text both show as an empty field, so a recycled holder never keeps
            // the text of an earlier row.
            if (!TextUtils.isEmpty(textEntity.getText())) {
                textHolder.textView.setText(textEntity.getText());
            } else {
                textHolder.textView.setText("");
            }
            textHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { // 点击文字item时编辑文字
                    // The host receives the position this row had when it was last bound.
                    listener.onTextItemClick(position);
                }
            });
            textHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
            textHolder.moveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showShortToast(context, "长按并拖拽可调整顺序");
                }
            });
        } else { // add view
            final AddViewHolder addHolder = (AddViewHolder) holder;
            addHolder.addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { // 若菜单不展示则展示，若展示则不展示
                    // Toggles the menu between VISIBLE and INVISIBLE; INVISIBLE still reserves the
                    // menu's layout space.
                    if (addHolder.menu.getVisibility() != View.VISIBLE) {
                        addHolder.menu.setVisibility(View.VISIBLE);
                    } else {
                        addHolder.menu.setVisibility(View.INVISIBLE);
                    }
                }
            });
            addHolder.picButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu is hidden before the callback, so it is already closed when the
                    // host returns.
                    addHolder.menu.setVisibility(View.INVISIBLE);
                    listener.onAddPicture();
                }
            });
            addHolder.textButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addHolder.menu.setVisibility(View.INVISIBLE);
                    listener.onAddText();
                }
            });
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View types match getItemViewType: 0 uses the image layout, 1 the text layout, and any
        // other value the add layout.
        if (i == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pub_topic_image, null);
            return new ImgViewHolder(view);
        } else if (i == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pub_topic_text, null);
            return new TextViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pub_topic_add, null);
            return new AddViewHolder(view);
        }
    }
    
    @Override
    public void onMove(int fromPos, int toPos) {
        // Ignores positions outside the list, such as NO_POSITION (-1) from a holder that is being
        // removed.
        if (fromPos >= 0 && toPos >= 0 && fromPos < getItemCount() && toPos < getItemCount()) {
            // A drop onto the last slot is redirected to the slot before it, so the add row stays
            // last: with 4 items, a target of 3 becomes 2.
            if (toPos == getItemCount() - 1) {
                toPos = getItemCount() - 2;
            }
            // Swaps the two entries. Because onMove fires for each neighbour the dragged row
            // passes, the repeated adjacent swaps add up to a move.
            Collections.swap(items, fromPos, toPos);
            notifyItemMoved(fromPos, toPos);
        }
    }
    
    @Override
    public void onItemSwiped(int position) {
        LogHelper.getInstance().log("" + position);
    }
    
    @Override
    public void onDragEnd() {
        // Full refresh after the drop, so every row is rebound and its click listeners get its new
        // position.
        notifyDataSetChanged();
    }

    /**
     * 图片itemView
     */
    class ImgViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by onBindViewHolder with one inflated child per image.
         */
        LinearLayout imageList;
        ImageView removeButton;
        ImageView moveButton;
        public ImgViewHolder(View itemView) {
            super(itemView);
            imageList = itemView.findViewById(R.id.ll_img_list);
            removeButton = itemView.findViewById(R.id.iv_remove);
            moveButton = itemView.findViewById(R.id.iv_move);
        }
    }

    /**
     * 文字itemView
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView removeButton;
        ImageView moveButton;
        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_pub_text);
            removeButton = itemView.findViewById(R.id.iv_remove);
            moveButton = itemView.findViewById(R.id.iv_move);
        }
    }

    /**
     * “+”号栏itemView,有展开菜单
     */
    class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView addIcon;
        /**
         * Picture/text choice menu; the add icon toggles it, and either choice hides it again.
         */
        LinearLayout menu;
        TextView picButton;
        TextView textButton;
        public AddViewHolder(View itemView) {
            super(itemView);
            addIcon = itemView.findViewById(R.id.iv_add_content);
            menu = itemView.findViewById(R.id.ll_fc_add_type);
            picButton = itemView.findViewById(R.id.tv_add_pic);
            textButton = itemView.findViewById(R.id.tv_add_text);
        }
    }
}
