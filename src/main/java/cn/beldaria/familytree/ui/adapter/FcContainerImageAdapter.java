/*
 * Supplies a PhotoContents grid with images from a list of URLs, one cell per URL. Each URL is
 * rewritten with UpYunConstants.styleW160H320 before it is loaded with rounded corners.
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

public class FcContainerImageAdapter extends PhotoContentsBaseAdapter {
    private Context context;
    private List<String> imageUrls;
    private float cornerRadius;

    /**
     * Copies the URLs into its own list, so later changes to the caller's list do not change the
     * count. The corner radius is read from the dp_5 dimension in pixels.
     */
    public FcContainerImageAdapter(Context context, List<String> datas) {
        this.context = context;
        imageUrls = new ArrayList<>();
        this.imageUrls.addAll(datas);
        cornerRadius = context.getResources().getDimension(R.dimen.dp_5);
    }

    @Override
    public ImageView onCreateView(ImageView v, ViewGroup parent, int position) {
        // A non-null v is reused unchanged; a new view gets 2 px left and 3 px right padding and
        // CENTER scaling.
        if (v == null){
            v = new ImageView(context);
            v.setPadding(2, 0, 3, 0);
            v.setScaleType(ImageView.ScaleType.CENTER);
        }
        return v ;
    }

    @Override
    public void onBindData(int position, @NonNull ImageView img) {
        String url = imageUrls.get(position);
        ImageLoadMnanger.INSTANCE.loadRounded(img , UpYunConstants.applyStyle(url, UpYunConstants.styleW160H320), cornerRadius);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }
}
