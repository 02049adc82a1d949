// Stand-in for CameraView 1.x (com.otaliastudios.cameraview), which no registry serves at 1.x:
// ready-made size selectors and their combinations.
package com.otaliastudios.cameraview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SizeSelectors {
    private interface Filter {
        boolean accepts(Size size);
    }

    private static SizeSelector filter(Filter filter) {
        return source -> {
            List<Size> out = new ArrayList<>();
            for (Size s : source) if (filter.accepts(s)) out.add(s);
            return out;
        };
    }

    public static SizeSelector minHeight(int height) {
        return filter(s -> s.getHeight() >= height);
    }

    public static SizeSelector maxHeight(int height) {
        return filter(s -> s.getHeight() <= height);
    }

    /** Sizes whose ratio (either way round) is within delta of the given one. */
    public static SizeSelector aspectRatio(AspectRatio ratio, float delta) {
        float want = ratio.toFloat();
        return filter(s -> {
            float r = (float) s.getWidth() / s.getHeight();
            return Math.abs(r - want) <= delta + 0.01f || Math.abs(1 / r - want) <= delta + 0.01f;
        });
    }

    public static SizeSelector smallest() {
        return source -> {
            List<Size> out = new ArrayList<>(source);
            Collections.sort(out, Comparator.comparingLong(s -> (long) s.getWidth() * s.getHeight()));
            return out;
        };
    }

    /** Sizes that every selector accepts. */
    public static SizeSelector and(SizeSelector... selectors) {
        return source -> {
            List<Size> out = source;
            for (SizeSelector selector : selectors) out = selector.select(out);
            return out;
        };
    }

    /** The result of the first selector that accepts any size. */
    public static SizeSelector or(SizeSelector... selectors) {
        return source -> {
            for (SizeSelector selector : selectors) {
                List<Size> out = selector.select(source);
                if (!out.isEmpty()) return out;
            }
            return new ArrayList<>();
        };
    }
}
