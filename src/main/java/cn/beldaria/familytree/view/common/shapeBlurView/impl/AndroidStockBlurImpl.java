/*
 * Blurs bitmaps with the RenderScript intrinsic blur. init creates the RenderScript context and
 * blur script once, sets the radius, and builds input and output allocations shaped like the given
 * bitmap. blur then runs the script from input to output, so it needs a prior init that returned
 * true for a bitmap of the same size and format. release frees allocations, script and context,
 * and a later init rebuilds them.
 */
package cn.beldaria.familytree.view.common.shapeBlurView.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class AndroidStockBlurImpl implements BlurImpl {
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private ScriptIntrinsicBlur blurScript;
    private RenderScript renderScript;
    /**
     * Cached debuggable flag, static so it is computed once and shared by every instance of this
     * class.
     */
    static Boolean debuggable;

    /**
     * 判断是否为 debug 模式
     */
    static boolean isDebuggable(Context ctx) {
        if (debuggable == null && ctx != null) {
            debuggable = (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        return debuggable.equals(Boolean.TRUE);
    }

    @Override
    public void blur(Bitmap inputBitmap, Bitmap outputBitmap) {
        // Order matters: pixels go into the input allocation, the script reads it and fills the
        // output allocation, then the output is copied back into outputBitmap.
        inputAllocation.copyFrom(inputBitmap);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(outputBitmap);
    }

    @Override
    public boolean init(Context context, Bitmap bitmap, float radius) {
        // Context and script survive across init calls; only the first call, or one after release,
        // creates them.
        if (renderScript == null) {
            try {
                // 初始化RenderScript。
                renderScript = RenderScript.create(context);
                // 创建模糊效果的RenderScript脚本实例。
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Debug builds rethrow so RenderScript failures surface; otherwise partial state
                // is freed and false tells the caller blur is unavailable.
                if (isDebuggable(context)) {
                    throw e;
                }
                release();
                return false;
            }
        }
        // 设置模糊半径
        blurScript.setRadius(radius);
        // Allocations from an earlier init are destroyed first, because each call sizes new ones
        // to this bitmap.
        releaseAllocations();
        // 根据bitmap创建可分配资源的输入RenderScript实例。
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        // 创建与现有可分配资源具有相同特征为输出的RenderScript实例。
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        return true;
    }

    @Override
    public void release() {
        // Children are destroyed before the context that made them; nulling renderScript makes the
        // next init recreate it.
        releaseAllocations();
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    private void releaseAllocations() {
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
    }
}
