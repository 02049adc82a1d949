/*
 * Shows the images attached to a comment being written. Each item is an image path or URL, and an
 * empty string stands for the add-image button. Tapping that slot calls onAddImageClick. Each
 * image's delete icon removes the image from the shared item list, appends an add slot when the
 * last item is not already one, and redraws the whole list.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class TopicCommentImgsAdapter extends BaseRecycleViewAdapter<String> {

    /**
     * Only the add-slot tap is passed here; deletion is handled inside the adapter.
     */
    private CommentImgListener imgListener;

    public TopicCommentImgsAdapter(Context context, CommentImgListener imgListener) {
        super(context);
        this.imgListener=imgListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder= (ViewHolder) viewHolder;
        //空项为添加按钮
        if (TextUtils.isEmpty(getItem2(position))){
            holder.ivImg.setImageResource(R.drawable.icon_add_img);
            // The add slot has nothing to delete, so its delete icon is hidden.
            holder.ivDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgListener.onAddImageClick();
                }
            });
        }else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(holder.ivImg,getItem2(position));

            // Clears any add-slot listener a reused holder may still carry, so tapping an image
            // does not trigger adding one.
            holder.itemView.setOnClickListener(null);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除元素
                    List<String> items = getItems();
                    // Edits the list from getItems in place, at the position captured when this
                    // row was bound.
                    items.remove(position);

                    //最后一项不为空时补一个添加项
                    if (!TextUtils.isEmpty(getItems().get(getItems().size()-1))) {
                        // Deleting "b" from ["a","b","c"] leaves ["a","c"], whose last item is not
                        // empty, so "" is appended. Deleting it from ["a","b",""] leaves ["a",""],
                        // and nothing is added.
                        getItems().add("");
                    }
                    // A full refresh rebinds every row, so each delete handler captures its new
                    // position after the items shift.
                    notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Images and the add slot share one layout; onBindViewHolder alone decides how each looks.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_topic_comment_img,null);
            return new ViewHolder(view);
    }


    class ViewHolder  extends RecyclerView.ViewHolder{
      //删除
        ImageView ivDelete;
        //评论图片
        ImageView ivImg;
        ViewHolder(View itemView) {
            super(itemView);
            ivDelete=itemView.findViewById(R.id.iv_delete);
            ivImg=itemView.findViewById(R.id.iv_img);

        }
    }


    public interface CommentImgListener{
        void onAddImageClick();

    }
}
