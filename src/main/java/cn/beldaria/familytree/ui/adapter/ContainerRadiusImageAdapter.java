/*
 * Feeds a photo grid with image URLs and draws each one as a center-cropped bitmap with rounded
 * corners. The item count comes from a private copy of the URL list. onCreateView makes an
 * ImageView only when no reusable one is passed in.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.beldaria.familytree.constants.UpYunConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter;

public class ContainerRadiusImageAdapter extends PhotoContentsBaseAdapter {

    private Context context;
    private List<String> imageUrls;
    private float cornerRadius;

    public ContainerRadiusImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        // The list is copied, so later changes to the caller's list leave the count and entries
        // unchanged. A null list throws here.
        this.imageUrls = new ArrayList<>();
        this.imageUrls.addAll(imageUrls);
        // The dimension arrives in pixels and is cut to a whole number when it is used as the
        // corner radius.
        this.cornerRadius = context.getResources().getDimension(cn.beldaria.familytree.R.dimen.dp_5);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindData(int position, @NonNull final ImageView imageView) {
        String imageUrl = imageUrls.get(position);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) cornerRadius));
        // The URL gets the vertical style applied before loading. The bitmap is loaded straight
        // into the view.
        Glide.with(context)
                .asBitmap()
                .load(UpYunConstants.applyStyle(imageUrl, UpYunConstants.styleVertical))
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public ImageView onCreateView(ImageView convertView, ViewGroup parent, int position) {
        // A view passed back for reuse keeps the scale type it was given when it was created.
        if (convertView == null) {
            convertView = new ImageView(context);
            convertView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return convertView;
    }

}
