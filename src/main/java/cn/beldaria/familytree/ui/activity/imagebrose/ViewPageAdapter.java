/*
 * Supplies the pages of an image-browsing ViewPager from one of three sources: plain URL strings,
 * PhotosBean items, or ZiLiaoEntity.DataBean items when sourceType is 1. instantiateItem inflates
 * a page and starts a Glide bitmap load into a MyTarget. MyTarget scales the bitmap down to screen
 * width, puts it into the page's PhotoView and refreshes the attacher. Pages stay in viewCache by
 * position while attached and are dropped in destroyItem. Taps call LongClickListener.onTap when a
 * listener was given and otherwise close the activity; long presses report the URL only for the
 * string-URL source.
 */
package cn.beldaria.familytree.ui.activity.imagebrose;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.qqtheme.framework.util.ScreenUtils;
import cn.beldaria.common.view.photoview.PhotoView;
import cn.beldaria.common.view.photoview.PhotoViewAttacher;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.entity.ZiLiaoEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * 图片浏览页的ViewPage的adapter
 **/

public class ViewPageAdapter extends PagerAdapter {

    /**
     * Holds the view of each attached position. instantiateItem reuses an entry and destroyItem
     * deletes it, so a page that scrolled away is inflated and loaded again.
     */
    private SparseArray<View> viewCache;
    private List<String> urls;
    private List<PhotosBean> photoList;
    private List<ZiLiaoEntity.DataBean> dataList;
    private Activity activity;
    private ViewGroup container;
    private ViewPageAdapter.LongClickListener longClickListener;
    /**
     * A value of 1 makes getCount and instantiateItem read dataList; any other value makes them
     * read urls, or photoList when urls is null.
     */
    private int sourceType;

    /**
     * String-URL source: sourceType stays 0 and urls is non-null, so pages show only the image and
     * get a long-press handler.
     */
    public ViewPageAdapter(Activity activity, List<String> urls, ViewPageAdapter.LongClickListener longClickListener) {
        this.activity = activity;
        this.urls = urls;
        viewCache = new SparseArray<>(urls.size());
        this.longClickListener = longClickListener;
    }

    /**
     * PhotosBean source: urls and longClickListener stay null, so getCount uses photoList and
     * every tap calls onBackPressed.
     */
    public ViewPageAdapter(Activity activity, List<PhotosBean> photoList, int source) {
        this.activity = activity;
        this.photoList = photoList;
        viewCache = new SparseArray<>(photoList.size());
    }

    /**
     * getCount and instantiateItem read dataList only when source is 1.
     */
    public ViewPageAdapter(Activity activity, List<ZiLiaoEntity.DataBean> dataList, ViewPageAdapter.LongClickListener longClickListener, int source) {
        this.activity = activity;
        this.dataList = dataList;
        viewCache = new SparseArray<>(dataList.size());
        this.sourceType = source;
        this.longClickListener = longClickListener;
    }

    /**
     * 等比例缩放图片
     */
    private Bitmap scaleForScreen(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //按比例缩放图片
        float endScale = ScreenUtils.widthPixels(activity) / (float) width;
        // The scale is screen width divided by bitmap width. For example, a 2160-pixel-wide bitmap
        // on a 1080-pixel screen gives 0.5 and is halved on both axes, so the aspect ratio is
        // kept. Bitmaps no wider than the screen get scale 1 and keep their size.
        if (endScale < 1) {
            matrix.postScale(endScale, endScale);
        } else {
            matrix.postScale(1f, 1f);
        }
        // Applies the matrix to the whole source rectangle; filter true smooths the result when
        // scaling.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Deleting the entry before removing the view leaves the cache holding only pages that are
        // still attached.
        viewCache.delete(position);
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        if (sourceType == 1) {
            return dataList.size();
        }
        else {
            // Non-URL sources pass a null urls, and that null is what selects photoList here and
            // in instantiateItem.
            return urls == null ? photoList.size() : urls.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // changed list contents get reloaded.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (this.container == null) this.container = container;
        // Only a missing view goes through inflation and loading; a cached one is added back as it
        // is.
        View view = viewCache.get(position);
        if (view == null) {
            // attachToRoot is false because the view is attached by addView at the end of this
            // method.
            view = LayoutInflater.from(activity).inflate(R.layout.vp_item_image, container, false);
            view.setTag(position);
            PhotoView pictureView = (PhotoView) view.findViewById(R.id.image);
            ImageView imageView   = (ImageView) view.findViewById(R.id.usericon_iv);
            TextView tvView = (TextView) view.findViewById(R.id.tv2);
            // The attacher adds zoom and gesture handling to the PhotoView. MyTarget keeps it so
            // it can set the bitmap and call update when the load completes.
            PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(pictureView);
            if (sourceType==1) {
                // Memory and disk caches are skipped, so each new page fetches the image again;
                // the photoList branch uses Glide's default caching.
                Glide.with(activity).asBitmap().load(dataList.get(position).getUrl())
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(new MyTarget(photoViewAttacher));
            }
            else if (urls == null) {
                // The photo source also loads the uploader avatar and builds a caption from the
                // user name, the update time and a fixed suffix.
                Glide.with(activity).asBitmap().load(photoList.get(position).getImgUrl())
                        .apply(new RequestOptions())
                        .into(new MyTarget(photoViewAttacher));

                Glide.with(activity).asBitmap().load(photoList.get(position).getUserAvatar())
                        .apply(new RequestOptions())
                        .into(imageView);

                tvView.setText(photoList.get(position).getUserName() + photoList.get(position).getUpdatedAt() + " 上传");
            } else {
                tvView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                Glide.with(activity).asBitmap().load(urls.get(position))
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(new MyTarget(photoViewAttacher));
                // The long-press handler exists only for the URL source. It passes this position's
                // URL and always consumes the event by returning true.
                photoViewAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longClickListener != null) {
                            longClickListener.onLongPress(urls.get(position));
                        }
                        return true;
                    }
                });
            }
            // Tapping the view area and tapping the photo do the same thing: call the listener's
            // onTap, or close the activity when no listener was given.
            photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                    if (longClickListener != null) {
                        longClickListener.onTap();
                    } else {
                        activity.onBackPressed();
                    }
                }
            });
            photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onOutsidePhotoTap() {

                }

                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    if (longClickListener != null) {
                        longClickListener.onTap();
                    } else {
                        activity.onBackPressed();
                    }
                }
            });
            viewCache.put(position, view);
        }
        container.addView(view);
        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Glide target for one page. Holding that page's attacher ties the loaded bitmap to the right
     * PhotoView.
     */
    private class MyTarget extends SimpleTarget<Bitmap> {

        private PhotoViewAttacher photoViewAttacher;

        public MyTarget(PhotoViewAttacher photoViewAttacher) {
            this.photoViewAttacher = photoViewAttacher;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
            //这样加载的图片可以等比例缩放
            Bitmap scaleBitmap = scaleForScreen(bitmap);
            // Skips setting the bitmap when the attacher no longer has an image view; update()
            // recomputes the attacher's display after the drawable changes.
            if (photoViewAttacher.getImageView() != null){
                photoViewAttacher.getImageView().setImageBitmap(scaleBitmap);
                photoViewAttacher.update();
            }

        }
    }

    /**
     * Callback to the hosting screen. onLongPress receives the pressed image URL, and onTap
     * replaces the default close-on-tap.
     */
    public interface LongClickListener {

        void onLongPress(String picturePath);

        void onTap();

    }
}
