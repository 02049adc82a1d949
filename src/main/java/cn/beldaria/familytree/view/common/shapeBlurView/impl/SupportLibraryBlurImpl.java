/*
 * Runs the framework RenderScript intrinsic blur on bitmaps. The first init creates a context and
 * blur script, every init sets the radius and rebuilds allocations matching the bitmap, and blur
 * pushes pixels through input allocation, script and output allocation. blur depends on init
 * having returned true for a bitmap of the same size and format; release destroys all of it so a
 * later init recreates it.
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

public class SupportLibraryBlurImpl implements BlurImpl {
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private ScriptIntrinsicBlur blurScript;
    private RenderScript renderScript;
    /**
     * Debuggable flag cached in a static field after the first lookup with a non-null context.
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
        // The steps must stay in this order: load input, bind it, run the blur into the output
        // allocation, copy it to outputBitmap.
        inputAllocation.copyFrom(inputBitmap);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(outputBitmap);

    }

    @Override
    public boolean init(Context context, Bitmap bitmap, float radius) {
        // A live context means the script already exists, so only radius and allocations are
        // refreshed.
        if (renderScript == null) {
            try {
                // 初始化RenderScript。
                renderScript = RenderScript.create(context);
                // 创建模糊效果的RenderScript脚本实例。
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Rethrown when debuggable; otherwise whatever was created is released and false
                // signals that this backend cannot be used.
                if (isDebuggable(context)) {
                    throw e;
                }
                release();
                return false;
            }
        }
        // 设置模糊半径
        blurScript.setRadius(radius);
        // Previous allocations are destroyed before new ones sized to this bitmap are made; the
        // radius set above must be above 0 and at most 25.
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
        // Allocations and script are destroyed before the context that owns them, and fields are
        // nulled so init rebuilds.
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
