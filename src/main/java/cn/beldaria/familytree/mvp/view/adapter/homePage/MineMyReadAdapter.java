/*
 * Lists the user's reading entries in a RecyclerView through the shared base adapter, with a title
 * and a cover image. The image URL is passed through UpYunConstants.applyStyle with the medium
 * style before loading, and a tap reports the bound position to the listener.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.userInfo.MyReadEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class MineMyReadAdapter extends BaseRecycleViewAdapter<MyReadEntity> {

    private MineMyReadClickListener clickListener;

    public MineMyReadAdapter(Context context, MineMyReadClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyReadEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(item.getTitle());
        // Uses icon_defaut_entry as both the placeholder and the error image, so an entry whose
        // image fails to load still shows a picture.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, UpYunConstants.applyStyle(item.getImages(), UpYunConstants.styleMedium));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only the position; the listener must look up the entry in the same list
                // this adapter holds.
                clickListener.onReadClick(position);
            }
        });
        // The title's size mode follows the base adapter's loading flag, applied again on each
        // bind so recycled rows stay in step with it.
        viewHolder.title.setEnlarged(loading);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_mine_my_read, null);
        return new ViewHolder(item);
    }

    public interface MineMyReadClickListener {
        void onReadClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ChangeSizeTextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.iv_img);
            title = (ChangeSizeTextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
