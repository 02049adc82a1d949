/*
 * Shows a grid or list of classics categories, each drawn as an icon and a label from a
 * GuoxueVideoEntity. A tap builds an H5 page address by filling a format template with the access
 * token stored in SpConstant, then opens it through IntentConstant.startJiBaiH5Detail. The
 * category label decides which template is used. The adapter keeps no state of its own besides the
 * inherited context and item list.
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
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class GuoxueVideoTypeAdapter
        extends BaseRecycleViewAdapter<GuoxueVideoEntity> {

    public GuoxueVideoTypeAdapter(Context context){
        super(context);
    }

    /**
     * Holds the icon and label views, found once per inflated row, so that each rebind of a
     * recycled row skips the findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        ChangeSizeTextView label;
        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            label = (ChangeSizeTextView) itemView.findViewById(R.id.tv_name);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The item is captured here, so the click listener reads the label and id of the entity
        // bound at this moment, not whatever the row shows later.
        GuoxueVideoEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.label.setText(item.getLabel());
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.icon,item.getImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // With no context, neither the token can be read nor an activity started, so the
                // tap does nothing.
                if (context != null) {
                    // Only an exact match on the label "国学古籍" selects gujiUrl, which takes the
                    // token alone. Every other label fills guoxueVideoHtmlUrl with the item id
                    // first and the token second, so the argument order must match that template's
                    // placeholders.
                    if ("国学古籍".equals(item.getLabel())) {
                        url = String.format(H5Constants.gujiUrl,SpConstant.getInstance(
                                context).getAccessToken());
                    } else {
                        url = String.format(H5Constants.guoxueVideoHtmlUrl,item.getId(),SpConstant.getInstance(
                                context).getAccessToken());
                    }

                    IntentConstant.startJiBaiH5Detail(context,url);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflating with a null parent means the XML layout_ attributes on the item root are not
        // turned into LayoutParams.
        view = LayoutInflater.from(context).inflate(R.layout.item_guoxue_video_type,null);
        return new ViewHolder(view);
    }
}
