/*
 * Shows a list of image URLs, one image per row, loaded through ImageLoadMnanger. When the adapter
 * is built with a listener, each image gets a touch handler that fires onItemClick("", 0) only
 * when a finger lifts inside a horizontal band near the image's bottom edge. Without a listener,
 * the images get no touch handler.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class VipPowerAdapter extends BaseRecycleViewAdapter<String> {
    private AdapterItemClickListener listener;

    public VipPowerAdapter(Context context) {
        super(context);
        // Left null here, so onBindViewHolder skips attaching any touch handler.
        listener = null;
    }

    public VipPowerAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        String url = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.image, url);
        if(listener != null ){
            viewHolder.image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                        float y = motionEvent.getY();
                        //distance = 该控件到底部的距离
                        float distance = view.getHeight() - y;
                        LogHelper.getInstance().log("distance : " + distance);
                        //触点位于距底部100到250像素之间
                        if(y >= view.getHeight() - 250 && y < view.getHeight() - 100){
                            listener.onItemClick("",0);
                        }
                    }
                    // Returning true consumes every touch event on the image, including down and
                    // move, not only the release.
                    return true;
                }});
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_vip_power, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
        }
    }
}
