package com.airbnb.lottie;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Lottie's L (trace sections): times each named section.
 */
public class L {

    private static final Map<String, Long> sectionStarts = new HashMap<>();

    public static void beginSection(String section) {
        sectionStarts.put(section, System.nanoTime());
    }

    /**
     * Ends the section and returns how long it took, in milliseconds.
     */
    public static float endSection(String section) {
        Long start = sectionStarts.remove(section);
        return start == null ? 0f : (System.nanoTime() - start) / 1000000f;
    }
}
