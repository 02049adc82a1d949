package cn.beldaria.common.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.beldaria.common.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * The image loader Manager
 */
public enum ImageLoadMnanger {
    INSTANCE;

    public static RequestOptions nophotoOptions = new RequestOptions()
            .placeholder(R.drawable.image_nophoto).error(R.drawable.image_nophoto);

    public static RequestOptions defaultOptions = new RequestOptions();

    public static RequestOptions transparentOptions = new RequestOptions()
            .placeholder(new ColorDrawable())
            .error(new ColorDrawable());

    /**
     * Get a Valid Context
     *
     * @param target The context of the ImageView
     *
     * @return Context
     */
    private Context getViewContext(@Nullable ImageView target) {
        if (target == null) {
            //in order to avoid target is null when this method be called
            return AppContext.getContext();
        }
        Context context = target.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) target.getContext();
            if (activity.isDestroyed() || activity.isFinishing()) {
                //If the context of the ImageView is in destroyed or is finishing ,
                // we use the application context to avoid crash
                context = AppContext.getContext();
            }
        }
        return context;
    }

    private final GlideDispatcher dispatcher;

    ImageLoadMnanger() {
        dispatcher = new GlideDispatcher();
    }

    private class GlideDispatcher {
        RequestManager requestManager;

        private RequestBuilder loadFile(RequestManager manager, File object, ImageView target){
            return manager.load(object);
        }

        private RequestBuilder loadUri(RequestManager manager, Uri uri, ImageView target){
            return manager.load(uri);
        }

        private RequestBuilder loadResId(RequestManager manager, int resId, ImageView target){
            return manager.load(resId);
        }

        private RequestBuilder loadString(RequestManager manager, String url, ImageView target){
            return manager.load(url);
        }

        /**
         * @param object should be an instance of the following classes:
         *               {@link String}
         *               {@link java.io.File}
         *               {@link android.net.Uri}
         *               {@link Integer}
         */
        RequestBuilder load(Object object,ImageView target) {
            requestManager = Glide.with(getViewContext(target));
            if (object instanceof String) {
                try {
                    int resId = Integer.parseInt(String.valueOf(object));
                    return loadResId(requestManager, resId, target);
                } catch (Exception e) {
                    return loadString(requestManager, (String) object, target);
                }
            } else if (object instanceof Integer) {
                return loadResId(requestManager, (int) object ,target);
            } else if (object instanceof Uri) {
                return loadUri(requestManager, (Uri) object, target);
            } else if (object instanceof File) {
                return loadFile(requestManager, (File) object, target);
            }
            // may be wrong object. so place a empty image
            return loadString(requestManager, "", target);
        }
    }

    /**
     * load a image using {@link ImageView}
     *
     * @param imageView this parameter should't be null
     * @param object    should be one of the following type:
     *                  {@link String}
     *                  {@link java.io.File}
     *                  {@link android.net.Uri}
     *                  {@link Integer}
     * @param round     radius of the rounded corners
     */
    public void loadRounded(ImageView imageView, Object object, float round) {
        RequestOptions transformOptions = RequestOptions.bitmapTransform(new RoundedCorners((int) round));
        dispatcher.load(object, imageView).apply(transformOptions).into(imageView);
    }

    /**
     * load a image with the default options
     */
    public void loadImage(ImageView imageView, Object object) {
        dispatcher.load(object, imageView).apply(defaultOptions).into(imageView);
    }

    /**
     * Receives a bitmap loaded by {@link #loadBitmap}
     */
    public interface CallBack {
        void onLoaded(Bitmap bm);
    }

    /**
     * load a image as a bitmap and hand it to the callback
     */
    public void loadBitmap(ImageView imageView, Object object, final CallBack callBack) {
        Glide.with(getViewContext(imageView)).asBitmap().load(object).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callBack.onLoaded(resource);
            }
        });
    }

    /**
     * pause the requests of the last used request manager, e.g. while a list scrolls
     */
    public void pauseRequests() {
        if (dispatcher.requestManager != null) {
            dispatcher.requestManager.pauseRequests();
        }
    }

    public void resumeRequests() {
        if (dispatcher.requestManager != null) {
            dispatcher.requestManager.resumeRequests();
        }
    }

    public void clearMemory() {
        clearMemory(AppContext.getContext());
    }

    /**
     * Clear the image cache
     *
     * @param context any {@link Context}
     */
    public void clearMemory(final Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Load a Image with a resource id of the placeholder and error image
     *
     * @param imageView     the target view
     * @param placeholderId placeholder res id
     * @param errorId       error res id
     * @param object        fullUrl or object(File or Uri or Integer)
     */
    public void loadImage(ImageView imageView,
                          int placeholderId,
                          int errorId,
                          Object object) {

        if (object instanceof String) {

            if (object != null && !((String) object).contains("http")) {
                dispatcher.load(object,imageView).apply(nophotoOptions.placeholder(placeholderId).error(errorId).dontAnimate()).into(imageView);
            } else if (object == null || !((String) object).contains("thirdwx")) {
                if (object != null && ((String) object).contains("!")) {
                    dispatcher.load(object,imageView).apply(nophotoOptions.placeholder(placeholderId).error(errorId).dontAnimate()).into(imageView);
                    return;
                }
                if (object != null && ((String) object).contains("")) {
                    dispatcher.load(object,imageView).apply(nophotoOptions.placeholder(placeholderId).error(errorId).dontAnimate()).into(imageView);
                    return;
                }
                if (object != null && ((String) object).contains("")) {
                    dispatcher.load(object + "!vertical",imageView).apply(nophotoOptions.placeholder(placeholderId).error(errorId).dontAnimate()).into(imageView);
                } else {
                    if (object != null && ((String) object).contains("")) {
                        dispatcher.load(object + "!vertical",imageView).apply(nophotoOptions.placeholder(placeholderId).error(errorId).dontAnimate()).into(imageView);
                        return;
                    }
                    dispatcher.load(object,imageView).apply(nophotoOptions.placeholder(placeholderId).error(errorId).dontAnimate()).into(imageView);
                    return;
                }
            } else {
                dispatcher.load(object,imageView).apply(nophotoOptions.placeholder(placeholderId).error(errorId).dontAnimate()).into(imageView);
            }

        }
        dispatcher.load(object,imageView).apply(nophotoOptions.placeholder(placeholderId).error(errorId).dontAnimate()).into(imageView);
    }

    /**
     * load a default image using placeholderId
     *
     * @param imageView     the target view
     * @param placeholderId placeholder res id
     * @param object        fullUrl or object(File or Uri or Integer)
     */
    public void loadImageWithPlaceholder(ImageView imageView,
                                         int placeholderId,
                                         Object object) {
        loadImage(imageView, placeholderId, R.drawable.image_nophoto, object);
    }

    /**
     * load a default image
     *
     * @param imageView the target view
     * @param object    fullUrl or object(File or Uri or Integer)
     */
    public void loadDefaultImage(ImageView imageView, Object object) {
        loadImageWithPlaceholder(imageView, R.drawable.place_iv, object);

    }
}
