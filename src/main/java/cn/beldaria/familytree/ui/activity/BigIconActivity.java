/*
 * Shows the image at the "url" intent extra full screen with PhotoViewAttacher zooming, and holds
 * back the activity enter transition until the picture is ready. Glide hands the bitmap to
 * MyTarget. MyTarget shrinks it to the screen width, puts it on the attacher's ImageView,
 * refreshes the attacher and starts the postponed transition on the next pre-draw. A failed load
 * starts the transition at once. A tap on the view, on the photo or outside the photo cleans up
 * the attacher and leaves through onBackPressed.
 */
package cn.beldaria.familytree.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.qqtheme.framework.util.ScreenUtils;
import cn.beldaria.common.view.photoview.PhotoViewAttacher;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BigIconActivity extends AppCompatActivity {

    private ImageView imageView;
    private PhotoViewAttacher photoViewAttacher;

    /**
     * 将该Bitmap进行缩放
     */
    private Bitmap scaleToScreen(Bitmap bitmap) {
        // The bitmap can shrink but never grows. The scale is the screen width divided by (density
        // + 0.2) times the bitmap width, and any value of 1 or more becomes the identity matrix.
        // On a 1080 px wide screen at density 3, a 600 px bitmap gives 1080 / 1920 = 0.5625, while
        // a 300 px one gives 1.125 and keeps its size.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //计算图片应该缩放值
        float scale = ScreenUtils.widthPixels(this)/((dm.density+0.2f) * w);
        Matrix m = new Matrix();
        if (scale < 1) {
            m.postScale(scale, scale);
        } else{
            m.postScale(1, 1);
        }
        // The matrix is applied over the full source rectangle with filtering on, so a shrunk
        // bitmap is smoothed.
        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
        return b;
    }

    private class MyTarget extends SimpleTarget<Bitmap> {

        /**
         * Holds the attacher so the callbacks reach the ImageView through it rather than through
         * the activity field.
         */
        private PhotoViewAttacher attacher;

        public MyTarget(PhotoViewAttacher attacher) {
            this.attacher = attacher;
        }
        @Override
        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Bitmap bitmap = scaleToScreen(resource);
            attacher.getImageView().setImageBitmap(bitmap);
            // The attacher is refreshed only after the new bitmap is in place on its ImageView.
            attacher.update();
            startTransitionOnPreDraw(attacher.getImageView());
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            startPostponedEnterTransition();
        }
    }

    /**
     * Starting the transition waits until the view is about to draw its next frame, when it is
     * laid out with the new bitmap. The listener removes itself first so it fires only once. It
     * returns true so that frame is drawn rather than cancelled.
     */
    private void startTransitionOnPreDraw(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean onPreDraw() {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        return true;
                    }
                });
    }

    @Override
    public void startPostponedEnterTransition() {
        super.startPostponedEnterTransition();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigicon);
        imageView = (ImageView) findViewById(R.id.image);
        // The enter transition waits until the loaded image is first drawn. If loading fails,
        // the target's failure callback starts the transition instead.
        postponeEnterTransition();
        StatusBarUtil.setStatusBarColorOpaque(this, Color.BLACK);
        // The attacher is created before the load because MyTarget needs it to reach the
        // ImageView.
        photoViewAttacher = new PhotoViewAttacher(imageView);
        Glide.with(BigIconActivity.this)
                .asBitmap()
                .load(getIntent().getStringExtra("url"))
                .apply(new RequestOptions())
                .into(new MyTarget(photoViewAttacher));

        // 响应点击事件
        photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Each tap handler cleans up the attacher before going back.
                photoViewAttacher.cleanup();
                BigIconActivity.this.onBackPressed();
            }
        });

        // 响应点击事件
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override public void onPhotoTap(View view, float x, float y) {
                photoViewAttacher.cleanup();
                BigIconActivity.this.onBackPressed();
            }

            @Override public void onOutsidePhotoTap() {
                photoViewAttacher.cleanup();
                BigIconActivity.this.onBackPressed();
            }
        });
    }

}
