/*
 * Plays a frame-by-frame animation from an animation-list XML resource on an ImageView. A pool
 * thread parses each item tag into a MyFrame holding the raw image bytes and a duration, then
 * hands the list to the main thread. showFrame then shows one frame at a time: it decodes frame 0
 * in place, and while each frame is on screen it decodes the next one on a separate thread.
 * Decoded bitmaps are kept in bitmapCache under two keys per animation and reused as decode
 * targets. release() stops the chain and recycles every cached bitmap.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Plays a frame animation described by an animation-list XML. Frames are decoded one at a time,
 * and two cached bitmaps per key are reused in turn as decode targets.
 */
public class AnimationDrawableUtils {

    /**
     * Volatile because the decode threads read it in their catch block while release() writes it
     * on the main thread; once set it is never cleared, so every later showFrame returns at once.
     */
    private volatile boolean released;

    /**
     * Holds up to two bitmaps per animation key, key for even frame indexes and key + "#1" for odd
     * ones; only the main thread writes to it.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    /**
     * 加载并播放drawable xml
     *
     * @param resId   xml对应的资源id
     * @param view    要展示的视图
     * @param onStart 加载完成、开始播放前的回调
     * @param onEnd   播放结束的回调
     * @param key     bitmap缓存的key
     */
    public void playAnimation(final int resId, final ImageView view, final Runnable onStart, final Runnable onEnd, final String key) {
        // onStart runs on the main thread after parsing, before frame 0 is decoded.
        loadFrames(resId, view.getContext(), new OnDrawableLoadedListener() {
            @Override
            public void onLoaded(final List<MyFrame> list) {
                if (onStart != null) {
                    onStart.run();
                }
                startFrames(list, view, onEnd, key);
            }
        });
    }

    /**
     * 加载Frame数据
     *
     * @param resId    xml对应的资源id
     * @param context  执行这个方法的Context对象
     * @param listener 加载完成或出错时的回调
     */
    private void loadFrames(int resId, Context context, OnDrawableLoadedListener listener) {
        parseFramesAsync(resId, context, listener);
    }

    /**
     * 解析Frame数据。这一步完成后，Frame already contains byte array, just need to decode it into bitmap。
     *
     * @param resId    xml对应的资源id
     * @param context  执行这个方法的Context对象
     * @param listener 加载完成或出错时的回调
     */
    private void parseFramesAsync(final int resId, final Context context, final OnDrawableLoadedListener listener) {
        Runnable r = new Runnable() {
            public void run() {
                List<MyFrame> list = new ArrayList<>();

                // Runs on a pool thread, so the parsing and resource reads below stay off the main
                // thread.
                XmlResourceParser parser = context.getResources().getXml(resId);
                try {
                    int eventType = parser.getEventType();
                    while (eventType != XmlResourceParser.END_DOCUMENT) {
                        if (eventType == XmlResourceParser.START_DOCUMENT) {
                        } else if (eventType == XmlResourceParser.START_TAG) {
                            if (parser.getName().equals("item")) {
                                // Milliseconds; used when the item has no duration attribute or it
                                // cannot be read as an int.
                                int duration = 1000;
                                byte[] data = null;
                                for (int index = 0; index < parser.getAttributeCount(); index++) {
                                    if (parser.getAttributeName(index).equals("drawable")) {
                                        // The parser gives the resource reference as a string; the
                                        // first character is dropped and the rest is parsed as the
                                        // numeric resource id, whose raw bytes are read whole into
                                        // memory.
                                        int drawableId = Integer.parseInt(parser.getAttributeValue(index).substring(1));
                                        InputStream inputStream = context.getResources().openRawResource(drawableId);
                                        try {
                                            data = IOUtils.toByteArray(inputStream);
                                        } finally {
                                            inputStream.close();
                                        }
                                    } else if (parser.getAttributeName(index).equals("duration")) {
                                        duration = parser.getAttributeIntValue(index, 1000);
                                    }
                                }

                                // An item without a drawable attribute still gets a frame, with
                                // data left null, which later fails when data.length is read
                                // during decoding.
                                MyFrame frame = new MyFrame();
                                frame.data = data;
                                frame.duration = duration;
                                list.add(frame);
                            }
                        }
                        eventType = parser.next();
                    }
                } catch (IOException e) {
                    // Parse errors are only logged; the frames read before the error are still
                    // delivered, which may be an empty list.
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } finally {
                    parser.close();
                }

                // onLoaded is posted to the main looper because showFrame touches the view and the
                // cache.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoaded(list);
                        }
                    }
                });
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(r);
    }

    /**
     * 开始遍历所有frame，对每个frame进行处理
     */
    private void startFrames(List<MyFrame> list, final ImageView view, final Runnable onEnd, final String key) {
        showFrame(list, view, onEnd, 0, key);
    }

    /**
     * A frame after the first is shown only once two events have both happened: its predecessor's
     * duration has elapsed, and its own background decode has finished. Each event sets next.ready
     * if it runs first, or calls showFrame if it finds ready already true. Both run on the main
     * thread, so they cannot interleave. Example: frame 1 decodes in 40 ms while frame 0 lasts 100
     * ms, so the decode sets ready and the timer shows frame 1.
     */
    private void showFrame(final List<MyFrame> frames, final ImageView view, final Runnable onEnd, final int index, final String key) {
        if (this.released) {
            return;
        }

        // An empty list makes this throw IndexOutOfBoundsException.
        final MyFrame current = frames.get(index);

        // 处理当前frame，设置图片等
        if (index == 0) { // 第一张，直接显示
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            // Frame 0 is decoded on the main thread; the first play of a key allocates a mutable
            // bitmap, and later plays decode into it.
            if (bitmapCache.get(key) == null) { // 没有对应bitmap缓存，无论如何都去做decode
                Bitmap bmp = BitmapFactory.decodeByteArray(current.data, 0, current.data.length, options);
                current.drawable = new BitmapDrawable(view.getContext().getResources(), bmp);

                bitmapCache.put(key, bmp); // cache
            } else {
                options.inBitmap = bitmapCache.get(key); // reuse previous bitmap
                Bitmap bmp = BitmapFactory.decodeByteArray(current.data, 0, current.data.length, options);
                current.drawable = new BitmapDrawable(view.getContext().getResources(), bmp);
            }
        } else {
            // Drops the drawable reference from the previous frame and clears its flag; frame 0's
            // own flag is never read.
            final MyFrame prev = frames.get(index - 1);
            prev.drawable = null; // 释放Drawable
            prev.ready = false; // 恢复“准备完成”标记（下一次播放需要重新读取状态）
        }

        // 显示当前frame
        view.setImageDrawable(current.drawable);

        // Handler() binds to the calling thread's looper, which is the main thread here.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // If anything else has set the view's image meanwhile, the chain stops here: no
                // later frame is shown and onEnd is not called.
                if (view.getDrawable() == current.drawable) { // 动画View的Drawable仍是刚才定义的这个Drawable，即Image没有被修改
                    if (index + 1 < frames.size()) { // 还没到最后
                        // 显示下一张
                        final MyFrame next = frames.get(index + 1);
                        if (next.ready) { // 下一张已经解析完毕，马上开始显示
                            showFrame(frames, view, onEnd, index + 1, key);
                        } else { // 下一张开始解析，解析完成后有逻辑去开始显示
                            next.ready = true;
                        }
                    } else { // 播放结束
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                }
            }
        }, current.duration);

        if (index + 1 < frames.size()) {
            final MyFrame next = frames.get(index + 1);
            // Frames alternate between two cached bitmaps so the next decode never writes into
            // the bitmap currently on screen.
            final String nextKey = (index + 1) % 2 == 0 ? key : key + "#1";
            // On the first pass this is null for "a#1", so the decode allocates a new bitmap that
            // the main-thread post below adds to the cache.
            final Bitmap reuse = bitmapCache.get(nextKey);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inMutable = true;
                    options.inBitmap = reuse; // reuse previous bitmap
                    final Bitmap bmp;
                    try {
                        bmp = BitmapFactory.decodeByteArray(next.data, 0, next.data.length, options);
                    } catch (IllegalArgumentException e) {
                        // release() on the main thread may have recycled the reuse bitmap meanwhile.
                        if (released) return;
                        throw e;
                    }
                    next.drawable = new BitmapDrawable(view.getContext().getResources(), bmp);
                    new Handler(view.getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Stores the decoded bitmap so the frame two steps later can reuse it.
                            bitmapCache.put(nextKey, bmp);
                            if (next.ready) {
                                showFrame(frames, view, onEnd, index + 1, key);
                            } else {
                                next.ready = true;
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * The cache is not emptied, and released stays true, so this instance cannot play again.
     */
    public void release() {
        released = true;
        for (Map.Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
            final Bitmap bitmap = entry.getValue();
            if (bitmap != null) {
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * ready is the flag shared by the timer and the decode thread in showFrame; drawable is set
     * only while the frame is, or is about to be, on screen.
     */
    public static class MyFrame {
        /**
         * frame 持续时间
         */
        int duration;
        /**
         * frame 资源文件yuansu
         */
        byte[] data;
        /**
         * frame是否准备好显示在屏幕上
         */
        boolean ready = false;
        /**
         * frame显示类
         */
        Drawable drawable;
    }

    public interface OnDrawableLoadedListener {
        void onLoaded(List<MyFrame> list);
    }
}
