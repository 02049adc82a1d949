/*
 * Blurs bitmaps through the framework RenderScript intrinsic blur. init creates the context and
 * script on its first call, sets the radius and shapes fresh input and output allocations after
 * the bitmap; blur copies pixels in, runs the script and copies the result out, so it must follow
 * a successful init for a same-sized bitmap. release tears everything down so init starts over.
 */
package cn.beldaria.familytree.view.common.shapeBlurView.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class AndroidXBlurImpl implements BlurImpl {
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private ScriptIntrinsicBlur blurScript;
    private RenderScript renderScript;
    /**
     * Static cache of the debuggable flag, filled from the first non-null context and shared by
     * all instances.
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
        // The input allocation is loaded, bound as the script input, blurred into the output
        // allocation, then copied to outputBitmap, in that order.
        inputAllocation.copyFrom(inputBitmap);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(outputBitmap);
    }

    @Override
    public boolean init(Context context, Bitmap bitmap, float radius) {
        // Only a missing context triggers creation, so repeated init calls reuse the same script.
        if (renderScript == null) {
            try {
                // 初始化RenderScript。
                renderScript = RenderScript.create(context);
                // 创建模糊效果的RenderScript脚本实例。
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // In debuggable apps the exception propagates; in others the half-built state is
                // released and init reports failure.
                if (isDebuggable(context)) {
                    throw e;
                }
                release();
                return false;
            }
        }
        // 设置模糊半径
        blurScript.setRadius(radius);
        // The radius set above must lie in ScriptIntrinsicBlur's accepted range, above 0 up to 25;
        // old allocations are dropped here because the new ones follow this bitmap's size.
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
        // Allocations and script go before the context they belong to; nulled fields let init
        // rebuild later.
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
