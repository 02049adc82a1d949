/*
 * Supplies the image views for a PhotoContentsBaseAdapter photo grid from a list of URLs.
 * onCreateView builds a padded, center-cropped ImageView with a placeholder only when no view is
 * being reused. onBindData then loads the styled URL for that position into the view.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;

import java.util.ArrayList;
import java.util.List;

import razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter;

public class ContainerImageAdapter extends PhotoContentsBaseAdapter {

    private Context context;
    private List<String> imageUrls;


    public ContainerImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        // The URLs are copied into the adapter's own list, so later changes to the caller's list
        // do not change getCount or what is bound.
        this.imageUrls = new ArrayList<>();
        this.imageUrls.addAll(imageUrls);
    }


    @Override
    public ImageView onCreateView(ImageView convertView, ViewGroup parent, int position) {
        // A reused view keeps its earlier padding, scale type and image until onBindData loads the
        // new one.
        if (convertView==null){
            convertView=new ImageView(context);
            convertView.setPadding(2,0,3,0);
            convertView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setImageResource(R.drawable.place_iv);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindData(int position, @NonNull ImageView iv) {

        String url=imageUrls.get(position);
        // The URL is rewritten with the styleW160H320 style before it is loaded.
        ImageLoadMnanger.INSTANCE.loadImage(iv,
                UpYunConstants.applyStyle(url, UpYunConstants.styleW160H320));
    }
}
